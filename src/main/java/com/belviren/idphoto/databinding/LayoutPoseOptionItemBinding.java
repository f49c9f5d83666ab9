/*
 * Declares the binding for one pose option item: an image view and a check-mark image view exposed
 * as fixed public references, plus the bound PoseOptionItemViewModel that the generated subclass
 * applies to them.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionItemViewModel;

public abstract class LayoutPoseOptionItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView checkMark;

  @Bindable
  protected PoseOptionItemViewModel mViewModel;

  protected LayoutPoseOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageView checkMark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.checkMark = checkMark;
  }
}
