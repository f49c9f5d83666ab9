/*
 * Base binding for the pose processing screen: it exposes the layout's PhotoProcessingView and
 * holds the PoseProcessingViewModel set by subclasses.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pose.processing.PoseProcessingViewModel;
import com.belviren.idphoto.ui.view.PhotoProcessingView;

public abstract class ActivityPoseProcessingBinding extends ViewDataBinding {

    @NonNull
    public final PhotoProcessingView processingView;

    @Bindable
    protected PoseProcessingViewModel mViewModel;

    /**
     * _localFieldCount is passed unchanged to ViewDataBinding; the Impl subclass passes 0.
     */
    protected ActivityPoseProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoProcessingView processingView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.processingView = processingView;
    }
}
