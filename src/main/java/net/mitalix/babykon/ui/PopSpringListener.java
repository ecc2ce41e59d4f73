package net.mitalix.babykon.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringUtil;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;

/**
 * One listener serves all four pop springs. It tells them apart by identity and acts only when a
 * spring settles back at 0, that is, after release.
 */
class PopSpringListener
  extends SimpleSpringListener
{
  final MainFragment fragment;

  PopSpringListener(MainFragment paramMainFragment)
  {
    this.fragment = paramMainFragment;
  }

  @Override
  public void onSpringAtRest(Spring paramSpring)
  {
    if ((paramSpring == this.fragment.monitorSpring) && (paramSpring.getCurrentValue() == 0.0D))
    {
      // In state 3 the monitor screen opens only if a current monitor is set. In any other state
      // the initiative flag is set and openMonitor is called instead.
      if (((PopActivity)this.fragment.getActivity()).currentBaby.getState() == 3)
      {
        if (((PopActivity)this.fragment.getActivity()).currentBaby.getCurMonitor() != null)
        {
          Intent localIntent = new Intent(this.fragment.getActivity(), MonitorActivity.class);
          localIntent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
          // Started from the activity, not the fragment, so the result for request 1010 goes to
          // the activity's onActivityResult.
          this.fragment.getActivity().startActivityForResult(localIntent, 1010);
          return;
        }
        Toast.makeText(this.fragment.getActivity(), R.string.reading_tips, Toast.LENGTH_SHORT).show();
        return;
      }
      ((PopActivity)this.fragment.getActivity()).currentBaby.setInitiativeFlag(true);
      ((PopActivity)this.fragment.getActivity()).openMonitor();
      return;
    }
    if ((paramSpring == this.fragment.medicalSpring) && (paramSpring.getCurrentValue() == 0.0D))
    {
      Intent localIntent = new Intent(this.fragment.getActivity(), MedicalActivity.class);
      localIntent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
      this.fragment.startActivity(localIntent);
      return;
    }
    if ((paramSpring == this.fragment.historicalSpring) && (paramSpring.getCurrentValue() == 0.0D))
    {
      Intent localIntent = new Intent(this.fragment.getActivity(), SimpleHistoricalActivity.class);
      localIntent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
      this.fragment.startActivity(localIntent);
      return;
    }
    if ((paramSpring == this.fragment.msgSpring) && (paramSpring.getCurrentValue() == 0.0D))
    {
      // Without a group id there is no conversation to open, so only a message is shown.
      if (TextUtils.isEmpty(((PopActivity)this.fragment.getActivity()).currentBaby.getEMGroupId()))
      {
        Toast.makeText(this.fragment.getActivity(), "没有创建聊天群组", Toast.LENGTH_SHORT).show();
        return;
      }
      String babyId = ((PopActivity)this.fragment.getActivity()).currentBaby.getId();
      Intent localIntent = new Intent(this.fragment.getActivity(), BabyChatActivity.class);
      localIntent.putExtra("babyId", babyId);
      this.fragment.startActivity(localIntent);
      // Messages are marked read after the chat starts, and then the baby's row in the list is
      // redrawn.
      EMChatManager.getInstance().getConversation(((PopActivity)this.fragment.getActivity()).currentBaby.getEMGroupId()).markAllMessagesAsRead();
      ((PopActivity)this.fragment.getActivity()).drawerFragment.babyAdapter.refreshUnreadBadge(App.babies.indexOf(((PopActivity)this.fragment.getActivity()).currentBaby));
    }
  }

  @Override
  public void onSpringUpdate(Spring paramSpring)
  {
    // Maps spring values 0..1 linearly to a scale of 1..0.5. For example, 0.4 gives 0.8.
    float f = (float)SpringUtil.mapValueFromRangeToRange(paramSpring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 0.5D);
    if (paramSpring == this.fragment.monitorSpring)
    {
      this.fragment.mMonitorPopView.setScaleX(f);
      this.fragment.mMonitorPopView.setScaleY(f);
      return;
    }
    if (paramSpring == this.fragment.medicalSpring)
    {
      this.fragment.mMedicalPopView.setScaleX(f);
      this.fragment.mMedicalPopView.setScaleY(f);
      return;
    }
    if (paramSpring == this.fragment.historicalSpring)
    {
      this.fragment.mHistoricalPopView.setScaleX(f);
      this.fragment.mHistoricalPopView.setScaleY(f);
      return;
    }
    if (paramSpring == this.fragment.msgSpring)
    {
      this.fragment.mMsgPopView.setScaleX(f);
      this.fragment.mMsgPopView.setScaleY(f);
    }
  }
}
