package net.mitalix.babykon.ui;

import android.content.DialogInterface;

/**
 * Bound to the single request that was pending when the dialog was shown. Cancelling the dialog
 * acts on that request.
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
    this.request.cancel();
  }
}
