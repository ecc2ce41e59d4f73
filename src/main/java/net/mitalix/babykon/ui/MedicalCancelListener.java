package net.mitalix.babykon.ui;

import android.content.DialogInterface;

import net.mitalix.babykon.App;

/**
 * Bound to the last upload request; cancelling the dialog cancels every upload tagged with the
 * activity, that one included.
 */
class MedicalCancelListener
  implements DialogInterface.OnCancelListener
{
  final MedicalActivity activity;
  final com.android.volley.toolbox.ParamsStringRequest request;

  MedicalCancelListener(MedicalActivity paramMedicalActivity, com.android.volley.toolbox.ParamsStringRequest paramRequest)
  {
    this.activity = paramMedicalActivity;
    this.request = paramRequest;
  }

  @Override
  public void onCancel(DialogInterface paramDialogInterface)
  {
    App.requestQueue.cancelAll(this.activity);
  }
}
