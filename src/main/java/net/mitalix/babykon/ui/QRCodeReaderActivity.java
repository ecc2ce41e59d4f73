/*
 * Scans QR codes through the camera view and returns share payloads to the caller. onResume
 * fetches the camera manager from the decoder view and starts the preview, and onPause stops it,
 * so light and onPause depend on onResume having run first. Decoded text that begins with the
 * share_user_id JSON prefix is put in the result and the screen is left. Any other text is logged
 * and shown in a toast. A scan-line image is animated over the preview the whole time.
 */
package net.mitalix.babykon.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.L;

public class QRCodeReaderActivity extends BaseActivity implements QRCodeReaderView.OnQRCodeReadListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.mydecoderview)
    QRCodeReaderView mydecoderview;
    @Bind(R.id.scan_line)
    ImageView scanLine;
    @Bind(R.id.light)
    TextView mFlash;
    /**
     * Tracks the torch state. Only light changes it, flipping it together with the camera light,
     * the button icon and the button text.
     */
    private boolean flashOn = false;
    private com.google.zxing.client.android.camera.CameraManager cameraManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_reader);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new QRCodeReaderBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mydecoderview.setOnQRCodeReadListener(this);
        // The line sweeps from 10% to 90% of the parent's height in 1.6 s, restarting from the top
        // forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.1f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(1600);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        scanLine.startAnimation(animation);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cameraManager.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume; onPause and light use whatever this last returned.
        cameraManager = mydecoderview.getCameraManager();
        cameraManager.startPreview();
    }

    @Override
    public void QRCodeNotFoundOnCamImage() {

    }

    @OnClick(R.id.light)
    protected void light() {

        if (flashOn) {
            flashOn = false;
            cameraManager.offLight();
            mFlash.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.flashlight_close), null, null);
            mFlash.setText("关灯");
        } else {
            flashOn = true;
            cameraManager.openLight();
            mFlash.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.flashlight_open), null, null);
            mFlash.setText("开灯");
        }

    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        // The check is an exact string prefix, so a payload with a space before the colon or with
        // keys in a different order is not accepted. The whole raw text goes back under
        // share_contents, and setResult comes before onBackPressed so the result is set before the
        // screen leaves.
        if (text.startsWith("{\"share_user_id\":")) {
            Intent intent = new Intent();
            intent.putExtra("share_contents", text);
            setResult(Activity.RESULT_OK, intent);
            onBackPressed();
            overridePendingTransition(android.R.anim.fade_in, R.anim.activity_out);

        } else {
            L.e("qrtext:" + text);
            Toast.makeText(this, text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void cameraNotFound() {

    }
}
