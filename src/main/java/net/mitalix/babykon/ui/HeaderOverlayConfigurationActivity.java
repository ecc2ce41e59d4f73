/*
 * Settings screen for one baby, opened with a baby id in the intent; it shows avatar, name,
 * gender, linked device, alarm temperature and a position switch, and lets the owner change them.
 * onCreate loads the stored baby and works on a clone, editedBaby. Name, gender and avatar edits
 * stay on the clone and in a temp image file until the save menu item calls saveBabyInfo, which
 * writes them locally or to the server. Alarm temperature and device changes are written to the
 * stored baby at once. The save item's enabled state serves as the unsaved-changes flag that
 * onBackPressed checks. Picking an avatar runs as a chain of activity results keyed by request
 * codes 10 to 50, all writing into one temp file.
 */
package net.mitalix.babykon.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ParamsStringRequest;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.model.Monitor;
import net.mitalix.babykon.model.BabyState;
import net.mitalix.babykon.utils.Constant;
import net.mitalix.babykon.utils.DensityUtil;
import net.mitalix.babykon.utils.ImageUtil;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;
import net.mitalix.babykon.widget.ActionSheet;
import net.mitalix.babykon.widget.ActionSheetListener;
import net.mitalix.babykon.widget.NumberPickerDialog;
import net.mitalix.babykon.widget.PickerListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as listener for the action sheets it builds (tagged avatar or gender) and for the alarm
 * temperature picker, so their results come back through the callbacks below.
 */
public class HeaderOverlayConfigurationActivity extends BaseActivity implements ActionSheetListener, PickerListener {

    /**
     * Shared by cancelShare and deleteBaby; each call replaces it with a new dialog.
     */
    ProgressDialog progressDialog;
    /**
     * Working copy made by clone in onCreate. Pending name, gender and avatar edits live here
     * until saveBabyInfo copies them onto baby.
     */
    Baby editedBaby;
    /**
     * Stored record from App. saveBabyInfo re-reads it to detect deletion, and temperature and
     * device changes are applied to it directly.
     */
    Baby baby;
    /**
     * Null until onCreateOptionsMenu runs. While enabled, it means there are unsaved edits.
     */
    MenuItem saveMenuItem;
    /**
     * Final avatar location, named by baby id. A successful save moves the temp file here.
     */
    File avatarFile;
    /**
     * Records for this baby, read once in onCreate; only their count is shown, on the history
     * button.
     */
    private List<Monitor> monitors;
    private String currentUserId;
    /**
     * Receives every new avatar image, whether from camera, crop or gallery. Its existence is what
     * tells saveBabyInfo that the avatar changed, so onCreate deletes any leftover copy.
     */
    File tempAvatarFile;
    /**
     * Chooses between the document picker on API 19 and later and the older gallery intent.
     */
    final boolean isKitKatOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    /**
     * Path of the picked document, used to build a file Uri for the crop step.
     */
    private String pendingImagePath = null;
    private Uri tempAvatarUri;
    /**
     * Result of the last crop; reset to null at the start of each crop result.
     */
    Bitmap croppedBitmap = null;
    private Uri avatarUri;

    @Bind(R.id.baby_avatar)
    ImageView mBabyAvatar;

    @Bind(R.id.tv_display_name_top)
    TextView mDisplayNameTop;

    @Bind(R.id.btn_history)
    Button mHistorical;

    @Bind(R.id.btn_remove)
    Button mBtnRemove;

    @Bind(R.id.tv_display_name)
    TextView mDisplayName;

    @Bind(R.id.tv_device_address)
    TextView mDeviceAddress;

    @Bind(R.id.tv_gender)
    TextView mGender;

    @Bind(R.id.switch_position)
    Switch mPosition;

