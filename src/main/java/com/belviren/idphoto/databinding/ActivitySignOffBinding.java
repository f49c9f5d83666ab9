/*
 * Declares the account sign-off screen's binding. It holds eight final, non-null view references:
 * the title bar, the sign-off button, the parts of the policy row and the two system bar spacer
 * views. It also holds a bindable SignOffViewModel. The protected constructor is the only place
 * these references are set, in the order its parameters list them.
 */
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

public abstract class ActivitySignOffBinding extends ViewDataBinding {
  @NonNull
  public final TitleBarView titleBar;

  @NonNull
  public final TextView btnSignOff;

  @NonNull
  public final LinearLayout policyLayout;

  @NonNull
  public final FrameLayout layoutPolicyCheck;

  @NonNull
  public final ImageView ivPolicyCheck;

  @NonNull
  public final AppCompatTextView tvPolicy;

  @NonNull
  public final View navigationBarFix;

  @NonNull
  public final View statusBarFix;

  @Bindable
  protected SignOffViewModel viewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; each view
   * argument must already be cast to its field's type.
   */
  protected ActivitySignOffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TitleBarView titleBar, TextView btnSignOff, LinearLayout policyLayout,
      FrameLayout layoutPolicyCheck, ImageView ivPolicyCheck,
      AppCompatTextView tvPolicy, View navigationBarFix, View statusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
    this.btnSignOff = btnSignOff;
    this.policyLayout = policyLayout;
    this.layoutPolicyCheck = layoutPolicyCheck;
    this.ivPolicyCheck = ivPolicyCheck;
    this.tvPolicy = tvPolicy;
    this.navigationBarFix = navigationBarFix;
    this.statusBarFix = statusBarFix;
  }
}
