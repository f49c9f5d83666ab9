/*
 * Shows the confirmation screen for one OrderConfirmation. initData reads the order from the
 * EXTRA_ORDER_CONFIRMATION intent extra and hands it to the view model. Each change of the view
 * model's content field reruns bindOrderContent, which fills the order item, the fee details, the
 * pay button label and the remaining-uses text. The content callback is added in
 * initViewObservable and removed in onDestroy. While the view model reports a pending payment,
 * pressing back opens a reused premium dialog instead of closing the screen.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.databinding.ActivityOrderConfirmationBinding;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class OrderConfirmationActivity extends BaseActivity<ActivityOrderConfirmationBinding, OrderConfirmationViewModel> {

    /**
     * Created lazily by showPremiumDialog and dismissed in onDestroy.
     */
    private PremiumPersuationDialog premiumDialog;

    /**
     * Fires for any property id and rereads the current value; a null value is ignored by
     * bindOrderContent.
     */
    final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindOrderContent(viewModel.content.get());
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_confirmation;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // A missing extra yields null, which is passed to initialize as is.
        final OrderConfirmation order = (OrderConfirmation) intent
                .getSerializableExtra("EXTRA_ORDER_CONFIRMATION");
        viewModel.initialize(order);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        // Routes the title bar's left button through onBackPressed so the pending-payment check
        // applies there too.
        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.content.addOnPropertyChangedCallback(propertyChangedCallback);
    }

    @Override
    public void onBackPressed() {
        if (viewModel.isPayPending()) {
            showPremiumDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy so no further content change rebinds views of a destroyed
        // activity.
        viewModel.content.removeOnPropertyChangedCallback(propertyChangedCallback);
        if (premiumDialog != null) {
            premiumDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Only the first entry of orderItems is shown, so orderItems must hold at least one item.
     */
    private void bindOrderContent(UIOrderContent content) {
        if (content == null) {
            return;
        }

        binding.orderItem.setItem(content.orderItems.get(0));
        binding.feeDetailsView.setFeeDetails(content.feeDetails, true);

        final int totalFee = content.feeDetails.totalFee;
        String payButtonText = getString(R.string.order_confirmation_pay_button);
        String payTimesText = "";
        // Same text rules as updateButtons in OrderConfirmationPayableViewModel. Example: with
        // useSubscribe set and an available, non-infinite premium status with availableCount 3,
        // the default label stays and the times text shows 3. With useSubscribe unset and totalFee
        // 0, the button shows the free label and the times text is hidden.
        if (content.useSubscribe) {
            PremiumStatus premiumStatus = UserModel.getInstance().getUserQueryResult().premiumStatus;
            if (premiumStatus != null && premiumStatus.isAvailable()) {
                if (premiumStatus.isInfinite()) {
                    payTimesText = getString(R.string.order_confirmation_pay_times_text_infinite);
                } else {
                    payTimesText = getString(R.string.order_confirmation_pay_times_text, premiumStatus.availableCount);
                }
            }
        } else if (totalFee == 0) {
            payButtonText = getString(R.string.order_confirmation_pay_button_free);
        }

        binding.btnPay.setText(payButtonText);
        // An empty times text hides the view with GONE rather than leaving an empty line.
        if (TextUtils.isEmpty(payTimesText)) {
            binding.tvPayTimes.setVisibility(View.GONE);
        } else {
            binding.tvPayTimes.setVisibility(View.VISIBLE);
            binding.tvPayTimes.setText(payTimesText);
        }
    }

    /**
     * Builds the dialog and its listeners only once; later calls just refresh the price and show
     * it again.
     */
    private void showPremiumDialog () {
        if (premiumDialog == null) {
            premiumDialog = new PremiumPersuationDialog(this);
            premiumDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (premiumDialog != null) {
                        premiumDialog.dismiss();
                    }
                    // payFlag is set before payOnline is called.
                    viewModel.payFlag = true;
                    viewModel.payOnline();
                }
            });
            premiumDialog.setNoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing no closes the screen directly, without going back through
                    // onBackPressed.
                    finish();
                }
            });
        }

        ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
        // Uses the subscribe price set for argument 1. If it is null the method returns before
        // showing anything, so that back press neither opens the dialog nor leaves the screen.
        ChannelPrice.SubscribePriceSet priceSet = channelPrice.getSubscribePrice(1);
        if (priceSet == null) {
            return;
        }

        // The price is formatted on every show, so it follows the current channel price data.
        premiumDialog.setPrice(TextUtil.formatPrice(this, priceSet.price));
        premiumDialog.show();
    }
}
