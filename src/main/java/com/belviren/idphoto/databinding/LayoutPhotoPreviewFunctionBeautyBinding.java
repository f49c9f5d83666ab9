/*
 * Declares the views of the beauty-function layout and the PhotoPreviewViewModel an implementing
 * class reads. That class fills the view fields from its bindings array and implements
 * setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPhotoPreviewFunctionBeautyBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView beautyBubble;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSeekBar beautySeekBar;
    @NonNull
    public final android.view.View beautyButton;
    @NonNull
    public final android.view.View functionBeautyBackground;
    @NonNull
    public final ImageView logo;
    @Bindable
    protected com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel mViewModel;

    protected LayoutPhotoPreviewFunctionBeautyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView beautyBubble
        , androidx.appcompat.widget.AppCompatSeekBar beautySeekBar
        , android.view.View beautyButton
        , android.view.View functionBeautyBackground
        , ImageView logo
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.beautyBubble = beautyBubble;
        this.beautySeekBar = beautySeekBar;
        this.beautyButton = beautyButton;
        this.functionBeautyBackground = functionBeautyBackground;
        this.logo = logo;
    }
    public abstract void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel);
}
