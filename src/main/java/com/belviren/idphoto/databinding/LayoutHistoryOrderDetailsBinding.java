/*
 * Holds fixed references to the views of the history order detail layout, together with the
 * bindable view model that a concrete binding pushes into them. The constructor takes every view
 * once, and only the view model changes afterward, through the abstract setter.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.history.HistoryOrderFeeDetailView;
import com.belviren.idphoto.ui.activity.orders.history.HistoryOrderInfoView;
import com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel;
import com.belviren.idphoto.ui.view.NoticeView;
import com.belviren.idphoto.ui.view.ScrollListView;

public abstract class LayoutHistoryOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View promotionLayout;

    @NonNull
    public final LinearLayout operateLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final HistoryOrderFeeDetailView orderDetailView;

    @NonNull
    public final ScrollListView goodsListView;

    @NonNull
    public final NoticeView noticeView;

    @NonNull
    public final HistoryOrderInfoView orderInfoView;

    @NonNull
    public final Button actionButton;

    /**
     * Starts null and is marked bindable, so the binding can report it as a changeable property.
     */
    @Bindable
    protected HistoryOrderDetailViewModel viewModel;

    /**
     * The local field count tells the base class how many observables a concrete binding will
     * watch.
     */
    protected LayoutHistoryOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View promotionLayout, LinearLayout operateLayout, ImageView statusIcon, RelativeLayout bottomBar, HistoryOrderFeeDetailView orderDetailView, ScrollListView goodsListView, NoticeView noticeView, HistoryOrderInfoView orderInfoView, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.promotionLayout = promotionLayout;
        this.operateLayout = operateLayout;
        this.statusIcon = statusIcon;
        this.bottomBar = bottomBar;
        this.orderDetailView = orderDetailView;
        this.goodsListView = goodsListView;
        this.noticeView = noticeView;
        this.orderInfoView = orderInfoView;
        this.actionButton = actionButton;
    }

    /**
     * Accepts null, as the annotation allows. Each concrete binding decides how the new model
     * reaches the views.
     */
    public abstract void setViewModel(@Nullable HistoryOrderDetailViewModel viewModel);

}
