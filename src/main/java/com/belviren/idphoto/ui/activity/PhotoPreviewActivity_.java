/*
 * Binds the view fields and click handlers of PhotoPreviewActivity once its layout is set.
 * onCreate installs this activity's own notifier, registers the activity as its listener and sets
 * up the event bus, then runs the base onCreate and restores the prior notifier. Each
 * setContentView override then notifies that notifier, which calls onViewChanged. onViewChanged
 * looks up the views, attaches click listeners, and then calls init and setupTitleBar.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoPreviewActivity_ extends PhotoPreviewActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the event bus is set up before the base class's onCreate
        // code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the earlier notifier keeps later registrations made elsewhere off this
        // activity's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // View fields stay unbound until this call. The base onCreate therefore cannot rely on any
        // of them.
        setContentView(R.layout.activity_photo_preview);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        initEventBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back-key dispatch to onBackPressed is done by hand only below SDK level 5, and only on
        // the first press, not on repeats. The event still reaches super either way.
        if ((SdkVersionHelper.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            this.onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById yields null for an id missing from the current layout, and that null is
        // stored as is. A view of another type makes the cast throw ClassCastException.
        this.previewImage = ((ImageView) hasViews.findViewById(R.id.photo_preview_show));
        this.shareAndReduceContainer = ((FrameLayout) hasViews.findViewById(R.id.share_and_reduce));
        this.elecPriceText = ((TextView) hasViews.findViewById(R.id.elec_goods_price));
        this.saveIntoPhoneButton = ((LinearLayout) hasViews.findViewById(R.id.photo_preview_save_into_phone));
        this.previewContainer = ((FrameLayout) hasViews.findViewById(R.id.photo_preview_show_container));
        this.paperPriceText = ((TextView) hasViews.findViewById(R.id.pager_goods_price));
        this.buttonContainer = ((LinearLayout) hasViews.findViewById(R.id.button_container));
        this.composingImage = ((ImageView) hasViews.findViewById(R.id.photo_preview_composing));
        this.expressToMeButton = ((LinearLayout) hasViews.findViewById(R.id.photo_preview_express_to_me));
        this.shareReducePriceText = ((TextView) hasViews.findViewById(R.id.share_reduce_price));
        this.reduceTipText = ((TextView) hasViews.findViewById(R.id.reduce_tip_text));
        this.titleBar = ((TitleBarView) hasViews.findViewById(R.id.photo_preview_title));
        {
            // Each listener is attached only when its view is present. A layout lacking an id
            // simply leaves that click unhandled.
            View view = hasViews.findViewById(R.id.photo_preview_save_into_phone);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPreviewActivity_.this.onSavePhotoClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.photo_preview_express_to_me);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPreviewActivity_.this.onExpressClick();
                    }
                });
            }
        }
        {
            View view = hasViews.findViewById(R.id.share_and_reduce);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PhotoPreviewActivity_.this.onShareReduceClick();
                    }
                });
            }
        }
        // Runs after every field is bound and every listener attached, so both calls may use them.
        // It runs again on each setContentView call.
        init();
        setupTitleBar();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notifier is called after super.setContentView so the new view hierarchy already
        // exists when onViewChanged looks views up.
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

}
