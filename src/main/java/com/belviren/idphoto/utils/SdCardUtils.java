/*
 * Starts an asynchronous media scan of one path, with no MIME type and no completion callback.
 */
package com.belviren.idphoto.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

public class SdCardUtils {

    /**
     * 通知系统媒体库扫描文件，使其出现在相册中
     */
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
