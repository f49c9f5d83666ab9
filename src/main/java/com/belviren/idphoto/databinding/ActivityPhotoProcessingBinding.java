/*
 * Abstract binding for the processing screen. It holds the PhotoProcessingView supplied by the
 * subclass constructor and the bindable view model field that the implementation's setViewModel
 * fills.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.photo.processing.PhotoProcessingViewModel;
import com.belviren.idphoto.ui.view.PhotoProcessingView;

public abstract class ActivityPhotoProcessingBinding extends ViewDataBinding {
  @NonNull
  public final PhotoProcessingView processingView;

  @Bindable
  protected PhotoProcessingViewModel mViewModel;

  protected ActivityPhotoProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoProcessingView processingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processingView = processingView;
  }
}
