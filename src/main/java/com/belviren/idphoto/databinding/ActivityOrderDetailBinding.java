/*
 * Declares the order-detail screen's binding. Its public final fields expose the title bar, the
 * status layout, the root and content containers, the spacer views and the included order-detail
 * layout, and it holds a bindable view model that the subclass sets.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LayoutOrderDetailBinding layoutOrderDetail;
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    /**
     * Written only through the subclass's setViewModel, which then passes it on to the included
     * layout.
     */
    @Bindable
    protected OrderDetailViewModel mViewModel;
    @NonNull
    public final TitleBarView titleBar;

    protected ActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutOrderDetailBinding layoutOrderDetail, FrameLayout contentFrame, TitleBarView titleBar
        , LinearLayout rootView, StatusLayout statusLayout, View systemNaviBarFix, View systemStatusBarFix
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutOrderDetail = layoutOrderDetail;
        // Registering the include as contained sends its rebind requests through this binding, so
        // both update in one pass.
        setContainedBinding(this.layoutOrderDetail);
        this.contentFrame = contentFrame;
        this.titleBar = titleBar;
        this.rootView = rootView;
        this.statusLayout = statusLayout;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
