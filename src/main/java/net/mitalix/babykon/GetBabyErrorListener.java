/*
 * Error side of the baby-list request: any Volley error is logged and turned into a GETBABYERROR
 * account event on the default EventBus, so subscribers waiting on the fetch get a failure instead
 * of GETBABYOK.
 */
package net.mitalix.babykon;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import de.greenrobot.event.EventBus;

import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.utils.L;

final class GetBabyErrorListener implements Response.ErrorListener {
    @Override
    public void onErrorResponse(VolleyError error) {
        L.d("getBaby onErrorResponse" + error.toString());
        EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.GETBABYERROR));
    }
}
