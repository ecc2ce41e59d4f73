/*
 * Sends the new password at the end of the reset. complete delegates to validateNewPassword, which
 * checks both fields with ChangepwdActivity.isValidNewPassword and only then posts phone and
 * hashed password to reset_password. The phone is read from the host ForgetPwdActivity, so the
 * host must be that activity and must hold the number from step one.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.MD5;

/**
 * Step 2 of the password reset: the new password for the phone checked in step 1.
 */
public class ForgetPwdTwoFragment extends Fragment {
    @Bind(R.id.new_password) EditText mPasswordView;
    @Bind(R.id.new_password_repeat) EditText mPasswordRepeatView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd_two, container, false);
        ButterKnife.bind(this, view);
        mPasswordRepeatView.setOnEditorActionListener(new ForgetPwdTwoEditorActionListener(this));
        return view;
    }

    @OnClick(R.id.btn_complete)
    void complete() {
        validateNewPassword();
    }

    void validateNewPassword() {
        // When the check fails, no request is made and the progress indicator is not turned on.
        if (ChangepwdActivity.isValidNewPassword(mPasswordView, mPasswordRepeatView)) {
            ((ForgetPwdActivity) getActivity()).showProgress(true);
            Map<String, String> params = new HashMap<>();
            params.put("phone", ((ForgetPwdActivity) getActivity()).phone);
            // Only MD5.getMD5 of the password's bytes is sent. getBytes uses the platform default
            // charset.
            params.put("pwd", MD5.getMD5(mPasswordView.getText().toString().getBytes()));
            LoginActivity.post("reset_password", params, new ResetPasswordResponseListener(this), new ResetPasswordErrorListener(this));
        }
    }
}
