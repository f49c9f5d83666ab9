/*
 * Runs tasks on three lazily created pools of five, one and three threads, or on the main thread.
 * The pool methods are synchronized on the class, so concurrent first callers cannot create a pool
 * twice.
 */
package com.belviren.idphoto.utils;

import com.belviren.idphoto.base.BaseApplication;

public class ThreadUtils {
    static ThreadPoolManager.ThreadPool fivePool;
    static ThreadPoolManager.ThreadPool threePool;
    static ThreadPoolManager.ThreadPool singlePool;

    /**
     * 在线程池中执行线程
     *
     * @param runnable 任务
     */
    public static synchronized void executeOnFivePool(Runnable runnable) {
        if (fivePool == null) {
            fivePool = ThreadPoolManager.getInstance().newFivePool();
        }
        fivePool.execute(runnable);
    }

    public static synchronized void executeOnSinglePool(Runnable runnable) {
        if (singlePool == null) {
            singlePool = ThreadPoolManager.getInstance().newSinglePool();
        }
        singlePool.execute(runnable);
    }

    public static synchronized void executeOnThreePool(Runnable runnable) {
        if (threePool == null) {
            threePool = ThreadPoolManager.getInstance().newThreePool();
        }
        threePool.execute(runnable);
    }

    /**
     * 可以判断是否在主线程中，并将子线程中的任务放在主线程中执行
     *
     * @param runnable 任务
     */
    public static void runOnMainThread(Runnable runnable) {
        int pid = android.os.Process.myTid();
        // On the main thread the task runs at once, inline. From any other thread it is posted to
        // BaseApplication's handler and runs later, so the caller does not wait for it.
        if (pid == BaseApplication.getMainThreadId()) {
            runnable.run();
        } else {
            BaseApplication.handler.post(runnable);
        }
    }
}
