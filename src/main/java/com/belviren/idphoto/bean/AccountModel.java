/*
 * Holds the signed-in account as a process-wide singleton and persists it as JSON under
 * KEY_USER_ACCOUNT, so it is restored when the instance is first created. Being logged in means
 * only that userAccount is non-null, and setUserAccount, clearAccount and kickOut keep the stored
 * JSON in step with it. WeChat login through ShareSDK is separate: on success it records only an
 * in-memory WXUserInfo and reports through PlatformLoginListener, leaving the account itself
 * untouched.
 */
package com.belviren.idphoto.bean;

import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.bean.UserAccountBean;
import com.belviren.idphoto.bean.bean.WXUserInfo;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.AppManager;

public class AccountModel {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AccountModel instance;

    public interface PlatformLoginListener {
        void onSuccess();

        void onFailure();
    }

    private UserAccountBean userAccount = null;
    private WXUserInfo wxUserInfo = null;

    private AccountModel() {
        // Any load failure, including one from getting the preferences, is logged and swallowed,
        // so construction never fails and the model starts logged out.
        try {
            loadAccount();
        } catch (Throwable e) {
            LogUtils.log("FAIL!! cannot load user info.");
        }
    }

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


    private void loadAccount() {
        SPUtil sp = SPUtil.getInstance();
        try {
            String accountJson = sp.getString("KEY_USER_ACCOUNT", (String) null);
            // Gson returns null for a null string, so with nothing stored the user stays logged
            // out; malformed JSON throws, and the catch below removes the stale entry.
            userAccount = new Gson().fromJson(accountJson, UserAccountBean.class);
        } catch (Exception e) {
            sp.remove("KEY_USER_ACCOUNT");
            userAccount = null;
        }
    }

    public UserAccountBean getUserAccount() {
        return userAccount;
    }

    public WXUserInfo getWxUserInfo() {
        return wxUserInfo;
    }


    public boolean isLoggedIn() {
        return (userAccount != null);
    }

    public synchronized void kickOut() {
        // Returns early when already logged out, so a second kick-out shows no toast and opens
        // nothing.
        if (!isLoggedIn()) {
            return;
        }
        clearAccount();
        ToastUtils.b(R.string.toast_kicked_out);
        // Relaunches MainActivity only when it is not the current activity, and uses the
        // application context to do so.
        if (!(AppManager.getAppManager().currentActivity() instanceof MainActivity)) {
            MainActivity.startActivity(BaseApplication.getInstance().context.getApplicationContext());
        }
    }

    public void clearAccount() {
        userAccount = null;
        SPUtil sp = SPUtil.getInstance();
        sp.remove("KEY_USER_ACCOUNT");
    }

    public void setUserAccount(UserAccountBean userAccount) {
        this.userAccount = userAccount;
        SPUtil sp = SPUtil.getInstance();
        // A null account removes the key instead of storing JSON null, so a later loadAccount
        // finds nothing and stays logged out.
        if (userAccount != null) {
            sp.putString("KEY_USER_ACCOUNT", new Gson().toJson(userAccount));
        } else {
            sp.remove("KEY_USER_ACCOUNT");
        }
    }

    public void setWxUserInfo(WXUserInfo wxUserInfo) {
        this.wxUserInfo = wxUserInfo;
    }

    public static void loginWithWechat(final PlatformLoginListener loginListener) {
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        if (null == weChat) {
            LogUtils.log("无法获取微信Platform");
            return;
        }
        // Drops the platform's stored account data before each login attempt.
        weChat.getDb().removeAccount();
        weChat.SSOSetting(true);
        // If the platform is unavailable, either here or in the null check above, the method just
        // returns and the listener is never called.
        if (!weChat.isClientValid()) {
            ToastUtils.a(R.string.toast_install_wechat);
            return;
        }
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i,
                                   HashMap<String, Object> hashMap) {

                PlatformDb db = platform.getDb();
                String unionId = db.get("unionid");
                String userName = db.getUserName();
                String userIcon = db.getUserIcon();
                // A missing union id counts as failure even though the platform reported
                // completion.
                if (TextUtils.isEmpty(unionId)) {
                    if (loginListener != null) {
                        loginListener.onFailure();
                    }
                    return;
                }
                WXUserInfo userInfo = new WXUserInfo(unionId, userName, userIcon);
                // Only the in-memory WeChat info is set; isLoggedIn stays as it was.
                AccountModel.getInstance().setWxUserInfo(userInfo);
                if (loginListener != null) {
                    loginListener.onSuccess();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                LogUtils.log("微信登陆 onError：" + throwable.getMessage());
                if (loginListener != null) {
                    loginListener.onFailure();
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                if (loginListener != null) {
                    loginListener.onFailure();
                }
            }
        });
        weChat.SSOSetting(false);
        weChat.showUser(null);
    }
}
