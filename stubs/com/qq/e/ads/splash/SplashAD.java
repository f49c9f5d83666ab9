// Stand-in for the unserved GDT (Tencent) ads SDK: a splash ad that finds no ad and says so through onNoAD, on the main thread.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

public class SplashAD {
    private static final int NO_AD = -1;

    public SplashAD(Activity activity, ViewGroup adContainer, String appId, String posId,
                    SplashADListener listener, int fetchDelay) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(NO_AD));
    }
}
