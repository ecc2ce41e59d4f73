/*
 * Handles the server's reply to a login request. On status success it starts the chat login,
 * switches App.db to a database named by the user id and seeded from the default database file,
 * stores the account in preferences and the User table, starts the avatar download, posts a LOGIN
 * event and closes the screen. The wrong-credentials status shows an error toast, and a JSON parse
 * failure shows a generic login-failed toast. The progress dialog is dismissed after every path,
 * including an unrecognised status.
 */
package net.mitalix.babykon.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;
import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.User;
import net.mitalix.babykon.utils.L;
import net.mitalix.babykon.utils.MD5;
import net.mitalix.babykon.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseListener
  implements com.android.volley.Response.Listener<String>
{
  final LoginActivity activity;
  /**
   * Phone and password as typed, kept so the chat login and the saved preferences use the same
   * values the server accepted.
   */
  final String phone;
  final String password;

  LoginResponseListener(LoginActivity activity, String phone, String password)
  {
    this.activity = activity;
    this.phone = phone;
    this.password = password;
  }

  @Override
  public void onResponse(String response)
  {
    L.d("login response : " + response.toString());
    try
    {
      JSONObject json = new JSONObject(response.toString());
      String status = json.getString("status");
      if (status.equals("success"))
      {
        // The chat login gets the MD5.getMD5 digest of the password bytes, the same value stored
        // under user_password below.
        this.activity.loginToChat(this.phone, MD5.getMD5(this.password.getBytes()));
        Toast.makeText(this.activity, R.string.login_success, Toast.LENGTH_LONG).show();
        JSONObject userObject = json.getJSONObject("user");
        PackageManager packageManager = this.activity.getPackageManager();
        String dbName = userObject.getString("id");
        // An empty id falls back to the fixed default database name, which is also the copy source
        // below.
        if (TextUtils.isEmpty(dbName)) {
          dbName = "vzoBct";
        }
        PackageInfo packageInfo;
        try
        {
          // The package version code becomes the database version when App.db is reopened below.
          packageInfo = packageManager.getPackageInfo(this.activity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
          e.printStackTrace();
          packageInfo = null;
        }
        // copy the default database into the user's database
        String fromPath = this.activity.getDatabasePath("vzoBct").getPath();
        String toPath = this.activity.getDatabasePath(dbName).getPath();
        L.d("fromFile,fromFile" + toPath);
        Utils.CopyFile(fromPath, toPath);
        // The current App.db is dropped before App.db is reassigned to the per-user database, so
        // the delete, save and findAll below all work on the new database.
        App.db.dropDb();
        App.db = FinalDb.create(this.activity, dbName, false, packageInfo.versionCode, null);
        // commit writes the values synchronously; user_role is filled from the JSON name field and
        // user_password holds the digest, not the typed text.
        SharedPreferences.Editor editor = App.prefs.edit();
        editor.putString("net.mitalix.babykon.user_id", userObject.getString("id"));
        editor.putString("net.mitalix.babykon.user_phone", this.phone);
        editor.putString("net.mitalix.babykon.user_password", MD5.getMD5(this.password.getBytes()));
        editor.putString("net.mitalix.babykon.user_role", userObject.getString("name"));
        editor.putString("net.mitalix.babykon.user_avatar_id", userObject.getString("avatarId"));
        editor.commit();
        User user = new User(userObject.getString("id"), userObject.getString("name"), this.phone, userObject.getString("avatarId"));
        user.setAvatar(App.avatarDir + "/" + user.getId() + ".jpg");
        // Deleting before saving replaces any stored copy of this user rather than adding a second
        // row; App.users is then reloaded from the table.
        App.db.delete(user);
        App.db.save(user);
        App.users = (ArrayList)App.db.findAll(User.class);
        // The avatarId value serves as the download address, and the file is written to the same
        // avatarDir/<id>.jpg path already set on the User. AvatarDownloadCallback posts GETUSEROK
        // when the download finishes.
        if (!TextUtils.isEmpty(userObject.getString("avatarId"))) {
          new FinalHttp().download(userObject.getString("avatarId"), true, App.avatarDir + "/" + userObject.getString("id") + ".jpg", new AvatarDownloadCallback(this));
        }
        // LOGIN is posted without waiting for the avatar download; the activity then closes with a
        // fade-in and slide-down transition.
        de.greenrobot.event.EventBus.getDefault().post(new AccountStatusEvent(AccountStatusEvent.AccountStatus.LOGIN));
        this.activity.onBackPressed();
        this.activity.overridePendingTransition(android.R.anim.fade_in, R.anim.slide_down_out);
      }
      else if (status.equals("error_username_or_password_error"))
      {
        Toast.makeText(this.activity, R.string.error_incorrect_phone_or_password, Toast.LENGTH_LONG).show();
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      Toast.makeText(this.activity, R.string.error_login_failed, Toast.LENGTH_LONG).show();
    }
    this.activity.progressDialog.dismiss();
  }
}
