/*
 * Shows an order's id, status and creation time, plus optional pay-time, pay-method and refund
 * rows, and a copy button that puts the order id on the clipboard. The annotated fields are filled
 * by ButterKnife through OrderInfoView_ViewBinding right after the layout is inflated in init.
 * setOrderInfo shows or hides each optional label and value pair together, depending on whether
 * its string is empty.
 */
package com.belviren.idphoto.ui.activity.orders.views;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderInfo;
import com.belviren.idphoto.utils.ToastUtils;

/**订单基本信息*/
public class OrderInfoView extends RelativeLayout {

    /**
     * These fields are package-private because OrderInfoView_ViewBinding assigns them directly.
     */
    @BindView(R.id.order_id) TextView uiOrderId;
    @BindView(R.id.order_status) TextView uiOrderStatus;
    @BindView(R.id.create_time) TextView uiCreateTime;

    @BindView(R.id.label_pay_time) TextView uiLabelPayTime;
    @BindView(R.id.pay_time) TextView uiPayTime;

    @BindView(R.id.label_pay_method) TextView uiLabelPayMethod;
    @BindView(R.id.pay_method) TextView uiPayMethod;

    @BindView(R.id.label_refund_reason) TextView uiLabelRefundReason;
    @BindView(R.id.refund_reason) TextView uiRefundReason;

    @BindView(R.id.label_refund_comment) TextView uiLabelRefundComment;
    @BindView(R.id.refund_comment) TextView uiRefundComment;

    public OrderInfoView(@NonNull Context context) {
        // Delegates with null attributes, so every construction path goes through init.
        this(context, null);
    }

    public OrderInfoView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(@NonNull Context context) {
        View.inflate(context, R.layout.view_order_info, this);
        // In the editor preview, binding and the click listener are skipped, and the fields stay
        // null.
        if (isInEditMode()) {
            return;
        }
        // Must come after inflation, because binding looks up children of this view by id.
        ButterKnife.bind(this);
        findViewById(R.id.order_id_copy).setOnClickListener(v -> copyOrderId());
    }

    public void setOrderInfo(@NonNull UIOrderInfo orderInfo) {
        uiOrderId.setText(String.valueOf(orderInfo.orderId));
        uiOrderStatus.setText(orderInfo.state);
        uiCreateTime.setText(orderInfo.createTime);

        // TextUtils.isEmpty treats null and "" the same, so either one hides the row.
        if (TextUtils.isEmpty(orderInfo.payTime)) {
            uiLabelPayTime.setVisibility(GONE);
            uiPayTime.setVisibility(GONE);
        } else {
            uiLabelPayTime.setVisibility(VISIBLE);
            uiPayTime.setVisibility(VISIBLE);
            uiPayTime.setText(orderInfo.payTime);
        }

        if (TextUtils.isEmpty(orderInfo.payMethod)) {
            uiLabelPayMethod.setVisibility(GONE);
            uiPayMethod.setVisibility(GONE);
        } else {
            uiLabelPayMethod.setVisibility(VISIBLE);
            uiPayMethod.setVisibility(VISIBLE);
            uiPayMethod.setText(orderInfo.payMethod);
        }

        // Both refund rows follow the reason alone: a reason with an empty comment still shows the
        // comment label, with blank text.
        if (TextUtils.isEmpty(orderInfo.refundReason)) {
            uiLabelRefundReason.setVisibility(GONE);
            uiRefundReason.setVisibility(GONE);
            uiLabelRefundComment.setVisibility(GONE);
            uiRefundComment.setVisibility(GONE);
        } else {
            uiLabelRefundReason.setVisibility(VISIBLE);
            uiRefundReason.setVisibility(VISIBLE);
            uiLabelRefundComment.setVisibility(VISIBLE);
            uiRefundComment.setVisibility(VISIBLE);
            uiRefundReason.setText(orderInfo.refundReason);
            uiRefundComment.setText(orderInfo.refundComment);
        }
    }

    private void copyOrderId() {
        Context context = getContext();
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently shown in the id view, which is String.valueOf(orderId) once
        // setOrderInfo has run, labelled with the app name.
        ClipData clip = ClipData.newPlainText(
                context.getString(R.string.app_name),
                uiOrderId.getText().toString()
        );
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShortToast(R.string.toast_copied);
    }
}
