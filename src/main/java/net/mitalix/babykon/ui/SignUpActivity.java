/*
 * Hosts the sign-up flow. It sets up the toolbar, creates a loading dialog that showProgress shows
 * or dismisses, and adds SignUpOneFragment to the container. The fragment is added only on a fresh
 * start, so a restored activity keeps its restored fragments rather than stacking a new one. The
 * toolbar navigation path and the back key both end in onBackPressed, followed by a fade-in and
 * slide-out-right transition.
 */
package net.mitalix.babykon.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;

public class SignUpActivity extends BaseActivity {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    private ProgressDialog progressDialog;
    String phone;
    String password;
    String countryCode;
    String name;

    /**
     * Relies on onCreate having created progressDialog; calling it earlier would find the field
     * null.
     */
    public void showProgress(boolean progress) {
        if (progress)
            progressDialog.show();
        else progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        toolbar.setTitle(R.string.register);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new SignUpBackClickListener(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        // Skipped when state is restored, because the fragment manager brings back the fragments
        // it already had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new SignUpOneFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Only the down event of the back key is handled here; every other key goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_right);
            handled = true;
        } else
            handled = super.onKeyDown(keyCode, event);
        return handled;
    }
}
