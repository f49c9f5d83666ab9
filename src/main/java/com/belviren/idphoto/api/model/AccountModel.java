/*
 * Keeps the signed-in account as a lazily created singleton. The account is restored from SPUtil
 * as Gson JSON under "KEY_USER_ACCOUNT" when the singleton is built, and written back whenever it
 * is set or cleared. Being logged in simply means that account object is non-null. A separate
 * WeChat identity (union id, name, icon) is gathered by the static loginWithWechat flow through
 * ShareSDK and is held only in memory until replaced.
 */
package com.belviren.idphoto.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.google.gson.Gson;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.AppManager;

public class AccountModel {

    @Nullable
    private UserAccount userAccount = null;

    @Nullable
    private WXUserInfo wxUserInfo = null;

    private static volatile AccountModel instance;

    /**
     * Double-checked locking: the volatile field lets callers skip the lock once the instance
     * exists. The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static AccountModel getInstance() {
        if (instance == null) {
            synchronized (AccountModel.class) {
                if (instance == null) {
                    instance = new AccountModel();
                }
            }
        }
        return instance;
    }

    private AccountModel() {
        // Any failure while restoring is logged and swallowed, so getInstance still returns an
        // instance, which then reports logged out.
        try {
            loadUserAccount();
        } catch (Throwable t) {
            LogUtils.error("FAIL!! cannot load user info.");
        }
    }

    /**
     * 从缓存中读取 account 信息
     */
    private void loadUserAccount() {
        SPUtil sp = SPUtil.getInstance();
        try {
            // A missing key yields null here, and Gson returns null for a null string, so an
            // absent entry leaves userAccount null without an exception.
            String userInfoStr = sp.getString("KEY_USER_ACCOUNT", (String) null);
            Gson gson = new Gson();
            userAccount = gson.fromJson(userInfoStr, UserAccount.class);
        } catch (Exception e) {
            // Malformed JSON makes Gson throw; the bad entry is deleted so the next launch does
            // not fail on it again.
            sp.remove("KEY_USER_ACCOUNT");
            userAccount = null;
        }
    }

    @Nullable
    public UserAccount getUserAccount() {
        return userAccount;
    }

    @Nullable
    public WXUserInfo getWxUserInfo() {
        return wxUserInfo;
    }

    public boolean isLoggedIn() {
        return userAccount != null;
    }

    /**
     * 处理用户被踢下线的情况：跳转到首页
     */
    public synchronized void handleKickedOut() {
        // Acts only while logged in, so repeated kick-out signals after the first are ignored.
        // Being synchronized keeps two concurrent calls from both passing this check.
        if (!isLoggedIn()) {
            return;
        }
        clearUserAccount();
        ToastUtils.showShortToast(R.string.toast_kicked_out);
        // If MainActivity is already in front the stack is left alone; otherwise every activity is
        // finished and main is restarted from the application context.
        if (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
            BaseApplication.finishAllActivities();
            MainActivity.startMain(BaseApplication.getContext());
        }
    }

    /**
     * 清除账户登录信息
     */
    public void clearUserAccount() {
        userAccount = null;
        SPUtil.getInstance().remove("KEY_USER_ACCOUNT");
    }

    /**
     * 保存 UserAccount 到缓存
     */
    public void setUserAccount(@Nullable UserAccount userAccount) {
        // The field is updated before storage is touched, so getUserAccount reflects the new value
        // at once.
        this.userAccount = userAccount;
        SPUtil sp = SPUtil.getInstance();
        if (userAccount != null) {
            Gson gson = new Gson();
            sp.putString("KEY_USER_ACCOUNT", gson.toJson(userAccount));
            UserModel userModel = UserModel.getInstance();
            // Setting a non-null account also starts a user query on UserModel; its result and
            // error are both ignored here.
            userModel.queryUser().subscribe(r -> { }, e -> { });
        } else {
            sp.remove("KEY_USER_ACCOUNT");
        }
    }

    /**
     * 设置微信登录信息
     */
    public void setWxUserInfo(@Nullable WXUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    /**
     * 调用微信登录流程
     */
    public static void loginWithWechat(@Nullable final PlatformLoginListener listener) {
        Platform weChatPlatform = ShareSDK.getPlatform(Wechat.NAME);
        if (weChatPlatform == null) {
            LogUtils.error("无法获取微信Platform");
            return;
        }

        // 先清理登录态
        weChatPlatform.getDb().removeAccount();
        weChatPlatform.SSOSetting(true);

        // Without a usable WeChat client the flow ends with a toast, and the listener is never
        // called.
        if (!weChatPlatform.isClientValid()) {
            ToastUtils.showLongToast(R.string.toast_install_wechat);
            return;
        }

        weChatPlatform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                PlatformDb wechatDb = platform.getDb();
                // The union id is the only value checked: empty means failure, while the user name
                // and icon are passed on as they are.
                String unionId = wechatDb.get("unionid");
                String userName = wechatDb.getUserName();
                String icon = wechatDb.getUserIcon();
                if (TextUtils.isEmpty(unionId)) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                    return;
                }
                WXUserInfo wxUserInfo = new WXUserInfo(unionId, userName, icon);
                // Stored only on the singleton; callers read it through getWxUserInfo after
                // onSuccess.
                AccountModel.getInstance().setWxUserInfo(wxUserInfo);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Both an error and a cancel map to onFailure; only the error is logged.
                LogUtils.error("微信登陆 onError：" + throwable.getMessage(), throwable);
                if (listener != null) {
                    listener.onFailure();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });

        weChatPlatform.SSOSetting(false);
        // Requests the user info; the outcome arrives through the listener set above, not as a
        // return value.
        weChatPlatform.showUser(null);
    }


    /**
     * Results of loginWithWechat: onSuccess after the WeChat info is stored, and onFailure on an
     * empty union id, an error or a cancel. Neither is called when the platform or the client is
     * unavailable.
     */
    public interface PlatformLoginListener{
        void onSuccess();
        void onFailure();
    }
}
