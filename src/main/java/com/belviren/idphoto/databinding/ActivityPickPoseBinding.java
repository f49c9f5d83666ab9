/*
 * Holds typed references to the pose picking screen's views and to its view model. The views are a
 * title bar, two clickable option rows, the pose image, two spacer views and the included option
 * panel. The option panel is a nested binding registered as contained. The subclass fills every
 * field through the protected constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.pose.pick.PickPoseViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityPickPoseBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LinearLayout poseOptionLeft;

  @NonNull
  public final LinearLayout poseOptionRight;

  @NonNull
  public final ImageView poseImage;

  @NonNull
  public final LayoutPoseOptionPanelBinding poseOptionPanel;

  @NonNull
  public final View naviBarFix;

  @NonNull
  public final View statusBarFix;

  @Bindable
  protected PickPoseViewModel viewModel;

  protected ActivityPickPoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, LinearLayout poseOptionLeft, LinearLayout poseOptionRight,
      ImageView poseImage, LayoutPoseOptionPanelBinding poseOptionPanel, View naviBarFix,
      View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.poseOptionLeft = poseOptionLeft;
    this.poseOptionRight = poseOptionRight;
    this.poseImage = poseImage;
    this.poseOptionPanel = poseOptionPanel;
    // Links the panel binding to this one as its container, so the panel reports into this
    // binding.
    setContainedBinding(this.poseOptionPanel);
    this.naviBarFix = naviBarFix;
    this.statusBarFix = statusBarFix;
  }
}
