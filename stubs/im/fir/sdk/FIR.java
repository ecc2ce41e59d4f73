// Stand-in for the fir.im update SDK (the service is not to be had here): the latest-release JSON is read from the URL (http: or file:) in the system property "im.fir.latest".
package im.fir.sdk;

import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

public class FIR {
    private static Handler main;

    public static void init(Context context) {
        main = new Handler(context.getMainLooper());
    }

    public static void checkForUpdateInFIR(String apiToken, final VersionCheckCallback callback) {
        final String url = System.getProperty("im.fir.latest");
        main.post(callback::onStart);
        new Thread(() -> {
            try {
                if (url == null) {
                    throw new IOException("im.fir.latest is not set");
                }
                try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
                    String json = in.useDelimiter("\\A").next();
                    main.post(() -> callback.onSuccess(json));
                }
            } catch (Exception e) {
                main.post(() -> callback.onFail(e));
            }
            main.post(callback::onFinish);
        }).start();
    }
}
