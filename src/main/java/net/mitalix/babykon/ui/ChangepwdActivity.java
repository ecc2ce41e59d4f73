/*
 * Change-password screen with the old password, the new password and its repeat. The complete
 * button leads to validateNewPassword, and the repeat field's editor action goes to
 * ChangepwdEditorActionListener. isValidNewPassword is static and takes the fields as arguments,
 * so it needs no activity instance. When input is valid, the user id and the MD5 hashes of the old
 * and new passwords go out through LoginActivity.post. The two listeners receive this activity,
 * and the response listener also gets the plain new password.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.MD5;

public class ChangepwdActivity extends BaseActivity {
    EditText old_password;
    private EditText new_password;
    private EditText new_password_repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepwd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.change_password);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new ChangePwdBackListener(this));
        old_password = (EditText) findViewById(R.id.old_password);
        new_password = (EditText) findViewById(R.id.new_password);
        new_password_repeat = (EditText) findViewById(R.id.new_password_repeat);
        new_password_repeat.setOnEditorActionListener(new ChangepwdEditorActionListener(this));
        findViewById(R.id.btn_complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateNewPassword();
            }
        });
    }

    // 6 to 16 characters as at sign-up, typed the same twice.
    static boolean isValidNewPassword(EditText password, EditText repeat) {
        String pwd = password.getText().toString();
        // Worked: a 5-character entry fails, 6 and 16 characters pass, and 17 fails.
        if (pwd.length() < 6 || pwd.length() > 16) {
            password.setError(password.getContext().getString(R.string.error_invalid_password));
            password.requestFocus();
            return false;
        }
        // The repeat is compared only after the length passes, so at most one field shows an
        // error.
        if (!pwd.equals(repeat.getText().toString())) {
            repeat.setError(repeat.getContext().getString(R.string.error_password_not_match));
            repeat.requestFocus();
            return false;
        }
        return true;
    }

    void validateNewPassword() {
        // An empty old password stops here, and the new fields are not checked.
        if (old_password.getText().length() == 0) {
            old_password.setError(getString(R.string.error_field_required));
            old_password.requestFocus();
        } else if (isValidNewPassword(new_password, new_password_repeat)) {
            String password = new_password.getText().toString();
            Map<String, String> params = new HashMap<>();
            params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
            // getBytes uses the default charset, which is UTF-8 on Android, before hashing.
            params.put("old_pwd", MD5.getMD5(old_password.getText().toString().getBytes()));
            params.put("pwd", MD5.getMD5(password.getBytes()));
            // The plain new password goes only to the response listener; the server receives its
            // hash.
            LoginActivity.post("change_password", params, new ChangePasswordResponseListener(this, password), new ChangePwdErrorListener(this));
        }
    }
}
