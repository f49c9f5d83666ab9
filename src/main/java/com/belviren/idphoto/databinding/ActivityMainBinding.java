/*
 * Exposes the main screen's views, which are four fragment containers, a frame container and a
 * bottom navigation bar, plus the @Bindable MainViewModel slot. The constructor stores each view
 * exactly as a subclass passes it and does no lookup itself. The view model stays null until a
 * subclass sets it.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belviren.idphoto.ui.activity.main.MainViewModel;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView firstFragmentContainer;

  @NonNull
  public final FragmentContainerView secondFragmentContainer;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FragmentContainerView thirdFragmentContainer;

  @NonNull
  public final FragmentContainerView fourthFragmentContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @Bindable
  protected MainViewModel mViewModel;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView firstFragmentContainer,
      FragmentContainerView secondFragmentContainer, FrameLayout frameContainer,
      FragmentContainerView thirdFragmentContainer,
      FragmentContainerView fourthFragmentContainer, BottomNavigationView bottomNavigation) {
    // The local field count is handed to the base class, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFragmentContainer = firstFragmentContainer;
    this.secondFragmentContainer = secondFragmentContainer;
    this.frameContainer = frameContainer;
    this.thirdFragmentContainer = thirdFragmentContainer;
    this.fourthFragmentContainer = fourthFragmentContainer;
    this.bottomNavigation = bottomNavigation;
  }
}
