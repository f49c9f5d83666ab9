/*
 * Lazily created process-wide singleton that supplies the values a request carries: app version, a
 * fresh nonce, the platform code, the signature, a device id and the current account token, plus a
 * UrlManager. Apart from the UrlManager and the device id kept in SPUtil, each value is looked up
 * again from the package manager, UUID or AccountModel on every call.
 */
package com.belviren.idphoto.bean.dm;

import android.content.Context;
import android.content.pm.PackageManager;

import com.belviren.idphoto.api.bean.UserAccount;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.utils.SPUtil;

import java.util.UUID;

public class DataManager {
    public static final int PLATFORM_ANDROID = 1;

    /**
     * volatile together with the second null check inside the lock lets getInstance create one
     * instance even when threads race, while later calls skip the lock.
     */
    private static volatile DataManager instance;
    private UrlManager urlManager;

    private DataManager() { }

    public static DataManager getInstance(){
        if(instance == null){
            synchronized (DataManager.class){
                if(instance == null){
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public UrlManager getUrlManager(){
        if(urlManager == null) urlManager= new UrlManager();
        return urlManager;
    }

    /**
     * 应用版本名，取不到时为 null
     */
    public String getAppVer() {
        Context context = BaseApplication.getContext();
        try {
            // NameNotFoundException for the app's own package is turned into a null result instead
            // of reaching the caller.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 每次调用生成新的随机串
     */
    public String getNonceStr() {
        // A random UUID prints as 36 characters with four hyphens, so removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    public int getPlatform() {
        return PLATFORM_ANDROID;
    }

    /**
     * The signing key is not part of this app's sources, so requests go out unsigned.
     */
    public String getSign() {
        return null;
    }

    /**
     * 设备标识：首次调用时生成并保存在 SP 中，此后不变
     */
    public synchronized String getUuid() {
        // synchronized so two first calls cannot each generate and store a different id; the
        // stored id keeps its hyphens, unlike getNonceStr.
        SPUtil sp = SPUtil.getInstance();
        String uuid = sp.getString("KEY_UUID", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.putString("KEY_UUID", uuid);
        }
        return uuid;
    }

    /**
     * 当前登录账户的 token，未登录时为 null
     */
    public String getToken() {
        UserAccount account = AccountModel.getInstance().getUserAccount();
        return account != null ? account.token : null;
    }
}
