/*
 * Abstract data-binding base for the background section of a photo preview. It keeps final
 * references to four ImageViews, the backgroundTip TextView and the backgroundOptions
 * LinearLayout, plus a bindable PhotoPreviewViewModel supplied through setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel;

public abstract class LayoutPhotoPreviewFunctionBackgroundBinding extends ViewDataBinding {

    @NonNull
    public final ImageView switcherBackground;
    @NonNull
    public final ImageView switcherBackground3;
    @NonNull
    public final ImageView switcherBackground4;
    @NonNull
    public final TextView backgroundTip;
    @NonNull
    public final ImageView switcherBackgroundTransparent;
    @NonNull
    public final LinearLayout backgroundOptions;

    /**
     * Starts as null; setViewModel is the declared way to supply it.
     */
    @Bindable
    protected PhotoPreviewViewModel mViewModel;

    /**
     * Each view parameter is stored in the field of the same name. The count is passed to
     * ViewDataBinding, which sizes its observable-listener slots from it.
     */
    protected LayoutPhotoPreviewFunctionBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView switcherBackground
        , ImageView switcherBackground3
        , ImageView switcherBackground4
        , TextView backgroundTip
        , ImageView switcherBackgroundTransparent
        , LinearLayout backgroundOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switcherBackground = switcherBackground;
        this.switcherBackground3 = switcherBackground3;
        this.switcherBackground4 = switcherBackground4;
        this.backgroundTip = backgroundTip;
        this.switcherBackgroundTransparent = switcherBackgroundTransparent;
        this.backgroundOptions = backgroundOptions;
    }

    /**
     * Declared abstract, so the subclass decides whether setting a view model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable PhotoPreviewViewModel viewModel);
}
