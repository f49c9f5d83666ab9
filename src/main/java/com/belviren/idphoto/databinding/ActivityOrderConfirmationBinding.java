/*
 * Holds final references to twelve views of an order-confirmation screen, including two custom
 * order views from the orders package, plus a protected view model field. A subclass supplies the
 * views through the constructor, which stores each one once. None of them is an included binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel;
import com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView;
import com.belviren.idphoto.ui.activity.orders.views.OrderItemView;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderConfirmationBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final ConstraintLayout secondaryContainer;
    @NonNull
    public final TextView btnPay;
    @NonNull
    public final TextView tvPayTimes;
    @NonNull
    public final ImageView discountIcon;
    @NonNull
    public final TextView shareText;
    /**
     * feeDetailsView and orderItem are custom view types. This class only stores them and calls
     * nothing on them.
     */
    @NonNull
    public final OrderFeeDetailsView feeDetailsView;
    @NonNull
    public final LinearLayout layoutPay;
    @NonNull
    public final LinearLayout primaryContainer;
    @NonNull
    public final OrderItemView orderItem;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;

    /**
     * Null until the subclass's setter runs.
     */
    @Bindable
    protected OrderConfirmationViewModel mViewModel;

    /**
     * Argument order has to match the subclass's call. btnPay, tvPayTimes and shareText are all
     * TextView, layoutPay and primaryContainer are both LinearLayout, and the two spacer Views
     * share a type. Swapping such a pair compiles but binds the wrong view.
     */
    protected ActivityOrderConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , ConstraintLayout secondaryContainer
        , TextView btnPay
        , TextView tvPayTimes
        , ImageView discountIcon
        , TextView shareText
        , OrderFeeDetailsView feeDetailsView
        , LinearLayout layoutPay
        , LinearLayout primaryContainer
        , OrderItemView orderItem
        , View systemNaviBarFix
        , View systemStatusBarFix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.secondaryContainer = secondaryContainer;
        this.btnPay = btnPay;
        this.tvPayTimes = tvPayTimes;
        this.discountIcon = discountIcon;
        this.shareText = shareText;
        this.feeDetailsView = feeDetailsView;
        this.layoutPay = layoutPay;
        this.primaryContainer = primaryContainer;
        this.orderItem = orderItem;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
