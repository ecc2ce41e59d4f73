/*
 * Runs the second sign-up step: it starts a 60-second resend countdown, shows the number held by
 * SignUpActivity and, on the next button, registers the account with the typed verification code.
 * register reads the country code, phone, name and password from the hosting SignUpActivity, so
 * that activity must already hold them. Resending goes through a confirm dialog whose listener is
 * given this fragment, and sendVerificationCode posts to send_code again. The timer is cancelled
 * in onDetach so it stops once the fragment leaves its activity.
 */
package net.mitalix.babykon.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ParamsStringRequest;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.MD5;

public class SignUpTwoFragment extends Fragment {
    private RequestQueue requestQueue;

    /**
     * Created and started in onCreateView; onDetach cancels it, so onDetach assumes onCreateView
     * has run.
     */
    ResendCountdownTimer countDownTimer;

    @Bind(R.id.verification_code) EditText mVeificationrCodeView;
    @Bind(R.id.tips_countdown) TextView mCountdownTips;
    @Bind(R.id.resend) TextView mResend;
    @Bind(R.id.phone_number) TextView mPhoneNumber;
    @Bind(R.id.btn_next) Button mNextButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_two, container, false);
        ButterKnife.bind(this, view);

        requestQueue = App.requestQueue;

        // 60000 ms in total with a tick every 1000 ms, so up to 60 ticks; the timer is given this
        // fragment and the activity.
        countDownTimer = new ResendCountdownTimer(this, getActivity(), 60000L, 1000L);
        countDownTimer.start();

        mVeificationrCodeView.requestFocus();
        // Fills in the full 60 seconds up front, so the text is complete from the first frame.
        mCountdownTips.setText(getString(R.string.signup_verify_tips_countdown, 60));
        mPhoneNumber.setText(((SignUpActivity)getActivity()).countryCode + " " + ((SignUpActivity)getActivity()).phone);

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        countDownTimer.cancel();
    }

    final void sendVerificationCode(final String countryCode, final String phone) {
        String url = "https://api.service.example:8800/index/send_code";
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", countryCode);
        params.put("phone", phone);

        Listener<String> listener = new SignUpCodeResponseListener(SignUpTwoFragment.this);
        ErrorListener errorListener = new SignUpCodeErrorListener(SignUpTwoFragment.this);
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, url, listener, errorListener);
        request.setParams(params);
        requestQueue.add(request);
    }

    private void register(String verificationCode) {
        ((SignUpActivity)getActivity()).showProgress(true);
        String countryCode = ((SignUpActivity)getActivity()).countryCode;
        String phone = ((SignUpActivity)getActivity()).phone;
        String name = ((SignUpActivity)getActivity()).name;
        String password = ((SignUpActivity)getActivity()).password;
        // The password's bytes, in the platform default charset, go through MD5.getMD5. That
        // result is posted as "pwd" and also handed to the response listener.
        password = MD5.getMD5(password.getBytes());

        String url = "https://api.service.example:8800/index/register";
        Map<String, String> params = new HashMap<String, String>();
        params.put("code", verificationCode);
        params.put("name", name);
        params.put("country", countryCode);
        params.put("phone", phone);
        params.put("pwd", password);

        // The listener is given the phone, the processed password and the name, along with this
        // fragment.
        Listener<String> listener = new VerificationResponseListener(SignUpTwoFragment.this, phone, password, name);
        ErrorListener errorListener = new VerificationCodeErrorListener(SignUpTwoFragment.this);
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, url, listener, errorListener);
        request.setParams(params);
        requestQueue.add(request);
    }

    /**
     * Logs into EMChatManager with the given phone and password; the outcome is reported to
     * SignUpChatLoginCallback, which holds this fragment.
     */
    public void loginToChat(String phone, String password) {
        EMChatManager.getInstance().login(phone, password, new SignUpChatLoginCallback(this));

    }

    /**
     * Asks for confirmation before resending; the dialog is not cancelable, so the user must pick
     * confirm or cancel.
     */
    @OnClick(R.id.resend)
    void resent() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.signup_resend_verification_code);
        builder.setPositiveButton(R.string.common_confirm, new ResendConfirmDialogListener(this));
        builder.setNegativeButton(R.string.common_cancel, new DialogDismissListener(this));
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.btn_next)
    void next() {
        // Passes the code text exactly as typed to register.
        register(mVeificationrCodeView.getText().toString());
    }

}
