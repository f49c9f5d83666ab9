// Stand-in for the unserved mvvmhabit library (me.goldze.mvvmhabit): crash handling config, without an error screen.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.AppManager;

/** A crash starts the restart activity again, unless the last crash was too recent; the error screen options are kept only. */
public class CaocConfig {
    private int backgroundMode;
    private boolean enabled = true;
    private boolean showErrorDetails;
    private boolean showRestartButton;
    private boolean trackActivities;
    private int minTimeBetweenCrashesMs;
    private Integer errorDrawable;
    private Class<? extends Activity> restartActivity;

    private static CaocConfig config;

    public static class Builder {
        private final CaocConfig building = new CaocConfig();

        /** A new builder. */
        public static Builder create() {
            return new Builder();
        }

        /** What to do on a crash while the app is in the background. */
        public Builder backgroundMode(int backgroundMode) {
            building.backgroundMode = backgroundMode;
            return this;
        }

        /** Whether crashes are handled. */
        public Builder enabled(boolean enabled) {
            building.enabled = enabled;
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            building.showErrorDetails = showErrorDetails;
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            building.showRestartButton = showRestartButton;
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            building.trackActivities = trackActivities;
            return this;
        }

        /** A crash sooner than this after the last one is not restarted, so a crash at start does not loop. */
        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            building.minTimeBetweenCrashesMs = minTimeBetweenCrashesMs;
            return this;
        }

        public Builder errorDrawable(Integer errorDrawable) {
            building.errorDrawable = errorDrawable;
            return this;
        }

        /** The activity started again after a crash. */
        public Builder restartActivity(Class<? extends Activity> restartActivity) {
            building.restartActivity = restartActivity;
            return this;
        }

        /** Applies the config and installs the crash handler (once). */
        public void apply() {
            boolean install = config == null;
            config = building;
            if (install) {
                Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
                    restart();
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                });
            }
        }
    }

    private static void restart() {
        CaocConfig current = config;
        Activity activity = AppManager.getAppManager().currentActivity();
        if (!current.enabled || current.restartActivity == null || activity == null) {
            return;
        }
        Application application = activity.getApplication();
        SharedPreferences preferences = application.getSharedPreferences("mvvmhabit_crash", Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = preferences.getLong("last_crash", 0L);
        preferences.edit().putLong("last_crash", now).commit();
        if (now - last < current.minTimeBetweenCrashesMs) {
            return;
        }
        Intent intent = new Intent(application, current.restartActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        application.startActivity(intent);
    }
}
