/*
 * Runs the first sign-up screen: a name, country code, phone and password form whose input is
 * length-limited when inflated and validated when the sign-up button fires. attemptSignUp checks
 * three of the fields, marks errors and focuses one, or else turns on progress in SignUpActivity
 * and asks the user to confirm the number in a dialog. The dialog's listeners, the text watcher
 * and the editor action listener are all given this fragment. sendVerificationCode posts country
 * and phone to send_code through the shared App request queue, and showSignUpTwo swaps in the
 * second step.
 */
package net.mitalix.babykon.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.ParamsStringRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

public class SignUpOneFragment extends Fragment {
    /**
     * Taken from App.requestQueue in onCreateView, so it is null until the view is created;
     * sendVerificationCode relies on that order.
     */
    private RequestQueue requestQueue;

    @Bind(R.id.name) EditText mName;
    @Bind(R.id.country_code) EditText mCountryCodeView;
    @Bind(R.id.phone) EditText mPhoneView;
    @Bind(R.id.password) EditText mPasswordView;

    @Bind(R.id.btn_sign_up) Button mBtnSignUp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up_one, container, false);
        ButterKnife.bind(this, view);

        requestQueue = App.requestQueue;

        // One watcher instance is shared by the name, phone and password fields.
        SignUpTextWatcher textWatcher = new SignUpTextWatcher(this);
        mName.requestFocus();
        // LengthFilter caps typed or pasted input at 20 characters; phone and password below are
        // capped at 16, the same upper bound that isValidPassword and the non-+86 phone check use.
        mName.setFilters( new InputFilter[] { new InputFilter.LengthFilter(20) });
        mName.addTextChangedListener(textWatcher);
        mPhoneView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        mPhoneView.addTextChangedListener(textWatcher);
        mPasswordView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
        mPasswordView.addTextChangedListener(textWatcher);
        // Only the password field gets an editor action listener, which handles the keyboard
        // action from that field.
        mPasswordView.setOnEditorActionListener(new SignUpEditorActionListener(this));

        return view;
    }

    /**
     * Accepts 6 to 16 characters inclusive; e.g. "abc12" (5) fails and "abc123" (6) passes.
     */
    private boolean isValidPassword(String password) {
        return password.length() >= 6 && password.length() <= 16;
    }

    /**
     * For "+86" the whole phone must match the pattern, e.g. "13" followed by nine digits (11 in
     * total) passes; for any other code only the length is checked, 6 to 16 characters.
     * countryCode arrives here already trimmed by attemptSignUp.
     */
    private boolean isValidPhone(String phone, String countryCode) {
        boolean isValidPhone = false;
        if ("+86".equals(countryCode)) {
            // Mainland numbers are checked against the known mobile prefixes
            String regExp = "^(13\\d{9}|14[57]\\d{8}|15[0-35-9]\\d{8}|18\\d{9}|170[0-35-9]\\d{7}|171[89]\\d{7}|17[678]\\d{8})$";
            Pattern p = Pattern.compile(regExp);
            Matcher m = p.matcher(phone);
            L.d("matches:" + m.matches());
            isValidPhone = m.matches();
        } else {
            isValidPhone = phone.length() >= 6 && phone.length() <= 16;
        }

        return isValidPhone;
    }

    /**
     * Looks at the text as typed, without trimming, unlike the code passed to isValidPhone.
     */
    private boolean startsWithPlus(String countryCode) {
        return countryCode.startsWith("+");
    }

    /**
     * Hides the soft keyboard using the focused view's window token; with nothing focused there is
     * no token and the call is skipped.
     */
    private void hideKeyboard() {
        View view =  getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Posts "country" and "phone" as form parameters; the outcome goes to SignUpResponseListener
     * or SignUpErrorListener, both given this fragment.
     */
    final void sendVerificationCode(final String countryCode, final String phone) {
        String url = "https://api.service.example:8800/index/send_code";
        Map<String, String> params = new HashMap<String, String>();
        params.put("country", countryCode);
        params.put("phone", phone);

        Listener<String> listener = new SignUpResponseListener(SignUpOneFragment.this);
        ErrorListener errorListener = new SignUpErrorListener(SignUpOneFragment.this);
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, url, listener, errorListener);
        request.setParams(params);
        requestQueue.add(request);
    }

    /**
     * Replaces the content of R.id.sign_up_content with a new SignUpTwoFragment tagged by its
     * class name. commitAllowingStateLoss lets the commit go through even after the activity has
     * saved its state, but the change is then not kept in that saved state.
     */
    final void showSignUpTwo() {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        Fragment signUpTwoFragment = new SignUpTwoFragment();
        ft.replace(R.id.sign_up_content, signUpTwoFragment, signUpTwoFragment.getClass().getName());
        ft.commitAllowingStateLoss();
    }

    /**
     * The message shows the country code, a space and the stripped phone, e.g. "+86 13800000000".
     * The dialog is not cancelable, so back and outside taps do nothing and the user must pick
     * confirm or cancel; the confirm listener receives both values.
     */
    private void showConfirmDialog(String countryCode, String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.signup_tip);
        String message = getString(R.string.signup_confirm_message, countryCode + " " + phone);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.common_confirm, new SignUpConfirmDialogListener(this, countryCode, phone));
        builder.setNegativeButton(R.string.common_cancel, new SignUpDialogCancelListener(this));
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Validates in reverse screen order: password, then phone, then country code. When several
     * fields fail, each later failure overwrites focusView, so the country code wins over the
     * phone and the phone over the password. Every failing field still gets its error marker, even
     * though only one gets focus.
     */
    public void attemptSignUp() {
        hideKeyboard();

        // Reset errors.
        mCountryCodeView.setError(null);
        mPhoneView.setError(null);
        mPasswordView.setError(null);

        // Store values at the time of the sign-up attempt.
        String countryCode = mCountryCodeView.getText().toString();
        String phone = mPhoneView.getText().toString();
        // Spaces are stripped before validation, and the stripped value is the one shown in the
        // dialog; e.g. "138 0000 0000" becomes "13800000000".
        phone = phone.replaceAll(" ", "");
        String password = mPasswordView.getText().toString();

        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isValidPassword(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }

        if (TextUtils.isEmpty(phone)) {
            mPhoneView.setError(getString(R.string.error_field_required));
            focusView = mPhoneView;
            cancel = true;
        } else if (!isValidPhone(phone, countryCode.trim())) {
            mPhoneView.setError(getString(R.string.error_invalid_phone));
            focusView = mPhoneView;
            cancel = true;
        }

        if (TextUtils.isEmpty(countryCode)) {
            mCountryCodeView.setError(getString(R.string.error_field_required));
            focusView = mCountryCodeView;
            cancel = true;
        } else if (!startsWithPlus(countryCode)) {
            mCountryCodeView.setError(getString(R.string.error_invalid_phone));
            focusView = mCountryCodeView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt the request and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            ((SignUpActivity)getActivity()).showProgress(true);
            showConfirmDialog(countryCode, phone);
        }
    }

    /**
     * This is the click target named in the generated binder's description for btn_sign_up. It
     * only delegates to attemptSignUp, which can also be called directly.
     */
    @OnClick(R.id.btn_sign_up)
    void onSignUp() {
        attemptSignUp();
    }

}
