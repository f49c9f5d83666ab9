/*
 * Drives the payment UI and the payment SDK calls. The instance methods show one of several pay
 * dialogs on the main thread and turn the user's choice into calls on a PayTypeCallback. Single
 * payments call onWechat or onAlipay, while the premium dialog calls onWechatSelected or
 * onAlipaySelected with a plan number from 1 to 3. The static methods then start the actual
 * payment. payWithWechat posts a sticky WeChatPayEvent, stores the app id and sends a PayReq
 * through the WeChat SDK. payWithAlipay runs Alipay's PayTask on a background pool and hands an
 * AliPayResult to the caller's Handler.
 */
package com.belviren.idphoto.api.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.OrderPayResult;
import com.belviren.idphoto.events.WeChatPayEvent;
import com.belviren.idphoto.ui.activity.aigc.pay.AigcPayDialog;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.pay.dialog.ExpiredPayDialog;
import com.belviren.idphoto.ui.activity.pay.dialog.PayPaperDialog;
import com.belviren.idphoto.ui.activity.pay.dialog.PayWithPremiumDialog;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.UmUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayModel {

    private static final String TAG = "PayModel";

    private static volatile PayModel instance;

    private PayModel() {
    }

    /**
     * Same double-checked locking as the other models; the instance holds no state of its own.
     */
    public static PayModel getInstance() {
        if (instance == null) {
            synchronized (PayModel.class) {
                if (instance == null) {
                    instance = new PayModel();
                }
            }
        }
        return instance;
    }

    public void showPaperPayDialog(Context activity, long orderKitId,@NonNull PayTypeCallback callback) {
        // Dialogs must be built and shown on the main thread, so callers may invoke this from any
        // thread.
        ThreadUtils.runOnMainThread(() -> {
            PayPaperDialog dialog = new PayPaperDialog(activity);
            dialog.setOnPayListener(new PayPaperDialog.OnPayListener() {
                @Override
                public void onWechatPay() {
                    LogUtils.info(TAG, "微信支付");
                    callback.onWechat();
                }

                @Override
                public void onAlipayPay() {
                    LogUtils.info(TAG, "支付宝支付");
                    callback.onAlipay();
                }

                @Override
                public void cancel() {
                    // On cancel with a positive kit id, the order's details are opened and the
                    // passed context is finished, so that context must then be an Activity.
                    // showPayDialog passes -1, so cancel does nothing there.
                    if (orderKitId>0){
                        OrderDetailsActivity.start(activity, orderKitId);
                        ((Activity)activity).finish();
                    }
                }
            });
            dialog.show();
        });
    }

    public void showPremiumPayDialog(Context activity, int price, @NonNull PayTypeCallback callback,boolean isAigc){
        AppBaseDataModel appData=AppBaseDataModel.getInstance();
        // Prices come from the cached base data at call time; the dialog gets the single price
        // plus the subscription prices for plans 1, 2 and 3.
        ChannelPrice channelPrice = appData.getChannelPrice();
        ThreadUtils.runOnMainThread(()->{
            PayWithPremiumDialog dialog=new PayWithPremiumDialog(activity);
            dialog.setPriceSets(price, channelPrice.getSubscribePrice(1)
                    , channelPrice.getSubscribePrice(2), channelPrice.getSubscribePrice(3));
            dialog.setOnEventListener(new PayWithPremiumDialog.OnEventListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm(int planSelected, int payTypeType) {
                    // planSelected 1 means WeChat and any other value means Alipay. Per the log
                    // labels, payTypeType 0 is a single payment, 1 a month, 2 a year and 3 a
                    // quarter. A value outside 0 to 3 produces no callback.
                    boolean wechatPay=planSelected==1;
                    String name=wechatPay?"微信":"支付宝";
                    if (payTypeType==0){
                        LogUtils.info(TAG,name+": 单次");
                        // isAigc only changes which event string UmUtils reports; the quarterly
                        // branch reports nothing.
                        if (isAigc){
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_Pay_Continue_to_single);
                        }else {
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_pay_single_alipay);
                        }
                        if (wechatPay){
                            callback.onWechat();
                        }else {
                            callback.onAlipay();
                        }
                    }else if (payTypeType==1){
                        LogUtils.info(TAG,name+": 月");
                        if (isAigc){
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_Pay_Continue_to_month);
                        }else {
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_pay_month);
                        }
                        if(wechatPay){
                            // For the subscription types, the callback receives the same number as
                            // payTypeType.
                            callback.onAlipaySelected(1);
                        }else {
                            callback.onWechatSelected(1);
                        }
                    }else if (payTypeType==2){
                        LogUtils.info(TAG,name+": 年");
                        if (isAigc){
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_Pay_Continue_to_year);
                        }else {
                            UmUtils.reportSmsCodeEvent(activity, R.string.umeng_pay_year);
                        }
                        if (wechatPay){
                            callback.onAlipaySelected(2);
                        }else {
                            callback.onWechatSelected(2);
                        }
                    }else if (payTypeType==3){
                        LogUtils.info(TAG,name+": 季度");
                        if (wechatPay){
                            callback.onAlipaySelected(3);
                        }else {
                            callback.onWechatSelected(3);
                        }
                    }
                }
            });
            dialog.show();
        });
    }

    public void showAigcPayDialog(@NonNull Context activity, @NonNull String type, int price, boolean isDiscount, @NonNull PayTypeCallback callback) {
        ThreadUtils.runOnMainThread(()->{
            AigcPayDialog dialog = new AigcPayDialog(activity);
            // The type, price and discount flag go straight to the dialog; cancel has no effect.
            dialog.showPriceInfo(type,price,isDiscount);
            dialog.setOnPayListener(new AigcPayDialog.OnPayListener() {
                @Override
                public void onWechatPay() {
                    callback.onWechat();
                }

                @Override
                public void onAlipayPay() {
                    callback.onAlipay();
                }
                @Override
                public void cancel() {

                }
            });
            dialog.show();
        });
    }
    public void showPayDialog( Context activity, @NonNull PayTypeCallback callback) {
        // Shorthand for the paper dialog with no order to reopen on cancel.
        showPaperPayDialog(activity,-1,callback);
    }

    public void showExpiredPayDialog(Context activity,int price,@NonNull PayTypeCallback callback,boolean isShared){

        ThreadUtils.runOnMainThread(()->{
            ExpiredPayDialog dialog = new ExpiredPayDialog(activity);
            // Each pay choice reports its event before calling back; cancel does nothing.
            dialog.setPrice(price);
            dialog.setOnEventListener(new ExpiredPayDialog.OnEventListener() {
                @Override
                public void onWechatPay() {
                    LogUtils.info(TAG, "微信支付");
                    UmUtils.reportSmsCodeEvent(activity, R.string.umeng_pay_single_wechatpay);
                    callback.onWechat();
                }

                @Override
                public void onAlipayPay() {
                    LogUtils.info(TAG, "支付宝支付");
                    UmUtils.reportSmsCodeEvent(activity, R.string.umeng_pay_single_alipay);
                    callback.onAlipay();
                }

                @Override
                public void cancel() {

                }
            });
            dialog.show();
        });
    }

    public static void payWithWechat(@NonNull Context context, boolean isPaper, long orderId,@NonNull OrderPayResult result){
        // Requires result.weChatPay to be present; its fields are copied one for one into the
        // PayReq below.
        final OrderPayResult.WeChatPay payInfo = result.weChatPay;
        WeChatPayEvent event = WeChatPayEvent.startPay(isPaper, orderId, result.payAmount);
        // The event is posted sticky, so subscribers that register later still receive the order
        // and amount of the payment that was started.
        EventBus.getDefault().postSticky(event);
        // The app id is kept in SPUtil so it stays readable after this method returns.
        SPUtil.getInstance().putString("WEIXIN_APP_ID", payInfo.appId);
        IWXAPI wxApi= WXAPIFactory.createWXAPI(context, payInfo.appId, true);
        // The app must be registered with the WeChat API before sendReq.
        wxApi.registerApp(payInfo.appId);
        final PayReq req = new PayReq();
        req.appId = payInfo.appId;
        req.partnerId = payInfo.partnerId;
        req.prepayId = payInfo.prepayId;
        req.packageValue = payInfo.packageValue;
        req.nonceStr = payInfo.nonceStr;
        req.timeStamp = payInfo.timestamp;
        req.sign = payInfo.sign;
        wxApi.sendReq(req);
    }

    public static void payWithAlipay(@NonNull final Activity activity, boolean isPaper, long orderId, @NonNull OrderPayResult result, int msgWhatAliPayResult, Handler handler){
        ThreadUtils.executeOnThreePool(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on the thread pool
                // rather than the caller's thread.
                Map<String, String> payResultMap = new PayTask(activity).payV2(result.alipay, true);
                AliPayResult payResult = new AliPayResult(isPaper, orderId, result.payAmount, payResultMap);
                // The caller's what code tags the message, so its Handler can tell this result
                // apart and handles it on that Handler's own thread.
                Message msg = new Message();
                msg.what = msgWhatAliPayResult;
                msg.obj = payResult;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * One Alipay outcome. isEnabled carries the isPaper flag passed to payWithAlipay, and the
     * three strings hold the entries of the SDK's result map.
     */
    public static final class AliPayResult {
        public final boolean isEnabled;
        public final long orderId;
        public final int payAmount;
        public final String resultStatus;
        public final String result;
        public final String memo;

        public AliPayResult(boolean isEnable, long orderId, int payAmount, Map<String, String> payResult) {
            // A null map is treated as empty, so each field becomes "" instead of the constructor
            // throwing.
            payResult = payResult != null ? payResult : Collections.<String, String>emptyMap();
            this.isEnabled = isEnable;
            this.orderId = orderId;
            this.payAmount = payAmount;
            resultStatus = getMapValue(payResult, "resultStatus");
            result = getMapValue(payResult, "result");
            memo = getMapValue(payResult, "memo");
        }

        @NonNull
        private static String getMapValue(@NonNull Map<String, String> map, @NonNull String key) {
            // A missing key gives "" so callers can compare statuses without null checks.
            return map.containsKey(key) ? map.get(key) : "";
        }

        @Override
        public String toString() {
            return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
        }
    }

    /**
     * Chosen payment route: onWechat and onAlipay for one-off payments, and the Selected variants
     * with a plan type from the premium dialog.
     */
    public interface PayTypeCallback{
        void onWechat();
        void onAlipay();
        void onWechatSelected(int type);
        void onAlipaySelected(int type);
    }

}
