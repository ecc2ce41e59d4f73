/*
 * Handles the server's string reply to the share-baby request by reading its "status" field.
 * "success" reloads the baby list through App.fetchBabyList and confirms with a toast, while the
 * credentials error code gets its own message.
 */
package net.mitalix.babykon.ui;

import android.widget.Toast;

import com.android.volley.Response;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

import org.json.JSONException;
import org.json.JSONObject;

class AddShareBabyResponseListener implements Response.Listener<String> {

    final NavigationDrawerFragment fragment;

    AddShareBabyResponseListener(NavigationDrawerFragment drawerFragment) {
        fragment = drawerFragment;
    }

    @Override
    public void onResponse(String response) {
        L.d("addShareBaby response : " + response.toString());
        JSONObject json = null;
        String status;
        try {
            json = new JSONObject(response.toString());
            // getString throws JSONException when "status" is absent, so that case also shows the
            // parse-failure toast.
            status= json.getString("status");
            if(status.equals("success")){
                App.fetchBabyList();
                Toast.makeText(fragment.getActivity(), R.string.baby_add_succeed, Toast.LENGTH_LONG).show();
            }else if(status.equals("error_username_or_password_error")){
                Toast.makeText(fragment.getActivity(), R.string.error_username_or_password_error, Toast.LENGTH_LONG).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), R.string.failed_parregrsing_json, Toast.LENGTH_LONG).show();


        }
    }

}
