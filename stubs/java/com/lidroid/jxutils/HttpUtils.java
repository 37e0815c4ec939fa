// Stand-in for the jxutils HTTP client's HttpUtils: HttpURLConnection on a worker thread, callback on the main thread.
package com.lidroid.jxutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.jxutils.exception.HttpException;
import com.lidroid.jxutils.http.RequestParams;
import com.lidroid.jxutils.http.ResponseInfo;
import com.lidroid.jxutils.http.callback.RequestCallBack;
import com.lidroid.jxutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpUtils {
    private static final int TIMEOUT_MS = 5000;

    public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
        send(method, url, null, callBack);
    }

    /** POST sends params as a form body; GET appends them to the query. */
    public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
        Thread worker = new Thread(() -> {
            Runnable answer;
            HttpURLConnection conn = null;
            try {
                conn = open(method, url, params == null ? "" : params.toString());
                int code = conn.getResponseCode();
                String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
                if (code / 100 == 2) {
                    answer = () -> callBack.onSuccess(new ResponseInfo<>(body));
                } else {
                    String msg = "HTTP " + code + ": " + body;
                    answer = () -> callBack.onFailure(new HttpException(code, msg), msg);
                }
            } catch (IOException | RuntimeException e) {
                String msg = e.getMessage() != null ? e.getMessage() : e.getClass().getName();
                HttpException error = new HttpException(msg);
                error.initCause(e);
                answer = () -> callBack.onFailure(error, msg);
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (callBack != null) {
                new Handler(Looper.getMainLooper()).post(answer);
            }
        }, "HttpUtils");
        worker.setDaemon(true);
        worker.start();
    }

    private static HttpURLConnection open(HttpMethod method, String url, String form) throws IOException {
        boolean post = method == HttpMethod.POST;
        if (!post && !form.isEmpty()) {
            url += (url.contains("?") ? "&" : "?") + form;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        conn.setRequestMethod(method.name());
        if (post) {
            byte[] bytes = form.getBytes(StandardCharsets.UTF_8);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.setFixedLengthStreamingMode(bytes.length);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(bytes);
            }
        }
        return conn;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream is = in) {
            for (int n; (n = is.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
