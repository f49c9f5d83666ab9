/*
 * File helpers built on the app's cache and files directories: creating subdirectories, copying
 * and reading files, writing an image into MediaStore, clearing temporary images and formatting
 * sizes. Each stream copy moves data in 8 KB chunks, and streams are closed with
 * IoUtils.closeQuietly in finally blocks. Failures are printed and reported as false or null
 * instead of being thrown.
 */
package com.belviren.idphoto.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.belviren.idphoto.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class FileUtils {

    /**
     * 获取缓存目录下的子目录，不存在时创建
     *
     * @param name 子目录名，如 "json"
     * @return 目录的绝对路径
     */
    public static String getDirPath(String name) {
        File dir = new File(BaseApplication.getContext().getCacheDir(), name);
        if (!dir.exists()) {
            // mkdirs also creates missing parents, so a name such as "a/b" makes both levels; the
            // path is returned without checking its result.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 应用缓存目录的路径
     */
    public static String getCacheDirPath() {
        return BaseApplication.getContext().getCacheDir().getAbsolutePath();
    }

    /**
     * 拍摄、选取的图片的工作目录（缓存目录下的 image），不存在时创建
     */
    public static String getImageDir() {
        return getDirPath("image");
    }

    /**
     * 创建应用用到的目录
     */
    public static void initDirs() {
        // Called only for the side effect of creating the image and json directories; the returned
        // paths are dropped.
        getImageDir();
        getDirPath("json");
    }

    /**
     * 复制文件，目标已存在时覆盖
     *
     * @return 是否成功
     */
    public static boolean copyFile(String srcPath, String dstPath) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(srcPath);
            // The destination is opened after the source, so a missing source leaves dstPath
            // untouched; an existing destination is truncated here.
            out = new FileOutputStream(dstPath);
            byte[] buffer = new byte[8192];
            int n;
            // read may fill only part of the buffer, so exactly n bytes are written each round
            // until it returns -1 at the end of the file.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 应用的文件目录（不随缓存清理）
     */
    public static String getStorageDirPath() {
        return BaseApplication.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 按 UTF-8 读取整个文件，失败时返回 null
     */
    public static String readFileToString(String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only after every byte is collected keeps UTF-8 characters that straddle two
            // 8 KB reads intact.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * 把图片文件复制到系统相册（Pictures 目录），返回是否成功
     */
    public static boolean saveToGallery(Context context, String path, String fileName) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        // The gallery row is created before any bytes are written; a null Uri means the insert
        // failed and nothing was created.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(path);
            out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                throw new IOException("openOutputStream returned null");
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // The output is closed before the row is deleted, so the half-written image leaves the
            // gallery; the second close in finally then has no effect.
            IoUtils.closeQuietly(out);
            context.getContentResolver().delete(uri, null, null);
            return false;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
        }
    }

    /**
     * 删除临时文件（缓存目录下 compress 里的压缩图）
     */
    public static void clearTempFiles() {
        // listFiles returns null when the compress directory does not exist; only direct children
        // are deleted, and a non-empty subdirectory stays.
        File[] files = new File(getCacheDirPath(), "compress").listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 文件大小（字节），文件不存在时为 0
     */
    public static long getFileSize(File file) {
        return file.length();
    }

    /**
     * 把字节数写成带单位的文本，如 "512B"、"12.5KB"、"1.20MB"
     */
    public static String formatFileSize(long size) {
        // Worked values: 512 gives "512B", 12800 gives 12.5 and "12.5KB", 1258291 gives "1.20MB",
        // and 1048575 rounds up to "1024.0KB"; Locale.US keeps the decimal point a dot.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.US, "%.2fMB", size / (1024f * 1024f));
    }
}
