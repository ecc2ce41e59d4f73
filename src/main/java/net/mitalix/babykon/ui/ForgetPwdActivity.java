/*
 * Hosts the forgot-password steps. It sets up the toolbar, creates one progress dialog that
 * showProgress shows or dismisses, and adds ForgetPwdOneFragment to the container as the first
 * step.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;

public class ForgetPwdActivity extends BaseActivity {
    private ProgressDialog progressDialog;
    String phone;

    /**
     * progressDialog is created in onCreate, so this may only be called after onCreate has run.
     */
    public void showProgress(boolean progress) {
        if (progress)
            progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.forget_password);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new ForgetPwdBackClickListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Added only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new ForgetPwdOneFragment()).commit();
        }
    }
}
