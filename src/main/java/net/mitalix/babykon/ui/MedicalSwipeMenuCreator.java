package net.mitalix.babykon.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

/**
 * Builds two menu items per row, grey then red, each 90 dp converted to pixels for the screen
 * density. The item listener treats index 0 as edit and 1 as delete.
 */
class MedicalSwipeMenuCreator
  implements com.baoyz.swipemenulistview.c_2
{
  final MedicalActivity activity;

  MedicalSwipeMenuCreator(MedicalActivity paramMedicalActivity)
  {
    this.activity = paramMedicalActivity;
  }

  @Override
  public void a(com.baoyz.swipemenulistview.a_2 menu)
  {
    com.baoyz.swipemenulistview.d_2 menuItem = new com.baoyz.swipemenulistview.d_2(this.activity.getApplicationContext());
    menuItem.a(new ColorDrawable(Color.rgb(201, 201, 206)));
    menuItem.d(this.activity.dpToPx(90));
    menuItem.a("Open");
    menuItem.a(18);
    menuItem.b(-1);
    menu.a(menuItem);
    menuItem = new com.baoyz.swipemenulistview.d_2(this.activity.getApplicationContext());
    menuItem.a(new ColorDrawable(Color.rgb(249, 63, 37)));
    menuItem.d(this.activity.dpToPx(90));
    menuItem.c(2130837798);
    menu.a(menuItem);
  }
}
