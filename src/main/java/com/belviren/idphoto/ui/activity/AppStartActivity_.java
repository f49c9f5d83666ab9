/*
 * Binds the annotated activity's window setup, views and launch steps. In onCreate it swaps in its
 * own view notifier, runs initWindow before super.onCreate, then sets the layout. Each
 * setContentView overload notifies listeners, which reaches onViewChanged; that binds the two
 * views and calls checkPermissionsAndLaunch.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belviren.idphoto.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AppStartActivity_
    extends AppStartActivity
    implements HasViews, OnViewChangedListener  {


    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    private void registerAndInject(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initWindow();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap covers only super.onCreate, so listeners registered during it attach to this
        // instance's notifier; the previous notifier is restored after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        registerAndInject(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged and with it the launch flow.
        setContentView(R.layout.activity_app_start);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only on SDK versions below 5 does a first Back press go to onBackPressed.
        if (SdkVersionHelper.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both views are assigned before checkPermissionsAndLaunch, which passes splashContainer
        // to the ad.
        splashContainer = (FrameLayout) hasViews.findViewById(R.id.splash_container);
        adBtmContainer = hasViews.findViewById(R.id.ad_btm_container);
        checkPermissionsAndLaunch();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

}
