/*
 * Handles taps on a medical row's swipe menu: index 0 opens the editor and index 1 deletes the
 * record, following the item order set in MedicalSwipeMenuCreator.
 */
package net.mitalix.babykon.ui;

import net.mitalix.babykon.model.Medical;

class MedicalSwipeMenuItemListener
  implements com.baoyz.swipemenulistview.SwipeMenuListView.OnMenuItemClickListener
{
  final MedicalActivity activity;

  MedicalSwipeMenuItemListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onMenuItemClick(int position, com.baoyz.swipemenulistview.SwipeMenu menu, int index)
  {
    // The record is looked up by row position in the list's adapter before the index is examined.
    Medical item = (Medical)this.activity.mMedicalListView.getAdapter().getItem(position);
    switch (index)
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
