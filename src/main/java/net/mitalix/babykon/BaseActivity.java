package net.mitalix.babykon;

import android.support.v7.app.AppCompatActivity;

/**
 * 使用方法：继承BaseActivity，而不继承Activity<br>
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Subclasses overriding onPause or onResume must call super to keep these calls.
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.e.a.b_2.a(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.e.a.b_2.b(this);
    }


}
