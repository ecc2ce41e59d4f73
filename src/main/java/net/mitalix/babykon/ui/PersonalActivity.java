/*
 * Shows and edits the signed-in user's profile: name, phone number and avatar, plus entries for
 * changing the password and logging out. The avatar passes through a chain of activity results. A
 * gallery, document picker or camera writes or returns an image, a crop step writes the square
 * result to tempFile, and onActivityResult decodes it into the ImageView and enables the save
 * item. The enabled state of saveItem doubles as the unsaved-changes flag that onBackPressed
 * checks. Saving posts the user id, the trimmed name and tempFile through FinalHttp, and
 * PersonalInfoCallback handles the reply.
 */
package net.mitalix.babykon.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxParams;
import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;
import net.mitalix.babykon.utils.DensityUtil;
import net.mitalix.babykon.utils.ImageUtil;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.Utils;
import net.mitalix.babykon.widget.ActionSheet;
import net.mitalix.babykon.widget.ActionSheetListener;

public class PersonalActivity extends BaseActivity implements
		ActionSheetListener {

	// request codes for startActivityForResult
	private static final int TAKE_A_PICTURE = 10;
	private static final int SET_ALBUM_PICTURE = 20;
	private static final int CROP_IMAGE = 30;
	private static final int CROP_IMAGE_KITKAT = 40;
	private static final int SET_ALBUM_PICTURE_KITKAT = 50;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.iv_user_avatar)
	ImageView mUserAvatar;
	@Bind(R.id.et_username)
	EditText mUserName;
	@Bind(R.id.tv_user_number)
	TextView mUserNum;

	/**
	 * Set from the document picker's content Uri via Utils.getPath, then wrapped back into a file
	 * Uri for the crop step.
	 */
	private String picturePath = null;
	private Uri avatarUri;
	/**
	 * Every capture and crop step writes to tempUri, while avatarFile is only read at startup, so
	 * a newly chosen image lives in tempFile until it is uploaded.
	 */
	private Uri tempUri;
	
	File avatarFile;
	File tempFile;
	
	Bitmap avatarBitmap = null;

	MenuItem saveItem;

	/**
	 * Selects the gallery route: ACTION_OPEN_DOCUMENT followed by a separate crop on API 19 and
	 * up, or ACTION_GET_CONTENT with inline crop extras below that.
	 */
	final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);
		ButterKnife.bind(this);

		toolbar.setTitle(getString(R.string.title_activity_personal));
		setSupportActionBar(toolbar);

		App.applyToolbarFont(toolbar);

		toolbar.setNavigationOnClickListener(new BackButtonClickListener(this));

		// A missing preference key leaves the field empty.
		mUserName.setText(App.prefs.getString("net.mitalix.babykon.user_role", ""));
		mUserNum.setText(App.prefs.getString("net.mitalix.babykon.user_phone", ""));

		// Both files are named after the stored user id. For example, id 42 gives 42.jpg for the
		// saved avatar and 42Temp.jpg for the image being edited.
		avatarFile = new File(App.avatarDir, App.prefs.getString("net.mitalix.babykon.user_id", "") + ".jpg");
		tempFile = new File(App.avatarDir, App.prefs.getString("net.mitalix.babykon.user_id", "") + "Temp.jpg");
		avatarUri = Uri.fromFile(avatarFile);
		tempUri = Uri.fromFile(tempFile);
		loadAvatar();
		
		UserNameWatcher userNameWatcher = new UserNameWatcher(this);
		mUserName.addTextChangedListener(userNameWatcher);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void pickFromDocuments() {
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/jpeg");
		startActivityForResult(intent, SET_ALBUM_PICTURE_KITKAT);
	}
	
	/**
	 * Half of this, 120, is passed to DensityUtil.dip2px as the crop width and height, so the
	 * pixel size of the crop output follows screen density.
	 */
	final static int MY_HEAD_ICON_SIZE = 240;

	/**
	 * Crops the camera photo in place: the input and EXTRA_OUTPUT are the same Uri. return-data
	 * also asks for the bitmap in the result extras, which the CROP_IMAGE branch of
	 * onActivityResult uses as a fallback.
	 */
	private void cropImage(Uri output) {
		Intent in = new Intent("com.android.camera.action.CROP");
		in.setDataAndType(output, "image/jpeg");
		in.putExtra("crop", "true");
		in.putExtra("aspectX", 1);
		in.putExtra("aspectY", 1);
		in.putExtra("outputX", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		in.putExtra("outputY", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		in.putExtra("scale", true);
		in.putExtra("return-data", true);
		in.putExtra(MediaStore.EXTRA_OUTPUT, output);
		in.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		in.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(in, CROP_IMAGE);
	}

	/**
	 * Pre-KitKat route. The crop extras ride on ACTION_GET_CONTENT so the picker itself crops into
	 * tempUri; onActivityResult only decodes that file, and no separate crop request follows.
	 */
	private void pickFromGallery() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/jpeg");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		intent.putExtra("outputY", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, SET_ALBUM_PICTURE);
	}
	
	/**
	 * A null bitmap, such as one from a failed decode, leaves the previous image in place.
	 */
	private void showAvatar(Bitmap bitmap) {
		if (bitmap != null) {
			mUserAvatar.setImageBitmap(bitmap);
		}
	}
	
	/**
	 * Second step of the KitKat route: crops the picked file into tempUri and reports back under
	 * CROP_IMAGE_KITKAT.
	 */
	private void cropGalleryImage(Uri data) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(data, "image/jpeg");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		intent.putExtra("outputY", DensityUtil.dip2px(this, MY_HEAD_ICON_SIZE / 2));
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection
		startActivityForResult(intent, CROP_IMAGE_KITKAT);
	}
	
	/**
	 * Returns null when the stream cannot be opened or the bytes do not decode. Callers pass the
	 * result straight to showAvatar, which ignores null.
	 */
	private Bitmap decodeUri(Uri uri) {
		Bitmap bitmap = null;
		try (InputStream in = getContentResolver().openInputStream(uri)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Falls back to the device_default drawable when avatarFile is missing or cannot be decoded,
	 * so the view always gets an image.
	 */
	private void loadAvatar() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(avatarFile.getAbsolutePath(), options);
		if (bm == null) {
			bm = ImageUtil.drawableToBitmap(getResources().getDrawable(R.drawable.device_default));
		}
		mUserAvatar.setImageBitmap(bm);
	}
	
	@OnClick(R.id.ll_avatar)
	void userAvatar() {
		// The tag "avatar" is what onActionSheetItemClick checks to route the choice back to this
		// activity.
		ActionSheet
				.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(R.string.cancel)
				.setOtherButtonTitles(
						getResources().getStringArray(R.array.avatar_options))
				.setTag("avatar").setCancelableOnTouchOutside(true).setListener(this)
				.show();
	}
	
	@Override
	public void onActionSheetItemClick(ActionSheet actionSheet, int index) {
		final String tag = actionSheet.getTag();
		// The index follows the order of R.array.avatar_options: 0 picks from the gallery, 1 takes
		// a photo, and any other index does nothing.
		if ("avatar".equals(tag)) {
			switch (index) {
			case 0:
				// Gallery
				if (isKitKat) {
					pickFromDocuments();
				} else {
					pickFromGallery();
				}
				break;
			case 1:
				// Image capture
				Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes the full-size photo to tempFile, and the TAKE_A_PICTURE result
				// then hands that same Uri to cropImage.
				in.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
				startActivityForResult(in, TAKE_A_PICTURE);
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Overwrites tempFile with the bitmap as a quality-100 JPEG, so a later upload sends it; any
	 * failure is only printed.
	 */
	public void saveAvatarFile(Bitmap bm) {
		try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile, false))) {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActionSheetDismiss(ActionSheet actionSheet,
			boolean isCancelled) {
	}
	
	@OnClick(R.id.et_username)
	void userName_edit(){
		mUserName.setCursorVisible(true);
	}
	
	@OnClick(R.id.ll_username)
	void userName_view(){
		// Moves the caret to the end of the current text before focusing. For example, "Anna"
		// places it at index 4.
		mUserName.setSelection(mUserName.getText().toString().length());
		mUserName.setCursorVisible(true);
		// 设置可获得焦点
		mUserName.setFocusable(true);
		mUserName.setFocusableInTouchMode(true);
		// 请求获得焦点
		mUserName.requestFocus();
		//调用系统输入法
		InputMethodManager inputManager = (InputMethodManager) mUserName.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.showSoftInput(mUserName, 0);
	}
	
	@OnClick(R.id.ll_userpwd)
	void password_view(){
		Intent intent = new Intent(PersonalActivity.this, ChangepwdActivity.class);
        startActivity(intent);
	}
	
	@OnClick(R.id.bt_exitlogin)
	void exitLogin() {
		L.d("exitLogin");
		// Logout is refused with a toast while the app reports devices. Only otherwise is the
		// confirm dialog shown, with ExitAppDialogListener on its positive button.
		if (((App) getApplication()).hasDevices()) {
			Toast.makeText(this, R.string.settings_delete_failed, Toast.LENGTH_SHORT).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this);
			builder.setTitle(getString(R.string.exit_this_app));
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton(R.string.confirm, new ExitAppDialogListener(this));
			builder.setNegativeButton(R.string.cancel, new PersonalDismissDialogListener(this)).show();
		}
	}
	
	/**
	 * Sends a multipart form. If tempFile cannot be opened, the FileNotFoundException is only
	 * printed and the post still goes ahead.
	 */
	final void uploadUserInfo() {
		// Without a network, only a toast is shown and nothing is sent.
		if (Utils.isNetworkAvailable(this)) {
			AjaxParams params = new AjaxParams();
			params.put("userid", App.prefs.getString("net.mitalix.babykon.user_id", ""));
            params.put("name", mUserName.getText().toString().trim());
            try {   
            	params.put("avatar", tempFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
            new FinalHttp().post("https://api.service.example:8800/index/update_user", params, new PersonalInfoCallback(this));
		} else {
    		Toast.makeText(PersonalActivity.this, "请先打开网络", Toast.LENGTH_SHORT).show();
    	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The gallery has already cropped into tempUri, so a non-null OK result only needs
		// decoding and marks the form as changed.
		if (requestCode == SET_ALBUM_PICTURE) {
			if (resultCode == RESULT_OK && data != null) {
				// 4.4以下的
				L.i("4.4以下的");
				saveItem.setEnabled(true);
				showAvatar(decodeUri(tempUri));
			} else if (resultCode == RESULT_CANCELED){
				Toast.makeText(PersonalActivity.this, R.string.cancel_crop, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == SET_ALBUM_PICTURE_KITKAT) {
			if (resultCode == RESULT_OK && data != null) {
				// 4.4以上的
				picturePath = Utils.getPath(getApplicationContext(), data.getData());
				// The resolved path is turned back into a file Uri so the crop step reads the
				// picked file and writes into tempUri.
				cropGalleryImage(Uri.fromFile(new File(picturePath)));
			} else if (resultCode == RESULT_CANCELED){
				Toast.makeText(PersonalActivity.this, R.string.cancel_crop, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == CROP_IMAGE_KITKAT) {
			// Only RESULT_OK is handled here; a cancelled crop leaves both the shown avatar and
			// the save item unchanged.
			if (resultCode == RESULT_OK) {
				L.i("4.4以上上的 RESULT_OK");
				L.d("头像SET_ALBUM_PICTURE_KITKAT");
				showAvatar(decodeUri(tempUri));
				saveItem.setEnabled(true);
			}
		} else if (requestCode == TAKE_A_PICTURE) {
			L.d("头像TAKE_A_PICTURE");
			if (resultCode == Activity.RESULT_OK) {
				// The photo is already in tempFile; it is cropped in place and the result comes
				// back as CROP_IMAGE.
				cropImage(tempUri);
			} else {
				Toast.makeText(PersonalActivity.this, R.string.no_image_captured, Toast.LENGTH_SHORT).show();
			}
		} else if (requestCode == CROP_IMAGE) {
			// Cleared first, so a branch that fails leaves no stale bitmap from an earlier crop.
			avatarBitmap = null;
			if (resultCode == RESULT_OK && data != null) {
				L.d("头像RESULT_OK");
				avatarBitmap = decodeUri(tempUri);
				showAvatar(avatarBitmap);
				saveItem.setEnabled(true);
			}
			else if (resultCode == RESULT_CANCELED && data != null && data.getExtras() != null) {
				L.d("头像RESULT_CANCELED");
				// A cancel result that still carries a "data" extra is treated as success: the
				// returned bitmap is written to tempFile, shown, and marked for saving.
				avatarBitmap = data.getExtras().getParcelable("data");
				saveAvatarFile(avatarBitmap);
				showAvatar(avatarBitmap);
				saveItem.setEnabled(true);
			} else if (resultCode == RESULT_CANCELED) {
				L.d("头像RESULT_CANCELED");
				Toast.makeText(PersonalActivity.this, R.string.crop_canceled, Toast.LENGTH_SHORT).show();
				// A plain cancel deletes tempFile, so the uncropped camera photo is not kept for
				// upload.
				if (tempFile.exists()) {
					tempFile.delete();
				}
			} else {
				Toast.makeText(PersonalActivity.this, R.string.image_crop_failed, Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// An enabled save item means an image or name change has not been saved, so the user must
		// confirm before leaving.
		if (saveItem.isEnabled()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(PersonalActivity.this);
			builder.setTitle(getString(R.string.exit_and_lose_changes));
			builder.setIcon(android.R.drawable.ic_dialog_info);
			builder.setPositiveButton(R.string.confirm, new ClearDataDialogListener(this));
			builder.setNegativeButton(R.string.cancel, new DeleteAvatarDialogListener(this)).show();

		} else {
			finish();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_save_settings, menu);

		// Starts disabled. The avatar branches of onActivityResult enable it, and onBackPressed
		// reads its state as the unsaved-changes flag.
		saveItem = menu.findItem(R.id.action_save_settings).setTitle(
				R.string.save).setEnabled(false);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		int id = item.getItemId();
		switch (id) {
		case R.id.action_save_settings:
			// 提交修改
			uploadUserInfo();
			break;
		case android.R.id.home:
			// ActionBar 向上按钮
			setResult(RESULT_OK);
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}
}
