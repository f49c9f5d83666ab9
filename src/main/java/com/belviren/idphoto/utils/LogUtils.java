/*
 * Forwards to android.util.Log at the level each method names; the forms without a tag use
 * "idphoto", and log and info both write at info level.
 */
package com.belviren.idphoto.utils;

import android.util.Log;

/**
 * 日志工具：统一的 tag，未指定 tag 时使用 "idphoto"
 */
public class LogUtils {
    private static final String TAG = "idphoto";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf writes a null message as the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /**
     * A Throwable second argument selects this form with the default tag, while a String second
     * argument is read as the message after a tag.
     */
    public static void error(String msg, Throwable throwable) {
        error(TAG, msg, throwable);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
