/*
 * Sends JSON POST requests and downloads files through one static OkHttp client with 30-second
 * connect, read and write timeouts and ApiClient's header interceptor. Posts build their body in
 * buildPost and either run on the calling thread or are queued with an OkHttp Callback. Both
 * downloads reject a non-2xx status with an IOException and stream the body to disk in writeFile.
 * The asynchronous download reports progress, then success or failure, to a
 * ResultCallbackProgress2 on OkHttp's thread.
 */
package com.belviren.idphoto.http.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * One shared OkHttp client for the protocol classes: JSON posts and file downloads.
 */
public class OkHttpManager2 {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Built once and shared by every call, so all requests reuse its connection pool and
     * interceptor.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            // the headers (device id, token, ...) that api/ApiClient sends
            .addInterceptor(ApiClient.createHeaderInterceptor())
            .build();

    private static Request buildPost(String url, JSONObject params) {
        // A null params object is sent as the empty JSON object {}.
        RequestBody body = RequestBody.create(JSON, params == null ? "{}" : params.toString());
        return new Request.Builder().url(url).post(body).build();
    }

    /**
     * 同步 post 请求，请求体为 params 的 JSON
     */
    public static Response postSync(String url, JSONObject params) throws IOException {
        // The caller receives the open Response and must close it.
        return client.newCall(buildPost(url, params)).execute();
    }

    /**
     * 异步 post 请求，结果回调到 callback（在 OkHttp 的线程中）
     */
    public static void postAsync(String url, Callback callback, JSONObject params) {
        client.newCall(buildPost(url, params)).enqueue(callback);
    }

    /**
     * 同步下载 url 到 file，已有文件被覆盖；HTTP 出错时抛出 IOException
     */
    public static void download(String url, File file) throws IOException {
        // try-with-resources closes the response once the file is written or the status check
        // throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("download failed, code " + response.code() + ": " + url);
            }
            writeFile(response.body(), file, null);
        }
    }

    /**
     * 异步下载 url 到 file：写入时回调进度，文件写完后回调 onSuccess
     */
    public static void download(String url, File file, final ResultCallbackProgress2 callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("download failed, code " + response.code() + ": " + url);
                    }
                    writeFile(response.body(), file, callback);
                } catch (IOException e) {
                    // A bad status or a write error goes only to onFailure, and the return skips
                    // onSuccess.
                    callback.onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                callback.onSuccess(response);
            }
        });
    }

    private static void writeFile(ResponseBody body, File file, ResultCallbackProgress2 callback) throws IOException {
        // contentLength is -1 when the server sends no length, and that value is passed on as
        // total.
        long total = body.contentLength();
        long progress = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress += n;
                if (callback != null) {
                    // Called once per read: a 20,000-byte body read in full 8192-byte chunks
                    // reports 8192, 16384 and 20000.
                    callback.onProgress(total, progress);
                }
            }
        }
    }
}
