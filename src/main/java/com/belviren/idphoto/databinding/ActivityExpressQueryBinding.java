/*
 * Declares the express-query screen's views: a container, a title bar, the binding of an included
 * express-query layout, a status layout, and spacer views for the status and navigation bars. It
 * also holds the ExpressQueryViewModel slot that subclasses pass on to the included binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityExpressQueryBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout containerLayout;
    @NonNull
    public final TitleBarView titleBar;
    /**
     * This is the binding of the included layout, not a plain view, so the included layout's own
     * expressions run through it.
     */
    @NonNull
    public final LayoutExpressQueryBinding layoutBinding;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final View naviBarFix;
    @NonNull
    public final View statusBarFix;


    @Bindable
    protected ExpressQueryViewModel viewModel;

    protected ActivityExpressQueryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout containerLayout
        , TitleBarView titleBar
        , LayoutExpressQueryBinding layoutBinding
        , StatusLayout statusLayout
        , android.view.View naviBarFix
        , android.view.View statusBarFix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.titleBar = titleBar;
        this.layoutBinding = layoutBinding;
        // Makes this binding the container of the included binding, so the included binding's
        // rebinds are driven from this binding's executeBindings.
        setContainedBinding(this.layoutBinding);
        this.statusLayout = statusLayout;
        this.naviBarFix = naviBarFix;
        this.statusBarFix = statusBarFix;
    }
}
