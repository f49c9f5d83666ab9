/*
 * Declares the views of the history order list screen (a RecyclerView, a notice TextView and a
 * TwinklingRefreshLayout) and the bindable HistoryOrderListViewModel.
 * LayoutHistoryOrderListBindingImpl supplies the views through the constructor and implements
 * setViewModel, which stores the model and schedules a rebind.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListViewModel;

public abstract class LayoutHistoryOrderListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView orderRecyclerView;
    @NonNull
    public final TextView noticeText;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Bindable
    protected HistoryOrderListViewModel viewModel;
    protected LayoutHistoryOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView orderRecyclerView, TextView noticeText, TwinklingRefreshLayout refreshLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderRecyclerView = orderRecyclerView;
        this.noticeText = noticeText;
        this.refreshLayout = refreshLayout;
    }
    /**
     * Abstract here, so code holding this type can set the model; the Impl stores it, marks bit
     * 0x2 and requests a rebind.
     */
    public abstract void setViewModel(@Nullable HistoryOrderListViewModel viewModel);
}
