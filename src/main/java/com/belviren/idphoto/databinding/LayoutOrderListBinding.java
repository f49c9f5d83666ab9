/*
 * Declares the binding for the order list layout. It holds the recycler view, the empty-state text
 * view and the refresh layout as fixed public references, plus the bound OrderListViewModel, and
 * leaves setting that model to the generated subclass, which pushes the model's values into those
 * views.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel;

public abstract class LayoutOrderListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TwinklingRefreshLayout refreshLayout;

  @Bindable
  protected OrderListViewModel mViewModel;

  /**
   * The three views arrive already resolved from the inflated hierarchy; _localFieldCount tells
   * the base class how many observable fields the subclass watches.
   */
  protected LayoutOrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView emptyText, TwinklingRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setViewModel(@Nullable OrderListViewModel viewModel);
}
