/*
 * Declares the enhance-processing screen's views and variable: a single PhotoProcessingView and an
 * EnhanceProcessingViewModel slot that subclasses fill.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.enhance.processing.EnhanceProcessingViewModel;
import com.belviren.idphoto.ui.view.PhotoProcessingView;

public abstract class ActivityEnhanceProcessingBinding extends ViewDataBinding {

    @NonNull
    public final PhotoProcessingView processingView;

    /**
     * This field is protected so that the subclass's setViewModel can write it directly.
     */
    @Bindable
    protected EnhanceProcessingViewModel viewModel;

    protected ActivityEnhanceProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoProcessingView processingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.processingView = processingView;
    }
}
