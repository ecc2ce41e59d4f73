/*
 * Handles the reply to a version check made through the fir.im SDK. onSuccess parses the JSON and
 * compares "version" with activity.versionCode. Only when the server's number is higher does it
 * fill activity.updateInfo and call showUpdateDialog; otherwise it shows update_fail. onStart and
 * onFinish show short toasts, and a failure is only logged.
 */
package net.mitalix.babykon.ui;

import android.util.Log;
import android.widget.Toast;

import net.mitalix.babykon.R;

import org.json.JSONException;
import org.json.JSONObject;

class FirUpdateCheckCallback extends im.fir.sdk.VersionCheckCallback {

    final SettingsActivity activity;

    FirUpdateCheckCallback(SettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Toast.makeText(activity.getApplicationContext(), "正在获取", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(Exception e) {
        Log.i("fir", "check fir.im fail! \n" + e.getMessage());
    }

    @Override
    public void onSuccess(String result) {
        Log.i("fir", "check from fir.im success! \n" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            int version = jsonObject.getInt("version");// 获取服务器版本信息
            // Example: server 12 against local 11 opens the dialog; 11 against 11 shows the toast.
            if (version > activity.versionCode) { // 服务器和本地APP对比版本信息
                String versionName = jsonObject.getString("versionShort");// 获取新版本的名字
                String changelog = jsonObject.getString("changelog");// 新版本的更新内容
                String apkUrl = jsonObject.getString("installUrl");
                // "fsize" is read from the nested "binary" object and is a byte count. Every key
                // is read before any setter runs, so a missing key throws and leaves updateInfo
                // unchanged.
                int fileSize = jsonObject.getJSONObject("binary").getInt("fsize");//新版本字节数

                activity.updateInfo.setUrl(apkUrl);
                activity.updateInfo.setNewVerName(versionName);
                activity.updateInfo.setFeature(changelog);
                activity.updateInfo.setFileSize(fileSize);
                activity.showUpdateDialog();   //弹出一个Dialog文本框
            } else {
                Toast.makeText(activity, R.string.update_fail, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // A malformed reply shows nothing beyond the onStart and onFinish toasts.
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        Toast.makeText(activity.getApplicationContext(), "获取完成", Toast.LENGTH_SHORT).show();
    }
}
