/*
 * Abstract data-binding base for an express-query layout. It keeps final references to ten views,
 * among them a RecyclerView named traces, plus a bindable ExpressQueryViewModel that subclasses
 * receive through setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.ui.activity.orders.express.ExpressQueryViewModel;

public abstract class LayoutExpressQueryBinding extends ViewDataBinding {

    @NonNull
    public final TextView expressCompany;
    @NonNull
    public final TextView expressCompanyText;
    @NonNull
    public final RecyclerView traces;
    @NonNull
    public final TextView trackingNumber;
    @NonNull
    public final TextView expressNumText;
    @NonNull
    public final TextView officialPhone;
    @NonNull
    public final TextView expressPhoneText;
    @NonNull
    public final TextView status;
    @NonNull
    public final TextView expressStatusText;
    @NonNull
    public final ImageView emptyView;

    /**
     * Starts as null; setViewModel is the declared way to supply it.
     */
    @Bindable
    protected ExpressQueryViewModel viewModel;

    /**
     * The views arrive in the same order as the fields, and each parameter is stored in the field
     * of the same name.
     */
    protected LayoutExpressQueryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView expressCompany
        , TextView expressCompanyText
        , RecyclerView traces
        , TextView trackingNumber
        , TextView expressNumText
        , TextView officialPhone
        , TextView expressPhoneText
        , TextView status
        , TextView expressStatusText
        , ImageView emptyView
    ) {
        // Passed on unchanged; ViewDataBinding uses the local field count to size its
        // per-observable listener slots.
        super(_bindingComponent, _root, _localFieldCount);
        this.expressCompany = expressCompany;
        this.expressCompanyText = expressCompanyText;
        this.traces = traces;
        this.trackingNumber = trackingNumber;
        this.expressNumText = expressNumText;
        this.officialPhone = officialPhone;
        this.expressPhoneText = expressPhoneText;
        this.status = status;
        this.expressStatusText = expressStatusText;
        this.emptyView = emptyView;
    }

    /**
     * Declared abstract, so each subclass decides how a new view model is stored and whether it
     * triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ExpressQueryViewModel viewModel);
}
