/*
 * Holds typed references to the photo show screen's views: the shown image, a confirm container
 * and two image buttons. It also holds the view model whose commands the subclass ties to those
 * buttons. The subclass fills every field through the protected constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.photoShow.PhotoShowViewModel;

public abstract class ActivityPhotoShowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout confirmContainer;

  @NonNull
  public final ImageView photoShowImage;

  @NonNull
  public final ImageView primaryButton;

  @NonNull
  public final ImageView secondaryButton;

  @Bindable
  protected PhotoShowViewModel viewModel;

  /**
   * Arguments follow the field order declared above.
   */
  protected ActivityPhotoShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout confirmContainer, ImageView photoShowImage, ImageView primaryButton,
      ImageView secondaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmContainer = confirmContainer;
    this.photoShowImage = photoShowImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
