/*
 * Static helpers for temperature units, network state and files. getPath tries three ways in turn,
 * a direct path, the provider's _data column, then a copy in the cache dir; it and CopyFile both
 * end in the private copy, which closes the streams it is given.
 */
package net.mitalix.babykon.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Utils {

    /**
     * F = C * 9 / 5 + 32, to one decimal, as the pairs in Constant (37.2 gives 99.0).
     */
    public static float celsiusToFahrenheit(float celsius) {
        // Scaling by 10 around Math.round keeps one decimal: 37.2 gives 98.96, 989.6 rounds to
        // 990, hence 99.0.
        return Math.round((celsius * 9 / 5 + 32) * 10) / 10f;
    }

    public static float fahrenheitToCelsius(float fahrenheit) {
        // Inverse rounded the same way: 99.0 gives 67 * 5 / 9 = 37.22, hence 37.2.
        return Math.round((fahrenheit - 32) * 5 / 9 * 10) / 10f;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // No connectivity service, no active network, or one still connecting all count as
        // offline.
        return info != null && info.isConnected();
    }

    /**
     * File path of a file, document or content Uri. A Uri with no file behind it is copied into
     * the cache dir and that copy's path returned; null when it cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        Uri contentUri = uri;
        String selection = null;
        String[] selectionArgs = null;
        // Document Uris exist from KitKat on; older ones go straight to the query below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // ids look like "primary:DCIM/a.jpg" or "image:42"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Primary storage ids resolve under the external storage root, e.g.
            // "primary:DCIM/a.jpg" to that root plus /DCIM/a.jpg.
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // Media document ids are looked up by row id in the external files table, so
                // "image:42" queries _id 42.
                contentUri = MediaStore.Files.getContentUri("external");
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, new String[]{"_data"}, selection, selectionArgs, null);
            // A provider without the column may throw or give no row or a null value; all of these
            // fall through to the copy.
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            L.w("getPath: " + e);
        } finally {
            if (cursor != null) cursor.close();
        }
        // The timestamp gives each copy its own name; copies are not deleted here.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try {
            // A failed open, a null stream or a failed copy all give null.
            return copy(context.getContentResolver().openInputStream(uri), copy.getPath()) ? copy.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean CopyFile(String fromPath, String toPath) {
        try {
            return copy(new FileInputStream(fromPath), toPath);
        } catch (IOException e) {
            L.w("CopyFile: " + e);
            return false;
        }
    }

    private static boolean copy(InputStream in, String toPath) throws IOException {
        if (in == null) return false;
        // Closes the input as well as the output, so callers hand over the stream.
        try (InputStream from = in; OutputStream to = new FileOutputStream(toPath)) {
            byte[] buffer = new byte[8192];
            // Writes exactly the n bytes each read returned, until read gives -1 at end of stream.
            for (int n; (n = from.read(buffer)) > 0; ) {
                to.write(buffer, 0, n);
            }
        }
        return true;
    }
}
