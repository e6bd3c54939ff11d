/*
 * Runs one HTTP GET per call on a new background thread and hands the outcome back on the main
 * thread. get joins params onto url with buildQuery and reads a 200 body with readAll. Every other
 * outcome is reduced to a state code and text, so the callback has one signature for success, HTTP
 * errors and failures. Calls share no state; each has its own thread and connection.
 */
package com.quadaren.wxdtdh.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The app's one HTTP GET: runs off the main thread and answers on it.
 */
public class HttpUtil {

    public interface ResultCallback {
        /**
         * state 0: HTTP 200 and data is the body; otherwise the HTTP code (or -1 when no answer
         * came) and data is the message.
         */
        void onResult(int state, String data);
    }

    /**
     * GETs url with params (may be null) URL-encoded in UTF-8 as its query.
     */
    public static void get(String url, Map<String, String> params, ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int state;
                String data;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url + buildQuery(params)).openConnection();
                    conn.setRequestMethod("GET");
                    // Connect and read each wait up to ten seconds. A timeout throws and lands in
                    // the catch with state -1.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    int code = conn.getResponseCode();
                    // Only exactly 200 counts as success. Other codes, including other 2xx codes
                    // such as 204, take the error branch with state set to the code.
                    if (code == 200) {
                        state = 0;
                        data = readAll(conn.getInputStream());
                    } else {
                        state = code;
                        data = conn.getResponseMessage() == null ? "HTTP " + code : conn.getResponseMessage();
                    }
                } catch (Exception e) {
                    // Any failure ends here with state -1 and the exception text as data,
                    // including a null map value rejected by URLEncoder.
                    state = -1;
                    data = e.toString();
                } finally {
                    // disconnect runs before the callback is posted, after readAll has already
                    // consumed and closed the body.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                final int resultState = state;
                final String resultData = data;
                // Posting to the main looper lets the callback touch views. The final copies are
                // needed because the anonymous class can only capture effectively final locals.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(resultState, resultData);
                    }
                });
            }
        }).start();
    }

    private static String buildQuery(Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The first pair gets ? and the rest get &, in the map's iteration order. For example,
            // q=a b and p=1 may give ?q=a+b&p=1, since URLEncoder writes spaces as +.
            query.append(query.length() == 0 ? "?" : "&")
                    .append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    private static String readAll(InputStream in) throws Exception {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        }
    }
}
