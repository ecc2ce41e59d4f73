package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import b.a.a.c_2;

import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.utils.L;

final class GetBabyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("getBaby onErrorResponse" + error.toString());
        // Only reports GETBABYERROR. The database and App.babies are left as they were.
        c_2.a().c(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETBABYERROR));
    }
}
