// Stand-in for afinal's FinalHttp: requests over HttpURLConnection on a background thread, with the
// AjaxCallBack called on the main thread.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {
    /** POSTs the params; onSuccess gets the response body as a String. */
    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        request(url, params, null, callBack);
    }

    /** GETs url into the file at target (always written whole); onSuccess gets the File. */
    public void download(String url, boolean isResume, String target, AjaxCallBack<File> callBack) {
        request(url, null, new File(target), callBack);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void request(String url, AjaxParams params, File target, AjaxCallBack cb) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection c = null;
            try {
                c = (HttpURLConnection) new URL(url).openConnection();
                if (params != null) params.writeTo(c);
                int code = c.getResponseCode();
                if (code >= 300) {
                    String msg = c.getResponseMessage();
                    main.post(() -> cb.onFailure(new IOException("HTTP " + code + " " + msg), code, msg));
                    return;
                }
                long total = c.getContentLengthLong();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = c.getInputStream();
                     OutputStream out = target != null ? new FileOutputStream(target) : body) {
                    byte[] buf = new byte[8192];
                    long n = 0;
                    for (int r; (r = in.read(buf)) > 0; ) {
                        out.write(buf, 0, r);
                        long current = n += r;
                        // onLoading is posted after every read of up to 8192 bytes, where afinal
                        // calls it only when the callback's progress is on and at most once per
                        // its rate.
                        main.post(() -> cb.onLoading(total, current));
                    }
                }
                Object result = target != null ? target : body.toString("UTF-8");
                main.post(() -> cb.onSuccess(result));
            } catch (Throwable e) {
                main.post(() -> cb.onFailure(e, 0, String.valueOf(e.getMessage())));
            } finally {
                if (c != null) c.disconnect();
            }
        }).start();
    }
}
