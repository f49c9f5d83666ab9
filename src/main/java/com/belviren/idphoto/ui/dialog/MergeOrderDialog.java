/*
 * A bottom sheet as wide as the screen and three quarters of its height; ButterKnife binds its
 * views and click methods. setOrders must run after construction: it stores the main order id,
 * keeps the list of mergeable orders and fills the list view with MergeOrderItemHolder rows. The
 * merge button sends a MergeOrderProtocol request and passes the merged order to onPayTogether;
 * request failures only show a toast and leave the dialog open. Back and outside taps do not close
 * it, so it closes through the close button or a dismiss() call from the callback's owner.
 */
package com.belviren.idphoto.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.GetOrder.OrderInfo;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.MergeOrderProtocol;
import com.belviren.idphoto.ui.holder.MergeOrderItemHolder;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.IOException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Bottom sheet that lists orders which can be paid together with the main order. The choice is
 * reported through MergeOrderRequestCallback.
 */
public class MergeOrderDialog extends Dialog {

    @BindView(R.id.close)
    Button mClose;
    @BindView(R.id.order_container)
    ScrollListView mOrderContainer;
    @BindView(R.id.merge_pay)
    Button mMergePay;
    @BindView(R.id.no_merge)
    Button mNoMerge;

    /**
     * Null until setOrders runs; mergePayClick iterates it.
     */
    private List<GetOrder.OrderArray> orders;
    private int mainOrderId;
    /**
     * Id list sent to the merge request; setOrders seeds it and mergePayClick rebuilds it.
     */
    private List<Integer> selectedOrderIds = new ArrayList<>();
    private MergeOrderRequestCallback callback;
    public MergeOrderDialog(Context context) {
        super(context);
        init();
    }
    private void init() {
        View view = View.inflate(getContext(), R.layout.dialog_merge_order_print, null);
        // Binding assigns the @BindView fields and wires the @OnClick methods, so the fields are
        // null before this line.
        ButterKnife.bind(this,view);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getInstance().getScreenWidth();
        // Integer math: a 1920 px tall screen gives 1920*3/4 = 1440 px.
        lp.height = ScreenUtil.getInstance().getScreenHeight()*3/4;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(false);
        // Back key presses no longer cancel the dialog.
        setCancelable(false);
        window.setAttributes(lp);
        setCanceledOnTouchOutside(false);

    }



    @OnClick(R.id.close)
    protected void closeClick(){
        dismiss();
    }

    @OnClick(R.id.merge_pay)
    protected void mergePayClick(){
        // Rebuilds the id list from the current isMergeSelected flags and drops the defaults added
        // by setOrders. With order 11 selected, 12 not selected and main order 10, the merge request
        // gets [11, 10]. The main id always comes last.
        selectedOrderIds.clear();
        //取出选中了合并的id
        for(GetOrder.OrderArray order : orders){
            OrderInfo orderInfo = order.orderInfo;
            // Each order must carry a non-null orderInfo. setOrders must run first, because
            // orders is read here.
            if(orderInfo.isMergeSelected){
                // The id is narrowed with an int cast to fit the Integer list.
                selectedOrderIds.add((int) orderInfo.orderId);
            }
        }

        //加上主订单的id
        selectedOrderIds.add(mainOrderId);
        // With no callback the request is not sent, so the tap only rebuilds the id list.
        if(callback != null){
            // the selected orders become one, which is then paid
            new MergeOrderProtocol(getContext(), selectedOrderIds).loadAsync(new ResultCallback<OrderSubmitResult>() {
                @Override
                public void onSuccess(OrderSubmitResult merged) {
                    // Success does not dismiss the dialog here; the callback gets the dialog so it
                    // can close it.
                    callback.onPayTogether(MergeOrderDialog.this, merged);
                }

                @Override
                public void onServerError(int code, String message) {
                    // On any failure the dialog stays open, so the user can tap again and the list
                    // is rebuilt.
                    ToastUtils.showShortToast(message);
                }

                @Override
                public void onHttpError(int code) {
                    ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
                }

                @Override
                public void onNetworkError(Call call, IOException e) {
                    ToastUtils.showShortToast(R.string.net_error);
                }
            }, false);
        }

    }

    @OnClick(R.id.no_merge)
    protected void noMerge(){
        if(callback != null ){
            callback.onPaySeparately(MergeOrderDialog.this);
        }else {
            // Without a callback this tap only writes a log line.
            LogUtils.log("====================请先注册MergeOrderRequest回调");
        }
    }


    /**
     * 传递数据
     * @param orders 可合并的订单
     * @param mainOrderId 主订单的id
     */
    public void setOrders(List<GetOrder.OrderArray> orders,int mainOrderId) {
        this.mainOrderId = mainOrderId;
        // Example: main order 10 and orders 11 and 12 give [10, 11, 12].
        selectedOrderIds.add(0,this.mainOrderId);
        //把所有订单的id都记录下来,默认都是合并付款
        for(GetOrder.OrderArray order : orders){
            selectedOrderIds.add((int) order.orderInfo.orderId);
        }
        this.orders = orders;

        // A new adapter is built for each call, showing the passed list directly.
        OrderSelectedAdapter orderSelectedAdapter  = new OrderSelectedAdapter(orders);
        mOrderContainer.setAdapter(orderSelectedAdapter);

    }

    class OrderSelectedAdapter extends SuperBaseAdapter<GetOrder.OrderArray>{

        OrderSelectedAdapter(List<GetOrder.OrderArray> orders) {
            super(orders);
        }

        @Override
        public BaseHolder<GetOrder.OrderArray> createHolder() {
            // Each row holder is built with the dialog's context.
            return new MergeOrderItemHolder(MergeOrderDialog.this.getContext());
        }
    }

    public void setMergeOrderRequestCallback(MergeOrderRequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Both methods receive the dialog so the receiver can dismiss it.
     */
    public interface MergeOrderRequestCallback {
        //不合并支付
        void onPaySeparately(MergeOrderDialog context);

        //合并支付,body为合并后的订单
        void onPayTogether(MergeOrderDialog context, OrderSubmitResult body);
    }


}
