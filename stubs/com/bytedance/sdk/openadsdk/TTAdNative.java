// Stand-in for the unserved ByteDance (Pangle) ads SDK: every load reports "no ad" through the listener's onError, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class TTAdNative {
    private static final int NO_AD = -1;

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(NO_AD, noAd(slot)));
    }

    private static String noAd(AdSlot slot) {
        return "no ad for code id " + slot.codeId;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
