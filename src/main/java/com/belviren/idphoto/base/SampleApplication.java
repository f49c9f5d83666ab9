/*
 * Application entry that hands startup to BaseApplication: attachBaseContext creates it and
 * installs MultiDex, and onCreate, which the platform calls afterwards, runs its init.
 */
package com.belviren.idphoto.base;

import android.app.Application;
import android.content.Context;

import com.bun.miitmdid.core.JLibrary;

public class SampleApplication extends Application {
    private BaseApplication baseApplication;

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        baseApplication = new BaseApplication(this);
        baseApplication.installMultiDex(context);
        JLibrary.InitEntry(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication.init();
    }
}
