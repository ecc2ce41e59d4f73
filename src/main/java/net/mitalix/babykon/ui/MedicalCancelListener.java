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

  MedicalCancelListener(MedicalActivity activity, com.android.volley.toolbox.ParamsStringRequest request)
  {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void onCancel(DialogInterface dialog)
  {
    App.requestQueue.cancelAll(this.activity);
  }
}
