/*
 * Declares the one bound view and the view-model slot for the profile processing screen; the
 * generated implementation fills the view through the constructor and the view model through its
 * setter.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.profile.processing.ProfileProcessingViewModel;
import com.belviren.idphoto.ui.view.PhotoProcessingView;

public abstract class ActivityProfileProcessingBinding extends ViewDataBinding {
  @NonNull
  public final PhotoProcessingView photoProcessingView;

  @Bindable
  protected ProfileProcessingViewModel viewModel;

  protected ActivityProfileProcessingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoProcessingView photoProcessingView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once here; the field is final and marked non-null, so it can be used straight after
    // binding.
    this.photoProcessingView = photoProcessingView;
  }
}
