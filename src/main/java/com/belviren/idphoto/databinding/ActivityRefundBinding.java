/*
 * Declares the refund screen's bound views (a title bar, a text input, a text view and two plain
 * views) plus the view-model slot; the generated implementation supplies each view from its mapped
 * bindings array.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityRefundBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  @NonNull
  public final View naviBarFix;

  @NonNull
  public final View statusBarFix;

  /**
   * Kept protected so writes go through the generated subclass's setViewModel, which also marks
   * the binding dirty.
   */
  @Bindable
  protected RefundViewModel viewModel;

  protected ActivityRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, EditText editText, TextView textView, View naviBarFix,
      View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.editText = editText;
    this.textView = textView;
    this.naviBarFix = naviBarFix;
    this.statusBarFix = statusBarFix;
  }
}