    @Bind(R.id.tv_waning_line)
    TextView mWaningLine;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.tv_display_name_title)
    TextView mDisplayNameTiele;

    @Bind(R.id.tv_qr_code_title)
    TextView mQRCodeTiele;

    @Bind(R.id.tv_waning_line_title)
    TextView mWarningLineTiele;

    @Bind(R.id.tv_gender_title)
    TextView mGenderTiele;

    @Bind(R.id.tv_device_title)
    TextView mDeviceAddressTitle;

    @Bind(R.id.tv_position_title)
    TextView mPositionTiele;

    @Bind(R.id.layout_display_name)
    View mDisplayNameView;

    @Bind(R.id.layout_device)
    View mDeviceView;

    @Bind(R.id.layout_waning_line)
    View mWaningLineView;

    @Bind(R.id.layout_gender)
    View mGenderView;

    /**
     * Decodes the whole stored avatar file. decodeFile returns null when the file is missing or
     * unreadable, as before any avatar is saved; a stock image chosen by gender is then shown
     * instead. The gender is read from baby, so the stock image follows the saved gender, not a
     * pending one.
     */
    private void showAvatar() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(), opts);

        if (bitmap == null) {
            if (baby.isMale()) {
                bitmap = ImageUtil.drawableToBitmap(getResources().getDrawable(R.drawable.img_man));
            } else {
                bitmap = ImageUtil.drawableToBitmap(getResources().getDrawable(R.drawable.img_woman));
            }
        }
        mBabyAvatar.setImageBitmap(bitmap);
    }

    /**
     * Redraws every row from editedBaby, so the screen shows unsaved edits. Called from onCreate
     * and after each gender or temperature change.
     */
    final void refreshViews() {

        showAvatar();
        mHistorical.setText("" + monitors.size());
        mDisplayNameTop.setText(editedBaby.getName());
        mDisplayName.setText(editedBaby.getName());

        // An empty address shows N/A and leaves the device row's enabled state as it was.
        if (!TextUtils.isEmpty(editedBaby.getDeviceAddress())) {
            // The label uses the last four hex digits of the address. For AA:BB:CC:DD:EE:FF,
            // dropping the colons gives AABBCCDDEEFF, substring(8) gives EEFF, and the text is
            // BabyKon_EEFF. An address with fewer than nine characters once the colons are dropped
            // throws here.
            String deviceName = "BabyKon_"
                    + editedBaby.getDeviceAddress().replaceAll(":", "").substring(8);
            mDeviceAddress.setText(deviceName);

            if (editedBaby.getState() == BabyState.CONNECTED) {
                //该状态下不允许更换设备
                mDeviceView.setClickable(false);
                mDeviceView.setEnabled(false);
                mDeviceAddress.setEnabled(false);
                mDeviceAddressTitle.setEnabled(false);
            }

        } else {
            mDeviceAddress.setText("N/A");
        }

        // The alarm temperature array holds Celsius at index 0 and Fahrenheit at index 1, as
        // onValueSelected fills it. App.temperatureFormat picks which one is shown with the unit
        // label.
        mWaningLine.setText(editedBaby.getAlarmTemperature()[App.temperatureFormat] + App.tempUnitLabel);

        if (editedBaby.isMale()) {
            mGender.setText(R.string.baby_gender_boy);
        } else {
            mGender.setText(R.string.baby_gender_girl);
        }

        mPosition.setChecked(editedBaby.isShowPosition());
    }

    /**
     * 显示头像图片
     * 
     */
    private void setAvatarBitmap(Bitmap bitmap) {
        // A null bitmap, as returned when decoding fails, is ignored, so the current avatar stays
        // on screen.
        if (bitmap != null) {
            mBabyAvatar.setImageBitmap(bitmap);
        }
    }

    /**
     * 裁剪图片方法实现
     * 
     * @param uri
     */
    private void cropImage(Uri uri) {
        // Crop step after the camera capture. The crop reads from and writes to the same Uri, so
        // the cropped square overwrites the captured photo in the temp file. return-data is true,
        // so the bitmap may also come back in the result extras; the request 30 branch uses that
        // when the result is canceled. Output size is 120 dp converted to pixels for this screen's
        // density.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/jpeg");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", DensityUtil.dip2px(this, 120));
        intent.putExtra("outputY", DensityUtil.dip2px(this, 120));
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 30);
    }

    /**
     * Path before KitKat: asks the gallery to crop and write the image straight into the temp
     * file, with no bitmap in the result. The request 20 result then decodes the temp file.
     */
    private void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.setType("image/jpeg");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", DensityUtil.dip2px(this, 120));
        intent.putExtra("outputY", DensityUtil.dip2px(this, 120));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempAvatarUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 20);
    }

    /**
     * 剪裁照片
     * 
     * @param uri
     */
    private void cropPhotoToTempFile(Uri uri) {

        // Second step of the KitKat path. It crops the picked document into the temp file rather
        // than over the original, and the request 40 result decodes the temp file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/jpeg");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", DensityUtil.dip2px(this, 120));
        intent.putExtra("outputY", DensityUtil.dip2px(this, 120));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, tempAvatarUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, 40);
    }

    /**
     * Returns null when the Uri cannot be opened or holds no decodable image. The
     * try-with-resources closes the stream in both cases.
     */
    private Bitmap decodeBitmapFromUri(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * First step of the KitKat path. The result arrives as request 50 and is handed to
     * cropPhotoToTempFile.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void openDocumentPicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/jpeg");
        startActivityForResult(intent, 50);
    }

    /**
     * Re-reads the baby from App first, so a baby deleted elsewhere closes the screen instead of
     * being saved. Only name, gender and avatar are saved here. A synced baby goes to the server
     * and is updated locally only on a success response; a local-only baby is updated at once.
     * Either way the save item ends disabled, which clears the unsaved state that onBackPressed
     * looks at.
     */
    final void saveBabyInfo() {
        baby = App.getBabyById(baby.getId());
        if (baby != null) {
            if (baby.isSync()) {
                if (Utils.isNetworkAvailable(HeaderOverlayConfigurationActivity.this)) {
                    AjaxParams params = new AjaxParams();
                    params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
                    params.put("name", editedBaby.getName());
                    params.put("gender", (editedBaby.isMale() ? "1" : "0"));
                    params.put("babyid", baby.getId());
                    try {
                        // An existing temp file means a new avatar was chosen during this visit,
                        // since onCreate removed any older one. img_update tells the server
                        // whether the avatar part is present.
                        if (tempAvatarFile.exists()) {
                            params.put("img_update", "1");
                            params.put("avatar", tempAvatarFile);
                        } else {
                            params.put("img_update", "0");
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        params.put("img_update", "0");
                    }
                    FinalHttp fh = new FinalHttp();
                    fh.post("https://api.monitor-service.example:8800/index/baby_update", params, new AjaxCallBack<String>() {

                        @Override
                        public void onSuccess(String t) {
                            try {
                                JSONObject json = new JSONObject(t);
                                // The server reports failure with an error key; any other JSON
                                // object counts as success.
                                if (json.has("error")) {

                                    Toast.makeText(HeaderOverlayConfigurationActivity.this, json.getString("error"),
                                            Toast.LENGTH_SHORT).show();

                                } else {
                                    if (tempAvatarFile.exists()) {
                                        // The temp file becomes the stored avatar only after the
                                        // server accepted the update.
                                        tempAvatarFile.renameTo(avatarFile);
                                    }
                                    baby.setName(editedBaby.getName());
                                    baby.setMale(editedBaby.isMale());
                                    App.db.update(baby);
                                    saveMenuItem.setEnabled(false);
                                    Toast.makeText(HeaderOverlayConfigurationActivity.this, "服务器保存成功",
                                            Toast.LENGTH_SHORT).show();
                                }

                            } catch (JSONException e) {
                                Toast.makeText(HeaderOverlayConfigurationActivity.this, "JSON数据错误",
                                        Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                } else {
                    Toast.makeText(HeaderOverlayConfigurationActivity.this, "请先打开网络", Toast.LENGTH_SHORT).show();
                }

            } else {
                // Local-only save: the same steps as the server success path, with no request.
                if (tempAvatarFile.exists()) {
                    tempAvatarFile.renameTo(avatarFile);
                }
                baby.setName(editedBaby.getName());
                baby.setMale(editedBaby.isMale());
                App.db.update(baby);
                saveMenuItem.setEnabled(false);
                Toast.makeText(this, "本地保存成功", Toast.LENGTH_SHORT).show();
            }

        } else {
            finish();
            Toast.makeText(this, "该Baby已被删除", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 移除分享
     * 
     * @param userID
     * @param baby
     */
    public void cancelShare(String userID, final Baby baby) {

        // Removes the given user's share of this baby on the server. On success it clears the
        // sharing flag, stores it and removes the baby from App. It then returns the baby id to
        // the caller with result code 1001 and closes.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在移除");
        progressDialog.show();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", userID);
        params.put("babyid", baby.getId());

        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.monitor-service.example:8800/index/cancel_share",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        progressDialog.dismiss();
                        try {
                            JSONObject response = new JSONObject(body);
                            // A response with neither error nor action only closes the progress
                            // dialog and leaves the screen open.
                            if (response.has("error")) {

                                Toast.makeText(HeaderOverlayConfigurationActivity.this, response.getString("error"),
                                        Toast.LENGTH_SHORT).show();
                            } else if (response.has("action")) {

                                Toast.makeText(HeaderOverlayConfigurationActivity.this, response.getString("action"),
                                        Toast.LENGTH_SHORT).show();
                                baby.setIsSharing(false);
                                App.db.update(baby);
                                ((App) getApplication()).deleteBaby(baby);
                                setResult(1001, new Intent().putExtra("baby_id", baby.getId()));
                                finish();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(HeaderOverlayConfigurationActivity.this, "JSON数据错误", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(HeaderOverlayConfigurationActivity.this, "服务器连接失败", Toast.LENGTH_SHORT)
                                .show();
                        // On a connection failure the dialog is hidden and the screen stays open,
                        // so the user can try again.
                        progressDialog.hide();
                    }
                });
        request.setParams(params);
        App.requestQueue.add(request);
    }

    /**
     * 删除Baby
     * 
     * @param baby
     */
    public void deleteBaby(final Baby baby) {

        // Same request flow as cancelShare, but against the delete endpoint with the stored user
        // id, and without clearing the sharing flag first.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage("正在移除");
        progressDialog.show();

        final Map<String, String> params = new HashMap<String, String>();
        params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
        params.put("babyid", baby.getId());

        ParamsStringRequest request = new ParamsStringRequest(Request.Method.POST, "https://api.monitor-service.example:8800/index/del_baby",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String body) {
                        progressDialog.dismiss();
                        try {
                            JSONObject response = new JSONObject(body);
                            if (response.has("error")) {
                                Toast.makeText(HeaderOverlayConfigurationActivity.this, response.getString("error"),
                                        Toast.LENGTH_SHORT).show();
                            } else if (response.has("action")) {
                                Toast.makeText(HeaderOverlayConfigurationActivity.this, response.getString("action"),
                                        Toast.LENGTH_SHORT).show();
                                ((App) getApplication()).deleteBaby(baby);
                                setResult(1001, new Intent().putExtra("baby_id", baby.getId()));
                                finish();
                            }

                        } catch (JSONException e) {
                            Toast.makeText(HeaderOverlayConfigurationActivity.this, "JSON数据错误", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(HeaderOverlayConfigurationActivity.this, "服务器连接失败", Toast.LENGTH_SHORT)
                                .show();
                        progressDialog.hide();
                    }
                });
        request.setParams(params);
        App.requestQueue.add(request);
    }

    /**
     * Writes the bitmap as JPEG at quality 100 over the temp file, replacing its contents, so
     * saveBabyInfo will treat it as a new avatar. Failures are only printed.
     */
    public void saveAvatarBitmap(Bitmap bitmap) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(tempAvatarFile, false));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActionSheetItemClick(ActionSheet actionSheet, int itemClicked) {
        L.d("actionSheet: " + actionSheet.getTag() + "; click item index = " + itemClicked);

        // The tag set when the sheet was built routes the click: avatar sheets choose the image
        // source, gender sheets set the gender.
        if ("avatar".equals(actionSheet.getTag())) {
            switch (itemClicked) {
                // Item 0 picks an existing image, with the picker chosen by API level.
                case 0: {
                    if (isKitKatOrLater) {
                        openDocumentPicker();
                    } else {
                        pickImageFromGallery();
                    }
                    break;
                }
                case 1: {
                    // Item 1 takes a photo straight into the temp file; the request 10 result then
                    // passes it to cropImage.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, tempAvatarUri);
                    startActivityForResult(intent, 10);
                    break;
                }
                default:
                    break;
            }
        } else if ("gender".equals(actionSheet.getTag())) {
            // Index 1 means boy and any other index girl, the same mapping as checkedItem in
            // showMidifyGenderDialog. Only editedBaby changes.
            editedBaby.setMale((itemClicked == 1));
            refreshViews();
        }

    }

    @Override
    public void onActionSheetDismiss(ActionSheet actionSheet, boolean byCancel) {

    }

    @Override
    public void onValueSelected(NumberPickerDialog dialog, float value) {
        // Stores the chosen value in both units, Celsius at index 0 and Fahrenheit at index 1.
        // With format 1, a pick of 100 stays 100 in the Fahrenheit slot and is converted for the
        // Celsius one; with format 0, the pick fills the Celsius slot. Both baby copies and the
        // database are updated at once, so this change does not wait for the save item.
        float[] temps = new float[2];
        if (App.temperatureFormat == 1) {
            temps[0] = Utils.fahrenheitToCelsius(value);
            temps[1] = value;
        } else {
            temps[0] = value;
            temps[1] = Utils.celsiusToFahrenheit(value);
        }
        editedBaby.setAlarmTemperature(temps);
        baby.setAlarmTemperature(temps);
        App.db.update(baby);
        refreshViews();
    }

    @Override
    public void onDismissed(NumberPickerDialog dialog, boolean byCancel) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests 10 to 50 are the avatar steps started from the action sheet. Each branch that
        // leaves a new image in the temp file enables the save item.
        if (requestCode == 20) {

            // 如果是直接从相册获取
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The save item is enabled before decoding, so it turns on even if the image
                // cannot be shown.
                saveMenuItem.setEnabled(true);
                setAvatarBitmap(decodeBitmapFromUri(tempAvatarUri));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, R.string.activity_cancel, Toast.LENGTH_SHORT).show();
            }

        } else if (requestCode == 50) {
            if (resultCode == RESULT_OK && data != null) {
                // Turns the document Uri into a file path so the crop step gets a file Uri; the
                // picked file itself is only read.
                pendingImagePath = Utils.getPath(this.getApplicationContext(), data.getData());
                Uri uri = Uri.fromFile(new File(pendingImagePath));
                cropPhotoToTempFile(uri);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, R.string.activity_cancel, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 40) {
            if (resultCode == RESULT_OK) {
                L.i("4.4以上上的 RESULT_OK");
                setAvatarBitmap(decodeBitmapFromUri(tempAvatarUri));
                saveMenuItem.setEnabled(true);
            }
        } else if (requestCode == 10) {
            Log.i("dev", "TAKE_A_PICTURE-resultCode:" + resultCode);
            if (resultCode == RESULT_OK) {
                cropImage(tempAvatarUri);
            } else {
                Toast.makeText(this, R.string.take_picture_cancel, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 30) {

            // Cleared first so a failed crop does not leave an earlier bitmap behind.
            croppedBitmap = null;
            if (resultCode == RESULT_OK && data != null) {
                L.d("resultCode == RESULT_OK");
                croppedBitmap = decodeBitmapFromUri(tempAvatarUri);
                setAvatarBitmap(croppedBitmap);
                saveMenuItem.setEnabled(true);
            } else if (resultCode == RESULT_CANCELED && data != null && data.getExtras() != null) {
                L.d("(resultCode == RESULT_CANCELED && data != null && data.getExtras()");
                croppedBitmap = data.getExtras().getParcelable("data");
                saveAvatarBitmap(croppedBitmap);
                setAvatarBitmap(croppedBitmap);
                saveMenuItem.setEnabled(true);
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, R.string.activity_canceled, Toast.LENGTH_SHORT).show();
                if (tempAvatarFile.exists()) {
                    tempAvatarFile.delete();
                }
            } else {
                Toast.makeText(this, R.string.error_crop_image, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == Constant.REQUEST_SCAN_DEVICE && resultCode == Activity.RESULT_OK) {

            // The scan screen returns the new address under new_device_address. It gets the same
            // label as in refreshViews, is set on both baby copies and stored at once, and
            // App.clearDeviceAddress is called with the baby id and the address.
            String macAddress = data.getStringExtra("new_device_address");
            String deviceName = "BabyKon_" + macAddress.replaceAll(":", "").substring(8);
            mDeviceAddress.setText(deviceName);
            editedBaby.setDeviceAddress(macAddress);
            baby.setDeviceAddress(macAddress);
            App.clearDeviceAddress(baby.getId(), macAddress);
            App.db.update(baby);
        }

    }

    @Override
    public void onBackPressed() {
        // An enabled save item means unsaved edits, so leaving needs confirmation; the two dialog
        // listeners handle the choices.
        if (saveMenuItem.isEnabled()) {
            android.support.v7.app.AlertDialog.Builder b = new android.support.v7.app.AlertDialog.Builder(this);
            b.setTitle(getString(R.string.confirm_exit_msg));
            b.setIcon(android.R.drawable.ic_dialog_info);
            b.setPositiveButton(R.string.ok, new ConfirmDialogListener(HeaderOverlayConfigurationActivity.this));
            b.setNegativeButton(R.string.cancel, new DeleteTempFileDialogListener(HeaderOverlayConfigurationActivity.this))
                    .show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_header_overlay_configuration);
        // Views must be bound before the typeface and listener calls below use them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbar.setTitle(R.string.title_actionbar_settings);
        App.applyToolbarFont(toolbar);
        toolbar.setNavigationOnClickListener(new BackClickListener(HeaderOverlayConfigurationActivity.this));

        mDisplayNameTop.setTypeface(App.mediumTypeface);
        mDisplayNameTiele.setTypeface(App.bookTypeface);
        mDisplayName.setTypeface(App.mediumTypeface);
        mQRCodeTiele.setTypeface(App.bookTypeface);
        mGenderTiele.setTypeface(App.bookTypeface);
        mGender.setTypeface(App.mediumTypeface);
        mDeviceAddressTitle.setTypeface(App.bookTypeface);
        mDeviceAddress.setTypeface(App.mediumTypeface);
        mWarningLineTiele.setTypeface(App.bookTypeface);
        mWaningLine.setTypeface(App.mediumTypeface);
        mPositionTiele.setTypeface(App.bookTypeface);
        mPosition.setTypeface(App.mediumTypeface);
        mBtnRemove.setTypeface(App.mediumTypeface);
        mHistorical.setTypeface(App.bookTypeface);

        // Switch changes go to ShowPositionChangeListener, and row taps reach it too through
        // chargePositionDataView.
        mPosition.setOnCheckedChangeListener(new ShowPositionChangeListener(HeaderOverlayConfigurationActivity.this));

        String babyId = this.getIntent().getStringExtra("baby_id");

        // The baby id from the intent names both avatar files, so each baby always uses the same
        // pair of files.
        avatarFile = new File(App.avatarDir, babyId + ".jpg");
        tempAvatarFile = new File(App.avatarDir, babyId + "Temp.jpg");
        // Removes a temp image left from an earlier visit, since its presence alone would mark the
        // avatar as changed.
        if (tempAvatarFile.exists()) {
            tempAvatarFile.delete();
        }

        avatarUri = Uri.fromFile(avatarFile);
        tempAvatarUri = Uri.fromFile(tempAvatarFile);

        baby = App.getBabyById(babyId);
        currentUserId = App.prefs.getString("net.mitalix.babykon.user_id", "");

        // 转义单引号，避免拼接的查询条件被破坏
        monitors = App.db.findAllByWhere(Monitor.class,
                "baby_id='" + String.valueOf(baby.getId()).replace("'", "''") + "'");

        try {
            // editedBaby starts as a copy of baby, and refreshViews below reads it, so the clone
            // has to come first.
            editedBaby = (Baby) baby.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        refreshViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_configuration, menu);
        // Starts disabled: nothing is unsaved until an edit enables it.
        saveMenuItem = menu.findItem(R.id.action_save).setTitle(R.string.save).setEnabled(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.action_save:
                saveBabyInfo();
                break;
            case android.R.id.home:
                // The toolbar home item sets RESULT_OK and then takes the same path as the back
                // button, including the unsaved-changes prompt.
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @OnClick(R.id.btn_remove)
    void removeBaby() {

        // A demo baby cannot be removed while it is the only entry in App.babies. Because the
        // outer check already requires a demo baby, the inner condition comes down to that count.
        // Other babies always reach the confirm dialog.
        if (baby.isDemo()) {
            if (!baby.isDemo() || App.babies.size() <= 1) {
                Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.cant_remove, Toast.LENGTH_SHORT)
                        .show();
                return;
            }
        }
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setTitle(R.string.confirm);
        b.setMessage(this.getString(R.string.confirm_delete_baby_msg, baby.getName()));
        b.setPositiveButton(R.string.ok, new DeleteBabyDialogListener(this));
        b.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        b.create().show();

    }

    @OnClick(R.id.baby_avatar)
    void showMidifyAvatarActionSheet() {

        // Demo babies cannot be edited, and only the user recorded as the baby's owner may change
        // the avatar. The sheet's items come from baby_avatar_modify_items, and its clicks return
        // to onActionSheetItemClick.
        if (editedBaby.isDemo()) {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.demo_cant_modify, Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        if (currentUserId.equals(baby.getBabyUser())) {
            ActionSheet.createBuilder(this, getSupportFragmentManager()) //
                    .setCancelButtonTitle(R.string.cancel) //
                    .setOtherButtonTitles(getResources().getStringArray(R.array.baby_avatar_modify_items)) //
                    .setTag("avatar") //
                    .setCancelableOnTouchOutside(true) //
                    .setListener(this) //
                    .show();
        } else {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.privilege_error, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @OnClick(R.id.layout_display_name)
    void showMidifyDisplayNameDialog() {

        L.d("babyuserid :" + baby.getBabyUser());
        L.d("mUserBabyID:" + currentUserId);

        if (editedBaby.isDemo()) {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.demo_cant_modify, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Same demo and owner checks as for the avatar. The field opens with the pending name and
        // the cursor at its end, and NameEditDialogListener gets the EditText to read the new text
        // from.
        if (currentUserId.equals(baby.getBabyUser())) {

            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.edit_basic_info);
            final EditText editText = new EditText(this);
            editText.setText(editedBaby.getName());
            editText.setSelection(editedBaby.getName().length());
            editText.requestFocus();
            b.setView(editText);
            b.setPositiveButton(R.string.ok, new NameEditDialogListener(this, editText));
            b.setNegativeButton(R.string.cancel, new EmptyDialogListener(this));
            b.create().show();
        } else {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.privilege_error, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @OnClick(R.id.layout_gender)
    void showMidifyGenderDialog() {

        if (editedBaby.isDemo()) {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.demo_cant_modify, Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (currentUserId.equals(baby.getBabyUser())) {

            AlertDialog.Builder b = new AlertDialog.Builder(this);
            b.setTitle(R.string.gender);
            // Item 1 is boy and item 0 girl, matching the gender branch of onActionSheetItemClick.
            int checkedItem = 0;
            if (editedBaby.isMale()) {
                checkedItem = 1;
            } else {
                checkedItem = 0;
            }

            L.d("checkedItem" + checkedItem);

            b.setSingleChoiceItems(R.array.baby_gender_items, checkedItem, //
                    new GenderChoiceDialogListener(this, checkedItem));
            b.create().show();
        } else {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.privilege_error, Toast.LENGTH_SHORT)
                    .show();
        }

    }

    @OnClick(R.id.layout_device)
    void showDeviceScan() {
        // The result comes back to onActivityResult under Constant.REQUEST_SCAN_DEVICE.
        startActivityForResult(new Intent(HeaderOverlayConfigurationActivity.this, RippleDeviceScanActivity.class),
                Constant.REQUEST_SCAN_DEVICE);

    }

    @OnClick(R.id.layout_waning_line)
    void showWaningLinePicker() {
        // Range limits are indexed by App.temperatureFormat, and the start value is baby's current
        // alarm temperature in that unit. The picked value arrives in onValueSelected.
        NumberPickerDialog.newBuilder(this, getSupportFragmentManager()) //
                .setCancelTitleRes(R.string.cancel) //
                .setOkTitleRes(R.string.ok) //
                .setRange(Constant.WANING_TEMP_MIN[App.temperatureFormat], //
                        Constant.WANING_TEMP_MAX[App.temperatureFormat], //
                        baby.getAlarmTemperature()[App.temperatureFormat]) //
                .setCancelableOnTouchOutside(true) //
                .setListener(this) //
                .build();
    }

    @OnClick(R.id.layout_charge_position)
    void chargePositionDataView() {
        // Lets a tap anywhere on the row toggle the switch, which also fires its change listener.
        mPosition.performClick();
    }

    /**
     * Go to SimpleHistoricalActivity
     * 
     */
    @OnClick(R.id.btn_history)
    void showHistorical() {
        Intent i = new Intent(HeaderOverlayConfigurationActivity.this, SimpleHistoricalActivity.class);
        i.putExtra("baby_id", editedBaby.getId());

        startActivity(i);
    }

    /**
     * Go to SharerListActivity
     * 
     */
    @OnClick(R.id.share_view)
    void share_view() {
        if (editedBaby.isDemo()) {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.android_demo_shared, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (App.isLoggedIn()) {

                Intent i = new Intent(HeaderOverlayConfigurationActivity.this, SharerListActivity.class);
                i.putExtra("baby_id", baby.getId());
                // Tells the share list whether baby already has a non-empty group id.
                i.putExtra("EMGroupSet", !TextUtils.isEmpty(baby.getEMGroupId()));
                startActivity(i);
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
            } else {

                // A logged-out user is sent to the login screen instead, with a hint toast.
                Intent intent = new Intent(HeaderOverlayConfigurationActivity.this, LoginActivity.class);
                startActivityForResult(intent, Constant.REQUEST_SIGNIN);
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.need_login, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Go to QRView
     * 
     */
    @OnClick(R.id.qr_code_view)
    void showQrCodeView() {
        if (editedBaby.isDemo()) {
            Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.android_demo_shared, Toast.LENGTH_SHORT)
                    .show();
        } else {
            if (App.isLoggedIn()) {
                // A QR code is only offered for a baby synced with the server. Login is checked
                // first, then sync.
                if (baby.isSync()) {
                    Intent i = new Intent(HeaderOverlayConfigurationActivity.this, QRCodeVeiwActivity.class);
                    i.putExtra("baby_id", editedBaby.getId());
                    startActivity(i);
                    overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                } else {
                    Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.need_network, Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                Intent intent = new Intent(HeaderOverlayConfigurationActivity.this, LoginActivity.class);
                startActivityForResult(intent, Constant.REQUEST_SIGNIN);
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                Toast.makeText(HeaderOverlayConfigurationActivity.this, R.string.need_login, Toast.LENGTH_SHORT).show();
            }

        }
    }

}
