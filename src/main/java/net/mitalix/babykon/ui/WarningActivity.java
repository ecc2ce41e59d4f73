/*
 * Alert screen for one baby's temperature reading. onCreate reads baby_id and temperature from the
 * intent, rounds the temperature to one decimal, shows it with the baby's name and avatar, marks
 * the baby as warning and starts the alarm, and onDestroy clears the mark and stops the alarm.
 * Both buttons put the baby into observation and start its observe timer. The observe button
 * returns result 1 at once. The medical button also stops the alarm and opens MedicalEditActivity,
 * and this screen returns result 1 when that editor comes back.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.L;

public class WarningActivity extends BaseActivity {


    @Bind(R.id.BabyImageView)
    ImageView mIvBabyImage;
    @Bind(R.id.BabyName)
    TextView mTvBabyName;
    @Bind(R.id.CurrentTemp)
    TextView mTvCurrentTemp;
    @Bind(R.id.ObserveButton)
    Button btnObserve;
    @Bind(R.id.MedicalDealButton)
    Button btnMedicalDeal;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    private Baby baby;
    /**
     * The temperature after rounding in onCreate, shown on screen and passed on to
     * MedicalEditActivity.
     */
    private float temperature;

    /**
     * Decodes the avatar stored as the id plus .jpg in App.avatarDir at full size. When decoding
     * yields null, for example because no file exists, the layout's default image stays.
     */
    private void loadBabyImage(String babyId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(
                new File(App.avatarDir, babyId + ".jpg").getAbsolutePath(), options);
        if (bitmap != null) {
            mIvBabyImage.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.MedicalDealButton)
    void medicalDeal() {
        ((App) getApplication()).stopAlarm();//停止提醒声音
        baby.setObserve(true);//自动进入观察状态
        ((App) getApplication()).startObserveTimer(baby);

        // Request code 1 is what onActivityResult checks to close this screen after the editor
        // returns.
        Intent intent = new Intent(this, MedicalEditActivity.class);
        intent.putExtra("baby_id", baby.getId());
        intent.putExtra("temperature", temperature);

        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.ObserveButton)
    void observe() {
        baby.setObserve(true);//自动进入观察状态
        ((App) getApplication()).startObserveTimer(baby);

        Intent intent = new Intent();
        intent.putExtra("baby_id", baby.getId());
        // Result code 1 with baby_id is the same result the medical path returns later.
        setResult(1, intent);
        onBackPressed();
        // This has to follow onBackPressed, which starts the finish whose animation it replaces
        // with the slide-down exit.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code from the editor is accepted, including a cancel, so returning from
        // MedicalEditActivity always closes this alert with result 1.
        if (requestCode == 1) {
            Intent i = new Intent();
            i.putExtra("baby_id", baby.getId());
            setResult(1, i);
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.WarningStatus);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new WarningBackClickListener(this));

        String babyId = getIntent().getStringExtra("baby_id");//取得传入的baby_id
        // Without a temperature extra, the warning default from Constant.WANING_TEMP_DEF, indexed
        // by App.temperatureFormat, is used.
        temperature = getIntent().getFloatExtra("temperature", Constant.WANING_TEMP_DEF[App.temperatureFormat]);//取得传入的temperature
        // Locale.US symbols make '.' the decimal separator so that Float.valueOf can parse the
        // text. The pattern keeps one decimal with half-even rounding, so 38.46 becomes "38.5" and
        // 38.0 becomes "38", which parses back to 38.0.
        DecimalFormat fmt = new DecimalFormat("###,###,###.#", DecimalFormatSymbols.getInstance(Locale.US));//设置精确度
        temperature = Float.valueOf(fmt.format(temperature));//格式化并得到设置后的Float值


        // CurrentTemp is a format string that receives the rounded float as its argument.
        mTvCurrentTemp.setText(getString(R.string.CurrentTemp, temperature));//显示相关数据
        baby = App.getBabyById(babyId);//通过id找到对应baby对象
        loadBabyImage(babyId);
        mTvBabyName.setText(baby.getName());
        // The warning mark stays set for as long as this screen lives and is cleared only in
        // onDestroy.
        baby.setWarning(true);
        ((App) getApplication()).startAlarm();//开始提醒声音

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.waring, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Clearing the mark and stopping the alarm here covers every way the screen closes: the
        // back key, the toolbar and both buttons.
        baby.setWarning(false);
        ((App) getApplication()).stopAlarm();//停止提醒声音
        L.d("onDestroy");

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled on key down with the same slide-down exit as the toolbar and the observe
        // button. Returning true keeps the default back handling from running a second time.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int key = item.getItemId();

        switch (key) {
            // The toolbar's up button gets the same exit as the back key.
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(android.R.anim.fade_in, R.anim.slide_out_down);
                return true;
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onPause() {
        super.onPause();
        L.d("onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
