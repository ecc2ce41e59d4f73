/*
 * Volley error callback for the login request. It dismisses the progress dialog first, then shows
 * a long toast chosen by error type.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

class LoginErrorListener
  implements com.android.volley.Response.ErrorListener
{
  final LoginActivity activity;

  LoginErrorListener(LoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(com.android.volley.VolleyError error)
  {
    L.d("login onErrorResponse: " + error.toString());
    this.activity.progressDialog.dismiss();
    // A NoConnectionError gets the no-connection message; any other VolleyError gets the generic
    // connection-exception message.
    if ((error instanceof com.android.volley.NoConnectionError))
    {
      Toast.makeText(this.activity, R.string.error_no_connect, Toast.LENGTH_LONG).show();
      return;
    }
    Toast.makeText(this.activity, R.string.error_connect_exception, Toast.LENGTH_LONG).show();
  }
}
