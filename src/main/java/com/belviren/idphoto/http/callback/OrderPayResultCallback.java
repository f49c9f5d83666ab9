/*
 * Handles the reply to an order payment request. On success it either starts a payment through
 * PayModel, when a price remains, or, when the price is zero, starts the picture download service
 * and opens the pay result screen. Each failure callback dismisses the loading view, shows a toast
 * and drops the sticky OrderPayParam event. Unless closeOnFinish is false, it then opens the order
 * details screen.
 */
package com.belviren.idphoto.http.callback;

import android.content.Intent;
import android.os.Handler;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.model.bean.PayResultBody;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.orders.details.OrderDetailsActivity;
import com.belviren.idphoto.ui.activity.orders.payresult.OrderPayResultActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建订单后的支付支付回调
 */

public  class OrderPayResultCallback implements ResultCallback<PayResultBody> {
    private BaseActivity activity;
    private int orderId;
    /**
     * 0 selects the payWithWeixin path and 1 the payAsync path with result.alipay; any other value
     * starts no payment.
     */
    private int payType;
    /**
     * 0 opens the electronic result screen and any other value the paper one; it is also forwarded
     * to payAsync.
     */
    private int resultMode;
    private int payFlag;
    private Handler handler;
    /**
     * True unless the seven-argument constructor sets it. When true, failures reopen the order
     * details and payType 0 uses payWithWeixinRequest.
     */
    private boolean closeOnFinish=true;

    public  OrderPayResultCallback(BaseActivity activityt, int orderId, int payType, int resultMode, int payFlag,  Handler handler){
        this.orderId = orderId;
        this.activity = activityt;
        this.payType = payType;
        this.resultMode = resultMode;
        this.payFlag = payFlag;
        this.handler = handler;
    }
    public  OrderPayResultCallback(BaseActivity activityt, int orderId, int payType, int resultMode, int payFlag,  Handler handler, boolean closeOnFinish){
        this.orderId = orderId;
        this.activity = activityt;
        this.payType = payType;
        this.resultMode = resultMode;
        this.payFlag = payFlag;
        this.handler = handler;
        this.closeOnFinish=closeOnFinish;
    }

    @Override
    public void onNetworkError(Call call, IOException e) {
        activity.dismissLoading();
        ToastUtils.showShortToast(R.string.net_error);
        //取消在前面记录的信息
        EventBus.getDefault().removeStickyEvent(OrderPayParam.class);
        if (closeOnFinish){
            OrderDetailsActivity.start(activity,orderId);
        }
    }

    @Override
    public void onSuccess(PayResultBody result) {
        activity.dismissLoading();
        // The price is compared exactly with 0, so only a zero total skips payment and downloads
        // at once.
        if (result.total_price !=0){//余额不够需要付钱
            if (payType==0){ //微信
                // The request variant also receives orderId; the other variant gets only the
                // result.
                if (closeOnFinish){
                    PayModel.getInstance().payWithWeixinRequest(activity,orderId,result);
                }else {
                    PayModel.getInstance().payWithWeixin(activity,result);
                }
                LogUtils.debug("OrderPayResultCallback", "-----------------weixinPay");
            }else if (payType==1){
                PayModel.getInstance().payAsync(activity,result.alipay,resultMode,payFlag,orderId,handler);
                LogUtils.debug("OrderPayResultCallback", "-----------------alipay");
            }
        }else { //余额够 立即下载照片
            Intent intent = new Intent(activity, DownLoadPictureService.class);
            // The service reads the order under the SERVICE_ORDER_ID extra.
            intent.putExtra("SERVICE_ORDER_ID", orderId);
            activity.startService(intent);
            if (resultMode == 0) {
                OrderPayResultActivity.openElectronic(activity, orderId, result.total_price);
            } else {
                OrderPayResultActivity.openPaper(activity, orderId, result.total_price);
            }
        }
    }

    @Override
    public void onServerError(int responseCode, String msg) {
        activity.dismissLoading();
        ToastUtils.showShortToast(msg);
        //取消在前面记录的信息
        EventBus.getDefault().removeStickyEvent(OrderPayParam.class);
        if (closeOnFinish){
            OrderDetailsActivity.start(activity,orderId);
        }
    }

    @Override
    public void onHttpError(int responseCode) {
        activity.dismissLoading();
        // getCodeDescription gives null for statuses it does not list, and that null goes straight
        // to the toast.
        ToastUtils.showShortToast(BaseProtocol.getCodeDescription(responseCode));
        //取消在前面记录的信息
        EventBus.getDefault().removeStickyEvent(OrderPayParam.class);
        if (closeOnFinish){
            OrderDetailsActivity.start(activity,orderId);
        }
    }
}
