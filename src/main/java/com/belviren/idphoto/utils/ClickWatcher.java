package com.belviren.idphoto.utils;

import java.util.concurrent.TimeUnit;

/**
 * Lets an action run at most once per interval: canClick is false until the interval has passed
 * since the last recordClick.
 */
public class ClickWatcher {
    private final long intervalMillis;
    private long lastClickTime = 0;

    public ClickWatcher(long interval, TimeUnit unit) {
        this.intervalMillis = unit.toMillis(interval);
    }

    public synchronized boolean canClick() {
        return lastClickTime == 0 || System.currentTimeMillis() - lastClickTime >= intervalMillis;
    }

    public synchronized void recordClick() {
        lastClickTime = System.currentTimeMillis();
    }
}
