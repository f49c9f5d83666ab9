package com.belviren.idphoto.ui.utils;

import android.os.CountDownTimer;

/**
 * Counts the wait before another SMS code may be requested. start() begins again from the full
 * time; stop() ends the count without onStop.
 */
public class VCodeTimer {
    private final long total;
    private final long interval;
    private final CountMode mode;
    private final VCodeTimerListener listener;
    private CountDownTimer timer;

    public VCodeTimer(long total, long interval, CountMode mode, VCodeTimerListener listener) {
        this.total = total;
        this.interval = interval;
        this.mode = mode;
        this.listener = listener;
    }

    public void start() {
        stop();
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long left) {
                listener.onTick(total, mode == CountMode.Descending ? left : total - left);
            }

            @Override
            public void onFinish() {
                timer = null;
                listener.onStop();
            }
        };
        listener.onStart();
        timer.start();
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
