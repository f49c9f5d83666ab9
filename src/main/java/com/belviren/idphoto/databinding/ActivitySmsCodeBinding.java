/*
 * Declares the SMS code screen's binding. It holds eight final, non-null view references: a
 * content frame, a back icon, the code row, the phone and resend texts, a SmsCodeInputView and two
 * system bar spacers. It also holds a bindable SmsCodeViewModel. The protected constructor passes
 * the binding component, root and local field count to ViewDataBinding, then assigns each
 * reference once.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.smscode.SmsCodeViewModel;
import com.belviren.idphoto.ui.view.SmsCodeInputView;

public abstract class ActivitySmsCodeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final TextView phoneTextView;

  @NonNull
  public final TextView resendTextView;

  @NonNull
  public final SmsCodeInputView codeInputView;

  @NonNull
  public final View statusBarFix;

  @NonNull
  public final View navigationBarFix;

  @Bindable
  protected SmsCodeViewModel viewModel;

  /**
   * Every view argument is stored as given, and the final fields cannot be reassigned after this
   * constructor returns.
   */
  protected ActivitySmsCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, ImageView backImageView, LinearLayout codeLayout,
      TextView phoneTextView, TextView resendTextView, SmsCodeInputView codeInputView,
      View statusBarFix, View navigationBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.backImageView = backImageView;
    this.codeLayout = codeLayout;
    this.phoneTextView = phoneTextView;
    this.resendTextView = resendTextView;
    this.codeInputView = codeInputView;
    this.statusBarFix = statusBarFix;
    this.navigationBarFix = navigationBarFix;
  }
}
