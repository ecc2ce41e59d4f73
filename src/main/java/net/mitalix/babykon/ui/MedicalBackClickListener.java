package net.mitalix.babykon.ui;

import android.view.View;

class MedicalBackClickListener
  implements View.OnClickListener
{
  final MedicalActivity activity;

  MedicalBackClickListener(MedicalActivity paramMedicalActivity)
  {
    this.activity = paramMedicalActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    // Acts the same as the system back key on the medical screen.
    this.activity.onBackPressed();
  }
}
