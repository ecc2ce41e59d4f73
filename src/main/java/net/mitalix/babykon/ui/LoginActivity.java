/*
 * Sign-in screen. The phone (spaces removed) and MD5.getMD5 of the password's bytes are posted to
 * the login endpoint. The reply goes to LoginResponseListener, which also receives the stripped
 * phone and the plain password. The static post method is also the request path for the
 * password-reset fragments: it builds a ParamsStringRequest for the named endpoint and queues it
 * on App.requestQueue. loginToChat signs in to the chat service with the phone and whatever
 * password string it is given.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.ParamsStringRequest;
import com.easemob.chat.EMChatManager;

import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.MD5;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.phone) EditText mPhoneView;
    @Bind(R.id.password) EditText mPasswordView;
    @Bind(R.id.btn_login) Button mBtnLogin;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(R.string.action_sign_in);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new LoginBackClickListener(this));
        // One dialog is created per activity and reused for every login attempt.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        LoginFieldWatcher watcher = new LoginFieldWatcher(this);
        mPhoneView.addTextChangedListener(watcher);
        mPasswordView.addTextChangedListener(watcher);
        mPasswordView.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    // The keyboard action submits only what the login button would.
    void attemptLogin() {
        if (mBtnLogin.isEnabled()) {
            login();
        }
    }

    @OnClick(R.id.btn_login)
    void login() {
        String phone = mPhoneView.getText().toString().replaceAll(" ", "");
        String password = mPasswordView.getText().toString();
        // The dialog is shown before the request is queued and is not dismissed in this class.
        progressDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        // Only the digest goes over the network. The plain password is passed only to the response
        // listener.
        params.put("pwd", MD5.getMD5(password.getBytes()));
        post("login", params, new LoginResponseListener(this, phone, password), new LoginErrorListener(this));
    }

    // POSTs the form to one of the account endpoints of the app's server.
    static void post(String name, Map<String, String> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The endpoint name becomes the last path segment, so post("reset_code", ...) targets
        // index/reset_code on the same server as login.
        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.service.example:8800/index/" + name,
                listener, errorListener);
        request.setParams(params);
        App.requestQueue.add(request);
    }

    void loginToChat(String phone, String md5Password) {
        // The result is reported to ChatLoginCallback, which holds this activity.
        EMChatManager.getInstance().login(phone, md5Password, new ChatLoginCallback(this));
    }

    @OnClick(R.id.forget_password)
    void forget_password() {
        startActivity(new Intent(this, ForgetPwdActivity.class));
    }

    // The drawer (request 1009) opens sign-up on RESULT_FIRST_USER.
    @OnClick(R.id.register)
    void register() {
        setResult(RESULT_FIRST_USER);
        finish();
    }
}
