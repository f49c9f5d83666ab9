/*
 * Declares the login screen's views for callers to reach through the binding. These cover the top
 * bar with its back button, the phone entry with its error row and SMS code trigger, the privacy
 * agreement controls, and the third-party login row. mViewModel is the @Bindable slot for a
 * LoginViewModel. The constructor only stores the views it is handed; looking them up is done by
 * the concrete binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.login.LoginViewModel;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * Written by the concrete binding's setViewModel; that binding's pass does not read it.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  @NonNull
  public final FrameLayout appBar;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final EditText loginPhone;

  @NonNull
  public final LinearLayout loginError;

  @NonNull
  public final TextView loginErrorText;

  @NonNull
  public final TextView loginGetSmsCode;

  @NonNull
  public final ImageView loginPrivacyTickBubble;

  @NonNull
  public final LinearLayout loginPrivacy;

  @NonNull
  public final FrameLayout loginPrivacyCheck;

  @NonNull
  public final ImageView loginPrivacyCheckIcon;

  @NonNull
  public final AppCompatTextView loginPrivacyDescription;

  @NonNull
  public final LinearLayout loginThirdPart;

  @NonNull
  public final ImageView loginWechat;

  @NonNull
  public final View systemNaviBarFix;

  @NonNull
  public final View systemStatusBarFix;

  /**
   * Parameters follow alphabetical field order, not screen order, so the subclass must pass each
   * view in the matching position. A swap between two views of the same type, such as
   * loginErrorText and loginGetSmsCode, would still compile but expose the wrong view.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout appBar, LinearLayout loginError, TextView loginErrorText,
      TextView loginGetSmsCode, EditText loginPhone, LinearLayout loginPrivacy,
      FrameLayout loginPrivacyCheck, ImageView loginPrivacyCheckIcon,
      AppCompatTextView loginPrivacyDescription, ImageView loginPrivacyTickBubble,
      LinearLayout loginThirdPart, TextView loginTitle, ImageView loginWechat, ImageView navBack,
      View systemNaviBarFix, View systemStatusBarFix) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.loginError = loginError;
    this.loginErrorText = loginErrorText;
    this.loginGetSmsCode = loginGetSmsCode;
    this.loginPhone = loginPhone;
    this.loginPrivacy = loginPrivacy;
    this.loginPrivacyCheck = loginPrivacyCheck;
    this.loginPrivacyCheckIcon = loginPrivacyCheckIcon;
    this.loginPrivacyDescription = loginPrivacyDescription;
    this.loginPrivacyTickBubble = loginPrivacyTickBubble;
    this.loginThirdPart = loginThirdPart;
    this.loginTitle = loginTitle;
    this.loginWechat = loginWechat;
    this.navBack = navBack;
    this.systemNaviBarFix = systemNaviBarFix;
    this.systemStatusBarFix = systemStatusBarFix;
  }
}
