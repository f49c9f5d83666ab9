/*
 * Declares the order-history list screen's views, including a StatusLayout and a FrameLayout
 * container, plus the @Bindable view model slot. The concrete binding looks the views up and
 * passes them to the constructor. The list itself is an included layout with its own binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.history.list.HistoryOrderListViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityHistoryOrderListBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final LayoutHistoryOrderListBinding listLayout;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  /**
   * Set by the subclass's setViewModel and handed on from there to the included list binding.
   */
  @Bindable
  protected HistoryOrderListViewModel mViewModel;

  protected ActivityHistoryOrderListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, LayoutHistoryOrderListBinding listLayout,
      FrameLayout contentContainer, StatusLayout statusLayout, View systemNaviBarFix,
      View systemStatusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.listLayout = listLayout;
    // Makes this binding the container of the included list binding, so the child's rebind
    // requests are routed through this parent.
    setContainedBinding(this.listLayout);
    this.contentContainer = contentContainer;
    this.statusLayout = statusLayout;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
