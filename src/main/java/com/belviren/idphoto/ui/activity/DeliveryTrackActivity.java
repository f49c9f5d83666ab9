/*
 * Shows the delivery status, tracking number and carrier of one order passed in the intent, and
 * for delivered or signed orders loads its track entries into a list. onCreate first fills the
 * header from the passed order. For those two statuses it then shows a progress indicator and asks
 * the API for the tracks. The callback replaces the held order with the fetched detail and gives
 * its tracks array to the adapter. For any other status no request is made and the list is hidden.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belviren.idphoto.App;
import com.belviren.idphoto.R;
import com.belviren.idphoto.core.api.callback.OrderDetailCallback;
import com.belviren.idphoto.core.model.DeliveryStatus;
import com.belviren.idphoto.core.model.Order;
import com.belviren.idphoto.ui.adapter.DeliveryTrackAdapter;
import com.belviren.idphoto.ui.view.TitleBarView;

import java.util.Arrays;

public class DeliveryTrackActivity extends AppBaseActivity {
    private TitleBarView titleBar;

    private TextView statusText;
    private TextView orderIdText;
    private TextView companyText;
    ListView trackList;

    private Order order;
    DeliveryTrackAdapter trackAdapter;

    /**
     * The header is not refreshed from the fetched detail; only the track list uses it.
     */
    private OrderDetailCallback trackCallback = new OrderDetailCallback(this) {
        @Override
        protected void onSuccess(
                int requestTag, Order detail, String receiptDetails) {
            order = detail;

            // Arrays.asList wraps the array without copying, so the adapter works on the detail's
            // own track entries.
            trackAdapter.setItems(Arrays.asList(order.tracks));
        }
    };

    public static void start(Context context, Order order) {
        Intent intent = new Intent(context, DeliveryTrackActivity.class);

        intent.putExtra("INTENT_ORDER", order);

        context.startActivity(intent);
    }

    private void showOrderInfo(
            Order order) {
        String status, orderId, company;

        // Only Delivered and Signed get their own label; every other status falls through to the
        // to-be-delivered text.
        switch (order.deliveryStatus) {
            case Delivered:
                status = getString(R.string.statusDelivered);
                break;

            case Signed:
                status = getString(R.string.statusSigned);
                break;

            default:
                status = getString(R.string.statusToBeDelivery);
                break;
        }
        statusText.setText(getString(R.string.formatDeliveryStatus, status));

        // An empty or null value shows the unknown string instead of a blank after the label; the
        // same applies to the company below.
        orderId = TextUtils.isEmpty(order.deliveryOrderId) ? getString(R.string.unknown) : order.deliveryOrderId;
        orderIdText.setText(getString(R.string.formatDeliveryOrderId, orderId));

        company = TextUtils.isEmpty(order.deliveryCompany) ? getString(R.string.unknown) : order.deliveryCompany;
        companyText.setText(getString(R.string.formatDeliveryCompany, company));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_track);
        order = (Order) getIntent().getSerializableExtra("INTENT_ORDER");

        titleBar = (TitleBarView) findViewById(R.id.viewTitleBar);
        titleBar.setTitleText(R.string.deliveryTrack);
        titleBar.setLeftText(R.string.back);
        titleBar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        statusText = (TextView) findViewById(R.id.viewDeliveryStatus);
        orderIdText = (TextView) findViewById(R.id.viewDeliveryOrderId);
        companyText = (TextView) findViewById(R.id.viewDeliveryCompany);
        trackAdapter = new DeliveryTrackAdapter();
        trackList = (ListView) findViewById(R.id.viewDeliveryTrack);
        trackList.setAdapter(trackAdapter);

        showOrderInfo(order);
        // These are the same two statuses that get their own label, and they are the only ones for
        // which tracks are requested.
        if (order.deliveryStatus == DeliveryStatus.Delivered || order.deliveryStatus == DeliveryStatus.Signed) {
            showProgress(R.string.tipLoading);

            App.getInstance().getApi().queryDeliveryTrack(order.id, trackCallback);
        } else {
            trackList.setVisibility(View.GONE);
        }
    }
}
