/*
 * Shows long or short toasts from any thread by wrapping the text in a small Runnable and passing
 * it to ThreadUtils.runOnMainThread.
 */
package com.belviren.idphoto.utils;

import android.widget.Toast;

import androidx.annotation.StringRes;

import com.belviren.idphoto.base.BaseApplication;

public class ToastUtils {

    /**
     * 在主线程显示长时间提示
     * @param text 提示文本
     */
    public static void showLongToast(String text) {
        ThreadUtils.runOnMainThread(new LongToastTask(text));
    }

    /**
     * 在主线程显示短时间提示
     * @param text 提示文本
     */
    public static void showShortToast(String text) {
        ThreadUtils.runOnMainThread(new ShortToastTask(text));
    }


    /**
     * 在主线程显示长时间提示
     * @param text 提示文本
     */
    public static void showLongToast(@StringRes int text) {
        // The resource id is resolved on the calling thread, before the task is handed over.
        ThreadUtils.runOnMainThread(new LongToastTask(BaseApplication.getContext().getString(text)));
    }

    /**
     * 在主线程显示短时间提示
     * @param text 提示文本
     */
    public static void showShortToast(@StringRes int text) {
        ThreadUtils.runOnMainThread(new ShortToastTask(BaseApplication.getContext().getString(text)));
    }


    /**
     * Holds the message and shows it with LENGTH_LONG through DefineToastUtils and the application
     * context; ShortToastTask differs only in using LENGTH_SHORT.
     */
    static class LongToastTask implements Runnable {
        String message;
        public LongToastTask(String message) {
            this.message = message;
        }
        @Override
        public void run() {
            DefineToastUtils.show(BaseApplication.getContext(), message, Toast.LENGTH_LONG);
        }
    }
    static class ShortToastTask implements Runnable {
        String message;
        public ShortToastTask(String message) {
            this.message = message;
        }
        @Override
        public void run() {
            DefineToastUtils.show(BaseApplication.getContext(), message, Toast.LENGTH_SHORT);
        }
    }
}
