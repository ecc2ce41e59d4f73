/*
 * Treats any click on its view as a back press on the medical activity.
 */
package net.mitalix.babykon.ui;

import android.view.View;

class MedicalBackClickListener
  implements View.OnClickListener
{
  final MedicalActivity activity;

  MedicalBackClickListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.onBackPressed();
  }
}
