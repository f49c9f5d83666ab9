/*
 * Shows one order's detail screen and the actions allowed for its state. Each onResume asks the
 * view model to load the order. When the view model's orderStatus changes to anything but -1,
 * refreshOrderDetail redraws the address, the goods list and the refund fields. It also calls one
 * state method chosen by adminOrderStatus, which sets the title bar's right button and the eight
 * button-visibility flags on the view model. The static launchers post the order id on EventBus
 * and can pass an action code, which runs once after the first successful load. Pressing back may
 * show a membership dialog before the screen closes.
 */
package com.belviren.idphoto.ui.activity.orderdetail;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.bean.ModelUtils;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.bean.AddrInfoBean;
import com.belviren.idphoto.bean.bean.GetOrderDetailBean;
import com.belviren.idphoto.bean.bean.OrderInfo;
import com.belviren.idphoto.bean.bean.OrderItemInfo;
import com.belviren.idphoto.bean.bean.OrderRefundRecord;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.databinding.ActivityOrderDetailBinding;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.ui.holder.ItemOrderItemInfoHolder;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Binds ActivityOrderDetailBinding to OrderDetailViewModel. The view model owns the order data and
 * the button flags; this activity turns each loaded state into view settings.
 */
public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding, OrderDetailViewModel> {
    /**
     * 收到指令时做相应操作，如创建订单后付款开始页面需要立即付款
     */
    private boolean actionPending = true;
    /**
     * Action code from the "action" extra, read in initParam. It is 0 when the extra is absent,
     * and 0 matches no branch in the status callback, so nothing runs.
     */
    private int initialAction = 0;
    /**
     * Created on the first call to showPremiumDialog and reused after that; onDestroy dismisses
     * it.
     */
    private PremiumPersuationDialog persuasionDialog;

    /**
     * FLAG_ACTIVITY_SINGLE_TOP delivers this intent to onNewIntent when this activity is already
     * on top. onNewIntent here only calls resetPaying and does not read the new order id or
     * action.
     */
    public static void startActivity(Context context, int orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The event is posted before startActivity, so subscribers receive the id before this
        // screen is created.
        postOrderIdEvent(orderId);

        context.startActivity(intent);
    }

    /**
     * This overload sets no SINGLE_TOP flag, so a new instance is created. Its action code is
     * acted on once, when the first load reports success.
     */
    public static void startActivity(Context context, int orderId, int action) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        intent.putExtra("action", action);
        postOrderIdEvent(orderId);

        context.startActivity(intent);
    }

    /**
     * 在返回时提示会员
     */
    @Override
    public void onBackPressed() {
        // The title bar's left button also calls onBackPressed, so both ways out go through the
        // same check before the activity finishes.
        if (viewModel.shouldShowPremiumDialog()) {
            showPremiumDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the finishing activity.
        if (persuasionDialog != null) {
            persuasionDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Android calls onResume after onNewIntent, so the order is reloaded there after the
        // paying state is reset here.
        super.onNewIntent(intent);
        if (viewModel != null) {
            viewModel.resetPaying();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume so the analytics session covers only the
        // time in the foreground.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Handles only request code 321, and only when results are present. An empty array, as
        // after an interrupted request, is ignored. Only the first result is checked.
        if (requestCode == 321 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, DownLoadPictureService.class);
                // The service gets the order id from the view model, which initParam filled from
                // the launch intent.
                intent.putExtra("SERVICE_ORDER_ID", viewModel.orderId);
                // From API 26 on, startForegroundService is used. The service must then call
                // startForeground soon after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    this.startForegroundService(intent);
                } else {
                    this.startService(intent);
                }
            } else {
                // Permission denied: a dialog offers the app's settings page.
                AlertView dialog = new AlertView("权限管理",
                        "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限\",将读写及相关权限开关设为打开", "取消",
                        new String[]{"去设置"}, null, this, AlertView.Style.Alert,
                        new OnItemClickListener() {
                            @Override
                            public void onItemClick(Object o, int position) {
                                // Position -1 closes this screen. Position 0, the only entry in
                                // the button array, opens this app's system settings.
                                if (position == -1) {
                                    finish();
                                } else if (position == 0) {
                                    ApkUtils.openAppSettings(OrderDetailActivity.this, OrderDetailActivity.this.getPackageName());
                                }
                            }
                        });
                dialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The order reloads each time the screen comes to the foreground. A successful load fires
        // the status and orderStatus callbacks registered in initViewObservable.
        if (viewModel != null) {
            viewModel.loadOrderDetail();
        }

        MobclickAgent.onResume(this);
    }

    /**
     * Cancelled state: the right title button deletes through deleteOrderListener, and only the
     * merge and cancel flags are set true.
     */
    private void showCancelled(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(true);
        binding.titleBar.setEnabled(true);
        binding.titleBar.setRightText(R.string.delete);
        binding.titleBar.setRightTextColor(R.color.title_right_text_color);
        binding.titleBar.setOnRightButtonClickListener(viewModel.deleteOrderListener);

        OrderInfo info = orderDetail.orderInfo;

        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        // The pay time shows only for priced orders. For example, totalPrice 0 passes an empty
        // string, so a free order shows no pay time.
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
        binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_cancelled));

        viewModel.showMergeButton.set(true);
        viewModel.showAdjustButton.set(false);
        viewModel.showExpressButton.set(false);
        viewModel.showRefundButton.set(false);
        viewModel.showDeleteButton.set(false);
        viewModel.showEmailButton.set(false);
        viewModel.showCancelButton.set(true);
        viewModel.showPayButton.set(false);
    }

    /**
     * Finished state: the right title button deletes through deleteWithWarningListener, and the
     * merge and refund buttons are shown. The other buttons depend on whether the order was
     * shipped.
     */
    private void showFinished(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(true);
        binding.titleBar.setEnabled(true);
        binding.titleBar.setRightText(R.string.delete);
        binding.titleBar.setOnRightButtonClickListener(viewModel.deleteWithWarningListener);

        OrderInfo info = orderDetail.orderInfo;
        if (info.totalPrice > 0) {
            // With a positive price, payType 1 shows Alipay text and 0 shows WeChat text. Any
            // other payType leaves the pay-type row as it was before this call.
            if (info.payType == 1) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (info.payType == 0) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            }
        } else if (info.payType == 27) {//支付方式为会员支付
            binding.content.orderInfoView.setPayTypeVisible(true);
            binding.content.orderInfoView.setOrderPayType(getString(R.string.subs_times_pay_text));
        } else {
            binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        }
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_finished));
        binding.content.noticeView.setVisibility(View.GONE);

        viewModel.showMergeButton.set(true);
        viewModel.showRefundButton.set(true);

        // Reads the first goods item's category, so itemInfo must hold at least one entry.
        int categoryType = orderDetail.itemInfo.get(0).categoryType;
        // An order with an address and a non-zero expressStatus hides all buttons except merge and
        // refund.
        if (orderDetail.addrInfo != null && info.expressStatus != 0) {
            viewModel.showAdjustButton.set(false);
            viewModel.showExpressButton.set(false);
            viewModel.showDeleteButton.set(false);
            viewModel.showEmailButton.set(false);
            viewModel.showCancelButton.set(false);
            viewModel.showPayButton.set(false);
        } else {
            DataManager dm = DataManager.getInstance();
            boolean isPremium = dm.isPremium();
            PriceManager priceManager = dm.getPriceManager();

            // Adjust shows only when all three checks hold. For example, a non-premium user with
            // adjust enabled and a supporting category sees it; a premium user never does.
            viewModel.showAdjustButton.set(
                    !isPremium
                            && priceManager.isAdjustEnabled()
                            && ModelUtils.supportsAdjust(categoryType)
            );
            // Express visibility comes from the category alone, whatever the user's premium
            // status.
            viewModel.showExpressButton.set(ModelUtils.supportsExpress(categoryType));
            viewModel.showDeleteButton.set(false);
            viewModel.showEmailButton.set(false);
            viewModel.showCancelButton.set(false);
            viewModel.showPayButton.set(false);
        }
    }

    /**
     * Posts an Event built with code 103, carrying the order id in obj, on the default EventBus.
     * Any subscriber that takes Event receives it.
     */
    private static void postOrderIdEvent(int orderId) {
        Event event = new Event(103);
        event.obj = orderId;
        EventBus.getDefault().post(event);
    }

    /**
     * Sets display flags on the order's own item objects, so they stay on the bean across
     * refreshes. For three items, all three get isWhite true, and only the third gets isLine
     * false.
     */
    private void setupGoodsList(GetOrderDetailBean orderDetail) {
        List<OrderItemInfo> orders = orderDetail.itemInfo;
        for (int i = 0; i < orders.size(); i++) {
            if (i == orders.size() - 1) {
                orders.get(i).isLine = false;
            }
            orders.get(i).isWhite = true;
        }
        // A new adapter is built on every refresh, so the list always shows the current bean.
        OrderDetailGoodsAdapter adapter = new OrderDetailGoodsAdapter(orderDetail.itemInfo, orderDetail);
        binding.content.goodsList.setAdapter(adapter);
    }

    /**
     * Refunding state: the right title button is hidden, disabled and stripped of its listener,
     * and all eight button flags are false.
     */
    private void showRefunding(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        OrderInfo info = orderDetail.orderInfo;
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
        if (info.totalPrice > 0) {
            if (info.payType == 1) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (info.payType == 0) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            }
        } else if (info.payType == 27) {//支付方式为会员支付
            binding.content.orderInfoView.setPayTypeVisible(true);
            binding.content.orderInfoView.setOrderPayType(getString(R.string.subs_times_pay_text));
        } else {
            binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        }
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_refunding));

        viewModel.showMergeButton.set(false);
        viewModel.showAdjustButton.set(false);
        viewModel.showExpressButton.set(false);
        viewModel.showRefundButton.set(false);
        viewModel.showDeleteButton.set(false);
        viewModel.showEmailButton.set(false);
        viewModel.showCancelButton.set(false);
        viewModel.showPayButton.set(false);
    }

    /**
     * Sent state: like the finished state it shows merge and refund, but its right title button is
     * removed instead of deleting.
     */
    private void showSent(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        binding.content.noticeView.setVisibility(View.GONE);

        OrderInfo info = orderDetail.orderInfo;
        if (info.totalPrice > 0) {
            if (info.payType == 1) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (info.payType == 0) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            }
        } else if (info.payType == 27) {//支付方式为会员支付
            binding.content.orderInfoView.setPayTypeVisible(true);
            binding.content.orderInfoView.setOrderPayType(getString(R.string.subs_times_pay_text));
        } else {
            binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        }
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_sent));

        viewModel.showMergeButton.set(true);
        viewModel.showRefundButton.set(true);

        int categoryType = orderDetail.itemInfo.get(0).categoryType;
        // Category 5 always takes the else branch. For example, category 5 with an address and
        // expressStatus 1 still shows the express view and the express and cancel buttons.
        if (orderDetail.addrInfo != null && info.expressStatus != 0 && categoryType != 5) {
            // Hides both dividers but leaves expressView's visibility as it was.
            binding.content.expressDividerTop.setVisibility(View.GONE);
            binding.content.expressDividerBottom.setVisibility(View.GONE);

            viewModel.showAdjustButton.set(false);
            viewModel.showExpressButton.set(false);
            viewModel.showDeleteButton.set(false);
            viewModel.showEmailButton.set(false);
            viewModel.showCancelButton.set(false);
            viewModel.showPayButton.set(false);
        } else {
            // Shows only the top divider with the express view; the bottom divider is left as it
            // was.
            binding.content.expressView.setVisibility(View.VISIBLE);
            binding.content.expressDividerTop.setVisibility(View.VISIBLE);

            viewModel.showAdjustButton.set(false);
            viewModel.showExpressButton.set(true);
            viewModel.showDeleteButton.set(false);
            viewModel.showEmailButton.set(false);
            viewModel.showCancelButton.set(true);
            viewModel.showPayButton.set(false);
        }
    }

    /**
     * Unpaid state: shows merge, delete, email and pay, and builds the pay button's text.
     */
    private void showUnpaid(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        OrderInfo info = orderDetail.orderInfo;
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
        binding.content.orderInfoView.setPayTypeVisible(false);
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_unpaid));

        // The notice bar shows only when the order has an address, expressStatus is not 0, the
        // notice flag is not 0 and the notice text is not empty. Otherwise it is hidden.
        if (orderDetail.addrInfo != null && info.expressStatus != 0) {
            if (DataManager.getInstance().getNoticeFlag() != 0
                    && !TextUtils.isEmpty(DataManager.getInstance().getNoticeContent())) {
                binding.content.noticeView.setVisibility(View.VISIBLE);
                binding.content.noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
                binding.content.noticeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read again at click time, so the dialog shows the current
                        // notice, not the one shown in the bar.
                        final String notice = DataManager.getInstance().getNoticeContent();
                        new AlertView("重要通知", notice, null, new String[]{"知道了"},
                                null, OrderDetailActivity.this, AlertView.Style.Alert, null, false).show();
                    }
                });
            } else {
                binding.content.noticeView.setVisibility(View.GONE);
            }
        } else {
            binding.content.noticeView.setVisibility(View.GONE);
        }

        viewModel.showMergeButton.set(true);
        viewModel.showAdjustButton.set(false);
        viewModel.showExpressButton.set(false);
        viewModel.showRefundButton.set(false);
        viewModel.showDeleteButton.set(true);
        viewModel.showEmailButton.set(true);
        viewModel.showCancelButton.set(false);
        viewModel.showPayButton.set(true);

        // Only electronic orders get the two-part label. Categories 5 and 6 return early with the
        // plain pay-now text.
        if (orderDetail.isElecOrder()) {
            int categoryType = orderDetail.orderInfo.categoryType;
            if (categoryType == 5 || categoryType == 6) {
                viewModel.statusText.set(getString(R.string.pay_now));
                return;
            }
            PremiumModel model = PremiumModel.getInstance();
            PremiumStatus status = model.getStatus();
            String priceLabel = getString(R.string.pay_now);
            String priceContent;

            // Users with premium uses available for this price see their remaining count. Everyone
            // else sees the formatted order price.
            if (model.hasAvailablePremium(orderDetail.orderInfo.totalPrice)) {//会员且有次数
                priceContent = getString(R.string.pay_now_subs_remaining_times, status.availableCount);
            } else {
                priceContent = getString(R.string.pay_now_price, TextUtil.formatPrice(this, info.totalPrice));
            }
            // The label and its content are joined so the content part can be scaled alone.
            SpannableStringBuilder builder = new SpannableStringBuilder(priceLabel + priceContent);

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.75f);
            // The span starts right after the label and ends at the end of the text. For example,
            // a 4-character label with a 6-character content shrinks characters 4 to 10 to 75%
            // size. INCLUSIVE_INCLUSIVE makes text inserted at either edge take the span.
            builder.setSpan(sizeSpan, priceLabel.length(), priceLabel.length() + priceContent.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            viewModel.statusText.set(builder);
        } else {
            viewModel.statusText.set(getString(R.string.pay_now));
        }
    }

    /**
     * Runs only from the orderStatus callback, when the value is not -1. The view model's
     * orderDetail must be loaded by then, since its fields are read without a null check.
     */
    private void refreshOrderDetail() {
        boolean isPremium = DataManager.getInstance().isPremium();
        GetOrderDetailBean orderDetail = viewModel.orderDetail.get();
        // Premium users do not see the membership view.
        binding.content.premiumView.setVisibility(isPremium? View.GONE: View.VISIBLE);
        binding.content.premiumView.setDetailData(orderDetail.orderInfo);

        showAddress(orderDetail);

        setupGoodsList(orderDetail);

        // Each code from 0 to 6 picks one state method. Any other value leaves the title bar,
        // buttons and status text from the last refresh.
        switch (orderDetail.orderInfo.adminOrderStatus) {
            case 0:
                showCancelled(orderDetail);
                break;
            case 1:
                showUnpaid(orderDetail);
                break;
            case 2:
                showRefunding(orderDetail);
                break;
            case 3:
                showClosed(orderDetail);
                break;
            case 4:
                showFinished(orderDetail);
                break;
            case 5:
                showToSend(orderDetail);
                break;
            case 6:
                showSent(orderDetail);
                break;
            default://其它异常情况
                break;
        }

        OrderRefundRecord orderRefundRecord = orderDetail.orderInfo.orderRefundRecord;
        // A missing refund record sets both fields to empty strings, so text from an earlier
        // refresh does not stay on screen.
        if (orderRefundRecord == null) {
            binding.content.orderInfoView.setOrderPayRefundReason("");
            binding.content.orderInfoView.setOrderPayRefundDescribe("");
        } else {
            binding.content.orderInfoView.setOrderPayRefundReason(orderRefundRecord.reason);
            binding.content.orderInfoView.setOrderPayRefundDescribe(orderRefundRecord.description);
        }
    }

    /**
     * The dialog and its two listeners are created once. The price is read again on every show, so
     * a changed subscription price shows up.
     */
    private void showPremiumDialog() {
        PremiumPersuationDialog dialog = this.persuasionDialog;
        if (dialog == null) {
            dialog = new PremiumPersuationDialog(this);
            dialog.setOnPayClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (persuasionDialog != null) {
                        persuasionDialog.dismiss();
                    }
                    // Sets the auto-pay flag before calling payOrder, so the flag is already true
                    // when payment starts.
                    viewModel.autoPayEnabled = true;
                    viewModel.payOrder();
                }
            });
            dialog.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing the dialog ends the screen; that is how back completes once the
                    // dialog was shown.
                    finish();
                }
            });
            persuasionDialog = dialog;
        }
        // Uses the subscription price for argument 1 from the price manager, formatted by
        // TextUtil.
        dialog.setPrice(TextUtil.formatPrice(this, DataManager.getInstance().getPriceManager().getSubscribePrice(1)));
        dialog.show();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initParam() {
        super.initParam();
        // A missing extra leaves the order id at 0.
        viewModel.orderId = getIntent().getIntExtra("INTENT_ORDER_ID", 0);

        initialAction = getIntent().getIntExtra("action", 0);
    }

    @Override
    public void initData() {
        ViewUtils.setupWindow(this);
        initLeftButton();

        // Gives focusView the initial focus, so focus does not land on another view when the
        // screen opens.
        binding.focusView.setFocusable(true);
        binding.focusView.setFocusableInTouchMode(true);
        binding.focusView.requestFocus();

        // Prepares the address view once, before showAddress fills it on each refresh.
        binding.content.addressView.initView();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // Every status change is copied to the status layout. Only the first success runs the
        // launch action.
        viewModel.status.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {//监听加载状态变化
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                StatusLayout.Status status = viewModel.status.get();
                binding.statusLayout.setStatus(status);
                if (status == StatusLayout.Status.success) {
                    if (actionPending) {
                        // Codes 1 to 7 each start one view-model flow: payment, photo editing, or
                        // a specific way to pay. Any other code does nothing.
                        if (initialAction == 1) {
                            viewModel.startPayment(true);
                        } else if (initialAction == 2) {
                            viewModel.editPhoto();
                        } else if (initialAction == 3) {
                            viewModel.payWithAlipay();
                        } else if (initialAction == 4) {
                            viewModel.payWithBalance();
                        } else if (initialAction == 5) {
                            viewModel.payWithCard();
                        } else if (initialAction == 7) {
                            viewModel.payPremium();
                        } else if (initialAction == 6) {
                            viewModel.payWithAlipayDirect();
                        }
                        // Cleared after the first success even when no action ran, so reloads from
                        // onResume never repeat the action. For example, action 3 runs
                        // payWithAlipay once.
                        actionPending = false;
                    }
                }
            }
        });

        viewModel.orderStatus.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // -1 is skipped, so refreshOrderDetail runs only for a loaded state.
                if (viewModel != null && viewModel.orderStatus.get() != -1) {
                    refreshOrderDetail();
                }
            }
        });
    }

    protected void initLeftButton() {
        // Sends the title bar's back button through onBackPressed so the membership check applies
        // there too.
        binding.titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int initVariableId() {
        return 2;
    }

    /**
     * Closed state: the right title button deletes through deleteForeverListener, and all eight
     * button flags are false.
     */
    private void showClosed(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(true);
        binding.titleBar.setEnabled(true);
        binding.titleBar.setRightText(R.string.delete);
        binding.titleBar.setOnRightButtonClickListener(viewModel.deleteForeverListener);

        OrderInfo info = orderDetail.orderInfo;
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        // Free orders get an empty pay time, as in the other states.
        binding.content.orderInfoView.setPayTime(info.totalPrice > 0 ? info.payTime : "");
        binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_closed));

        viewModel.showMergeButton.set(false);
        viewModel.showAdjustButton.set(false);
        viewModel.showExpressButton.set(false);
        viewModel.showRefundButton.set(false);
        viewModel.showDeleteButton.set(false);
        viewModel.showEmailButton.set(false);
        viewModel.showCancelButton.set(false);
        viewModel.showPayButton.set(false);
    }

    /**
     * Hides the address view for orders without address info. Otherwise it fills recipient, region
     * and phone.
     */
    private void showAddress(GetOrderDetailBean orderDetail) {
        if (orderDetail.addrInfo != null) {
            binding.content.addressView.setVisibility(View.VISIBLE);
            AddrInfoBean addrInfo = orderDetail.addrInfo;
            binding.content.addressView.setOrderRecipients(addrInfo.consigneeName);
            // The region codes are strings that must parse as integers; Integer.valueOf throws
            // NumberFormatException otherwise.
            binding.content.addressView.setAddress(Integer.valueOf(addrInfo.provinceCode),
                    Integer.valueOf(addrInfo.cityCode),
                    Integer.valueOf(addrInfo.countyCode),
                    addrInfo.addrDetail);
            binding.content.addressView.setRecipientsPhoneNum(addrInfo.consigneeTelephone);
        } else {
            binding.content.addressView.setVisibility(View.GONE);
        }
    }

    /**
     * To-send state: shows merge and pay, and the same notice bar rule as the unpaid state.
     */
    private void showToSend(GetOrderDetailBean orderDetail) {
        binding.titleBar.setRightVisible(false);
        binding.titleBar.setEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(null);

        OrderInfo info = orderDetail.orderInfo;
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);
        // The pay time is set only for priced orders. A free order keeps the pay-time text from
        // the previous refresh.
        if (info.totalPrice > 0) {
            binding.content.orderInfoView.setPayTime(info.totalPrice > 0? info.payTime: "");
            if (info.payType == 1) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.ali_pay_text));
            } else if (info.payType == 0) {
                binding.content.orderInfoView.setPayTypeVisible(true);
                binding.content.orderInfoView.setOrderPayType(getString(R.string.weixin_pay_text));
            }
        } else if (info.payType == 27) {//支付方式为会员支付
            binding.content.orderInfoView.setPayTypeVisible(true);
            binding.content.orderInfoView.setOrderPayType(getString(R.string.subs_times_pay_text));
        } else {
            binding.content.orderInfoView.setPayTypeVisible(false);//隐藏支付类型
        }
        binding.content.orderInfoView.setOrderNum(String.valueOf(info.orderId));
        binding.content.orderInfoView.setOrderStatus(getString(R.string.order_status_toSend));
        binding.content.orderInfoView.setOrderCreateTime(info.createTime);

        viewModel.showMergeButton.set(true);
        viewModel.showAdjustButton.set(false);
        viewModel.showExpressButton.set(false);
        viewModel.showRefundButton.set(false);
        viewModel.showDeleteButton.set(false);
        viewModel.showEmailButton.set(false);
        viewModel.showCancelButton.set(false);
        viewModel.showPayButton.set(true);

        // Same check as in showUnpaid: an address, a non-zero expressStatus, a non-zero notice
        // flag and non-empty notice text.
        if (orderDetail.addrInfo != null && info.expressStatus != 0) {
            if (DataManager.getInstance().getNoticeFlag() != 0
                    && !TextUtils.isEmpty(DataManager.getInstance().getNoticeContent())) {
                binding.content.noticeView.setVisibility(View.VISIBLE);
                binding.content.noticeView.setNoticeContent(DataManager.getInstance().getNoticeContent());
                binding.content.noticeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String notice = DataManager.getInstance().getNoticeContent();
                        new AlertView("重要通知", notice, null, new String[]{"知道了"},
                                null, OrderDetailActivity.this, AlertView.Style.Alert, null, false).show();
                    }
                });
            } else {
                binding.content.noticeView.setVisibility(View.GONE);
            }
        } else {
            binding.content.noticeView.setVisibility(View.GONE);
        }
    }

    /**
     * List adapter for the order's goods. It hands the whole order to each item holder so the
     * holder can check the order's state.
     */
    private class OrderDetailGoodsAdapter extends SuperBaseAdapter<OrderItemInfo> {

        private GetOrderDetailBean orderDetail;

        public OrderDetailGoodsAdapter(List<OrderItemInfo> data, GetOrderDetailBean orderDetail) {
            super(data);
            this.orderDetail = orderDetail;
        }

        @Override
        public BaseHolder<OrderItemInfo> getItemHolder() {
            return new ItemOrderItemInfoHolder(OrderDetailActivity.this, orderDetail) {
                @Override
                public boolean isOrderPreviewable() {
                    // Items can be previewed only in states 4, 5 and 6, the finished, to-send and
                    // sent states in refreshOrderDetail's switch.
                    return (OrderDetailGoodsAdapter.this.orderDetail.orderInfo.adminOrderStatus == 4)
                            || (OrderDetailGoodsAdapter.this.orderDetail.orderInfo.adminOrderStatus == 6)
                            || (OrderDetailGoodsAdapter.this.orderDetail.orderInfo.adminOrderStatus == 5);
                }
            };
        }

        @Override
        public int getViewTypeCount() {
            // One more view type than the base adapter, for items whose itemType is 2.
            return super.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // itemType 2 maps to view type 2. Other items keep the base adapter's type.
            if (data.get(position).itemType == 2) {
                return 2;
            }
            return super.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new view gets a footer holder for type 0 and an item holder for types 1 and 2. A
            // reused view takes its holder from the tag.
            BaseHolder holder = null;
            if (convertView == null) {
                // getItemViewType is called each time, so it must give the same answer for a
                // position every time.
                if (this.getItemViewType(position) == 0) {
                    holder = getFooterHolder();
                } else if (this.getItemViewType(position) == 1 || this.getItemViewType(position) == 2) {
                    holder = getItemHolder();
                }

                convertView = holder.rootView;
            } else {
                holder = (BaseHolder) convertView.getTag();
            }

            if (this.getItemViewType(position) == 0) {//foot
                // The footer loads more only when the list holds more than one page, more data
                // exists, and refreshState is 0 or 1.
                if (getCount() > getPageSize() && hasMoreData()) {
                    if (this.refreshState == 0 ||
                            this.refreshState == 1) {
                        loadMore();
                    }
                }
            } else if (this.getItemViewType(position) != 2) {
                // View types 1 and 2 are both bound the same way, with the item at this position.
                holder.setData(data.get(position));
            } else {
                holder.setData(data.get(position));
            }
            return convertView;
        }
    }
}
