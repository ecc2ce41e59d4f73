/*
 * Starts the download of the update file named by activity.updateInfo's URL through the system
 * DownloadManager, on a thread of its own. It takes the file name from the URL's last path segment
 * and builds a request that saves into the public Downloads directory. It enqueues the request and
 * stores the returned id under "baby_check_id". It then registers the activity's downloadReceiver
 * for download-complete broadcasts and a SettingsContentObserver on DOWNLOADS_URI, which calls
 * activity.checkDownloadStatus(). The activity's downloadManager field is assigned here, so other
 * code that reads it needs this thread to have run first.
 */
package net.mitalix.babykon.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import net.mitalix.babykon.App;
import net.mitalix.babykon.R;

class AppUpdateDownloadThread extends Thread{

    final SettingsActivity activity;

    AppUpdateDownloadThread(SettingsActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        // 从url获取文件名
        String url = activity.updateInfo.getUrl();
        int slashPos = url.lastIndexOf("/");
        String downloadFile = url.substring(slashPos + 1);

        activity.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);

        DownloadManager.Request request = new DownloadManager.Request(uri);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The MIME type comes from the URL's extension; "apk" maps to the package MIME type. For
        // an unknown or missing extension getMimeTypeFromExtension returns null.
        request.setMimeType(mimeTypeMap.getMimeTypeFromExtension(mimeTypeMap.getFileExtensionFromUrl(url)));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setAllowedOverRoaming(false);
        request.setShowRunningNotification(true);
        request.setVisibleInDownloadsUi(true);
        //设置文件保存的目录和保存的文件名
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFile);
        request.setTitle(activity.getString(R.string.app_name));

        request.allowScanningByMediaScanner();

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        long downloadId = activity.downloadManager.enqueue(request);
        // commit() writes the id to disk synchronously, before the listeners below are registered.
        App.prefs.edit().putLong("baby_check_id", downloadId).commit();
        //注册广播接收者，监听下载状态
        activity.registerReceiver(activity.downloadReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        // A null Handler means onChange is not posted to the main thread's queue.
        activity.downloadListener = new SettingsContentObserver(activity, null);
        activity.getContentResolver().registerContentObserver(SettingsActivity.DOWNLOADS_URI, true,
                activity.downloadListener);


    }
}
