package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.belviren.idphoto.api.model.PayModel;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.DeliveryFee;
import com.belviren.idphoto.core.model.Order;

/**
 * The older Alipay pay step: hands the order's pay request to Alipay (the current PayModel) and
 * closes when Alipay answers. The order stays unpaid until the server is told otherwise.
 */
public class AliPayActivity extends AppBaseActivity {

    public static void start(Context context, Order order, DeliveryFee deliveryFee, Coupon coupon, Coupon referCoupon) {
        Intent intent = new Intent(context, AliPayActivity.class);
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
        PayModel.payWithAlipay(this, true, Long.parseLong(order.orderNumber), order.payResult, 1,
                new Handler(Looper.getMainLooper(), msg -> {
                    finish();
                    return true;
                }));
    }
}
