// Stand-in for the unserved ByteDance (Pangle) ads SDK: makes the loaders, which find no ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
