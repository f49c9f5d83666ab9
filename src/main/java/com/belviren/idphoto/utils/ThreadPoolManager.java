/*
 * Creates fixed-size pools of one, three or five threads, each wrapping a ThreadPoolExecutor that
 * is built on the first execute. Each newXPool call builds a fresh ThreadPool and stores it in the
 * matching field, replacing any earlier one. Callers that want to reuse a pool must keep the
 * returned reference, as ThreadUtils does.
 */
package com.belviren.idphoto.utils;

import android.os.Build;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理类
 */
public class ThreadPoolManager {
    private ThreadPoolManager() {
    }

    private ThreadPool threePool;
    private ThreadPool fivePool;
    private ThreadPool singlePool;

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static ThreadPoolManager instance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return instance;
    }

    public ThreadPool newFivePool() {
        fivePool = new ThreadPool(5, 5, 5000);
        return fivePool;
    }

    public ThreadPool newSinglePool() {
        singlePool = new ThreadPool(1, 1, 5000);
        return singlePool;
    }

    public ThreadPool newThreePool() {
        threePool = new ThreadPool(3, 3, 5000);
        return threePool;
    }

    public class ThreadPool {
        int corePoolSize;//核心池的大小
        int maxPoolSize;//最大线程数
        long keepAliveTime;
        ThreadPoolExecutor executor = null;

        public ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        ThreadPoolExecutor createExecutor() {
            if (Build.VERSION.SDK_INT >= 9) {
                // Core and maximum sizes are equal and the deque is unbounded, so at most that
                // many threads run and later tasks wait in the queue.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveTime, TimeUnit.MICROSECONDS,
                        new LinkedBlockingDeque<Runnable>());
            } else {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize,
                        keepAliveTime, TimeUnit.MICROSECONDS,
                        new PriorityBlockingQueue<Runnable>());
            }
            return executor;
        }

        public void execute(Runnable runnable) {
            // The lock makes concurrent first calls share one executor, so they do not each build
            // their own.
            synchronized (this) {
                if (executor == null) {
                    createExecutor();
                }
            }
            executor.execute(runnable);
        }
    }
}
