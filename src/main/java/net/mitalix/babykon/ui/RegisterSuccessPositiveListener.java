/*
 * Positive button of the registration-success dialog. It reports RESULT_OK to whatever started the
 * sign-up activity and closes that activity with a fade transition.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.mitalix.babykon.R;

class RegisterSuccessPositiveListener implements DialogInterface.OnClickListener {
    final VerificationResponseListener responseListener;

    RegisterSuccessPositiveListener(VerificationResponseListener responseListener) {
        this.responseListener = responseListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        android.support.v4.app.FragmentActivity activity =
                responseListener.fragment.getActivity();
        // The result is set before onBackPressed, so it is already in place when the activity
        // finishes.
        activity.setResult(Activity.RESULT_OK);
        activity.onBackPressed();// 注册成功时关闭activity
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.convex_no_anim);
    }
}
