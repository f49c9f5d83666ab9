/*
 * Abstract base for the home screen binding. It holds public references to the nested content
 * binding and to the error, loading, refresh, title-bar and status-bar spacer views, plus the
 * bindable mViewModel that FragmentHomeBindingImpl sets and binds.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

import com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel;
import com.belviren.idphoto.ui.view.CustomSwipeRefreshLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class FragmentHomeBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final FragmentHomeContentBinding contentBinding;

  @NonNull
  public final View errorView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final View statusBarFixView;

  @Bindable
  protected HomeFragmentViewModel mViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentHomeContentBinding contentBinding, View errorView, View loadingView,
      CustomSwipeRefreshLayout refreshLayout, TitleBarView titleBar, View statusBarFixView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBinding = contentBinding;
    // Marks contentBinding as contained by this binding, so it is handled as a child of this one
    // rather than as a standalone binding.
    setContainedBinding(this.contentBinding);
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.statusBarFixView = statusBarFixView;
  }
}
