/*
 * Hooks ConfirmOrderActivity into the AndroidAnnotations lifecycle. While it registers for
 * view-change notices, onCreate runs initData, which comes before the parent onCreate and before
 * any view exists; it then sets the order layout. That layout call fires onViewChanged, which
 * binds fourteen view fields by id and attaches five click listeners that forward to the order
 * actions. After that it runs initTitleBar and initViews. All three setContentView overrides fire
 * the same notice, so replacing the content view later repeats the binding and setup.
 */
package com.belviren.idphoto.ui.activity;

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
import com.belviren.idphoto.ui.view.NoticeView;
import com.belviren.idphoto.ui.view.TitleBarView;

import org.androidannotations.api.SdkVersionHelper;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmOrderActivity_ extends ConfirmOrderActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    private void registerListeners(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // initData runs before super.onCreate and before the layout exists, so at this point it
        // cannot use any view field.
        initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        registerListeners(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout fires onViewChanged, which binds the fields and runs the setup below.
        setContentView(R.layout.activity_confirm_order);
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
        // Every field is assigned before any listener is attached or initViews runs, so those
        // steps can rely on all of them.
        noticeView = ((NoticeView) hasViews.findViewById(R.id.notice_view));
        continueTakePhotoButton = ((TextView) hasViews.findViewById(R.id.continue_take_photo));
        addAddrText = ((TextView) hasViews.findViewById(R.id.confirm_order_add_addr));
        addrView = ((ItemOrderAddrView) hasViews.findViewById(R.id.confirm_order_addr_show));
        payTypeGroup = ((RadioGroup) hasViews.findViewById(R.id.pay_type));
        firstProductContainer = ((FrameLayout) hasViews.findViewById(R.id.first_product));
        titleBar = ((TitleBarView) hasViews.findViewById(R.id.confirm_order_title));
        totalText = ((TextView) hasViews.findViewById(R.id.total_text));
        payNowButton = ((TextView) hasViews.findViewById(R.id.confirm_order_pay_now));
        moreSizeSelectText = ((TextView) hasViews.findViewById(R.id.entry_more_size_photo_select));
        urgentExpressButton = ((RadioButton) hasViews.findViewById(R.id.urgent_express));
        totalPriceText = ((TextView) hasViews.findViewById(R.id.total_price));
        moreSizeListView = ((SwipeMenuListView) hasViews.findViewById(R.id.more_size_container));
        normalExpressButton = ((RadioButton) hasViews.findViewById(R.id.normal_express));
        {
            // The same view bound to moreSizeSelectText also calls onPhotoConfirmClick when
            // tapped.
            View view = hasViews.findViewById(R.id.entry_more_size_photo_select);
            // If the layout lacks this id, the listener is skipped instead of failing; the same
            // guard is repeated for each clickable view.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity_.this.onPhotoConfirmClick();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.confirm_order_pay_now);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity_.this.onPayNowClick();
                    }
                }
                );
            }
        }
        {
            // The add-address prompt and the shown address both lead to onAddAddrClick, so tapping
            // either one reaches the same handler.
            View view = hasViews.findViewById(R.id.confirm_order_add_addr);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity_.this.onAddAddrClick();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.confirm_order_addr_show);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity_.this.onAddAddrClick();
                    }
                }
                );
            }
        }
        {
            View view = hasViews.findViewById(R.id.continue_take_photo);
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        ConfirmOrderActivity_.this.onContinueShootClick();
                    }
                }
                );
            }
        }
        // Runs last, after every field is bound and every click listener is set.
        initTitleBar();
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Below API level 5, the first Back press goes to onBackPressed, and the event is then
        // passed to the parent handler as well.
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
