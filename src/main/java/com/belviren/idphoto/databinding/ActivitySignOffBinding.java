package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.signoff.SignOffViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

/**
 * Holds the views of the sign-off screen. None is bound to an expression, so all of them are
 * located by id rather than by tag.
 */
public abstract class ActivitySignOffBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final FrameLayout policyCheckLayout;

  @NonNull
  public final ImageView policyCheckIcon;

  @NonNull
  public final AppCompatTextView policyDescriptionView;

  @NonNull
  public final View navigationBarFix;

  @NonNull
  public final View statusBarFix;

  /**
   * Stored only; no binding expression reads it.
   */
  @Bindable
  protected SignOffViewModel viewModel;

  /**
   * The parameter order must match the casts in the implementation's constructor. Two adjacent
   * View parameters would be swapped without any error.
   */
  protected ActivitySignOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, TextView nextButton, LinearLayout policyLayout,
      FrameLayout policyCheckLayout, ImageView policyCheckIcon,
      AppCompatTextView policyDescriptionView, View navigationBarFix, View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.nextButton = nextButton;
    this.policyLayout = policyLayout;
    this.policyCheckLayout = policyCheckLayout;
    this.policyCheckIcon = policyCheckIcon;
    this.policyDescriptionView = policyDescriptionView;
    this.navigationBarFix = navigationBarFix;
    this.statusBarFix = statusBarFix;
  }
}
