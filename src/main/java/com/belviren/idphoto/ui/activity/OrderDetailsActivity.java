/*
 * Shows one order's consignee, photo, fees, order number, times and payment state, using the Order
 * and the chosen OrderItem that start puts into the intent. onCreate binds the views and fills
 * them once through bindOrder. For delivered or signed orders it also asks the account manager for
 * delivery details while a progress dialog shows. orderCallback receives that reply, hides the
 * progress and reveals the delivery panel, which stays hidden until then. Only the selected item's
 * product photo is loaded, while the fee figures are computed from the whole order.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.CommonUtils;
import com.belviren.idphoto.core.net.api.ImageUrlHelper;
import com.belviren.idphoto.core.net.api.OrderDetailCallback;
import com.belviren.idphoto.core.model.AddressInfo;
import com.belviren.idphoto.core.model.BatchPhotoDetail;
import com.belviren.idphoto.core.model.DeliveryStatus;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.core.model.OrderItem;
import com.belviren.idphoto.core.model.OrderPayStatus;
import com.belviren.idphoto.core.model.PayType;
import com.belviren.idphoto.core.model.PhotoProduct;
import com.belviren.idphoto.core.model.PhotoSource;
import com.belviren.idphoto.core.model.UserProfile;
import com.belviren.idphoto.ui.utils.DateUtils;
import com.belviren.idphoto.ui.view.TitleBarView;

public class OrderDetailsActivity extends AppBaseActivity {
    /**
     * The item whose product photo is shown. It is read from the intent in onCreate and
     * dereferenced in bindOrder, so start must be given a non-null item.
     */
    private OrderItem selectedItem;
    private Order order;

    private TitleBarView titleBar;
    /**
     * Hidden in onCreate, and again in bindOrder for unpaid orders; only orderCallback makes it
     * visible.
     */
    View deliveryInfoPanel;
    TextView deliveryInfoView;

    private TextView consigneeView;
    private TextView phoneView;
    private TextView deliveryView;

    private ImageView photoView;

    private TextView deliveryFeeView;
    private TextView returnFeeView;
    private TextView payFeeView;

    private TextView orderNoView;
    private TextView payWayView;
    private TextView createTimeView;
    private TextView payTimeView;

    /**
     * Reply handler for queryOrderDelivery. A null or empty deliveryInfo falls back to the
     * noDeliveryTips string, so the panel always has text once this runs.
     */
    private OrderDetailCallback orderCallback = new OrderDetailCallback(this) {

        @Override
        public void onOrderDetailLoaded(Order order1) {
            OrderDetailsActivity.this.hidePgs();

            String info = order1.deliveryInfo;
            String tips = TextUtils.isEmpty(info) ? getString(R.string.noDeliveryTips) : info;
            deliveryInfoView.setText(tips);
            deliveryInfoPanel.setVisibility(View.VISIBLE);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        Intent intent = getIntent();
        // The keys must match the ones start writes, and the values are cast straight to Order and
        // OrderItem.
        order = (Order) intent.getSerializableExtra("INTENT_ORDER");
        selectedItem = (OrderItem) intent.getSerializableExtra("INTENT_SELECTED_ITEM");

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.orderDetails);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new ErrandClickListener(this) {

            @Override
            public void handle(View v) {
                finish();
            }
        });

        deliveryInfoPanel = findViewById(R.id.viewDeliveryInfoPanel);
        deliveryInfoView = (TextView) findViewById(R.id.viewDeliveryInfo);

        consigneeView = (TextView) findViewById(R.id.viewConsignee);
        phoneView = (TextView) findViewById(R.id.viewPhone);
        deliveryView = (TextView) findViewById(R.id.viewDelivery);
        photoView = (ImageView) findViewById(R.id.viewPhoto);

        deliveryFeeView = (TextView) findViewById(R.id.viewDeliveryFee);
        returnFeeView = (TextView) findViewById(R.id.viewReturnFee);
        payFeeView = (TextView) findViewById(R.id.viewPayFee);

        orderNoView = (TextView) findViewById(R.id.viewOrderNo);
        payWayView = (TextView) findViewById(R.id.viewPayWay);
        createTimeView = (TextView) findViewById(R.id.viewCreateTime);
        payTimeView = (TextView) findViewById(R.id.viewPayTime);

        // init the view
        deliveryInfoPanel.setVisibility(View.GONE);

        bindOrder();

        // Delivery details are fetched only for these two states. For any other state no request
        // is made, no progress dialog appears and orderCallback never runs.
        if (order.deliveryStatus == DeliveryStatus.Delivered
                || order.deliveryStatus == DeliveryStatus.Signed) {
            showProgress(R.string.tipLoading);

            App.getInstance().getAccountManager().queryOrderDelivery(order.orderNo, orderCallback);
        }
    }

    /**
     * Fills every static field from order and selectedItem without any network access. A missing
     * user or address writes empty strings, so text left from a previous binding or the layout is
     * cleared.
     */
    private void bindOrder() {
        UserProfile profile = order.user;
        if (profile != null) {
            consigneeView.setText(profile.name);
            phoneView.setText(profile.phone);

            AddressInfo addr = profile.address;
            if (addr != null) {
                deliveryView.setText(addr.getFullAddress());
            } else {
                deliveryView.setText("");
            }
        } else {
            consigneeView.setText("");
            phoneView.setText("");
            deliveryView.setText("");
        }

        // product type 0: single photo, 1: batch photo
        if (selectedItem.product.type == 0) {
            // detail is cast according to type, so a type 0 product must carry a PhotoProduct and
            // a type 1 product a BatchPhotoDetail. Any other type leaves the image view as laid
            // out.
            PhotoProduct photo = (PhotoProduct) selectedItem.product.detail;
            loadPhoto(photo.source, photoView);
        } else if (selectedItem.product.type == 1) {
            BatchPhotoDetail photo = (BatchPhotoDetail) selectedItem.product.detail;
            loadPhoto(photo.source, photoView);
        }

        float fee = CommonUtils.getDeliveryFee(order);
        deliveryFeeView.setText(getString(R.string.formatDeliveryFee, fee));

        // The return fee is the gap between the items' total fee and the charged fee; for example,
        // a total of 30.0 with 20.0 charged shows 10.0. The same float variable is reused for all
        // three amounts.
        fee = CommonUtils.getTotalFee(order.items)
                - CommonUtils.getChargedFee(order.items, null);
        returnFeeView.setText(getString(R.string.formatReturnFee, fee));

        fee = order.payFee;
        payFeeView.setText(getString(R.string.formatPayFee, fee));

        orderNoView.setText(getString(R.string.formatOrderNo, order.orderNo));

        String text = getString(R.string.formatCreateTime,
                DateUtils.formatTime(order.createTime));
        createTimeView.setText(text);

        // Pay way and pay time are shown only for Paid orders. A paid order whose pay type is
        // neither WX nor AliPay gets an empty pay-way name inside the format.
        if (order.payStatus == OrderPayStatus.Paid) {
            String payWay = "";
            if (order.payType == PayType.WX) {
                payWay = getString(R.string.wxPay);
            } else if (order.payType == PayType.AliPay) {
                payWay = getString(R.string.aliPay);
            }

            text = getString(R.string.formatPayWay, payWay);
            payWayView.setText(text);

            text = getString(R.string.formatPayTime,
                    DateUtils.formatTime(order.payTime));
            payTimeView.setText(text);
        } else {
            // Unpaid orders hide the delivery panel here as well. Pay time is formatted with an
            // empty string, so the label keeps its prefix.
            deliveryInfoPanel.setVisibility(View.GONE);

            text = getString(R.string.formatPayWay, getString(R.string.unpaid));
            payWayView.setText(text);

            text = getString(R.string.formatPayTime, "");
            payTimeView.setText(text);
        }
    }

    /**
     * Picks the image source in this order: a full url first, then a stored path turned into a url
     * by ImageUrlHelper. With neither, the view is cleared so no earlier image stays. source
     * itself must be non-null because its fields are read directly.
     */
    private void loadPhoto(PhotoSource source, ImageView imageView) {
        if (!TextUtils.isEmpty(source.url)) {
            // load from url directly
            Glide.with(this)
                    .load(source.url)
                    .into(imageView);
        } else if (!TextUtils.isEmpty(source.path)) {
            String url = ImageUrlHelper.getImageUrl(source.path, null);
            Glide.with(this)
                    .load(url)
                    .into(imageView);
        } else {
            imageView.setImageBitmap(null);
        }
    }

    /**
     * Packs both objects as extras under the keys onCreate reads. Callers should open the screen
     * through here so both extras are present.
     */
    public static void start(Context context, Order order, OrderItem selectedItem) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("INTENT_ORDER", order);
        intent.putExtra("INTENT_SELECTED_ITEM", selectedItem);
        context.startActivity(intent);
    }

}
