package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.utils.L;

class MedicalErrorListener
  implements com.android.volley.Response.ErrorListener
{
  final MedicalActivity activity;

  MedicalErrorListener(MedicalActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    L.d("medical_add onErrorResponse" + error.toString());
    // Same choice as the login error handler: one error class gets its own text, and every other
    // error gets a generic one.
    if ((error instanceof com.android.volley.NoConnectionError))
    {
      Toast.makeText(this.activity, 2131099768, 1).show();
      return;
    }
    Toast.makeText(this.activity, 2131099762, 1).show();
  }
}
