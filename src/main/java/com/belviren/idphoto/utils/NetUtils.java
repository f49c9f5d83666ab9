/*
 * Reports whether the device has an active network that Android marks available, and answers false
 * when there is no ConnectivityManager or no active network.
 */
package com.belviren.idphoto.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>Description: 网络连接是否可用</p>
 */
public class NetUtils {

    /**
     * 网络连接是否可用
     *
     * @param context 上下文
     * @return 是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cmr = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        if (cmr == null) {
            return false;
        }
        NetworkInfo info = cmr.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            return info.isAvailable() ? true : false;
        }
    }
}
