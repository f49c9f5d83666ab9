/*
 * Declares the order photo preview screen's binding: references to a preview image, a thumbnail
 * image, the frame holding the preview, the title bar and the system bar spacer views, plus the
 * bindable view model slot that a subclass fills.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.preview.OrderPhotoPreviewViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderPhotoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final FrameLayout previewFrame;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  @Bindable
  protected OrderPhotoPreviewViewModel mViewModel;

  protected ActivityOrderPhotoPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView previewImage, ImageView thumbnailImage,
      FrameLayout previewFrame, TitleBarView titleBar, View systemNaviBarFix,
      View systemStatusBarFix) {
    // Each view is stored once in a final field, so the binding always refers to the views it was
    // built with.
    super(_bindingComponent, _root, _localFieldCount);
    this.previewImage = previewImage;
    this.thumbnailImage = thumbnailImage;
    this.previewFrame = previewFrame;
    this.titleBar = titleBar;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
