/*
 * Checks whether WeChat is installed, using an SDK API object created with a null app id.
 */
package com.belviren.idphoto.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The older versions' WeChat helpers.
 */
public class WXUtils {
    public static boolean isWXInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
