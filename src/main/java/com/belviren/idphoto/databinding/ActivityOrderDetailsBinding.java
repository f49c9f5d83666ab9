/*
 * Declares the order details screen's binding: view references fixed at construction, a nested
 * binding for the included details layout, and the bindable view model slot that the subclass
 * fills in setViewModel.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LayoutOrderDetailsBinding orderDetailsLayout;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  @Bindable
  protected OrderDetailsViewModel mViewModel;

  protected ActivityOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, LayoutOrderDetailsBinding orderDetailsLayout, LinearLayout rootView,
      StatusLayout statusLayout, View systemNaviBarFix, View systemStatusBarFix) {
    // _localFieldCount is forwarded so the base class knows how many observed-field slots the
    // subclass uses.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.orderDetailsLayout = orderDetailsLayout;
    // Marks the included binding as contained by this one, so its rebind requests are handled
    // through this binding instead of on their own.
    setContainedBinding(this.orderDetailsLayout);
    this.rootView = rootView;
    this.statusLayout = statusLayout;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
