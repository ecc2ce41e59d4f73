/*
 * Volley error callback for medical requests. It shows the no-connection toast for a
 * NoConnectionError and the generic connection-exception toast for every other error; there is no
 * dialog to dismiss here.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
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
    if ((error instanceof com.android.volley.NoConnectionError))
    {
      Toast.makeText(this.activity, R.string.error_no_connect, Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(this.activity, R.string.error_connect_exception, Toast.LENGTH_LONG).show();
  }
}
