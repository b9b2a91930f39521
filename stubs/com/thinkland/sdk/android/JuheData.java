/*
 * Stand-in for the data SDK's request call, which no registry here serves. It sends the request
 * for real over HTTP off the main thread and calls the callback back on the main thread. The system
 * property juhe.server (for example http://127.0.0.1:8080) replaces the scheme and host of the URL
 * that the caller names, so that runs and tests reach the exam API stand-in on this machine.
 */
package com.thinkland.sdk.android;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class JuheData {

    /** The err of a request that failed before the API answered. */
    static final int REQUEST_FAILED = 1;

    public static void executeWithAPI(int apiId, String url, String method, Parameters params,
                                      DataCallBack callBack) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String body = send(url, method, params);
                mainThread.post(() -> callBack.resultLoaded(0, "success", body));
            } catch (IOException e) {
                mainThread.post(() -> callBack.resultLoaded(REQUEST_FAILED, e.toString(), null));
            }
        }).start();
    }

    private static String send(String url, String method, Parameters params) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty("juhe.server");
        if (server != null) {
            target = new URL(server + target.getPath());
        }
        target = new URL(target + "?" + params.toQuery());
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setRequestMethod(method.toUpperCase(Locale.ROOT));
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

}
