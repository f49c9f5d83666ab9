// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): holds the Application.
package me.goldze.mvvmhabit.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Keeps the Application and has AppManager follow its activities. */
public class BaseApplication {
    /**
     * mvvmhabit's BaseApplication extends Application and calls setApplication itself; this plain
     * holder does not, so the app must call setApplication.
     */
    private static Application application;

    public static synchronized void setApplication(Application app) {
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppManager.getAppManager().add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppManager.getAppManager().remove(activity);
            }
        });
    }
}
