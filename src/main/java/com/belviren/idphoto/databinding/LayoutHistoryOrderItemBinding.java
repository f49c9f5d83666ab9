/*
 * Declares the views of one history order list item and the bindable HistoryOrderItemViewModel
 * that LayoutHistoryOrderItemBindingImpl binds into them. The Impl constructor finds each view and
 * passes them in the order of this constructor's parameters, then its executeBindings fills them
 * from the view model.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderItemViewModel;
import com.belviren.idphoto.ui.view.ScrollGetTouchListView;

public abstract class LayoutHistoryOrderItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView orderNumText;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final ScrollGetTouchListView touchListView;
    /**
     * Written by the Impl's setViewModel and read on each executeBindings pass; when null, the
     * views get default values and no click listeners.
     */
    @Bindable
    protected HistoryOrderItemViewModel viewModel;
    /**
     * _localFieldCount sets how many observable fields the subclass may register, three in the
     * Impl. The view arguments are stored as given in the public final fields.
     */
    protected LayoutHistoryOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout buttonContainer, TextView orderNumText, TextView orderIdText, Button actionButton, TextView statusText
        , TextView priceText, ScrollGetTouchListView touchListView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.orderNumText = orderNumText;
        this.orderIdText = orderIdText;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.priceText = priceText;
        this.touchListView = touchListView;
    }
}
