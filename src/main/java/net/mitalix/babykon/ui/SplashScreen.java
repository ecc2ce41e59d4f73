/*
 * Shows a fullscreen splash, binds the BLE and sharing services through App and enables
 * ActivityTracker. After 1600 ms it runs SplashNavigationTask on a Handler tied to the main
 * thread.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import com.tracker.core.ActivityTracker;

public class SplashScreen extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView, which comes later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ((App)getApplication()).bindBleService();
        ((App)getApplication()).bindSharingService();

        setContentView(R.layout.splash_screen);

        ActivityTracker.setEnabled(true);

        new Handler().postDelayed(new SplashNavigationTask(this), 1600);
    }
}
