package net.mitalix.babykon.ui;

import android.view.View;
import android.widget.AdapterView;

import net.mitalix.babykon.model.Medical;

class MedicalItemClickListener
  implements AdapterView.OnItemClickListener
{
  final MedicalActivity activity;

  MedicalItemClickListener(MedicalActivity paramMedicalActivity)
  {
    this.activity = paramMedicalActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // the last row is the footer
    if (paramAdapterView.getCount() - 1 == paramInt) {
      // Returning here keeps the footer's item away from the Medical cast below.
      return;
    }
    Medical item = (Medical)paramAdapterView.getAdapter().getItem(paramInt);
    // Tapping a record opens the editor, the same as swipe-menu index 0.
    this.activity.openEditor(item);
  }
}
