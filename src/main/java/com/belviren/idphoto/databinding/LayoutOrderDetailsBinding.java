/*
 * Holds final references to the views of the order details layout, together with the bindable
 * OrderDetailsViewModel. A subclass supplies the views through the constructor and implements
 * setViewModel to store the model and refresh the bound views.
 */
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

public abstract class LayoutOrderDetailsBinding extends ViewDataBinding {

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final TextView downloadButton;

  @NonNull
  public final TextView payTipText;

  @NonNull
  public final LinearLayout cancelButton;

  @NonNull
  public final TextView refundButton;

  @NonNull
  public final TextView mergeButton;

  @NonNull
  public final Button payButton;

  @NonNull
  public final TextView adjustButton;

  @NonNull
  public final ImageView customerServiceButton;

  @NonNull
  public final OrderFeeDetailsView feeDetailsView;

  @NonNull
  public final ExpressAddressView addressView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout noticeView;

  @NonNull
  public final ConstraintLayout expressButton;

  @NonNull
  public final OrderInfoView orderInfoView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final ImageView copyIcon;

  @NonNull
  public final TextView expressInfoText;

  @Bindable
  protected OrderDetailsViewModel viewModel;

  /**
   * Each view argument is stored in the same-named final field. _localFieldCount is passed on
   * unchanged and sets how many observable slots the binding tracks.
   */
  protected LayoutOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView bannerView, TextView downloadButton, TextView payTipText, LinearLayout cancelButton,
      TextView refundButton, TextView mergeButton, Button payButton, TextView adjustButton,
      ImageView customerServiceButton, OrderFeeDetailsView feeDetailsView, ExpressAddressView addressView,
      LinearLayout buttonLayout, LinearLayout itemContainer, LinearLayout noticeView,
      ConstraintLayout expressButton, OrderInfoView orderInfoView, ImageView arrowIcon,
      ImageView copyIcon, TextView expressInfoText) {
    // Must run first so that the base binding is set up for the root view before the fields are
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.downloadButton = downloadButton;
    this.payTipText = payTipText;
    this.cancelButton = cancelButton;
    this.refundButton = refundButton;
    this.mergeButton = mergeButton;
    this.payButton = payButton;
    this.adjustButton = adjustButton;
    this.customerServiceButton = customerServiceButton;
    this.feeDetailsView = feeDetailsView;
    this.addressView = addressView;
    this.buttonLayout = buttonLayout;
    this.itemContainer = itemContainer;
    this.noticeView = noticeView;
    this.expressButton = expressButton;
    this.orderInfoView = orderInfoView;
    this.arrowIcon = arrowIcon;
    this.copyIcon = copyIcon;
    this.expressInfoText = expressInfoText;
  }

  /**
   * The implementation is expected to store the model in viewModel and schedule a rebind. A null
   * value is allowed.
   */
  public abstract void setViewModel(@Nullable OrderDetailsViewModel viewModel);
}
