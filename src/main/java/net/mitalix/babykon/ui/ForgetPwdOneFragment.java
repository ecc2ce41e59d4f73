/*
 * Runs the first step of a password reset. The phone number is posted to reset_code to get a code
 * sent, then phone and typed code are posted to check_code. Both requests go through
 * LoginActivity.post, and each reply goes to its own listener object that holds this fragment.
 * showSecondStep swaps ForgetPwdTwoFragment into the activity's container. The host must be a
 * ForgetPwdActivity, because both handlers cast getActivity() to it.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.R;

/**
 * Step 1 of the password reset: an SMS code is sent to the phone and checked.
 */
public class ForgetPwdOneFragment extends Fragment {
    @Bind(R.id.phone) EditText mPhoneView;
    @Bind(R.id.verification_code) EditText mVerificationCode;
    @Bind(R.id.btn_send_code) Button mSendCode;
    @Bind(R.id.btn_verification) Button mVerification;
    CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd_one, container, false);
        ButterKnife.bind(this, view);
        // Runs for 60 * 1000 ms with a tick every 1000 ms, so 60 ticks. It is only created here.
        // Because onCreateView always sets it, the cancel in onDestroyView never meets null.
        countDownTimer = new ForgetPwdCountdownTimer(this, 60 * 1000, 1000);
        mPhoneView.addTextChangedListener(new PhoneTextWatcher(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        // The timer's ticks read fragment strings, which fail once the fragment is gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    @OnClick(R.id.btn_send_code)
    void sendCode() {
        ((ForgetPwdActivity) getActivity()).showProgress(true);
        // Disabled before posting, so a second tap cannot queue another reset_code request while
        // this one is pending.
        mSendCode.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        // Spaces are stripped before sending, so "123 4567" goes out as "1234567".
        params.put("phone", mPhoneView.getText().toString().replaceAll(" ", ""));
        LoginActivity.post("reset_code", params, new ResetCodeResponseListener(this), new GetResetCodeErrorListener(this));
    }

    @OnClick(R.id.btn_verification)
    void verificationCode() {
        ((ForgetPwdActivity) getActivity()).showProgress(true);
        // The stripped number is kept in a local because it is sent as a parameter and also handed
        // to CheckCodeResponseListener.
        String phone = mPhoneView.getText().toString().replaceAll(" ", "");
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", mVerificationCode.getText().toString());
        LoginActivity.post("check_code", params, new CheckCodeResponseListener(this, phone), new CheckCodeErrorListener(this));
    }

    /**
     * Replaces, rather than adds, the fragment in R.id.container, so step one's views are
     * destroyed and its timer is cancelled by onDestroyView.
     */
    void showSecondStep() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new ForgetPwdTwoFragment()).commit();
    }
}
