/*
 * RelativeLayout showing an order's header details: number, status, creation time, payment type,
 * payment time, and refund reason and description. It inflates view_history_order_info into itself
 * and binds label and value TextViews with ButterKnife, and callers then push strings through the
 * setters. The optional rows hide both their label and value with GONE: payment time and the two
 * refund rows do so on null or empty text, and payment type does so on a false flag.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;

public class HistoryOrderInfoView extends RelativeLayout {

    @BindView(R.id.order_num) TextView mOrderNum;
    @BindView(R.id.order_status) TextView mOrderStatus;
    @BindView(R.id.order_create_time) TextView mOrderCreateTime;
    @BindView(R.id.order_pay_type) TextView mOrderPayType;

    @BindView(R.id.order_num_text) TextView mOrderNumText;
    @BindView(R.id.order_status_text) TextView mOrderStatusText;
    @BindView(R.id.order_create_time_text) TextView mOrderCreateTimeText;

    @BindView(R.id.order_pay_time_text) TextView mOrderPayTimeText;
    @BindView(R.id.order_pay_time) TextView mOrderPayTime;

    @BindView(R.id.order_pay_type_text) TextView mOrderPayTypeText;
    // 退款相关
    @BindView(R.id.order_pay_refund_reason) TextView orderPayRefundReason;
    @BindView(R.id.order_pay_refund_describe) TextView orderPayRefundDescribe;
    @BindView(R.id.order_pay_refund_reason_text) TextView orderPayRefundReasonText;
    @BindView(R.id.order_pay_refund_describe_text) TextView orderPayRefundDescribeText;

    public HistoryOrderInfoView(Context context) {
        // Delegates so both constructors inflate and bind the same way, and unlike the fee view
        // this happens in edit mode too.
        this(context, null);
    }

    public HistoryOrderInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate( R.layout.view_history_order_info, this);
        // bind(this) searches this view's children, so it has to follow the inflate that adds
        // them.
        ButterKnife.bind(this);
    }

    public void setOrderCreateTime(String createTime) {
        mOrderCreateTime.setText( createTime);
    }

    public void setOrderNum(String orderNum) {
        mOrderNum.setText( orderNum);
    }

    public void setOrderPayRefundDescribe( String refundDescribe){
        // TextUtils.isEmpty is true for null and for a zero-length string, so either hides both
        // views.
        if(TextUtils.isEmpty(refundDescribe)){
            this.orderPayRefundDescribe.setVisibility( View.GONE);
            this.orderPayRefundDescribeText.setVisibility( View.GONE);
        }else {
            this.orderPayRefundDescribe.setVisibility( VISIBLE);
            this.orderPayRefundDescribeText.setVisibility( VISIBLE);
            this.orderPayRefundDescribeText.setText( refundDescribe);
        }
    }
    public void setOrderPayRefundReason(String refundReason) {
        // Same rule as the refund description: null or empty hides both views, and otherwise both
        // are shown and the text is set.
        if(TextUtils.isEmpty(refundReason)){
            this.orderPayRefundReason.setVisibility( View.GONE);
            this.orderPayRefundReasonText.setVisibility( View.GONE);
        }else {
            this.orderPayRefundReason.setVisibility( VISIBLE);
            this.orderPayRefundReasonText.setVisibility( VISIBLE);
            this.orderPayRefundReasonText.setText( refundReason);
        }
    }

    public void setOrderPayType(String payType) {
        mOrderPayType.setText( payType);
    }

    public void setOrderStatus(String status) {
        mOrderStatus.setText( status);
    }

    /**
     * Changes the two views together so neither is left visible alone.
     */
    public void setOrderPayTypeVisible(boolean payVisible) {
        if (payVisible) {
            mOrderPayType.setVisibility(View.VISIBLE);
            mOrderPayTypeText.setVisibility(View.VISIBLE);
        }else {
            mOrderPayType.setVisibility( View.GONE);
            mOrderPayTypeText.setVisibility( View.GONE);
        }
    }

    public void setPayTime(String payTimeStr) {
        // Same null-or-empty rule as the refund setters. When shown, the text goes to
        // mOrderPayTimeText.
        if (TextUtils.isEmpty(payTimeStr)) {
            mOrderPayTime.setVisibility(View.GONE);
            mOrderPayTimeText.setVisibility(View.GONE);
        }else {
            mOrderPayTime.setVisibility(View.VISIBLE);
            mOrderPayTimeText.setVisibility(View.VISIBLE);
            mOrderPayTimeText.setText(payTimeStr);
        }
    }
}
