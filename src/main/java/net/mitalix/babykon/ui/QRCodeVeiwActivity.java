/*
 * Shows the QR code screen for one baby, chosen by the baby_id extra. onCreate sets up the
 * toolbar, looks up the baby, and points imageFile and imageUri at that id's jpg in App.avatarDir:
 * id 42 gives 42.jpg. It then starts QrCodeShareTask on a new thread with this activity.
 * loadBitmap decodes an image from any content-resolver URI.
 */
package net.mitalix.babykon.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;

public class QRCodeVeiwActivity extends BaseActivity {
    Uri imageUri;
    Baby baby;
    String qrImagePath;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.baby_qrcode_img)
    ImageView mBabyQRCodeView;
    private File imageFile;

    /**
     * Returns null when the URI cannot be opened, read or decoded, since the IOException is only
     * printed; try-with-resources closes the stream either way.
     */
    final Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_view);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new QRCodeViewBackListener(this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        String babyId = getIntent().getStringExtra("baby_id");
        baby = App.getBabyById(babyId);

        imageFile = new File(App.avatarDir, babyId + ".jpg");
        imageUri = Uri.fromFile(imageFile);
        new Thread(new QrCodeShareTask(this)).start();


    }


}
