/*
 * Binds the confirmation screen's layout to its fields and click handlers, and runs the annotated
 * hooks of PrintPhotoOrderConfirmActivity in a fixed order. onCreate registers the event bus
 * before the base onCreate, so the sticky address and items reach the fields first. Setting the
 * content view then notifies onViewChanged, which looks up every view, attaches the click
 * listeners and finally calls setupViews and setupTitleBar. Every setContentView overload triggers
 * the same binding again.
 */
package com.belviren.idphoto.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.view.ItemOrderAddrView;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PrintPhotoOrderConfirmActivity_
    extends PrintPhotoOrderConfirmActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier current while init_ and super.onCreate run, then restores
        // whichever notifier was current before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so registerEventBus delivers the sticky data before
        // any view exists.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout last triggers onViewChanged through the override below, after all
        // sticky data is in place.
        setContentView(R.layout.activity_print_photo_confirm_order);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        registerEventBus();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here only below SDK level 5; on newer levels the platform calls
        // onBackPressed itself.
        if ((Build.VERSION.SDK_INT < 5)&&(keyCode == KeyEvent.KEYCODE_BACK)&&(event.getRepeatCount() == 0)) {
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
    public <T extends View> T internalFindViewById(int id) {
        // An unchecked cast, so a wrong view type shows up as a ClassCastException at the caller's
        // assignment.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup is by id, and an id missing from the layout leaves its field null.
        totalPriceText = ((TextView) hasViews.internalFindViewById(R.id.total_price));
        titleBar = ((TitleBarView) hasViews.internalFindViewById(R.id.confirm_order_title));
        totalText = ((TextView) hasViews.internalFindViewById(R.id.total_text));
        continueTakePhotoButton = ((TextView) hasViews.internalFindViewById(R.id.continue_take_photo));
        urgentExpressButton = ((RadioButton) hasViews.internalFindViewById(R.id.print_order_urgent_express));
        normalExpressButton = ((RadioButton) hasViews.internalFindViewById(R.id.print_order_normal_express));
        addrView = ((ItemOrderAddrView) hasViews.internalFindViewById(R.id.print_photo_confirm_order_addr_show));
        payNowButton = ((TextView) hasViews.internalFindViewById(R.id.confirm_order_pay_now));
        productContainer = ((FrameLayout) hasViews.internalFindViewById(R.id.first_product));
        addAddrText = ((TextView) hasViews.internalFindViewById(R.id.confirm_order_add_addr));
        moreSizeList = ((SwipeMenuListView) hasViews.internalFindViewById(R.id.more_size_container));
        payTypeGroup = ((RadioGroup) hasViews.internalFindViewById(R.id.pay_type));
        {
            // A listener is attached only when its view exists; both address ids lead to
            // onAddrClick.
            View view = hasViews.internalFindViewById(R.id.continue_take_photo);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onContinueShootClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.confirm_order_pay_now);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPayNowClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.confirm_order_add_addr);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAddrClick();
                    }
                });
            }
        }
        {
            View view = hasViews.internalFindViewById(R.id.print_photo_confirm_order_addr_show);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onAddrClick();
                    }
                });
            }
        }
        // Runs last, after every field is assigned, so setupViews can read the bound views;
        // setupViews always runs before setupTitleBar.
        setupViews();
        setupTitleBar();
    }

}
