/*
 * Starts payments through the Alipay and WeChat SDKs and lets the user choose between them.
 * showPayTypeDialog shows an action sheet on the main thread and reports the choice through
 * PayTypeCallback, which leaves the actual payment call to the callback's owner. An Alipay result
 * comes back as a Handler message, while the WeChat methods only send the request and return. All
 * methods are static except showPayTypeDialog, which needs the singleton from getInstance.
 */
package com.belviren.idphoto.model;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.model.bean.PayResultBody;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class PayModel {

    /**
     * volatile ensures another thread sees a fully constructed instance once the unlocked first
     * check reads it as non-null.
     */
    private static volatile PayModel instance;

    private PayModel() { }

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

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on the single pool thread. Its
     * result string is then sent to handler, with what as the caller's tag, arg1 carrying isAdjust
     * and arg2 carrying orderId, so the handler can tell which order and flow the result belongs
     * to. handler must be non-null.
     */
    public static void payAsync(final Activity activity, final String payInfo,
                         final int orderId, final int what, final int isAdjust,
                         final Handler handler) {

        ThreadUtils.executeOnSinglePool(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = what;
                msg.obj = result;
                msg.arg1 = isAdjust;
                msg.arg2 = orderId;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Stores the app id through SPUtil before registering, then copies the server response into a
     * PayReq; timestamp becomes a String because PayReq.timeStamp is a String. sendReq only hands
     * the request to WeChat, and the payment outcome does not come back through this method.
     */
    public static void payWithWeixinRequest(Context context,
                                            int isAdjust, PayResultBody dltbBean) {
        SPUtil.getInstance().putString("WEIXIN_APP_ID", dltbBean.appid);
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                dltbBean.appid, true);
        api.registerApp(dltbBean.appid);

        PayReq request = new PayReq();
        request.appId = dltbBean.appid;
        request.partnerId = dltbBean.partnerid;
        request.prepayId= dltbBean.prepayid;
        request.packageValue = dltbBean.packageX;
        request.nonceStr= dltbBean.noncestr;
        request.timeStamp= String.valueOf(dltbBean.timestamp);
        request.sign= dltbBean.sign;
        api.sendReq(request);
    }

    /**
     * Builds and sends the same request as payWithWeixinRequest, just without the isAdjust
     * argument.
     */
    public static void payWithWeixin(Context context, PayResultBody dltbBean) {
        SPUtil.getInstance().putString("WEIXIN_APP_ID", dltbBean.appid);
        IWXAPI api = WXAPIFactory.createWXAPI(context,
                dltbBean.appid, true);
        api.registerApp(dltbBean.appid);

        PayReq request = new PayReq();
        request.appId = dltbBean.appid;
        request.partnerId = dltbBean.partnerid;
        request.prepayId= dltbBean.prepayid;
        request.packageValue = dltbBean.packageX;
        request.nonceStr= dltbBean.noncestr;
        request.timeStamp= String.valueOf(dltbBean.timestamp);
        request.sign= dltbBean.sign;
        api.sendReq(request);
    }


    /**
     * Receives the user's choice from showPayTypeDialog: at most one method fires per selection,
     * and neither fires on cancel.
     */
    public interface PayTypeCallback {
        void onWeixinSelected();
        void onAliPaySelected();
    }

    /**
     * The dialog is built inside the ThreadUtils.runOnMainThread runnable. When ApkUtils.isWechatInstalled returns true, WeChat
     * is offered at position 0 and Alipay at 1. Position -1 with an orderId above 0 opens that
     * order's details and finishes context, which must then be a BaseActivity or the cast throws.
     */
    public void showPayTypeDialog(final Context context, final PayTypeCallback callback,
                                  final int orderId) {

        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {

                // The check runs with the application context on every call, so whether WeChat is
                // offered depends on what is installed at that moment.
                if (ApkUtils.isWechatInstalled(BaseApplication.getContext())) {

                    new AlertView(null, null, context.getString(R.string.cancel), null,
                            new String[] {context.getString(R.string.weixin_pay),
                                    context.getString(R.string.ali_pay)},
                            context, AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {

                                case 0:
                                    //微信
                                    callback.onWeixinSelected();
                                    LogUtils.debug("PayModel", "微信支付");
                                    break;
                                case 1:
                                    //支付宝
                                    callback.onAliPaySelected();
                                    LogUtils.debug("PayModel", "支付宝支付");
                                    break;
                                case -1:
                                    if (orderId > 0) { //orderid大于0，证明是存在订单号，则按退出支付，则跳转到相应的订单详情
                                        OrderDetailsActivity.start(context, orderId);
                                        ((BaseActivity) context).finish();
                                    }
                                    break;
                            }
                        }
                    }, false).show();
                }
                else {

                    // Alipay-only sheet for when WeChat is missing. Here position 0 means Alipay,
                    // so this switch cannot be shared with the two-option sheet above.
                    new AlertView(null, null, context.getString(R.string.cancel), null,
                            new String[]{context.getString(R.string.ali_pay)}, context,
                            AlertView.Style.ActionSheet, new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            switch (position) {

                                case 0:
                                    //支付宝
                                    callback.onAliPaySelected();
                                    LogUtils.debug("PayModel", "支付宝支付");
                                    break;
                                case -1:
                                    if (orderId > 0) { //orderid大于0，证明是存在订单号，则按退出支付，则跳转到相应的订单详情
                                        OrderDetailsActivity.start(context, orderId);
                                        ((BaseActivity) context).finish();
                                    }
                                    break;
                            }
                        }
                    }, false).show();
                }
            }
        });
    }
}
