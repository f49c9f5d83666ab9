/*
 * Hooks CommonUsedPhotoSizeActivity into the AndroidAnnotations lifecycle. onCreate first
 * registers for view-change notices and the EventBus, then lets the parent run, then sets the
 * layout. Each setContentView overload fires onViewChanged, which binds the title bar and
 * container by id and then runs onViewsBound, initTitleBar and initContent in that order. Because
 * of this order, the sticky CategoryBean is already in place when the title and content are built.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonUsedPhotoSizeActivity_ extends CommonUsedPhotoSizeActivity implements HasViews, OnViewChangedListener {

    /**
     * Owned by this instance; onCreate installs it as the current notifier so that the
     * registration in registerListeners lands on it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before the layout is set, which lets a sticky CategoryBean arrive before
        // initTitleBar and initContent read it.
        registerBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so only this activity's
        // registration goes to this notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, and with it all view binding and content setup.
        setContentView(R.layout.activity_common_used_photo_size);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.common_used_photo_size_title));
        container = ((FrameLayout) hasViews.findViewById(R.id.common_used_photo_size_container));
        // The fields are bound before these calls because initTitleBar and initContent use
        // titleBar and container.
        onViewsBound();
        initTitleBar();
        initContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first press of Back calls onBackPressed; the key event then still
        // goes to the parent handler.
        if (SdkVersionHelper.getSdkInt() < 5) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (event.getRepeatCount() == 0) {
                        onBackPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
