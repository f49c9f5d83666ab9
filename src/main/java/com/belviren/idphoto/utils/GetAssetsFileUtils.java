/*
 * Copies an asset into the cache directory once and then hands out the copy's path, so code that
 * needs a real file path can use asset content.
 */
package com.belviren.idphoto.utils;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class GetAssetsFileUtils {

    /**
     * 将 assets 中的文件复制到缓存目录（已复制过则直接使用），返回其路径；失败时返回 null
     */
    public static String getAssetFilePath(Context context, String assetName) {
        File file = new File(context.getCacheDir(), assetName);
        // An existing copy is reused without comparing its content with the asset.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // The partial copy is deleted so the next call does not take it for a finished one.
            file.delete();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }
}
