/*
 * Marks the first-run screen as shown as soon as it is created, then waits for a tap on its view
 * to move on.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.Constant;

/**
 * First-run screen: a plain placeholder shown once; a tap goes on to PopActivity.
 */
public class FirstAdActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_ad);
        // commit writes synchronously, so the flag is stored before the screen appears. It is set
        // even if the user leaves without tapping.
        App.prefs.edit().putBoolean(Constant.SHOWED_FIRST_AD, true).commit();
        findViewById(R.id.first_ad).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, PopActivity.class);
        // CLEAR_TOP removes any activities above an existing PopActivity, and finish drops this
        // screen so Back can't return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
