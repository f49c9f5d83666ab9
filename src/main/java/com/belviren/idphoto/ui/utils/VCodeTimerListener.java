package com.belviren.idphoto.ui.utils;

public interface VCodeTimerListener {
    /**
     * total is the whole count in milliseconds, count the milliseconds left or gone (CountMode).
     */
    void onTick(long total, long count);

    /** The count ran out. */
    void onStop();

    void onStart();
}
