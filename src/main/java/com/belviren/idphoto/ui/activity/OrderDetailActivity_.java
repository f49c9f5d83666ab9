/*
 * Subclass of OrderDetailActivity that does its annotation wiring. onCreate first runs init_,
 * which registers this object for view-change callbacks and calls initOrderData. It then runs the
 * superclass onCreate and sets the order-detail layout. Each setContentView overload notifies the
 * listener, so onViewChanged looks up titleBar and container and then calls showContentPager and
 * setupTitleBar.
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

public final class OrderDetailActivity_
    extends OrderDetailActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped for this instance's own while init_ and super.onCreate
        // run, so registerOnViewChangedListener attaches to it; the previous notifier is restored
        // right after.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Called after super.onCreate, so the view lookups in onViewChanged happen only after
        // initOrderData has run.
        setContentView(R.layout.activity_order_detail);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initOrderData();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK level 5, a back key press that is not a repeat is sent to onBackPressed. The
        // key event still reaches the superclass in every case.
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
        // Both views are assigned before showContentPager and setupTitleBar are called, and
        // nothing here calls those two methods earlier.
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.order_detail_title));
        container = ((FrameLayout) hasViews.findViewById(R.id.order_detail_container));
        showContentPager();
        setupTitleBar();
    }

}
