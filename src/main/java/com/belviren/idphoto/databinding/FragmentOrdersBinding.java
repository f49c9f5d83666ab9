/*
 * Holds direct references to the views of the orders screen layout and to the bindable view model
 * that drives them, so callers can reach each view without looking it up by id. The constructor
 * receives every view once, and these references never change after that. Only the view model slot
 * is replaced, through the subclass's setter, and each replacement leads to a rebind that pushes
 * the view model's state into these views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.idphoto.ui.activity.orders.list.OrdersFragmentViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;

public abstract class FragmentOrdersBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout appBar;

    @NonNull
    public final TextView appBarRightButton;

    @NonNull
    public final TextView buttonLogin;

    @NonNull
    public final ImageView logoLogin;

    @NonNull
    public final LinearLayout ordersLayout;

    @NonNull
    public final RecyclerView ordersList;

    @NonNull
    public final TwinklingRefreshLayout refreshLayout;

    @NonNull
    public final TextView ordersTip;

    @NonNull
    public final StatusLayout statusLayout;

    @NonNull
    public final View systemStatusBarFix;

    /**
     * Written by the subclass setter and may be null. It is marked bindable so observers of the
     * binding can be told when it is replaced.
     */
    @Bindable
    protected OrdersFragmentViewModel viewModel;

    /**
     * The local field count tells the base class how many observable slots the subclass will
     * register listeners on.
     */
    protected FragmentOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout appBar, TextView appBarRightButton, TextView buttonLogin, ImageView logoLogin, LinearLayout ordersLayout, RecyclerView ordersList, TwinklingRefreshLayout refreshLayout, TextView ordersTip, StatusLayout statusLayout, View systemStatusBarFix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.appBarRightButton = appBarRightButton;
        this.buttonLogin = buttonLogin;
        this.logoLogin = logoLogin;
        this.ordersLayout = ordersLayout;
        this.ordersList = ordersList;
        this.refreshLayout = refreshLayout;
        this.ordersTip = ordersTip;
        this.statusLayout = statusLayout;
        this.systemStatusBarFix = systemStatusBarFix;
    }

}
