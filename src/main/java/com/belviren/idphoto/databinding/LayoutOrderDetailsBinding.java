package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsViewModel;
import com.belviren.idphoto.ui.activity.orders.views.ExpressAddressView;
import com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView;
import com.belviren.idphoto.ui.activity.orders.views.OrderInfoView;
import com.belviren.idphoto.ui.view.BannerView;

/**
 * Base type for the order details binding. It holds the views that carry ids and the bound
 * viewModel, and a subclass supplies setViewModel and the binding pass.
 */
public abstract class LayoutOrderDetailsBinding extends ViewDataBinding {

  @NonNull
  public final BannerView banner;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView payTipText;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView payAmountText;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final OrderFeeDetailsView feeDetailsView;

  @NonNull
  public final ExpressAddressView addressView;

  @NonNull
  public final LinearLayout expressLayout;

  @NonNull
  public final LinearLayout orderInfoLayout;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final OrderInfoView orderInfoView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView expressText;

  @Bindable
  protected OrderDetailsViewModel viewModel;

  /**
   * Each view is assigned once to a final field. _localFieldCount goes to ViewDataBinding and must
   * equal the number of observables the subclass watches.
   */
  protected LayoutOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner, TextView statusText, TextView payTipText, LinearLayout buttonLayout,
      TextView noticeText, TextView payAmountText, Button payButton, TextView dateText,
      ImageView statusIcon, OrderFeeDetailsView feeDetailsView, ExpressAddressView addressView,
      LinearLayout expressLayout, LinearLayout orderInfoLayout, LinearLayout feeLayout,
      ConstraintLayout contentLayout, OrderInfoView orderInfoView, ImageView arrowIcon,
      ImageView copyIcon, TextView expressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.statusText = statusText;
    this.payTipText = payTipText;
    this.buttonLayout = buttonLayout;
    this.noticeText = noticeText;
    this.payAmountText = payAmountText;
    this.payButton = payButton;
    this.dateText = dateText;
    this.statusIcon = statusIcon;
    this.feeDetailsView = feeDetailsView;
    this.addressView = addressView;
    this.expressLayout = expressLayout;
    this.orderInfoLayout = orderInfoLayout;
    this.feeLayout = feeLayout;
    this.contentLayout = contentLayout;
    this.orderInfoView = orderInfoView;
    this.arrowIcon = arrowIcon;
    this.copyIcon = copyIcon;
    this.expressText = expressText;
  }

  /**
   * Null is accepted, as the annotation allows.
   */
  public abstract void setViewModel(@Nullable OrderDetailsViewModel viewModel);
}
