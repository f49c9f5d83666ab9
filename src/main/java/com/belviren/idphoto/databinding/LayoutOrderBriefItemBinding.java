/*
 * Abstract data-binding base for an order summary item. It holds final references to eleven views,
 * including the TextViews named payButton, cancelButton and detailsButton and a
 * ScrollGetTouchListView, plus a bindable OrderListItemViewModel kept in mViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.list.OrderListItemViewModel;
import com.belviren.idphoto.ui.view.ScrollGetTouchListView;

public abstract class LayoutOrderBriefItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout orderButtonContainer;
    @NonNull
    public final TextView orderNumText;
    @NonNull
    public final TextView payButton;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView orderIdText;
    @NonNull
    public final TextView payAmountButton;
    @NonNull
    public final TextView detailsButton;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView totalCountText;
    @NonNull
    public final TextView payAmountText;
    @NonNull
    public final ScrollGetTouchListView listView;

    /**
     * Starts as null. This class declares no setter for it, so any value has to come from a
     * subclass.
     */
    @Bindable
    protected OrderListItemViewModel mViewModel;

    /**
     * Each view parameter is stored in the field of the same name. The fields are final, so these
     * references stay fixed for the life of the binding.
     */
    protected LayoutOrderBriefItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout orderButtonContainer
        , TextView orderNumText
        , TextView payButton
        , TextView cancelButton
        , TextView orderIdText
        , TextView payAmountButton
        , TextView detailsButton
        , TextView statusText
        , TextView totalCountText
        , TextView payAmountText
        , ScrollGetTouchListView listView
    ) {
        // The local field count goes to ViewDataBinding, which sizes its observable-listener slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.orderButtonContainer = orderButtonContainer;
        this.orderNumText = orderNumText;
        this.payButton = payButton;
        this.cancelButton = cancelButton;
        this.orderIdText = orderIdText;
        this.payAmountButton = payAmountButton;
        this.detailsButton = detailsButton;
        this.statusText = statusText;
        this.totalCountText = totalCountText;
        this.payAmountText = payAmountText;
        this.listView = listView;
    }
}
