/*
 * Holds the process-wide Application and runs startup in two steps: installMultiDex during attach,
 * then init on create. init always sets up the shared handler and the main thread id, but it
 * starts the libraries only once PrivacyUtils reports agreement. initLibraries sets up crash
 * capture and pre-initializes Umeng analytics. It then runs initSdks, which starts MobSDK and
 * fully initializes Umeng, and finally sets up the database. Static accessors expose the instance,
 * its context, a synchronized string cache and the main thread id.
 */
package com.belviren.idphoto.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.Utils;
import com.mob.MobSDK;
import com.orm.SugarContext;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.launcher.appstart.AppStartActivity;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

public class BaseApplication {
    private static BaseApplication instance;

    private final Application application;

    public BaseApplication(@NonNull Application application) {
        // The instance is stored statically. Until a BaseApplication is constructed, getInstance
        // returns null and getContext throws NullPointerException.
        instance = this;
        this.application = application;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext(){
        return getInstance().application;
    }

    private static int mainThreadId;

    /**
     * JSON replies of the http protocols, by cache key; lives as long as the process.
     */
    private static final Map<String, String> memoryCache = Collections.synchronizedMap(new HashMap<>());

    /**
     * The same synchronized map comes back on every call. Iterating over it still needs a
     * synchronized block on the map.
     */
    public static Map<String, String> getMemoryCache() {
        return memoryCache;
    }

    /**
     * Finishes every open activity.
     */
    public static void finishAllActivities() {
        AppManager.getAppManager().finishAllActivity();
    }

    public static int getMainThreadId(){
        return mainThreadId;
    }

    /**
     * 通过反射停止 FinalizerWatchdogDaemon
     */
    private static void disableFinalizerWatchdog() {
        try {
            // Calls the superclass stop method on the watchdog's static INSTANCE. If the class,
            // the method or the field is absent, the exception is printed and startup goes on.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);
            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);
            Object o = field.get(null);
            method.invoke(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化友盟
     */
    private void initUmeng() {
        Context context = getContext();
        UMConfigure.init(application, context.getString(R.string.umeng_appid), String.valueOf(ChannelUtils.getChannel()),
                UMConfigure.DEVICE_TYPE_PHONE,
                null);
        //关闭友盟日志
        UMConfigure.setLogEnabled(false);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * 安装 MultiDex 并停止 FinalizerWatchdogDaemon
     *
     * @param context
     */
    public void installMultiDex(Context context) {
        MultiDex.install(context);
        disableFinalizerWatchdog();
    }

    public void initLibraries() {
        Context context = getContext();
        Utils.init(application);
        KLog.init(true);
        //配置崩溃捕获
        CaocConfig.Builder builder = CaocConfig.Builder.create();
        // Crash capture shows error details and a restart button, keeps at least 2000 ms between
        // handled crashes, and restarts into AppStartActivity.
        builder.backgroundMode(0);
        builder.enabled(true);
        builder.showErrorDetails(true);
        builder.showRestartButton(true);
        builder.trackActivities(true);
        builder.minTimeBetweenCrashesMs(2000);
        builder.errorDrawable(Integer.valueOf(R.mipmap.ic_launcher));
        builder.restartActivity(AppStartActivity.class);
        builder.apply();


        //友盟预初始化
        String channel = String.valueOf(ChannelUtils.getChannel());
        // This only pre-initializes Umeng. The full UMConfigure.init runs later in initSdks,
        // through initUmeng, after MobSDK.
        UMConfigure.preInit(application, context.getString(R.string.umeng_appid), channel);

        initSdks();

        //初始化数据库
        SugarContext.init(context);

    }

    /**
     * 初始化SDK
     */
    public void initSdks() {
        Context context = getContext();
        //init SDK
        MobSDK.init(context, context.getString(R.string.share_sdk_id));

        //初始化友盟
        initUmeng();

        ChannelUtils.getChannel();
    }


    public static Handler handler;


    public void init() {
        me.goldze.mvvmhabit.base.BaseApplication.setApplication(application);
        // new Handler() binds to the calling thread's looper. init runs from Application.onCreate
        // on the main thread, so the handler posts to the main thread.
        handler = new Handler();
        // 记录主线程 id
        mainThreadId = android.os.Process.myTid();
        // Without agreement, nothing in initLibraries runs during startup.
        if (PrivacyUtils.isAgreed()) {
            this.initLibraries();
        }
    }
}
