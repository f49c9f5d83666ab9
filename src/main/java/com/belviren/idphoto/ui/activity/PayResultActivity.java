/*
 * Shows the outcome screen after a payment and, when the accompanying coupon has share text, lets
 * the user share that text to WeChat. onCreate registers the WeChat API and caches the paid
 * order's items. It also chooses the result label and share button based on the coupon. The share
 * button opens an ItemMenuDialog whose two items route through menuItemListener to shareToWx, with
 * either the session or the timeline scene. onDestroy detaches the API object created in the field
 * initializer.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.model.Coupon;
import com.belviren.idphoto.core.model.CouponType;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.ui.dialog.ItemMenuDialog;
import com.belviren.idphoto.ui.dialog.MenuItemClickListener;
import com.belviren.idphoto.ui.view.MenuItem;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.wxapi.WXUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class PayResultActivity extends AppBaseActivity {
    private Coupon coupon;

    /**
     * Created once per activity with the activity as context. It is registered in onCreate and
     * detached in onDestroy, so it is only used between those two calls.
     */
    private final IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

    /**
     * Builds a request id from the optional type prefix followed by the current time in
     * milliseconds; a null type yields just the digits. Two calls in the same millisecond with the
     * same type produce the same id.
     */
    private String buildTransactionId(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis()) :
                type + System.currentTimeMillis();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.buttonOK: {
                    finish();
                    break;
                }

                case R.id.buttonLookupOrder: {
                    // Opens the order list without finishing this screen, so going back returns
                    // here.
                    OrdersActivity.start(PayResultActivity.this);
                    break;
                }

                case R.id.buttonShare: {
                    showShareMenu();
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * Item ids match the ones created in showShareMenu: 1 sends to a chat session and 2 to the
     * timeline. The dialog is dismissed after any click, including clicks on unknown ids.
     */
    private MenuItemClickListener menuItemListener = new MenuItemClickListener() {

        @Override
        public void onItemClick(View view, ItemMenuDialog dialog, MenuItem menuItem) {
            switch (menuItem.id) {
                case 1: {
                    // to wx session
                    shareToSession();
                    break;
                }

                case 2: {
                    // to wx timeline
                    shareToTimeline();
                    break;
                }

                default:
                    break;
            }

            dialog.dismiss();
        }
    };

    public static void start(Context context, Order order, Coupon coupon) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("INTENT_ORDER", order);
        intent.putExtra("INTENT_COUPON", coupon);
        context.startActivity(intent);
    }

    /**
     * Sends coupon.shareText as a text message, using it as both the text and the description.
     * coupon must be non-null; that holds because the share button is only shown when hasShareText
     * is true. A thumbnail is attached only when WXUtils returns a bitmap.
     */
    private void shareToWx(int type) {
        // init a text object
        WXTextObject textObj = new WXTextObject();
        textObj.text = coupon.shareText;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = coupon.shareText;

        Bitmap bitmap = WXUtils.getThumbBitmap(App.getInstance());
        if (bitmap != null) {
            msg.thumbData = WXUtils.bmpToByteArray(bitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("text");
        req.message = msg;
        // type is one of the SendMessageToWX.Req scene constants, passed in by shareToSession or
        // shareToTimeline.
        req.scene = type;

        wxApi.sendReq(req);
    }

    final void showShareMenu() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();
        menuItems.add(new MenuItem(1,
                getString(R.string.wxSession)));
        menuItems.add(new MenuItem(2,
                getString(R.string.wxTimeline)));

        ItemMenuDialog dialog = new ItemMenuDialog(this);
        dialog.setOnItemClickListener(menuItemListener);
        // Touching outside the menu closes it without sharing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setItems(menuItems);
        dialog.show();
    }

    public void shareToSession() {
        shareToWx(SendMessageToWX.Req.WXSceneSession);
    }

    public void shareToTimeline() {
        shareToWx(SendMessageToWX.Req.WXSceneTimeline);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        wxApi.registerApp("YOUR_WX_APP_ID");

        Intent intent = getIntent();
        coupon = (Coupon) intent.getSerializableExtra("INTENT_COUPON");
        Order order = (Order) intent.getSerializableExtra("INTENT_ORDER");

        // cache the order
        App.getInstance().getDataCache().cacheOrderItems(order.items);

        TitleBarView titleBarView = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBarView.setTitleText(R.string.orderComplete);
        titleBarView.setLeftVisible(false);
        titleBarView.setRightVisible(false);

        View okButton = findViewById(R.id.buttonOK);
        okButton.setOnClickListener(clickListener);

        View lookupOrderButton = findViewById(R.id.buttonLookupOrder);
        lookupOrderButton.setOnClickListener(clickListener);

        TextView resultLabelView = (TextView) findViewById(R.id.viewResult);
        Button shareButton = (Button) findViewById(R.id.buttonShare);
        // Sharing is offered only for a coupon with non-empty share text. Otherwise the button is
        // gone and the generic payResult text shows, even when a coupon without share text was
        // passed.
        boolean hasShareText = coupon != null && !TextUtils.isEmpty(coupon.shareText);
        if (hasShareText) {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(clickListener);

            String content;
            // Delivery coupons fill the format with the coupon name alone; every other coupon type
            // also fills in coupon.amount.
            if (coupon.type == CouponType.Delivery) {
                // delivery coupon
                content = getString(R.string.formatPayResultDeliveryCoupon,
                        coupon.name);
            } else {
                // cash coupon
                content = getString(R.string.formatPayResultCoupon,
                        coupon.name, coupon.amount);
            }

            resultLabelView.setText(content);
        } else {
            shareButton.setVisibility(View.GONE);

            resultLabelView.setText(R.string.payResult);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        wxApi.detach();
    }

}
