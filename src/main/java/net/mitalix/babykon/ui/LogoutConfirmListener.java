/*
 * Logs the user out on confirm. It unsubscribes the user's MQTT topic, blanks the stored account
 * fields, and drops the local database. It then recreates the database holding the demo baby,
 * reloads the in-memory baby list, posts a LOGOUT event and opens the login screen. The activity
 * is reached through the login listener passed in.
 */
package net.mitalix.babykon.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;
import net.mitalix.babykon.App;
import net.mitalix.babykon.R;
import net.mitalix.babykon.model.AccountStatusEvent;
import net.mitalix.babykon.model.Baby;
import net.mitalix.babykon.mqtt.MqttService;
import net.mitalix.babykon.utils.MD5;
import net.mitalix.babykon.utils.Constant;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

    final LoginCheckResponseListener loginListener;

	LogoutConfirmListener(LoginCheckResponseListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

		SharedPreferences prefs = App.prefs;
		// The topic key is the MD5 of the stored user id, so this must run before the id is
		// blanked below.
		MqttService.unsubscribeUser(loginListener.activity, MD5.getMD5(prefs.getString("net.mitalix.babykon.user_id", "").getBytes()));
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("net.mitalix.babykon.user_id", "");
		editor.putString("net.mitalix.babykon.user_phone", "");
		editor.putString("net.mitalix.babykon.user_password", "");
		editor.putString("net.mitalix.babykon.user_role", "");
		editor.putString("net.mitalix.babykon.user_avatar_id", "");
		// commit writes synchronously, so the blanked values are stored before the database work
		// starts.
		editor.commit();
		App.db.dropDb();
		PackageManager manager = loginListener.activity
				.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(
					loginListener.activity.getPackageName(), 0);
			if (info != null) {
				// The app's version code becomes the database version. If the package lookup
				// throws, App.db stays the dropped instance, and neither the demo baby nor the
				// reload happens.
				App.db = FinalDb.create(loginListener.activity, "vzoBct",
						false, info.versionCode, null);
				App.db.dropDb();
				((App)loginListener.activity.getApplication())
				.addDemoBaby();
				// Reloaded from the new database so the in-memory list matches what addDemoBaby
				// saved.
				App.babies = (ArrayList) App.db.findAll(Baby.class);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		de.greenrobot.event.EventBus.getDefault()
				.post(new AccountStatusEvent(
						AccountStatusEvent.AccountStatus.LOGOUT));
		Intent intent = new Intent(loginListener.activity, LoginActivity.class);
		// Started for a result with request code 1009, which comes back to the drawer: its register opens sign-up.
		loginListener.activity.drawerFragment.startActivityForResult(intent,
				Constant.REQUEST_SIGNIN);
		// Login opens with the open animation while the current screen fades out.
		loginListener.activity.overridePendingTransition(R.anim.activity_open_anim, android.R.anim.fade_out);
    }
}
