/*
 * Builds the same two-item swipe menu for each medical row, both 90 dp wide: index 0 is a grey
 * button titled Open, and index 1 is a red button with a delete icon. MedicalSwipeMenuItemListener
 * depends on this order, mapping index 0 to edit and index 1 to delete.
 */
package net.mitalix.babykon.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import net.mitalix.babykon.R;

class MedicalSwipeMenuCreator
  implements com.baoyz.swipemenulistview.SwipeMenuCreator
{
  final MedicalActivity activity;

  MedicalSwipeMenuCreator(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void create(com.baoyz.swipemenulistview.SwipeMenu menu)
  {
    // Items are built with the application context, and widths are converted through the
    // activity's dpToPx.
    com.baoyz.swipemenulistview.SwipeMenuItem menuItem = new com.baoyz.swipemenulistview.SwipeMenuItem(this.activity.getApplicationContext());
    menuItem.setBackground(new ColorDrawable(Color.rgb(201, 201, 206)));
    menuItem.setWidth(this.activity.dpToPx(90));
    menuItem.setTitle("Open");
    menuItem.setTitleSize(18);
    menuItem.setTitleColor(Color.WHITE);
    menu.addMenuItem(menuItem);
    menuItem = new com.baoyz.swipemenulistview.SwipeMenuItem(this.activity.getApplicationContext());
    menuItem.setBackground(new ColorDrawable(Color.rgb(249, 63, 37)));
    menuItem.setWidth(this.activity.dpToPx(90));
    menuItem.setIcon(R.drawable.ic_delete);
    menu.addMenuItem(menuItem);
  }
}
