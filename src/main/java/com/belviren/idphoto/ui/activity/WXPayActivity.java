package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.core.model.Order;

/**
 * The older WeChat pay step: hands the order's pay request to WeChat (the current PayModel) and
 * closes. The order stays unpaid until WeChat's answer says otherwise.
 */
public class WXPayActivity extends AppBaseActivity {

    public static void start(Context context, Order order, DeliveryFee deliveryFee, Coupon coupon, Coupon referCoupon) {
        Intent intent = new Intent(context, WXPayActivity.class);
        intent.putExtra("INTENT_ORDER", order);
        intent.putExtra("INTENT_DELIVERY_FEE", deliveryFee);
        intent.putExtra("INTENT_COUPON", coupon);
        intent.putExtra("INTENT_REFER_COUPON", referCoupon);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Order order = (Order) getIntent().getSerializableExtra("INTENT_ORDER");
        PayModel.payWithWechat(this, true, Long.parseLong(order.orderNumber), order.payResult);
        finish();
    }
}
