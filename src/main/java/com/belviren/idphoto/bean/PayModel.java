/*
 * Shows the payment-choice dialogs and starts the chosen payment. Each dialog method posts its
 * work to the main thread through ThreadUtils and turns a tap into a PayTypeCallback call, so the
 * caller decides what happens next. showPayDialogWithFallback sends an Alipay tap to
 * showPremiumPayDialog when auto-renew is selected, which offers a single payment or two
 * subscription plans. The static methods then carry out a payment. payAsync runs the Alipay task
 * on a pool thread and reports through a Handler message. sendWechatPay builds a WeChat PayReq
 * from the server's PayResult. startCmbPayActivity hands the PayResult to CMBApiEntryActivity.
 */
package com.belviren.idphoto.bean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.sdk.app.PayTask;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.PayResult;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.merchants.CMBApiEntryActivity;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.ui.dialog.PayDialog;
import com.belviren.idphoto.ui.dialog.PayWithPremiumDialog;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.UmUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayModel {

  /**
   * Volatile, so any thread that sees a non-null value in the unlocked check also sees a fully
   * constructed object.
   */
  private static volatile PayModel instance;

  public static PayModel getInstance() {
    // The outer check avoids the lock once the instance exists; the inner check stops two threads
    // that both saw null from each creating an instance.
    if (instance == null) {
      synchronized (PayModel.class) {
        if (instance == null) {
          instance = new PayModel();
        }
      }
    }
    return instance;
  }

  private PayModel() {
  }

  /**
   * Implemented by callers; onPremiumChosen receives 1 for the plan priced from
   * getSubscribePrice(1) and 2 for getSubscribePrice(2), matching positions 1 and 2 in
   * showPremiumPayDialog.
   */
  public interface PayTypeCallback {

    void onAlipayChosen();

    void onWechatChosen();

    void onPremiumChosen(int mode);
  }

  /**
   * @param payType 如果大于0，则取消时打开订单详情并关闭当前页面
   */
  public void showPayDialog(Context context, int payType, @NonNull PayTypeCallback callback) {
    // Dialogs must be created and shown on the UI thread, so callers may invoke this from any
    // thread.
    ThreadUtils.runOnMainThread(() -> {
      PayDialog dialog = new PayDialog(context);
      dialog.setRecommended(true);
      dialog.setListener(new PayDialog.OnPayListener() {
        @Override
        public void onAlipay() {
          LogUtils.log("PayModel", "支付宝支付");
          callback.onAlipayChosen();
        }

        @Override
        public void onWechat() {
          LogUtils.log("PayModel", "微信支付");
          callback.onWechatChosen();
        }

        @Override
        public void cancel() {
          // showDefaultPayDialog passes -1, so cancelling only closes the dialog; with a positive
          // value, context must be an Activity for the cast before finish().
          if (payType > 0) {
            OrderDetailActivity.startActivity(context, payType);
            ((Activity)context).finish();
          }
        }
      });
      dialog.show();
    });
  }

  public void showDefaultPayDialog(Context context, @NonNull PayTypeCallback callback) {
    showPayDialog(context, -1, callback);
  }

 public void showSubscribePayDialog(Context context, PayTypeCallback callback, boolean autoRenewSelected) {
  ThreadUtils.runOnMainThread(new Runnable() {
   @Override public void run() {
    PayDialog dialog = new PayDialog(context);
    dialog.setRecommended(false);
    dialog.setListener(new PayDialog.OnPayListener() {
     @Override
     public void onAlipay() {
      LogUtils.log("PayModel", "支付宝支付");
      callback.onAlipayChosen();
     }

     @Override
     public void onWechat() {
      // Here a WeChat tap only shows a toast and never reaches the callback, so this dialog starts
      // a subscription only through Alipay.
      ToastUtils.showShortToast("订阅暂不支持微信支付");
     }

     @Override
     public void cancel() {
     }
    });
    dialog.show();
   }
  });
 }

 public void showPayDialogWithFallback(Context context, int payType, boolean autoRenewSelected,
                                       @NonNull PayTypeCallback callback, boolean autoPremium) {
  ThreadUtils.runOnMainThread(() -> {
    PayDialog dialog = new PayDialog(context);
    dialog.setListener(new PayDialog.OnPayListener() {
     @Override
     public void onAlipay() {
      // With auto-renew selected, an Alipay tap opens the plan dialog instead of paying, passing
      // autoPremium as that dialog's auto-renew flag.
      if(autoRenewSelected){
       showPremiumPayDialog(context,payType,callback,autoPremium);
      } else {
       //单笔支付通过支付宝支付
       LogUtils.log("PayModel", "支付宝支付");
       // The analytics event is logged only on this single-payment path; the plan dialog logs its
       // own events.
       UmUtils.onEvent(context, R.string.umeng_pay_single_alipay);
       callback.onAlipayChosen();
      }

     }

     @Override
     public void onWechat() {
      LogUtils.log("PayModel", "微信支付");
      UmUtils.onEvent(context, R.string.umeng_pay_single_wechatpay);
      callback.onWechatChosen();
     }

     @Override
     public void cancel() {
     }
    });
   dialog.show();
  });
 }
 //单笔支付带 高级选项 弹窗
 public void showPremiumPayDialog(Context context, int payType, @NonNull PayTypeCallback callback, boolean autoRenewSelected) {
  // Prices are formatted on the caller's thread before the dialog is posted. payType is formatted
  // as the single price, and subscribe prices 1 and 2 match onPremiumChosen modes 1 and 2.
  PriceManager priceManager = DataManager.getInstance().getPriceManager();
  String price_once = TextUtil.formatPrice(context, payType);
  String price_month = TextUtil.formatPrice(context,priceManager.getSubscribePrice(1));
  String price_year = TextUtil.formatPrice(context,priceManager.getSubscribePrice(2));
  ThreadUtils.runOnMainThread(() -> {
    PayWithPremiumDialog dialog = new PayWithPremiumDialog(context);
    dialog.setPrices(price_once,price_month,price_year);
    dialog.setAutoRenew(autoRenewSelected);
    dialog.setListener(new PayWithPremiumDialog.OnEventListener() {
     @Override
     public void onPlanSelected(int selectPosition) {
      //根据选择的支付项目 转入对应支付流程
      if(selectPosition == 0){
       LogUtils.log("PayModel", "支付宝支付；单次");
       if(autoRenewSelected){
        UmUtils.onEvent(context, R.string.umeng_Pay_Continue_to_single);
       } else {
        UmUtils.onEvent(context, R.string.umeng_pay_single_alipay);
       }
       callback.onAlipayChosen();
      } else if(selectPosition == 1){
       LogUtils.log("PayModel", "支付宝订阅：月");
       if(autoRenewSelected){
        UmUtils.onEvent(context, R.string.umeng_Pay_Continue_to_month);
       } else {
        UmUtils.onEvent(context, R.string.umeng_pay_month);
       }
       callback.onPremiumChosen(1);
      } else if(selectPosition == 2){
       LogUtils.log("PayModel", "支付宝订阅：年");
       if(autoRenewSelected){
        UmUtils.onEvent(context, R.string.umeng_Pay_Continue_to_year);
       } else {
        UmUtils.onEvent(context, R.string.umeng_pay_year);
       }
       callback.onPremiumChosen(2);
      }

     }
     @Override
     public void onCancel() {
     }

    });
    dialog.show();
   });
 }
 /**
  * PayTask.payV2 blocks until the Alipay flow returns, so it runs on ThreadUtils' pool. The
  * handler gets back what, payResult in arg1 and pid in arg2 unchanged, with the result map in
  * obj.
  */
 public static void payAsync(Activity activity, String orderInfo, int pid, int what, int payResult, Handler handler) {
  ThreadUtils.executeOnFivePool(new Runnable() {
   @Override
   public void run() {
    Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
    Message msg = new Message();
    msg.what = what;
    msg.obj = result;
    msg.arg1 = payResult;
    msg.arg2 = pid;
    // The message is handled on the thread of the Handler's Looper, not on the pool thread.
    handler.sendMessage(msg);
   }
  });
 }
 public static void sendWechatPay(Context context, PayResult payResult) {
  // The app id from this payment response is stored before the WeChat API is created.
  SPUtil.getInstance().putString("WEIXIN_APP_ID", payResult.appid);
  IWXAPI api = WXAPIFactory.createWXAPI(context, payResult.appid, true);
  // The app is registered before sendReq, using the same id that goes into the request.
  api.registerApp(payResult.appid);
  PayReq req = new PayReq();
  req.appId = payResult.appid;
  req.partnerId = payResult.partnerid;
  req.prepayId = payResult.prepayid;
  req.packageValue = payResult.packageX;
  req.nonceStr = payResult.noncestr;
  // PayResult holds the timestamp as a number, while PayReq takes it as a String.
  req.timeStamp = String.valueOf(payResult.timestamp);
  req.sign = payResult.sign;
  api.sendReq(req);
 }

  public static void startCmbPayActivity(Context ctx, PayResult payResult) {
    Intent it = new Intent(ctx, CMBApiEntryActivity.class);
    // The receiving side must read the PayResult with the key payResult.
    it.putExtra("payResult", payResult);
    ctx.startActivity(it);
  }

}
