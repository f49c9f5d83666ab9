/*
 * Subclass that start launches, wiring up the parent's annotations. onCreate makes its own
 * view-change notifier current, registers itself, runs init while that notifier is in place, and
 * then restores the previous notifier. Each setContentView override fires the notifier, so
 * onViewChanged binds titleBar and container and only then calls addLoadingPager and initTitleBar.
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

public final class ExpressQueryActivity_ extends ExpressQueryActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void init_(Bundle savedInstanceState) {
        // Registration goes to whichever notifier is current, so this has to run between the two
        // replaceNotifier calls to land on onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        init();
    }

    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout after onCreate triggers onViewChanged; by then init has already
        // created the loading pager that addLoadingPager adds.
        setContentView(R.layout.activity_express_query);
    }

    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, only the first back key press (repeat count 0) is sent to onBackPressed;
        // the event still goes on to super either way.
        if (SdkVersionHelper.getSdkInt()< 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onViewChanged(HasViews hasViews) {
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.express_query_title));
        container = ((FrameLayout) hasViews.findViewById(R.id.express_query_container));
        // Runs after both fields are bound, since addLoadingPager uses container and initTitleBar
        // uses titleBar.
        addLoadingPager();
        initTitleBar();
    }

}
