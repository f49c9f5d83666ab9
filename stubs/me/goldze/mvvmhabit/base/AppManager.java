// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): stack of the app's open activities.
package me.goldze.mvvmhabit.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The activities that are open, oldest first; BaseApplication.setApplication keeps it up to date. */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    void add(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    void remove(Activity activity) {
        activities.remove(activity);
    }

    /** The activity under the one opened last, that finishing it returns to; null when there is none. */
    public Activity previousActivity() {
        return activities.size() < 2 ? null : activities.get(activities.size() - 2);
    }

    /** The activity opened last, or null when none is open. */
    public Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Exits the app: finishes every open activity. */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
