/*
 * Ties PhotoShowActivity to its layout. It registers for view-change notices, applies the window
 * setup, sets the content view, then binds the four views and both click handlers and calls
 * setupViews. The order matters: initWindow must run before setContentView, and setupViews needs
 * the bound fields.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belviren.idphoto.R;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoShowActivity_ extends PhotoShowActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is swapped in only while init_ and the parent onCreate run, so
        // the listener registration lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Set after super.onCreate; the overridden setContentView then notifies onViewChanged,
        // which binds the views and runs setupViews.
        setContentView(R.layout.activity_photo_show);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initWindow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below SDK 5, only the first press of the back key (not its repeats) goes to
        // onBackPressed; the event still passes on to the parent.
        if (SdkVersionHelper.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        photoImage = (ImageView) hasViews.findViewById(R.id.photo_show_image);
        confirmContainer = (RelativeLayout) hasViews.findViewById(R.id.confirm_container);
        usePhotoButton = (ImageView) hasViews.findViewById(R.id.photo_show_use_photo);
        rePhotoButton = (ImageView) hasViews.findViewById(R.id.photo_show_re_photo);
        {
            View view = hasViews.findViewById(R.id.photo_show_re_photo);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoShowActivity_.this.onRePhotoClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.photo_show_use_photo);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoShowActivity_.this.onUsePhotoClick();
                    }
                });
            }
        }
        setupViews();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewChangedNotifier_.notifyViewChanged(this);
    }
}
