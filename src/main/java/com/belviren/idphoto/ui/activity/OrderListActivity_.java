/*
 * Subclass of OrderListActivity that does its annotation wiring. onCreate runs init_, which
 * registers this object for view-change callbacks and calls registerBus. It then runs the
 * superclass onCreate and sets the order-list layout. Each setContentView overload notifies the
 * listener, and onViewChanged looks up container and titleBar and then calls initLoadingPager and
 * initTitleBar.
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

public final class OrderListActivity_
    extends OrderListActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This instance's notifier replaces the static one during init_ and super.onCreate so the
        // listener registration attaches to it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate, so EventBus registration has already happened when the views
        // are bound.
        setContentView(R.layout.activity_order_list);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        registerBus();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press that is not a repeat goes to onBackPressed. The
        // superclass still receives the event in every case.
        if ((SdkVersionHelper.getSdkInt() < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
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
        container = ((FrameLayout) hasViews.findViewById(R.id.order_list_container));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.order_list_title));
        // Called only after container is assigned, because initLoadingPager adds the pager to it.
        initLoadingPager();
        initTitleBar();
    }

}
