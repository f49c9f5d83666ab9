/*
 * Finds the current activity in the library's activity stack and starts the main screen from it on
 * the requested tab.
 */
package com.belviren.idphoto.utils;

import android.app.Activity;
import android.content.Context;

import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.main.MainViewModel;

import me.goldze.mvvmhabit.base.AppManager;

/**
 * Brings the main screen back to the front, closing the screens opened above it.
 */
public class AppManagerHelper {

    /**
     * Uses the home tab.
     */
    public static void backToHome() {
        returnToMainTab(MainViewModel.Tabs.home);
    }

    public static void returnToMainTab(MainViewModel.Tabs tab) {
        Activity current = AppManager.getAppManager().currentActivity();
        // When no activity is current, the application context starts the main screen instead.
        Context context = current != null ? current : BaseApplication.getContext();
        MainActivity.startMainWithTab(context, tab);
    }
}
