/*
 * Declares the clothes-function layout's two views, a RecyclerView of options and a single option
 * ImageView, plus the PhotoPreviewViewModel the implementing class reads; setViewModel is left to
 * that class.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutPhotoPreviewFunctionClothesBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionsList;
    @NonNull
    public final ImageView optionView;
    @Bindable
    protected com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel mViewModel;

    protected LayoutPhotoPreviewFunctionClothesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView optionsList
        , ImageView optionView
    ) {
        // _localFieldCount is how many observable fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsList = optionsList;
        this.optionView = optionView;
    }
    public abstract void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel);
}
