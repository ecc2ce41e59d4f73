/*
 * One spring listener shared by the four pop buttons on MainFragment, telling them apart by
 * comparing spring references. While a spring moves, it scales the matching view between full size
 * at value 0 and half size at value 1. When a spring comes to rest at 0, which happens after a
 * touch listener releases it, it runs that button's action for the PopActivity's current baby:
 * monitor, medical list, history or chat. A rest at 1, while the finger is still down, does
 * nothing.
 */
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
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.utils.Constant;

class PopSpringListener
  extends SimpleSpringListener
{
  final MainFragment fragment;

  PopSpringListener(MainFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onSpringAtRest(Spring spring)
  {
    // Monitor with a CONNECTED baby: it opens MonitorActivity for a result if a current monitor
    // exists, otherwise it shows the reading tip. In any other state the baby's initiative flag is
    // set and the activity is asked to open the monitor.
    if ((spring == this.fragment.monitorSpring) && (spring.getCurrentValue() == 0.0D))
    {
      if (((PopActivity)this.fragment.getActivity()).currentBaby.getState() == BabyState.CONNECTED)
      {
        if (((PopActivity)this.fragment.getActivity()).currentBaby.getCurMonitor() != null)
        {
          Intent intent = new Intent(this.fragment.getActivity(), MonitorActivity.class);
          intent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
          this.fragment.getActivity().startActivityForResult(intent, Constant.REQUEST_MONITOR);
          return;
        }
        Toast.makeText(this.fragment.getActivity(), R.string.reading_tips, Toast.LENGTH_SHORT).show();
        return;
      }
      ((PopActivity)this.fragment.getActivity()).currentBaby.setInitiativeFlag(true);
      ((PopActivity)this.fragment.getActivity()).openMonitor();
      return;
    }
    if ((spring == this.fragment.medicalSpring) && (spring.getCurrentValue() == 0.0D))
    {
      // The medical and history screens receive the baby id under the key baby_id, while the chat
      // screen below uses babyId.
      Intent intent = new Intent(this.fragment.getActivity(), MedicalActivity.class);
      intent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
      this.fragment.startActivity(intent);
      return;
    }
    if ((spring == this.fragment.historicalSpring) && (spring.getCurrentValue() == 0.0D))
    {
      Intent intent = new Intent(this.fragment.getActivity(), SimpleHistoricalActivity.class);
      intent.putExtra("baby_id", ((PopActivity)this.fragment.getActivity()).currentBaby.getId());
      this.fragment.startActivity(intent);
      return;
    }
    if ((spring == this.fragment.msgSpring) && (spring.getCurrentValue() == 0.0D))
    {
      // Chat requires an EMChat group id; without one only a toast is shown and nothing opens.
      if (TextUtils.isEmpty(((PopActivity)this.fragment.getActivity()).currentBaby.getEMGroupId()))
      {
        Toast.makeText(this.fragment.getActivity(), "没有创建聊天群组", Toast.LENGTH_SHORT).show();
        return;
      }
      String babyId = ((PopActivity)this.fragment.getActivity()).currentBaby.getId();
      Intent intent = new Intent(this.fragment.getActivity(), BabyChatActivity.class);
      intent.putExtra("babyId", babyId);
      this.fragment.startActivity(intent);
      // After the chat opens, the group conversation is marked read and the drawer's unread badge
      // is refreshed at the current baby's index in App.babies.
      EMChatManager.getInstance().getConversation(((PopActivity)this.fragment.getActivity()).currentBaby.getEMGroupId()).markAllMessagesAsRead();
      ((PopActivity)this.fragment.getActivity()).drawerFragment.babyAdapter.refreshUnreadBadge(App.babies.indexOf(((PopActivity)this.fragment.getActivity()).currentBaby));
    }
  }

  @Override
  public void onSpringUpdate(Spring spring)
  {
    // Maps spring value 0..1 linearly onto scale 1..0.5, as 1 - 0.5 × value; for example, a value
    // of 0.4 gives a scale of 0.8.
    float scale = (float)SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0.0D, 1.0D, 1.0D, 0.5D);
    // Each branch scales only the view that belongs to its spring, on both axes at once.
    if (spring == this.fragment.monitorSpring)
    {
      this.fragment.mMonitorPopView.setScaleX(scale);
      this.fragment.mMonitorPopView.setScaleY(scale);
      return;
    }
    if (spring == this.fragment.medicalSpring)
    {
      this.fragment.mMedicalPopView.setScaleX(scale);
      this.fragment.mMedicalPopView.setScaleY(scale);
      return;
    }
    if (spring == this.fragment.historicalSpring)
    {
      this.fragment.mHistoricalPopView.setScaleX(scale);
      this.fragment.mHistoricalPopView.setScaleY(scale);
      return;
    }
    if (spring == this.fragment.msgSpring)
    {
      this.fragment.mMsgPopView.setScaleX(scale);
      this.fragment.mMsgPopView.setScaleY(scale);
    }
  }
}
