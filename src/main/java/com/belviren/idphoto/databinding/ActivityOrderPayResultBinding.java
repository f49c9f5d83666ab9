/*
 * Declares the pay result screen's binding: view references for the title bar, order text, the two
 * buttons, a BridgeWebView for tips and the system bar spacer views, plus the bindable view model
 * slot that the subclass sets.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belviren.idphoto.ui.activity.orders.payresult.OrderPayResultViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityOrderPayResultBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView orderDes;

  @NonNull
  public final Button lookOrderButton;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final BridgeWebView tipWebView;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  @Bindable
  protected OrderPayResultViewModel mViewModel;

  /**
   * Each mapped view is stored once in a final field, so the binding keeps pointing at the views
   * it was built with; _localFieldCount goes to the base class unchanged.
   */
  protected ActivityOrderPayResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TitleBarView titleBar, TextView orderDes, Button lookOrderButton,
      Button actionButton, BridgeWebView tipWebView, View systemNaviBarFix,
      View systemStatusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.orderDes = orderDes;
    this.lookOrderButton = lookOrderButton;
    this.actionButton = actionButton;
    this.tipWebView = tipWebView;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
