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

/**
 * Typed handles to the history order detail views. A subclass provides the views and applies
 * HistoryOrderDetailViewModel to them.
 */
public abstract class LayoutHistoryOrderDetailsBinding extends ViewDataBinding {
    @NonNull
    public final View topDivider;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final RelativeLayout bottomBar;

    @NonNull
    public final HistoryOrderFeeDetailView feeDetailView;

    @NonNull
    public final ScrollListView detailsList;

    @NonNull
    public final NoticeView noticeView;

    @NonNull
    public final HistoryOrderInfoView orderInfoView;

    @NonNull
    public final Button actionButton;

    /**
     * The subclass reads this during binding. Replace it through setViewModel so the views are
     * updated.
     */
    @Bindable
    protected HistoryOrderDetailViewModel viewModel;

    /**
     * _localFieldCount sets how many observables the subclass can register. Each view argument is
     * stored unchanged.
     */
    protected LayoutHistoryOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, LinearLayout contentLayout, ImageView statusIcon, RelativeLayout bottomBar, HistoryOrderFeeDetailView feeDetailView, ScrollListView detailsList, NoticeView noticeView, HistoryOrderInfoView orderInfoView, Button actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.contentLayout = contentLayout;
        this.statusIcon = statusIcon;
        this.bottomBar = bottomBar;
        this.feeDetailView = feeDetailView;
        this.detailsList = detailsList;
        this.noticeView = noticeView;
        this.orderInfoView = orderInfoView;
        this.actionButton = actionButton;
    }

    /**
     * The signature permits null, which detaches the view model from these views.
     */
    public abstract void setViewModel(@Nullable HistoryOrderDetailViewModel viewModel);

}
