/*
 * Base binding for the paper append-size list layout, exposing its ListView and StatusLayout and
 * holding a bindable PaperAppendSizeProductsViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeProductsViewModel;

public abstract class LayoutPaperAppendSizeListBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ListView listView;
    @NonNull
    public final com.belviren.idphoto.ui.view.StatusLayout statusLayout;

    @Bindable
    protected PaperAppendSizeProductsViewModel mViewModel;

    /**
     * Stores the view references the subclass located through mapBindings; _localFieldCount is the
     * number of observables the subclass tracks.
     */
    protected LayoutPaperAppendSizeListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ListView listView
        , com.belviren.idphoto.ui.view.StatusLayout statusLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.statusLayout = statusLayout;
    }
}
