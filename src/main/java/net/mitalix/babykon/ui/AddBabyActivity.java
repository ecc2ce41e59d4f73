/*
 * Screen for creating a baby from a name, a gender choice and an avatar picked from the gallery or
 * taken with the camera. The picked image is cut to a 240×240 thumbnail and held until save. Save
 * writes the image as JPEG under App.avatarDir and stores the Baby both in App.db and in
 * App.babies. When the user is logged in, save also subscribes to the baby's MQTT topic and posts
 * the baby to the server. The new id goes back to the caller as new_baby_id.
 */
package net.mitalix.babykon.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.UUID;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.widget.ActionSheet;
import net.mitalix.babykon.widget.ActionSheetListener;

public class AddBabyActivity extends BaseActivity implements ActionSheetListener {
    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.baby_avatar) ImageView mAvatar;
    @Bind(R.id.baby_name) EditText mName;
    @Bind(R.id.gender_boy) RadioButton mBoy;
    /**
     * Made once per activity instance, so the avatar file name, the MQTT topic and the server
     * record all share this id.
     */
    private final String babyId = UUID.randomUUID().toString();
    /**
     * Null until a picture is picked; a later pick replaces it.
     */
    private Bitmap avatar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_baby);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setTitle(R.string.add_baby);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new AddBabyBackClickListener(this));
    }

    @OnClick(R.id.baby_avatar)
    void showSetAvatarActionSheet() {
        ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setCancelButtonTitle(R.string.cancel)
                .setOtherButtonTitles(getResources().getStringArray(R.array.baby_avatar_modify_items))
                .setTag("avatar")
                .setCancelableOnTouchOutside(true)
                .setListener(this)
                .show();
    }

    @Override
    public void onActionSheetItemClick(ActionSheet actionSheet, int itemClicked) {
        // 0 = gallery, 1 = camera (its small picture comes back in the "data" extra)
        if (itemClicked == 0) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 20);
        } else if (itemClicked == 1) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 10);
        }
    }

    @Override
    public void onActionSheetDismiss(ActionSheet actionSheet, boolean byCancel) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or an empty result keeps the current avatar.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap bitmap = null;
        try {
            // Request code 10 reads the camera's bitmap extra, and any other code opens the
            // returned content URI. If decoding throws or yields null, bitmap stays null and the
            // old avatar remains.
            bitmap = requestCode == 10 ? (Bitmap) data.getExtras().get("data")
                    : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // Scales and crops around the centre, so a 1600×1200 photo becomes its middle square
            // shrunk to 240×240.
            avatar = ThumbnailUtils.extractThumbnail(bitmap, 240, 240);
            mAvatar.setImageBitmap(avatar);
        }
    }

    // Saves the baby here, uploads it when logged in (unsynced babies are uploaded later by
    // App.syncPendingData) and returns its id.
    @OnClick(R.id.btn_save)
    void save() {
        // Trimming makes a name of only spaces count as empty.
        String name = mName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            mName.setError(getString(R.string.error_field_required));
            mName.requestFocus();
            return;
        }
        Baby baby = new Baby(babyId, name);
        baby.setMale(mBoy.isChecked());
        baby.setOpTime(App.opTimeFormat.format(new Date()));
        // The path is fixed by babyId even without an avatar; avatarFile.exists() later decides
        // whether an image is uploaded.
        File avatarFile = new File(App.avatarDir, babyId + ".jpg");
        if (avatar != null) {
            try {
                // Creates the avatar directory if it is missing.
                avatarFile.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(avatarFile);
                avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stored locally and added to the in-memory list before any upload, so the baby exists
        // whether or not the user is logged in.
        App.db.save(baby);
        App.babies.add(baby);
        if (App.isLoggedIn()) {
            // The MQTT topic is the baby id.
            MqttService.subscribe(this, babyId);
            AjaxParams params = new AjaxParams();
            params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
            params.put("name", name);
            // Gender is sent as "1" for male and "0" otherwise.
            params.put("gender", baby.isMale() ? "1" : "0");
            params.put("babyid", babyId);
            // Tells the server whether an avatar part follows in the same request.
            params.put("img_update", avatarFile.exists() ? "1" : "0");
            try {
                if (avatarFile.exists()) {
                    // Putting a file can throw if the file can't be opened, hence the surrounding
                    // try.
                    params.put("avatar", avatarFile);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Asynchronous: the activity finishes below without waiting, and the callback gets
            // this activity and the saved baby.
            new FinalHttp().post("https://api.service.example:8800/index/add_baby", params, new AddBabyCallback(this, baby));
        }
        setResult(RESULT_OK, new Intent().putExtra("new_baby_id", babyId));
        finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_out);
    }
}
