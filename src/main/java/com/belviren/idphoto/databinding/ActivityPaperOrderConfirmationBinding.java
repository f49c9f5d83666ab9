/*
 * Declares the fields shared by the paper order confirmation screen's binding: a bindable
 * view-model reference and thirteen view references. These cover the title bar, the two radio
 * buttons, the address, fee and product views, the hint, append-size and pay layouts, two text
 * views, and the naviBarFix and statusBarFix views. The concrete subclass fills every field once
 * from its constructor, so the view references are fixed for the binding's life.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.confirmation.paper.PaperOrderConfirmationViewModel;

public abstract class ActivityPaperOrderConfirmationBinding extends ViewDataBinding  {

    /**
     * The subclass reads printNotice through this reference on each rebind and reads the reference
     * again on every click.
     */
    @Bindable
    protected PaperOrderConfirmationViewModel mViewModel;
    @NonNull
    public final com.belviren.idphoto.ui.view.TitleBarView titleBar;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final android.widget.RadioButton radioFirst;
    @NonNull
    public final android.widget.RadioButton radioSecond;
    @NonNull
    public final com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView feeDetailsView;
    @NonNull
    public final com.belviren.idphoto.ui.activity.orders.views.ExpressAddressView addressView;
    @NonNull
    public final LinearLayout appendSizeLayout;
    @NonNull
    public final LinearLayout textHintLayout;
    @NonNull
    public final LinearLayout payLayout;
    @NonNull
    public final TextView payText;
    @NonNull
    public final com.belviren.idphoto.ui.activity.orders.views.OrderItemView productInfoView;
    @NonNull
    public final android.view.View naviBarFix;
    @NonNull
    public final android.view.View statusBarFix;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The confirmation
     * subclass passes 1, for the view model's printNotice.
     */
    protected ActivityPaperOrderConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.belviren.idphoto.ui.view.TitleBarView titleBar, TextView confirmText, android.widget.RadioButton radioFirst, android.widget.RadioButton radioSecond, com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView feeDetailsView, com.belviren.idphoto.ui.activity.orders.views.ExpressAddressView addressView, LinearLayout appendSizeLayout, LinearLayout textHintLayout, LinearLayout payLayout, TextView payText, com.belviren.idphoto.ui.activity.orders.views.OrderItemView productInfoView, android.view.View naviBarFix, android.view.View statusBarFix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.confirmText = confirmText;
        this.radioFirst = radioFirst;
        this.radioSecond = radioSecond;
        this.feeDetailsView = feeDetailsView;
        this.addressView = addressView;
        this.appendSizeLayout = appendSizeLayout;
        this.textHintLayout = textHintLayout;
        this.payLayout = payLayout;
        this.payText = payText;
        this.productInfoView = productInfoView;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
    }
}
