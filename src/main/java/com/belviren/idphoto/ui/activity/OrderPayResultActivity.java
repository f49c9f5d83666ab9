/*
 * Result screen shown after an order is paid. It is opened with an order id and type 1
 * (electronic) or type 2 (paper). After injection it registers on EventBus, reads the order id and
 * posts Event 103. initView then sets the description by type. Type 1 starts the picture download
 * at once. Type 2 shows loading and fetches the order detail, and its success path starts the
 * download only if some item has photo data. The loading dialog is hidden by any request failure,
 * by the success path, by event 107 or by message 1100 five seconds after a download starts.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.GetOrderDetailProtocol;
import com.belviren.idphoto.model.bean.GetOrderDetailBean;
import com.belviren.idphoto.model.bean.OrderItemInfoBean;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_order_pay_result)
public class OrderPayResultActivity extends BaseActivity {
    private static final String TAG = OrderPayResultActivity.class.getSimpleName();

    @ViewById(R.id.pay_result_title)
    TitleBarView titleBar;
    @ViewById(R.id.order_des)
    TextView orderDesc;
    @ViewById(R.id.order_pay_result_look_order)          //查看订单按钮
            Button lookOrderButton;
    /**
     * Defaults to 0 when the intent has no INTENT_ORDER_ID. It is set in registerBus, which runs
     * before initView reads it.
     */
    int orderId;            //接收传递过来的orderid

    /**
     * 打开电子版页面
     */
    public static void startElectronicPage(Context context, int orderId) {
        LogUtils.log(TAG, "startActivityPage: 电子版界面开启");
        Intent intent = new Intent(context, OrderPayResultActivity_.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        intent.putExtra("INTENT_ORDER_TYPE", 1);
        context.startActivity(intent);
    }

    /**
     * 打开纸质版页面
     */
    public static void startPaperPage(Context context, int orderId) {
        LogUtils.log(TAG, "startActivityPage: 纸质版界面开启");
        Intent intent = new Intent(context, OrderPayResultActivity_.class);
        intent.putExtra("INTENT_ORDER_ID", orderId);
        intent.putExtra("INTENT_ORDER_TYPE", 2);
        context.startActivity(intent);
    }

    /**
     * 从服务器返回orderDetail
     */
    private void requestOrderDetail() {
        LogUtils.log(TAG, "sendPaySuccessEvent: 请求orderDetail");
        GetOrderDetailProtocol protocol = new GetOrderDetailProtocol(OrderPayResultActivity.this, orderId);
        protocol.loadAsync(new ResultCallback<GetOrderDetailBean>() {
            @Override
            public void onHttpError(int code) {
                hideLoading();
                ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            }

            @Override
            public void onServerError(int code, String message) {
                hideLoading();
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(final GetOrderDetailBean bean) {
                // The success work runs on the main thread, where it starts the download dialog
                // and service and hides loading.
                ThreadUtils.runOnMainThread(new Runnable() {
                    public void run() {
                        boolean flag = false;
                        // The first item with non-null img_json_obj starts a single download and
                        // ends the scan. If no item has one, pay_success is recorded with both
                        // StatService and MobclickAgent; otherwise only with StatService.
                        for (OrderItemInfoBean itemInfoBean : bean.item_info) {
                            if (itemInfoBean.img_json_obj != null) {            //检查相片数据是否为空
                                flag = true;
                                startDownload(orderId);
                                break;
                            }
                        }
                        if (flag == false) {                                      //如果picture的返回数据为空
                            StatService.trackCustomKVEvent(OrderPayResultActivity.this, getString(R.string.pay_success), null);
                            MobclickAgent.onEvent(OrderPayResultActivity.this, getString(R.string.pay_success));
                        } else {                   //如果picture的返回数据不为空
                            StatService.trackCustomKVEvent(OrderPayResultActivity.this, getString(R.string.pay_success), null);
                        }
                        hideLoading();
                    }
                });
            }

            @Override
            public void onNetworkError(Call call, IOException ex) {
                ToastUtils.showShortToast(R.string.net_error);
                hideLoading();
            }
        }, false);
    }

    /**
     * 启动图片下载服务，5秒后发送消息关闭加载提示
     */
    public void startDownload(int orderId) {
        loadingDialog.show("图片下载中...");
        Intent intent = new Intent(this, DownLoadPictureService.class);        //异步式访问数据
        intent.putExtra("SERVICE_ORDER_ID", orderId);
        startService(intent);
        handler.sendEmptyMessageDelayed(1100, 5000);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only message 1100 is handled here.
        switch (msg.what) {
            case 1100: //发送消息使得Loading关闭
                hideLoading();
                break;
        }
    }

    @AfterInject
    protected void registerBus() {
        EventBus.getDefault().register(this);
        LogUtils.log(TAG, "------------------------1");
        // The order id is read here, before any view code runs, so initView and startDownload use
        // the value from the intent.
        orderId = getIntent().getIntExtra("INTENT_ORDER_ID", 0); //获取从别的页面传递的orderId
        Event event = new Event(103);
        event.obj = orderId;
        EventBus.getDefault().post(event);
    }

    @AfterViews
    protected void initTitleBar() {
        titleBar.setOnRightButtonClickListener(rightClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Event 107 hides the loading dialog; other event codes are ignored.
        if (event.event == 107) {
            hideLoading();
        }
    }

    @AfterViews
    protected void initView() {
        /**
         *  如果是电子版，加一个支付成功,成功后 还要显示正在下载
         */
        if (getIntent().getIntExtra("INTENT_ORDER_TYPE", 1) == 1) {
            StatService.trackCustomKVEvent(this, getString(R.string.pay_success), null);
            orderDesc.setText(R.string.elec_order_des);
        } else if (getIntent().getIntExtra("INTENT_ORDER_TYPE", 1) == 2) {
            orderDesc.setText(R.string.acknowledgments);
            loadingDialog.show(getString(R.string.loading));
            requestOrderDetail();
        }
        // Runs for every order type except 2; for type 2 the start follows from
        // requestOrderDetail's onSuccess.
        if (getIntent().getIntExtra("INTENT_ORDER_TYPE", 1) != 2) {
            startDownload(orderId);
        }
    }

    @Click(R.id.order_pay_result_look_order)
    protected void onLookOrderClick() {
        // Opens the order detail page and finishes this screen, so going back from the detail page
        // does not return here.
        OrderDetailActivity.start(this, orderId);                  //订单详情页面
        finish();
    }

    /**
     * The right title-bar button closes every activity except the main one.
     */
    View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AppManager.getInstance().finishAllActivitiesExceptMain();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in registerBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the StatService page span that onResume begins under the same TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }


}
