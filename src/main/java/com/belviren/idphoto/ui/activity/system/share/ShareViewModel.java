/*
 * Holds the share content and the bound button commands for the share panel. prepareShareParam
 * builds the title, text, logo image path and link. Each platform command first checks that the
 * target app is installed; if it is missing, a toast appears and the panel stays open. Otherwise
 * the command passes the content and a shared result listener to ShareUtils and closes the panel.
 * Share results appear as toasts from platformActionListener.
 */
package com.belviren.idphoto.ui.activity.system.share;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.belviren.idphoto.R;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.GetAssetsFileUtils;
import com.belviren.idphoto.utils.ShareParam;
import com.belviren.idphoto.utils.ShareUtils;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class ShareViewModel extends BaseViewModel {
    /**
     * Null until prepareShareParam runs, which ShareActivity does in initData.
     */
    private ShareParam shareParam;

    public ShareViewModel(@NonNull Application application) {
        super(application);
    }

    public void prepareShareParam() {
        Context context = getContext();
        shareParam = new ShareParam();
        shareParam.title = context.getString(R.string.share_param_title);
        shareParam.text = context.getString(R.string.share_param_text);
        // The logo asset's name comes from a string resource, and GetAssetsFileUtils turns it into
        // a file path for the share.
        shareParam.imagePath = GetAssetsFileUtils.getAssetFilePath(context, context.getString(R.string.share_param_logo));
        // The shared link is fixed in code, not read from resources like the other fields.
        shareParam.url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.belviren.idphoto";
    }

    // 关闭按钮
    public BindingCommand finishCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    // 微信按钮
    public BindingCommand wechatSessionCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            shareToWechatSession();
        }
    });

    private void shareToWechatSession() {
        // Both WeChat commands check the same package name, because sharing to a chat and to
        // moments both go through that one app.
        if (!ApkUtils.isInstalled(getContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("请安装微信");
            return;
        }

        // The panel closes right after the share starts, so the user learns the outcome only from
        // the listener's toasts.
        ShareUtils.share(ShareUtils.WECHAT, shareParam, platformActionListener);
        finish();
    }

    // 微信按钮
    public BindingCommand wechatMomentsCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            shareToWechatMoments();
        }
    });

    private void shareToWechatMoments() {
        if (!ApkUtils.isInstalled(getContext(), "com.tencent.mm")) {
            ToastUtils.showShortToast("请安装微信");
            return;
        }

        ShareUtils.share(ShareUtils.WECHAT_MOMENTS, shareParam, platformActionListener);
        finish();
    }

    // 微博按钮
    public BindingCommand weiboCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            shareToWeibo();
        }
    });

    private void shareToWeibo() {
        // Weibo uses its own installation check instead of a package-name lookup.
        if (!ApkUtils.isWeiboInstalled(getContext())) {
            ToastUtils.showShortToast("请安装微博");
            return;
        }

        ShareUtils.share(ShareUtils.SINA_WEIBO, shareParam, platformActionListener);
        finish();
    }

    // 平台操作回调监听
    PlatformActionListener platformActionListener = new PlatformActionListener() {
        // One listener serves all three platforms; the action code and result map are ignored, so
        // the toasts never say which platform was used.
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
    };
}
