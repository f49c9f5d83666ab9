/*
 * Holds typed references to the per-photo preview screen's views and to the view model the screen
 * is bound to. The views are a title bar, a container holding a shown image and a composing image,
 * and two spacer views. A subclass supplies every view through the protected constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orderPerPhotoPreview.OrderPerPhotoPreviewViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderPerPhotoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView composingImage;

  @NonNull
  public final ImageView showImage;

  @NonNull
  public final FrameLayout showContainer;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final View naviBarFix;

  @NonNull
  public final View statusBarFix;

  @Bindable
  protected OrderPerPhotoPreviewViewModel viewModel;

  /**
   * Arguments follow the field order; the subclass picks each one from its mapped array by slot
   * number.
   */
  protected ActivityOrderPerPhotoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView composingImage, ImageView showImage,
      FrameLayout showContainer, TitleBarView titleBar, View naviBarFix, View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composingImage = composingImage;
    this.showImage = showImage;
    this.showContainer = showContainer;
    this.titleBar = titleBar;
    this.naviBarFix = naviBarFix;
    this.statusBarFix = statusBarFix;
  }
}
