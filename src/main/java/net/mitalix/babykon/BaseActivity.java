/*
 * Base activity for the app's screens: each pause and resume is passed to ActivityTracker after
 * the framework's own handling, so screens extend this to be tracked.
 */
package net.mitalix.babykon;

import android.support.v7.app.AppCompatActivity;

/**
 * 使用方法：继承BaseActivity，而不继承Activity<br>
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        com.tracker.core.ActivityTracker.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.tracker.core.ActivityTracker.onResume(this);
    }


}
