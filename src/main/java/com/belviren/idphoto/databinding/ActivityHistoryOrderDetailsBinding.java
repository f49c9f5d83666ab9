/*
 * Declares the order-detail screen's views that callers reach through the binding, plus the
 * @Bindable view model slot. The concrete binding looks the views up and passes them to the
 * constructor. The detail section is an included layout that carries its own binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityHistoryOrderDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LayoutHistoryOrderDetailsBinding detailsLayout;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  /**
   * Written by the subclass's setViewModel and passed on from there to the included detail
   * binding.
   */
  @Bindable
  protected HistoryOrderDetailViewModel mViewModel;

  protected ActivityHistoryOrderDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, LayoutHistoryOrderDetailsBinding detailsLayout,
      LinearLayout contentContainer, View systemNaviBarFix, View systemStatusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.detailsLayout = detailsLayout;
    // Links the included binding to this one as its container, so rebind requests raised by the
    // child are routed through this parent.
    setContainedBinding(this.detailsLayout);
    this.contentContainer = contentContainer;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
