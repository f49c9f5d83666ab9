/*
 * Holds typed references to the order list screen's views and to the view model the screen
 * displays. A subclass finds those views and passes them in through the protected constructor. The
 * included order list layout is kept as its own nested binding, not as a plain view.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutOrderListBinding layoutOrderList;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final StatusLayout statusLayout;

  @NonNull
  public final View naviBarFix;

  @NonNull
  public final View statusBarFix;

  @Bindable
  protected OrderListViewModel viewModel;

  protected ActivityOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutOrderListBinding layoutOrderList, FrameLayout container, TitleBarView titleBar,
      StatusLayout statusLayout, View naviBarFix, View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOrderList = layoutOrderList;
    // Registers the included binding as contained by this one, which ties its pending work and its
    // changes to this parent binding.
    setContainedBinding(this.layoutOrderList);
    this.container = container;
    this.titleBar = titleBar;
    this.statusLayout = statusLayout;
    this.naviBarFix = naviBarFix;
    this.statusBarFix = statusBarFix;
  }
}
