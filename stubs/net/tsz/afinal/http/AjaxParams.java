// Stand-in for afinal's AjaxParams: the fields of a POST, sent multipart when a file is among them.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {
    private final Map<String, String> texts = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    /**
     * Stores null as given, so writeTo then throws NullPointerException; afinal's put ignores a
     * null key or value.
     */
    public void put(String key, String value) {
        texts.put(key, value);
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile()) throw new FileNotFoundException(file.getPath());
        files.put(key, file);
    }

    /** Writes the request body (FinalHttp calls this). */
    public void writeTo(HttpURLConnection c) throws IOException {
        c.setDoOutput(true);
        if (files.isEmpty()) {
            StringBuilder s = new StringBuilder();
            for (Map.Entry<String, String> e : texts.entrySet())
                s.append(s.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            c.getOutputStream().write(s.toString().getBytes("UTF-8"));
            return;
        }
        String b = "----" + Long.toHexString(System.nanoTime());
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + b);
        OutputStream o = c.getOutputStream();
        for (Map.Entry<String, String> e : texts.entrySet())
            o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes("UTF-8"));
        for (Map.Entry<String, File> e : files.entrySet()) {
            o.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            Files.copy(e.getValue().toPath(), o);
            o.write("\r\n".getBytes("UTF-8"));
        }
        o.write(("--" + b + "--\r\n").getBytes("UTF-8"));
    }
}
