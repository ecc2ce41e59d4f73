package net.mitalix.babykon.ui;

import net.mitalix.babykon.model.Medical;

class MedicalSwipeMenuItemListener
  implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener
{
  final MedicalActivity activity;

  MedicalSwipeMenuItemListener(MedicalActivity paramMedicalActivity)
  {
    this.activity = paramMedicalActivity;
  }

  @Override
  public boolean onMenuItemClick(int paramInt1, com.baoyz.swipemenulistview.SwipeMenu menu, int paramInt2)
  {
    Medical item = (Medical)this.activity.mMedicalListView.getAdapter().getItem(paramInt1);
    // Index 0 opens the editor and index 1 deletes the record. Every branch returns false,
    // including unknown indices.
    switch (paramInt2)
    {
    default: 
      return false;
    case 0: 
      this.activity.openEditor(item);
      return false;
    case 1: 
      this.activity.deleteMedical(item);
      return false;
    }
  }
}
