/*
 * Reports the outcome of a ShareSDK share as a short toast, with one message each for completion,
 * error and cancel. The share buttons finish ShareActivity right after starting a share, and these
 * toasts go through ToastUtils without using the activity.
 */
package com.belviren.idphoto.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.belviren.idphoto.utils.ToastUtils;

import java.util.HashMap;

class SharePlatformListener implements PlatformActionListener {
    final ShareActivity activity;

    SharePlatformListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        ToastUtils.showShortToast("分享成功");
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        ToastUtils.showShortToast("分享失败");
    }

    @Override
    public void onCancel(Platform platform, int i) {
        ToastUtils.showShortToast("分享取消");
    }
}
