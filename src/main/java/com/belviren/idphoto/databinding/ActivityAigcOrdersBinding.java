/*
 * Declares the AIGC orders screen's views as public final fields, namely the title bar, the order
 * list with its refresh layout and container, a status layout, the bottom buttons with a make
 * button, and two bar views, plus a bindable AIGCOrdersViewModel slot; the subclass supplies the
 * views through the constructor, which stores them unchanged.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityAigcOrdersBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final FrameLayout bottomButtons;
    @NonNull
    public final TextView makeButton;
    @NonNull
    public final RecyclerView ordersList;
    @NonNull
    public final FrameLayout ordersLayout;
    @NonNull
    public final TwinklingRefreshLayout ordersRefresh;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final View naviBarFix;
    @NonNull
    public final View statusBarFix;
    // variables
    @Bindable
    protected com.belviren.idphoto.ui.activity.aigc.order.list.AIGCOrdersViewModel mViewModel;

    /**
     * Parameters must arrive in the order the subclass passes them; _localFieldCount goes to
     * ViewDataBinding as the number of observable fields to track, and no view is checked for null
     * here.
     */
    protected ActivityAigcOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarView titleBar, FrameLayout bottomButtons, TextView makeButton, RecyclerView ordersList,
        FrameLayout ordersLayout, TwinklingRefreshLayout ordersRefresh, StatusLayout statusLayout,
        View naviBarFix, View statusBarFix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.bottomButtons = bottomButtons;
        this.makeButton = makeButton;
        this.ordersList = ordersList;
        this.ordersLayout = ordersLayout;
        this.ordersRefresh = ordersRefresh;
        this.statusLayout = statusLayout;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
    }
}
