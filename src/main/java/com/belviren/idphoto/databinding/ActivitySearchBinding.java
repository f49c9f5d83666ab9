/*
 * Declares the views the search screen's binding exposes and the SearchViewModel it binds. A
 * subclass finds the views and hands them to the protected constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.ui.activity.search.SearchViewModel;
import com.belviren.idphoto.ui.view.FlowLayout;
import com.belviren.idphoto.ui.view.TitleBarView;

/**
 * Abstract with a protected constructor that only stores what it is given, so a subclass must find
 * the views and apply the view model.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchTextView;

  @NonNull
  public final FlowLayout historyFlowLayout;

  @NonNull
  public final LinearLayout historyContainer;

  @NonNull
  public final ImageView clearImage;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final View emptyStateView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TitleBarView titleBar;

  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass will register.
   * Every view is stored exactly as passed.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchTextView, FlowLayout historyFlowLayout, LinearLayout historyContainer,
      ImageView clearImage, LinearLayout searchContainer, RecyclerView resultList,
      EditText searchInput, View emptyStateView, View dividerView, TitleBarView titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchTextView = searchTextView;
    this.historyFlowLayout = historyFlowLayout;
    this.historyContainer = historyContainer;
    this.clearImage = clearImage;
    this.searchContainer = searchContainer;
    this.resultList = resultList;
    this.searchInput = searchInput;
    this.emptyStateView = emptyStateView;
    this.dividerView = dividerView;
    this.titleBar = titleBar;
  }
}
