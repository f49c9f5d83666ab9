// Stand-in for the unserved ByteDance (Pangle) ads SDK: hands out the ad manager; no ad is ever served.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
