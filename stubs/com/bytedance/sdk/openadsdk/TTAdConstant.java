// Stand-in for the unserved ByteDance (Pangle) ads SDK: what tapping an ad does.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
