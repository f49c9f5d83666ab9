// Stand-in for the unserved GDT (Tencent) ads SDK: the splash ad's events; only onNoAD ever comes here.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);

    void onNoAD(int errorCode);
}
