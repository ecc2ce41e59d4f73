/*
 * Shows the terms of use in styled text under a toolbar and reports whether the user agreed. The
 * agree menu item sets RESULT_OK before leaving, while back and up leave without setting a result,
 * so the caller sees the default canceled result. Every exit handled here uses a fade animation.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;

public class TermsAndConditionsActivity extends BaseActivity {

    @Bind(R.id.tv_terms_title) TextView mTvTermsTitle;
    @Bind(R.id.tv_terms_content) TextView mTvTermsContent;
    @Bind(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);
        ButterKnife.bind(this);

        // Installing the toolbar as the action bar routes its menu and up item to
        // onOptionsItemSelected.
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.terms_of_use_title);
        App.applyToolbarFont(toolbar);

        toolbar.setNavigationOnClickListener(new TermsBackClickListener(this));

        mTvTermsTitle.setTypeface(App.mediumTypeface);
        // Fake bold draws a heavier stroke on top of the medium typeface.
        mTvTermsTitle.getPaint().setFakeBoldText(true);

        mTvTermsContent.setTypeface(App.bookTypeface);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_terms_and_conditions, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Handles only the key-down of back and returns true, so the system does not run its own
        // back handling too.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so both handled cases return true; only the default branch asks the
        // superclass.
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_agree_conditions:
                // An empty intent goes with RESULT_OK; the result code itself is the only signal.
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                break;
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }
}
