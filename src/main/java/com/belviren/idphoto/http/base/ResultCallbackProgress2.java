package com.belviren.idphoto.http.base;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Callbacks of a file download: progress while it is written, then success once the file is
 * complete, or failure. All run on OkHttp's thread.
 */
public interface ResultCallbackProgress2 {

    void onSuccess(@NonNull Response response);

    void onFailure(@NonNull Call call, @NonNull IOException e);

    /**
     * @param total    bytes expected, -1 when unknown
     * @param progress bytes written so far
     */
    void onProgress(long total, long progress);
}
