/*
 * Base binding for one clothes-option item, exposing its action and check icons and holding the
 * bindable ClothesOptionItemViewModel that the subclass reads when binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel;

public abstract class LayoutPhotoPreviewClothesItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final ImageView checkIcon;

    @Bindable
    protected ClothesOptionItemViewModel mViewModel;

    protected LayoutPhotoPreviewClothesItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView actionIcon
        , ImageView checkIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionIcon = actionIcon;
        this.checkIcon = checkIcon;
    }
}
