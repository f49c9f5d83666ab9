/*
 * Shows one order's details by mirroring the view model's observable fields into the layout. The
 * static start helpers put an order id and an action code into the launch intent, and initData
 * reads them back and asks the view model to refresh that order. Each callback registered in
 * initViewObservable redraws one part of the screen: items, fees, order info, address, banner or
 * buttons. The first time the page status becomes success, a pending launch action starts a
 * payment path once. While payment is awaited, going back shows a premium dialog instead of
 * leaving, and onDestroy unregisters every callback.
 */
package com.belviren.idphoto.ui.activity.orders.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.UserAddress;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.databinding.ActivityOrderDetailsBinding;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderFeeDetails;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderInfo;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.ui.activity.orders.views.OrderItemView;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.ui.view.BannerView;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class OrderDetailsActivity extends BaseActivity<ActivityOrderDetailsBinding, OrderDetailsViewModel> {
    /**
     * Intent extra keys, written by startWithAction and read back in initData.
     */
    private static final String EXTRA_ORDER_ID = "EXTRA_ORDER_ID";
    private static final String EXTRA_ACTION = "EXTRA_ACTION";

    /**
     * Launch action codes sent through the intent and dispatched in statusCallback; ACTION_NONE,
     * or any value matching no branch there, starts nothing.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_PAY = 1;
    private static final int ACTION_PAY_WITH_SUBSCRIBE = 2;
    private static final int ACTION_PAY_WECHAT = 3;
    private static final int ACTION_BUY_PREMIUM = 4;
    private static final int ACTION_PAY_AIGC = 5;
    private static final int ACTION_PAY_ALIPAY = 7;

    /**
     * Starts true and is cleared after the first success status, so the launch action runs at most
     * once even if pageStatus reaches success again later; if success never comes, the action
     * never runs.
     */
    private boolean actionPending = true;
    private int action = ACTION_NONE;
    /**
     * Created on the first back press that finds payment pending, reused afterwards, and dismissed
     * in onDestroy.
     */
    private PremiumPersuationDialog premiumDialog;

    @Override
    public void onBackPressed() {
        // While payment is pending, back opens the premium dialog; its no button is what finishes
        // the activity.
        if (viewModel.isWaitingPay()) {
            showPremiumDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Every status change is forwarded to the status layout, but only success can trigger
            // the pending action.
            StatusLayout.Status status = viewModel.pageStatus.get();
            binding.statusLayout.setStatus(status);
            if (status == StatusLayout.Status.success) {

                if (actionPending) {//Waiting action execution
                    if (action == ACTION_PAY) {
                        viewModel.payOrder(true);
                    } else if (action == ACTION_PAY_AIGC) {
                        viewModel.onConvertClick();
                    } else if (action == ACTION_PAY_WITH_SUBSCRIBE) {
                        viewModel.payBySubscribe();
                    } else if (action == ACTION_PAY_WECHAT) {
                        viewModel.selectWechatPay();
                    } else if (action == ACTION_BUY_PREMIUM) {
                        viewModel.payBySubscribe();
                    } else if (action == ACTION_PAY_ALIPAY) {
                        viewModel.payWithAlipay();
                    }
                    // Cleared even when the action is ACTION_NONE, so the first success always
                    // consumes the flag.
                    actionPending = false;
                }
            }
        }
    };

    final Observable.OnPropertyChangedCallback itemsCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateOrderItems();
        }
    };

    final Observable.OnPropertyChangedCallback feeCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            UIOrderFeeDetails feeDetails = viewModel.feeDetails.get();
            // The fee block is expanded only for order status 1 or 6; for example, status 2 passes
            // false. The status is read from the current order details on every change.
            int status = viewModel.getOrderDetails().status;
            boolean showFeeDetails = status == 1 ||
                    status == 6;
            binding.orderDetailsLayout.feeDetailsView.setFeeDetails(feeDetails, showFeeDetails);
        }
    };

    final Observable.OnPropertyChangedCallback orderInfoCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            UIOrderInfo orderInfo = viewModel.orderInfo.get();
            binding.orderDetailsLayout.orderInfoView.setOrderInfo(orderInfo);
        }
    };

    final Observable.OnPropertyChangedCallback addressCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateAddress();
        }
    };

    final Observable.OnPropertyChangedCallback bannerCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateBanner();
        }
    };

    final Observable.OnPropertyChangedCallback buttonStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateButtons();
        }
    };

    @Override
    protected void onDestroy() {
        // Banner scrolling is stopped, and every callback added in initViewObservable is removed,
        // so view model changes no longer reach this destroyed activity's binding.
        binding.orderDetailsLayout.bannerView.stopAutoScroll();
        viewModel.pageStatus.removeOnPropertyChangedCallback(statusCallback);
        viewModel.orderItems.removeOnPropertyChangedCallback(itemsCallback);
        viewModel.feeDetails.removeOnPropertyChangedCallback(feeCallback);
        viewModel.orderInfo.removeOnPropertyChangedCallback(orderInfoCallback);
        viewModel.address.removeOnPropertyChangedCallback(addressCallback);
        viewModel.aigcVisible.removeOnPropertyChangedCallback(bannerCallback);
        viewModel.buttonState.removeOnPropertyChangedCallback(buttonStateCallback);
        // Non-null only if back was pressed while payment was pending.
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

    private void showDeleteDialog() {
        // Only status 2, or status 6 and 9, gets a delete dialog, each with its own message; any
        // other status returns without showing anything.
        int status = viewModel.getOrderDetails().status;
        String message;
        if (status == 2) {
            message = getString(R.string.delete_order_dialog_message_for_finish);

        } else if (status == 6 ||
                status == 9) {
            message = getString(R.string.delete_order_dialog_message_for_close);
        } else {
            return;
        }

        new AlertView(getString(R.string.delete_order_dialog_title),
                message,
                getString(R.string.delete_order_dialog_no_button),
                null,
                new String[]{getString(R.string.delete_order_dialog_yes_button)},
                this,
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is skipped; the yes button is the only item in the others
                        // array, so any other position confirms deletion.
                        if (position != -1) {
                            viewModel.deleteOrder();
                        }
                    }
                }).show();
    }

    private void showPremiumDialog() {
        // The cached dialog is reused, so its listeners are attached only once.
        PremiumPersuationDialog dialog = premiumDialog;
        if (dialog == null) {
            //First time show the dialog
            dialog = new PremiumPersuationDialog(this);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Ok closes the dialog, sets payFlag and opens the view model's pay dialog.
                    if (premiumDialog != null) {
                        premiumDialog.dismiss();
                    }
                    viewModel.payFlag = true;
                    viewModel.showPayDialog();
                }
            });
            dialog.setNoListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            premiumDialog = dialog;
        }

        // The price is read again on every show from subscribe price 1 of the channel price data,
        // so later price data appears on the next back press.
        int price = AppBaseDataModel.getInstance().getChannelPrice()
                .getSubscribePrice(1).price;
        dialog.setPrice(TextUtil.formatPrice(this, price));
        dialog.show();
    }

    private void updateBanner() {
        boolean visible = viewModel.aigcVisible.get();
        BannerView banner = binding.orderDetailsLayout.bannerView;
        // When visible, banners are reloaded from the homepage info and scrolling starts; when
        // hidden, scrolling stops so nothing animates in a gone view.
        if (visible) {
            banner.setBanners(AppBaseDataModel.getInstance().getHomepageInfo().getBanners());
            banner.startAutoScroll();
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.GONE);
            banner.stopAutoScroll();
        }
    }

    private void updateAddress() {
        UserAddress addressDetails = viewModel.address.get();
        // A null address hides the address view instead of clearing its content.
        if (addressDetails != null) {
            binding.orderDetailsLayout.addressView.setVisibility(View.VISIBLE);
            binding.orderDetailsLayout.addressView.setAddress(addressDetails, false);
        } else {
            binding.orderDetailsLayout.addressView.setVisibility(View.GONE);
        }

    }

    private void updateButtons() {
        OrderDetailsViewModel.UiButtonVisibleState buttonState = viewModel.buttonState.get();
        // A null state leaves every button in its previous visibility.
        if (buttonState == null) return;

        // The whole button row is hidden when no single button is visible.
        binding.orderDetailsLayout.buttonLayout.setVisibility(buttonState.hasAnyVisible() ?
                View.VISIBLE : View.GONE);

        binding.orderDetailsLayout.adjustButton.setVisibility(buttonState.showAdjust ?
                View.VISIBLE : View.GONE);

        binding.orderDetailsLayout.mergeButton.setVisibility(buttonState.showMerge ?
                View.VISIBLE : View.GONE);

        binding.orderDetailsLayout.downloadButton.setVisibility(buttonState.showDownload ?
                View.VISIBLE : View.GONE);

        binding.orderDetailsLayout.payButton.setVisibility(buttonState.showPay ?
                View.VISIBLE : View.GONE);

        // The cancel button follows the showSubscribe flag.
        binding.orderDetailsLayout.cancelButton.setVisibility(buttonState.showSubscribe ?
                View.VISIBLE : View.GONE);

        binding.orderDetailsLayout.expressButton.setVisibility(buttonState.showExpress ?
                View.VISIBLE : View.GONE);

        // Delete appears as the title bar's right button, and its click listener is set again on
        // each update.
        if (buttonState.showDelete) {
            binding.titleBar.setRightText(R.string.order_button_delete_on_title);
            binding.titleBar.setRightEnabled(true);
            binding.titleBar.setRightVisible(true);
            binding.titleBar.setOnRightButtonClickListener(v -> showDeleteDialog());
        } else {
            binding.titleBar.setRightEnabled(false);
            binding.titleBar.setRightVisible(false);
        }
    }

    private void updateOrderItems() {
        List<UIOrderItem> items = viewModel.orderItems.get();
        LinearLayout container = binding.orderDetailsLayout.itemContainer;

        // The container is cleared before the null check, so a null list leaves it empty rather
        // than showing stale items.
        container.removeAllViews();

        if (items == null) return;

        // Paid state is read once per rebuild and passed to every item view's preview setting.
        boolean paid = viewModel.getOrderDetails().isPaid();

        for (int i = 0; i < items.size(); i++) {
            UIOrderItem item = items.get(i);
            OrderItemView view = new OrderItemView(this);
            view.setCountEditable(false);
            view.setPreviewClickable(true, paid);
            view.setItem(item);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            container.addView(view, new LinearLayout.LayoutParams(-1, -2));
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing id defaults to 0L, which is still passed to refreshOrder.
        long orderId = intent.getLongExtra(EXTRA_ORDER_ID, 0L);
        action = intent.getIntExtra(EXTRA_ACTION, ACTION_NONE);

        viewModel.refreshOrder(orderId);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        // The left title button goes through onBackPressed, so the pending payment check applies
        // to it too.
        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());
        // The views are filled once from the current values, because the callbacks registered in
        // initViewObservable() fire only on later changes.
        updateOrderItems();
        updateAddress();
        updateButtons();
        updateBanner();
    }

    @Override
    public void initViewObservable() {
        // Each registration here has a matching removal in onDestroy.
        viewModel.pageStatus.addOnPropertyChangedCallback(statusCallback);
        viewModel.orderItems.addOnPropertyChangedCallback(itemsCallback);
        viewModel.feeDetails.addOnPropertyChangedCallback(feeCallback);
        viewModel.orderInfo.addOnPropertyChangedCallback(orderInfoCallback);
        viewModel.address.addOnPropertyChangedCallback(addressCallback);
        viewModel.aigcVisible.addOnPropertyChangedCallback(bannerCallback);
        viewModel.buttonState.addOnPropertyChangedCallback(buttonStateCallback);
    }

    public static void start(@NonNull Context context, long orderId) {
        // Opens the screen with ACTION_NONE, so no payment path starts automatically.
        startWithAction(context, orderId, ACTION_NONE);
    }

    /**
     * The action codes are private, so callers in other classes pass raw int values that must
     * match them to have any effect.
     */
    public static void startWithAction(@NonNull Context context, long orderId, int action) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ACTION, action);
        context.startActivity(intent);
    }
}
