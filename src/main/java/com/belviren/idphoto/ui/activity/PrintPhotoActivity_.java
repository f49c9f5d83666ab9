/*
 * Binds PrintPhotoActivity's views and setup methods to the activity lifecycle. onCreate installs
 * its own notifier and calls init_ to register for view changes and with EventBus before
 * super.onCreate. It then restores the previous notifier and sets the layout. Each setContentView
 * override notifies listeners, and onViewChanged then looks up the views, attaches the confirm
 * click and runs initViews, then initListeners.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintPhotoActivity_
    extends PrintPhotoActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped only around init_ and super.onCreate, so the registration in
        // init_ lands on this activity's notifier, and the previous one is back before the layout
        // is set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_print_photo);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        registerEventBus();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only below platform level 5 does a first back press call onBackPressed directly; every
        // key event still reaches super.
        if (Build.VERSION.SDK_INT < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.getRepeatCount() == 0) {
                    onBackPressed();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast to whatever view type the caller expects.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Views are assigned before initViews, which sets the grid's adapter, and initListeners,
        // which uses titleBar.
        titleBar = ((TitleBarView) hasViews.internalFindViewById(R.id.print_photo_title));
        confirmButton = ((Button) hasViews.internalFindViewById(R.id.print_photo_confirm));
        photoGrid = ((GridView) hasViews.internalFindViewById(R.id.print_photo_grid));
        {
            View view = hasViews.internalFindViewById(R.id.print_photo_confirm);
            // The click is attached only if the layout contains the confirm button.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        onConfirmClick();
                    }

                });
            }
        }
        initViews();
        initListeners();
    }

}
