/*
 * Reads the channel number from the integer resource R.integer.channel through the application
 * context, so callers need no Context.
 */
package com.belviren.idphoto.utils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;

public class ChannelUtils {

    /**
     * 渠道号，打包时写在资源 R.integer.channel 中；随请求头和统计上报
     */
    public static int getChannel() {
        return BaseApplication.getContext().getResources().getInteger(R.integer.channel);
    }
}
