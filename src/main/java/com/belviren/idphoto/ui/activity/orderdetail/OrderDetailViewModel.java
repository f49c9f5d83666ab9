/*
 * Loads one order by orderId into observable fields for data binding, and runs the actions its
 * buttons trigger: cancel, delete, re-edit the photo, save to album, express lookup, refund, email
 * and payment. Each server call is an ApiClient RxJava chain that ends in an
 * ImpDisposableObserver, whose onNext updates the fields or opens another screen and whose onError
 * shows a toast. Payment starts in startPayment, which picks a dialog from the address, order
 * kind, category and premium status. The chosen method sets payType and calls requestPayment,
 * whose response opens a result screen or starts WeChat, Alipay or card payment. Paid and
 * status-change events arrive through EventBus, registered in onCreate and unregistered in
 * onDestroy. Many actions dereference orderDetail, so they need a successful loadOrderDetail
 * first.
 */
package com.belviren.idphoto.ui.activity.orderdetail;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.blankj.utilcode.util.PhoneUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.DataBean;
import com.belviren.idphoto.bean.bean.ExpressQuery;
import com.belviren.idphoto.bean.bean.GetAddrOrder;
import com.belviren.idphoto.bean.bean.GetLatestAddr;
import com.belviren.idphoto.bean.bean.GetOrderDetailBean;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.MergeOrder;
import com.belviren.idphoto.bean.bean.OrderCancel;
import com.belviren.idphoto.bean.bean.OrderDelete;
import com.belviren.idphoto.bean.bean.OrderItemInfo;
import com.belviren.idphoto.bean.bean.OriginalCopy;
import com.belviren.idphoto.bean.bean.PayResult;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.bean.event.OrderStatusEvent;
import com.belviren.idphoto.bean.event.PayEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.adjustPicture.AdjustPictureActivity;
import com.belviren.idphoto.ui.activity.confirmOrder.ConfirmOrderActivity;
import com.belviren.idphoto.ui.activity.express.ExpressQueryActivity;
import com.belviren.idphoto.ui.activity.payresult.OrderPayResultActivity;
import com.belviren.idphoto.ui.activity.refundViewModel.RefundActivity;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.ui.dialog.SendPhotoToEmailDialog;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class OrderDetailViewModel extends BaseViewModel{
    /**
     * Server id of the order shown, sent as order_id by every request here; it must be set before
     * loadOrderDetail, and requestMerge replaces it with the merged order's id.
     */
    public int orderId = 0;
    /**
     * Starts as loading; loadOrderDetail moves it to success or error and nothing here moves it
     * back.
     */
    public final ObservableField<StatusLayout.Status> status = new ObservableField<>(StatusLayout.Status.loading);
    /**
     * Mirrors orderInfo.adminOrderStatus of the loaded bean; -1 means nothing has been loaded yet,
     * and local changes after cancel, payment or events are written to both places.
     */
    public final ObservableInt orderStatus = new ObservableInt(-1);
    /**
     * Null until the first successful loadOrderDetail; the many direct orderDetail.get()
     * dereferences below assume it is set.
     */
    public final ObservableField<GetOrderDetailBean> orderDetail = new ObservableField<>();
    /**
     * First tracking line from queryExpress, or a fixed resource text when the query returns no
     * entries; only loadExpress writes it.
     */
    public final ObservableField<String> expressContext = new ObservableField<>();
    public final ObservableBoolean expressShown = new ObservableBoolean();
    public final ObservableBoolean showCancelButton = new ObservableBoolean();
    public final ObservableBoolean showPayButton = new ObservableBoolean();
    public final ObservableBoolean showAdjustButton = new ObservableBoolean();
    public final ObservableBoolean showExpressButton = new ObservableBoolean();
    public final ObservableBoolean showRefundButton = new ObservableBoolean();
    public final ObservableBoolean showDeleteButton = new ObservableBoolean();
    public final ObservableBoolean showEmailButton = new ObservableBoolean();
    public final ObservableField<CharSequence> statusText = new ObservableField<>();
    public final ObservableBoolean showMergeButton = new ObservableBoolean();

    /**
     * Dismissed in onDestroy, so a dialog still showing is closed before the view model goes away.
     */
    private Dialog emailDialog;

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each onCreate starts with autoPayEnabled off, whatever value it had before.
        autoPayEnabled = false;
        // Registration is needed for getPayEvent and getOrderStatusEvent to receive PayEvent and
        // OrderStatusEvent posts on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if (emailDialog != null) {
            emailDialog.dismiss();
        }
        super.onDestroy();
        // The isRegistered check means onDestroy never unregisters an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    public void showSendEmailDialog() {
        // The dialog is built on first use with the orderId of that moment and reused until a
        // merge changes the orderId.
        if (emailDialog == null) {
            emailDialog = new SendPhotoToEmailDialog(c, orderId);
        }
        emailDialog.show();
    }

    /**
     * Three dependent requests run in order: getGoods for the first item's goods_id, then
     * getLatestAddr, then copyOriginal for that item's image paths; a failure at any step ends in
     * onError with its message toasted.
     */
    public void editPhoto() {
        a(ResourceUtils.getString2(R.string.loading));
        HashMap<String, Object> mParam = new HashMap<>();
        // Assumes orderDetail is loaded and has at least one item; editPhotoListener checks the
        // item list, this method does not.
        mParam.put("goods_id", orderDetail.get().itemInfo.get(0).goodsId);
        ApiClient.getInstance()
                 .getApi()
                 .getGoods(ApiClient.buildParams(mParam))
                 .a(new HandleRetFunction())
                 .a(new Function<Goods, ObservableSource<BaseResponse<List<GetLatestAddr>>>>() {
                     @Override
                     public ObservableSource<BaseResponse<List<GetLatestAddr>>> apply(@NotNull Goods goods) {
                         // Runs on the stream before the next request, so Model already holds the
                         // prepared goods when ConfirmOrderActivity opens.
                         prepareGoods(goods);

                         return ApiClient.getInstance().getApi().getLatestAddr();
                     }
                 })
                 .a(new HandleRetFunction())
                 .a(new Function<List<GetLatestAddr>, ObservableSource<BaseResponse<OriginalCopy>>>() {
                     @Override
                     public ObservableSource<BaseResponse<OriginalCopy>> apply(@NotNull List<GetLatestAddr> user) {
                         // Only the first address is posted, as a sticky event so a screen opened
                         // later can still read it; an empty list posts nothing.
                         if (!user.isEmpty()) {
                             EventBus.getDefault().postSticky(user.get(0));
                         }
                         OrderItemInfo orderItemInfo = orderDetail.get().itemInfo.get(0);
                         HashMap<String, Object> mParam = new HashMap<>();
                         mParam.put("original", orderItemInfo.orderImgJson.original);
                         mParam.put("processed", orderItemInfo.orderImgJson.processed);
                         return ApiClient.getInstance().getApi().copyOriginal(ApiClient.buildParams(mParam));
                     }
                 })
                 .a(new HandleRetFunction())
                 .a(new IoMainScheduler())
                 .a(RxUtils.a(c()))
                 .a(new ImpDisposableObserver<OriginalCopy>(this) {
                     @Override
                     public void onNext(@NotNull OriginalCopy copy) {
                         // The temporary copies returned by the server are passed on, not the
                         // order's own image paths.
                         ConfirmOrderActivity.startElecOrderActivity(getContext(), 0, copy.tmpOriginal, copy.tmpProcessed);
                         b();
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         ToastUtils.showShortToast(e.getMessage());
                     }
                 });
    }

    /**
     * Copies beautify, smoothing and background color from the first item, and when the goods lack
     * a size also fills size, name, prices and margins, then stores the result in Model.
     */
    private void prepareGoods(Goods goods) {
        goods.currentBeauty = orderDetail.get().itemInfo.get(0).beautifyWeight;
        goods.currentSmooth = orderDetail.get().itemInfo.get(0).skinSmoothWeight;
        goods.currentBgColor = orderDetail.get().itemInfo.get(0).bgColor;
        // Either dimension being zero is enough: with photoWidth 0 and photoHeight 413, both are
        // replaced by the item's width and height.
        if (goods.photoWidth == 0 || goods.photoHeight == 0) {
            goods.photoWidth = orderDetail.get().itemInfo.get(0).photoWidth;
            goods.photoHeight = orderDetail.get().itemInfo.get(0).photoHeight;
            if (TextUtils.isEmpty(goods.goodsName)) {
                goods.goodsName = "自定义证件照";
            }
            // Each price or margin that is still zero falls back separately, prices to
            // DataManager's price config and margins to the item.
            if (goods.salePaperPrice == 0) {
                goods.salePaperPrice = DataManager.getInstance().getPriceConfig().getPaperPrice();
            }
            if (goods.saleElecPrice == 0) {
                goods.saleElecPrice = DataManager.getInstance().getPriceConfig().getElecPrice();
            }
            if (goods.btmMargin == 0) {
                goods.btmMargin = orderDetail.get().itemInfo.get(0).btmMargin;
            }
            if (goods.topMargin == 0) {
                goods.topMargin = orderDetail.get().itemInfo.get(0).topMargin;
            }
        }
        // The processed image of the first item becomes the preview path, read together with the
        // current goods through the Model singleton.
        Model.getInstance()
                .setPreviewBitmapPath(orderDetail.get().itemInfo.get(0).orderImgJson.processed);
        Model.getInstance().setCurrentGoods(goods);
    }

    /**
     * Sets expressShown from shouldShowExpress and queries tracking only when it is true;
     * otherwise no request is made.
     */
    private void loadExpress(GetOrderDetailBean orderDetailBean) {
        if (shouldShowExpress(orderDetailBean)) {
            expressShown.set(true);
            final HashMap<String, Object> mParam = new HashMap<>();
            mParam.put("order_id", orderId);
            ApiClient.getInstance()
                     .getApi()
                     .queryExpress(ApiClient.buildParams(mParam))
                     .b(new HandleRetFunction())
                     .a(new IoMainScheduler())
                     .a(RxUtils.a(c()))
                     .a(new ImpDisposableObserver<ExpressQuery>() {
                         @Override
                         public void onNext(@NotNull ExpressQuery expressQuery) {
                             List<DataBean> data = expressQuery.data;
                             // A null or empty data list gives the fixed text; otherwise only the
                             // first entry's context is shown.
                             if (data != null && !data.isEmpty()) {
                                 expressContext.set(expressQuery.data.get(0).context);
                             }
                             else {
                                 expressContext.set(ResourceUtils.getString2(R.string.expressage_give_out));
                             }
                         }
                     });
        }
        else {
            expressShown.set(false);
        }
    }

    /**
     * True only when the order has an address and orderInfo.expressStatus is 2 or 3; an order
     * without addrInfo is never shown tracking.
     */
    private boolean shouldShowExpress(GetOrderDetailBean orderBean) {
        if (orderBean.addrInfo != null) {
            int expressStatus = orderBean.orderInfo.expressStatus;
            if (expressStatus == 2 || expressStatus == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fetches the order for the current orderId; it is also called again by requestMerge after
     * orderId changes.
     */
    public void loadOrderDetail() {
        final HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_id", orderId);
        ApiClient.getInstance()
                 .getApi()
                 .getOrderDetail(ApiClient.buildParams(mParam))
                 .a(new HandleRetFunction())
                 .a(new IoMainScheduler())
                 .a(RxUtils.a(c()))
                 .a(new ImpDisposableObserver<GetOrderDetailBean>(this) {
                     @Override
                     public void onNext(@NotNull GetOrderDetailBean orderDetailBean) {
                         // The bean is stored before orderStatus and loadExpress read it, and
                         // status turns success only after both.
                         orderDetail.set(orderDetailBean);
                         orderStatus.set(orderDetailBean.orderInfo.adminOrderStatus);
                         loadExpress(orderDetailBean);
                         status.set(StatusLayout.Status.success);
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         // Any failure, including one thrown in onNext, leaves the screen in the
                         // error state.
                         status.set(StatusLayout.Status.error);
                     }
                 });
    }

    public CallPhoneDialog callPhoneDialog = null;
    /**
     * The dialog is built once on the first click, reading the service phone and info from
     * DataManager at that moment; later clicks reuse it.
     */
    public View.OnClickListener callPhoneListener = v -> {
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog();

            DataManager dataManager = DataManager.getInstance();
            String phone = dataManager.getServicePhone();
            String phone2 = dataManager.getServiceInfo();
            // The first button callback does nothing; the second passes the service phone to
            // PhoneUtils.
            callPhoneDialog.init(getContext(), phone, phone2, v1 -> {
            },v1 -> PhoneUtils.a(phone));
        }
        callPhoneDialog.show();
    };

    /**
     * Set true only in the unsubscribed electronic branch of startPayment; cleared by resetPaying,
     * by cancel, delete and refund, and after an Alipay result.
     */
    private boolean payInProgress = false;

    public boolean isPaying() {
        return payInProgress;
    }

    public void resetPaying() {
        payInProgress = false;
    }

    /**
     * Asks for confirmation first; cancelOrder runs only when the single "是" option at position 0
     * is chosen.
     */
    public View.OnClickListener cancelOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertView("确定要取消订单吗？", null, "再想想", null,
                    new String[]{ "是" }, getContext(), AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                cancelOrder();
                            }
                        }
                    }).i();
        }
    };

    /**
     * Payment code sent as pay_type: 1 for both Alipay methods, 0 from payWithBalance, 12 for
     * card, 27 for premium; requestPayment's onNext also reads it to pick the follow-up.
     */
    private int payType = 1;
    /**
     * Passed to the PayModel dialogs in the unsubscribed electronic branch and in payOrder;
     * onCreate resets it.
     */
    public boolean autoPayEnabled = false;

    public View.OnClickListener payClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startPayment(false);
        }
    };

    /**
     * Picks what to show from the loaded order; does nothing when no order is loaded yet.
     */
    public void startPayment(boolean skipPremium) {
        GetOrderDetailBean bean = orderDetail.get();
        if (bean == null) {
            return;
        }

        // An order with an address goes to the merge flow; one without goes to a pay dialog chosen
        // below.
        if (bean.addrInfo == null) {
            if (bean.isElecOrder()) {
                int categoryType = bean.orderInfo.categoryType;
                // Electronic orders of category 5 or 6 skip the premium check and get the default
                // dialog.
                if (categoryType == 5 || categoryType == 6) {
                    PayModel.getInstance().showDefaultPayDialog(c, payTypeCallback);
                    return;
                }
                PremiumStatus status = PremiumModel.getInstance().getPremiumStatus();
                // A premium status counts only when present, subscribed and not expired; with
                // count left it pays with premium directly, with none left it shows the fallback
                // dialog with its third argument false.
                if (status != null && status.isSubscribed() && !status.isExpired()) {
                    if (status.availableCount > 0) {
                        // When skipPremium is true a subscriber with count left gets no dialog and
                        // no payment at all from this call.
                        if (!skipPremium) {
                            payPremium();
                        }
                    } else {
                        PayModel.getInstance()
                               .showPayDialogWithFallback(c,
                                                          bean.orderInfo.totalPrice, false,
                                                          payTypeCallback, false);
                    }
                } else {
                    // Only this path marks a payment as in progress, before the dialog is shown.
                    payInProgress = true;
                    PayModel.getInstance()
                           .showPayDialogWithFallback(c,
                                                      bean.orderInfo.totalPrice, true,
                                                      payTypeCallback, autoPayEnabled);
                }
            } else {
                // Orders without an address that are not electronic also get the default dialog.
                PayModel.getInstance()
                        .showDefaultPayDialog(c, payTypeCallback);
            }
        } else {
            // Mergeable orders are fetched first; the pay dialog comes only after the merge step.
            g();
            loadMergeableOrders();
        }
    }

    /**
     * Shared by every pay dialog here; each choice only sets payType through the matching method,
     * and requestPayment does the rest.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {
        @Override
        public void onAlipayChosen() {
            payWithAlipay();
        }

        @Override
        public void onWechatChosen() {
            // The WeChat choice goes through payWithBalance, so payType is 0 and requestPayment
            // later calls PayModel.startWechatPay.
            payWithBalance();
        }

        @Override
        public void onPremiumChosen(int remainingCount) {
            startPremiumSign(remainingCount);
        }
    };

    /**
     * Requests an Alipay signing for the given count; on success the order is paid with premium
     * through payPremium, on failure the message is toasted.
     */
    private void startPremiumSign(int remainingCount) {
        PremiumModel.getInstance()
                    .requestAlipaySign(
                            (Activity) c, remainingCount,
                            new PremiumModel.OnAlipaySignResultListener() {
                                @Override
                                public void onFailure(String msg) {
                                    ToastUtils.showShortToast(msg);
                                }

                                @Override
                                public void onSuccess() {
                                    payPremium();
                                }
                            });
    }

    /**
     * Same effect as payWithAlipayDirect: payType 1, then the pay request.
     */
    public void payWithAlipay() {
        payType = 1;
        requestPayment();
    }

    public void payWithAlipayDirect() {
        payType = 1;
        requestPayment();
    }

    /**
     * Posts a sticky PayEvent before requesting payment, so it is there for a later subscriber
     * whenever it registers.
     */
    public void payWithBalance() {
        payType = 0;

        PayEvent event = new PayEvent();
        event.orderId = orderId;
        event.event = 112;
        event.isStartOrderDetail = 2;
        // orderType is 0 for an electronic order and 1 otherwise; this needs orderDetail loaded.
        event.orderType = (orderDetail.get()
                                      .isElecOrder()) ? 0
            : 1;
        EventBus.getDefault().postSticky(event);
        requestPayment();
    }

    public void payWithCard() {
        // Card payment; the response is handed to PayModel.startCardPay unless the total is zero.
        payType = 12;
        requestPayment();
    }

    public void payPremium() {
        // Premium payment; a successful response also refreshes premium status and posts
        // Event(106).
        payType = 27;
        requestPayment();
    }

    /**
     * Shows the premium pay dialog with the order's total and autoPayEnabled; needs orderDetail
     * loaded.
     */
    public void payOrder() {
        GetOrderDetailBean bean = orderDetail.get();
        PayModel.getInstance()
                .showPremiumPayDialog(c,
                                      bean.orderInfo.totalPrice, payTypeCallback,
                                      autoPayEnabled);
    }

    /**
     * Sends order_id and payType to payOrder; the response decides whether payment is already
     * settled or must be handed to a payment provider.
     */
    private void requestPayment() {
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_id", orderId);
        mParam.put("pay_type", payType);

        ApiClient.getInstance()
                 .getApi()
                 .payOrder(ApiClient.buildParams(mParam))
                 .a(new HandleRetFunction())
                 .a(new IoMainScheduler())
                 .a(RxUtils.a(c()))
                 .a(new ImpDisposableObserver<PayResult>(this) {
                     @Override
                     public void onNext(@NotNull PayResult payResult) {
                         // A zero total_price opens the result screen at once, electronic or
                         // paper, with no provider step.
                         if (payResult.total_price == 0) {
                             if (orderDetail.get()
                                            .isElecOrder()) {
                                 OrderPayResultActivity.startForElecOrder(getContext(), orderId,
                                                          payResult.total_price);
                             } else {
                                 OrderPayResultActivity.startForPaperOrder(getContext(), orderId,
                                                          payResult.total_price);
                             }
                             // payType is read when the response arrives, so a change made between
                             // request and response changes which branch runs.
                             if (payType == 27) {
                                 PremiumModel.getInstance().getStatusManager().refresh();
                                 EventBus.getDefault().post(new Event(106));
                             }
                             b();
                         } else {
                             if (payType == 0) {
                                 PayModel.startWechatPay(getContext(), payResult);
                             } else if (payType == 1) {
                                 // 100000011 is the value payHandler matches, so the Alipay result
                                 // returns through handlePayResult.
                                 PayModel.startAlipay((Activity) getContext(),
                                             payResult.alipay, payType,
                                             100000011, orderId,
                                             payHandler);
                             } else if (payType == 12) {
                                 PayModel.startCardPay(getContext(), payResult);
                             } else if (payType == 27) {
                                 // With premium and a nonzero total, the electronic result screen
                                 // still opens and premium status is refreshed.
                                 OrderPayResultActivity.startForElecOrder(getContext(), orderId,
                                                              payResult.total_price);
                                 PremiumModel.getInstance().getStatusManager().refresh();
                                 EventBus.getDefault().post(new Event(106));
                             }
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         ToastUtils.showShortToast(R.string.net_error);
                     }
                 });
    }

    /**
     * 订单取消
     */
    private void cancelOrder() {
        // On success the paying flag clears, other subscribers get event 1100 for this order, and
        // the local status becomes 0.
        g();
        HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_id", orderId);
        ApiClient.getInstance().getApi().cancelOrder(ApiClient.buildParams(mParam)).a(new HandleRetFunction())
                 .a(new IoMainScheduler()).a(RxUtils.a(c())).a(new

                ImpDisposableObserver<OrderCancel>(this) {
                    @Override
                    public void onNext(@NotNull OrderCancel cancel) {
                        resetPaying();
                        OrderStatusEvent orderStatusEvent = new OrderStatusEvent();
                        orderStatusEvent.event = 1100;
                        // Uses the id in the loaded bean, not the orderId field, for the posted
                        // event.
                        orderStatusEvent.orderId = orderDetail.get().orderInfo.orderId;
                        EventBus.getDefault().post(orderStatusEvent);
                        orderDetail.get().orderInfo.adminOrderStatus = 0;
                        orderStatus.set(orderDetail.get().orderInfo.adminOrderStatus);
                        ToastUtils.showShortToast("取消订单成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    /**
     * Any position other than -1 deletes; the warning text is shown before the choice.
     */
    public View.OnClickListener deleteForeverListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertView("温馨提示", "删除后，订单照片将被永久删除。", "再想想", null,
                    new String[]{ "永久删除" }, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        deleteOrder();
                    }
                }
            }).i();
        }
    };
    /**
     * Saving needs both storage permissions; with them, an analytics event is logged and
     * DownLoadPictureService is started for this order.
     */
    @NonNull
    public View.OnClickListener saveToAlbumListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
                HashMap<String, Object> dataObj = new HashMap<>();
                String savetoalbum = c.getResources()
                        .getString(R.string.order_details_savetoalbum);
                // The same resource string is used as the event id, the key and the value.
                dataObj.put(savetoalbum, savetoalbum);
                MobclickAgent.onEventObject(c, savetoalbum, dataObj);
                Intent intent = new Intent(getContext(), DownLoadPictureService.class);
                intent.putExtra("SERVICE_ORDER_ID", orderId);
                // From Android 8.0 (API 26) the service is started with startForegroundService.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getContext().startForegroundService(intent);
                }
                else {
                    getContext().startService(intent);
                }
            }
            else {
                // Without both permissions this click only requests them with request code 321 and
                // saves nothing.
                PermissionGen.with((Activity) getContext())
                          .addRequestCode(321)
                          .permissions(
                              Manifest.permission.WRITE_EXTERNAL_STORAGE,
                              Manifest.permission.READ_EXTERNAL_STORAGE)
                          .request();
            }
        }
    };

    /**
     * On success the OrderDelete response is posted on EventBus with orderId set to this order.
     */
    private void deleteOrder() {
        g();
        final HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_id", orderId);
        a(ResourceUtils.getString2(R.string.loading));
        ApiClient.getInstance()
                 .getApi()
                 .deleteOrder(ApiClient.buildParams(mParam))
                 .a(new HandleRetFunction())
                 .a(new IoMainScheduler())
                 .a(RxUtils.a(c()))
                 .a(new ImpDisposableObserver<OrderDelete>(this) {
                     @Override
                     public void onNext(@NotNull OrderDelete delete) {
                         resetPaying();
                         ToastUtils.showShortToast("订单删除成功");
                         // The id is written into the response object before posting, so
                         // subscribers get this screen's orderId.
                         delete.orderId = orderId;
                         EventBus.getDefault().post(delete);
                         b();
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         ToastUtils.showShortToast(e.getMessage());
                     }
                 });
    }

    /**
     * Same delete flow as deleteForeverListener, with a longer warning to save the photos first.
     */
    public View.OnClickListener deleteWithWarningListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertView("温馨提示", "删除后，订单照片将被永久删除，请确保您的照片已被下载或保存。", "再想想", null,
                    new String[]{ "永久删除" }, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        deleteOrder();
                    }
                }
            }).i();
        }
    };

    @SuppressLint("HandlerLeak")
    public final Handler payHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // result of the Alipay payment started in requestPayment()
                case 100000011:
                    handlePayResult(msg);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Another entry to deleteOrder; any position other than -1 deletes.
     */
    public View.OnClickListener deleteOrderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new AlertView("确定要删除订单吗？", null, "再想想", null,
                    new String[]{ "是" }, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        deleteOrder();
                    }
                }
            }).i();
        }
    };

    /**
     * Marks the loaded order paid locally, 4 without an address and 5 with one, and opens the
     * result screen with the order total.
     */
    private void onPaySuccess() {
        GetOrderDetailBean val = orderDetail.get();
        if (val.addrInfo == null) {
            val.orderInfo.adminOrderStatus = 4;
        }
        else {
            val.orderInfo.adminOrderStatus = 5;
        }
        orderStatus.set(val.orderInfo.adminOrderStatus);
        if (val.isElecOrder()) {
            OrderPayResultActivity.startForElecOrder(getContext(),
                                                   orderId,
                                                   val.orderInfo.totalPrice);
        }
        else {
            OrderPayResultActivity
                    .startForPaperOrder(getContext(), orderId,
                             val.orderInfo.totalPrice);
        }
        b();
    }

    /**
     * Builds a com.alipay.PayResult from the message's map and branches on its result status.
     */
    private void handlePayResult(Message msg) {
        com.alipay.PayResult payResult = new com.alipay.PayResult((Map<String, String>) msg.obj);
        String resultStatus = payResult.getResultStatus();
        // Status "9000" runs onPaySuccess and "8000" only toasts; any other value, null included,
        // toasts failure.
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showShortToast("支付成功");
            onPaySuccess();
        }
        else if (TextUtils.equals(resultStatus, "8000")) {
            ToastUtils.showShortToast("支付结果确认中");
        }
        else {
            ToastUtils.showShortToast("支付失败");
        }

        a();
        // In every branch, Event(103) carrying orderId is posted and the paying flag clears.
        Event refreshOrder = new Event(103);
        refreshOrder.obj = orderId;
        EventBus.getDefault().post(refreshOrder);
        payInProgress = false;
    }

    /**
     * Fetches the orders offered for merging with this one; an empty list goes straight to the
     * default pay dialog.
     */
    private void loadMergeableOrders() {
        final HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_id", orderId);
        ApiClient.getInstance()
                 .getApi()
                 .getAddrOrders(ApiClient.buildParams(mParam))
                 .b(1, TimeUnit.SECONDS)
                 .a(new HandleRetFunction())
                 .a(new IoMainScheduler())
                 .a(RxUtils.a(c()))
                 .a(new ImpDisposableObserver<List<GetAddrOrder>>(this) {
                     @Override
                     public void onNext(@NotNull List<GetAddrOrder> orders) {
                         if (!orders.isEmpty()) {
                             showMergeDialog(orderId, orders);
                         } else {
                             PayModel.getInstance().showDefaultPayDialog(getContext(), payTypeCallback);
                         }
                     }

                     @Override
                     public void onError(Throwable e) {
                         super.onError(e);
                         ToastUtils.showShortToast(R.string.net_error);
                     }
                 });
    }

    /**
     * The orderId parameter is passed to the dialog as the current order; the merge button goes to
     * requestMerge and the skip button to the default pay dialog.
     */
    private void showMergeDialog(int orderId, List<GetAddrOrder> orderList) {
        MergeOrderDialog dialog = new MergeOrderDialog(getContext());
        dialog.setCallback(new MergeOrderDialog.MergeOrderRequestCallback2() {
            @Override
            public void onMergePay(MergeOrderDialog mergeDialog, List<Integer> orders) {
                requestMerge(mergeDialog, orders);
            }

            @Override
            public void onNoMerge(MergeOrderDialog mergeDialog) {
                mergeDialog.dismiss();
                a();
                PayModel.getInstance()
                       .showDefaultPayDialog(getContext(), payTypeCallback);
            }
        });
        dialog.setOrderData(orderList, orderId);
        dialog.show();
    }

    /**
     * Sends the ticked ids as order_array and, on success, switches this screen to the merged
     * order.
     */
    private void requestMerge(MergeOrderDialog dialog, List<Integer> orders) {
        final HashMap<String, Object> mParam = new HashMap<>();
        mParam.put("order_array", orders);
        // At least two orders are required; with null, zero or one ticked id no request is made
        // and a toast asks for a selection.
        if (orders != null && orders.size() > 1) {
            g();
            ApiClient.getInstance()
                     .getApi()
                     .mergeOrder(ApiClient.buildParams(mParam))
                     .a(new HandleRetFunction())
                     .a(new IoMainScheduler())
                     .a(RxUtils.a(c()))
                     .a(new ImpDisposableObserver<MergeOrder>() {
                         @Override
                         public void onNext(@NotNull MergeOrder mergeOrder) {
                             a();
                             dialog.dismiss();
                             // Written to the outer field first, so the reload and the pay dialog
                             // below both use the merged id.
                             OrderDetailViewModel.this.orderId = mergeOrder.orderId;
                             // Clearing the dialog makes showSendEmailDialog build a new one with
                             // the merged orderId.
                             emailDialog = null;
                             EventBus.getDefault().post(new Event(106));
                             // The reload runs asynchronously, so orderDetail still holds the old
                             // order when the pay dialog opens.
                             loadOrderDetail();
                             PayModel.getInstance()
                                           .showPayDialog(getContext(), orderId,
                                                          payTypeCallback);
                         }

                         @Override
                         public void onError(Throwable e) {
                             super.onError(e);
                             a();
                             dialog.dismiss();
                             ToastUtils.showShortToast(R.string.net_error);
                         }
                     });
        } else {
            ToastUtils.showShortToast("请勾选需要合并发货的订单");
        }
    }

    public View.OnClickListener editPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Guards the first-item reads in editPhoto; an empty item list ignores the click.
            if (orderDetail.get().itemInfo != null &&
                orderDetail.get().itemInfo.size() > 0) {
                editPhoto();
            }
        }
    };

    /**
     * Logs an analytics event named by a resource string, then opens AdjustPictureActivity with
     * the loaded bean.
     */
    public View.OnClickListener adjustPictureListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HashMap<String, Object> dataObj = new HashMap<>();
            String adjustment = c.getResources()
                    .getString(R.string.order_details_adjustment);
            dataObj.put(adjustment, adjustment);
            MobclickAgent.onEventObject(c, adjustment, dataObj);
            AdjustPictureActivity
                    .startActivity(c, orderDetail.get());
        }
    };

    public View.OnClickListener expressQueryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks before the order loads are ignored; the id comes from the loaded bean.
            if (orderDetail.get() != null) {
                ExpressQueryActivity
                        .startActivity(getContext(), orderDetail.get().orderInfo.orderId);
            }
        }
    };

    public View.OnClickListener refundListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The paying flag clears before the refund screen opens.
            resetPaying();
            RefundActivity.startActivity(getContext(), orderId);
        }
    };

    /**
     * Event 111 runs onPaySuccess for this screen's order; other event values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayEvent(PayEvent payEvent) {
        switch (payEvent.event) {
            case 111:
                OrderDetailViewModel.this.onPaySuccess();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getOrderStatusEvent(OrderStatusEvent orderStatusEvent) {
        switch (orderStatusEvent.event) {
            // Event 1107 sets the loaded order's status to 2; it needs orderDetail loaded, and
            // other values are ignored.
            case 1107:
                orderDetail.get().orderInfo.adminOrderStatus = 2;
                orderStatus.set(orderDetail.get().orderInfo.adminOrderStatus);
                break;
        }
    }
}
