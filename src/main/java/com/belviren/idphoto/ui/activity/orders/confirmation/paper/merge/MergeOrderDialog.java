/*
 * Presents a bottom dialog that lists orders which can be merged into a main order, each with a
 * checkbox, and reports the user's choice to a MergeOrderRequestCallback. setOrders wraps each
 * Order in a CheckableItem for an OrderSelectedAdapter. Its row holders report toggles through
 * checkChangeListener, which re-evaluates the merge button. The merge click gathers the checked
 * ids plus the main id for onMergeOrder, and pay now calls onPayNow. setOrders must run before any
 * merge click, since checkableOrders stays null until then.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Order;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.CheckableItem;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合并订单Dialog
 */
public class MergeOrderDialog extends Dialog {
    private long mainOrderId;

    @BindView(R.id.close)
    Button uiButtonClose;

    @BindView(R.id.order_container)
    ScrollListView uiOrderList;

    @BindView(R.id.button_merge)
    Button uiButtonMerge;

    @BindView(R.id.button_pay_now)
    Button uiButtonPayNow;

    @OnClick(R.id.close)
    protected void closeClick() {
        this.dismiss();
    }

    /**
     * Rebuilds orderIds from scratch: checked rows in list order, then the main id last. With rows
     * 11, 12 and 13, rows 11 and 13 checked and main id 5, the callback gets [11, 13, 5]; with
     * none checked it gets only [5]. The callback receives this dialog's own list, which the next
     * click clears and refills.
     */
    @OnClick(R.id.button_merge)
    protected void mergeOrder() {
        orderIds.clear();
        for (CheckableItem<Order> item : checkableOrders) {
            if (item.isChecked()) {
                orderIds.add(item.item.orderId);
            }
        }

        orderIds.add(mainOrderId);

        if (requestCallback != null) {
            requestCallback.onMergeOrder(MergeOrderDialog.this, orderIds);
        }
    }

    /**
     * The dialog stays open here; the callback receives it and decides whether to dismiss it. With
     * no callback registered, the click only logs an error.
     */
    @OnClick(R.id.button_pay_now)
    protected void payNow() {
        if (requestCallback != null) {
            requestCallback.onPayNow(this);
        } else {
            LogUtils.error("====================请先注册MergeOrderRequest回调");
        }
    }

    private List<CheckableItem<Order>> checkableOrders;

    private final List<Long> orderIds = new ArrayList<>();

    public MergeOrderDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * Sizes the window as a full-width sheet at the bottom, three quarters of the screen height,
     * so a 1920 px screen gives 1440 px. Both cancel flags are false, so neither the back key nor
     * a touch outside closes it; the close button dismisses it.
     */
    private void initView(@NonNull Context context) {
        View view = View.inflate(context, R.layout.dialog_merge_order, null);

        ButterKnife.bind(this, view);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        window.setContentView(view);
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams params = window.getAttributes();

        params.width = ScreenUtil.getInstance().getScreenWidth();
        params.height = ScreenUtil.getInstance().getScreenHeight() * 3 / 4;
        params.gravity = Gravity.BOTTOM;

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(params);

        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Puts the main id at the front of orderIds and appends each order's id; mergeOrder later
     * clears and rebuilds that list. Each call replaces the rows and installs a new adapter.
     */
    public void setOrders(@NonNull List<Order> orders, long mainOrderId) {
        this.mainOrderId = mainOrderId;
        this.orderIds.add(0, this.mainOrderId);

        List<CheckableItem<Order>> items = new ArrayList<>();
        for (Order order : orders) {
            items.add(new CheckableItem<>(order));
            this.orderIds.add(order.orderId);
        }

        this.checkableOrders = items;

        OrderSelectedAdapter adapter = new OrderSelectedAdapter(items);
        uiOrderList.setAdapter(adapter);
    }

    /**
     * The merge button is enabled with the red selector while at least one row is checked;
     * otherwise it is greyed and disabled.
     */
    private void updateMergeButton() {
        boolean haveChecked = false;
        for (CheckableItem<Order> item : checkableOrders) {
            if (item.isChecked()) {
                haveChecked = true;
                break;
            }
        }

        if (!haveChecked) {
            uiButtonMerge.setBackgroundResource(R.drawable.shape_button_gray_sold);
            uiButtonMerge.setEnabled(false);
        } else {
            uiButtonMerge.setEnabled(true);
            uiButtonMerge.setBackgroundResource(R.drawable.selector_per_order_red_btn);
        }
    }

    private class OrderSelectedAdapter extends SuperBaseAdapter<CheckableItem<Order>> {
        public OrderSelectedAdapter(List<CheckableItem<Order>> datas) {
            super(datas);
        }

        @Override
        public BaseHolder<CheckableItem<Order>> createHolder() {
            MergeOrderItemHolder itemHolder = new MergeOrderItemHolder(MergeOrderDialog.this.getContext());
            itemHolder.setCheckChangeListener(checkChangeListener);
            return itemHolder;
        }
    }

    /**
     * Ignores its arguments and rescans every row, so the button reflects the state of all rows
     * rather than only the toggled one.
     */
    private final MergeOrderItemHolder.OnMergeOrderItemCheckChangeListener checkChangeListener = new MergeOrderItemHolder.OnMergeOrderItemCheckChangeListener() {
        @Override
        public void onCheckChanged(boolean isChecked, long orderId) {
            updateMergeButton();
        }
    };

    private MergeOrderRequestCallback requestCallback;

    public void setRequestCallback(MergeOrderRequestCallback callback) {
        this.requestCallback = callback;
    }

    public interface MergeOrderRequestCallback {
        /**
         * 合并选中订单回调
         * orderIds 要合并的订单ID
         */
        void onMergeOrder(@NonNull MergeOrderDialog dialog, @NonNull List<Long> orderIds);

        /**
         * 合并前订单支付回调
         */
        void onPayNow(@NonNull MergeOrderDialog dialog);
    }
}
