/*
 * Fills the order's address block on the main thread, queued by
 * OrderDetailActivity.refreshAddress. When addr_info is present it shows the view and sets the
 * recipient, region and phone; otherwise it hides the block.
 */
package com.belviren.idphoto.ui.activity;

import android.view.View;

import com.belviren.idphoto.model.bean.AddrInfoBean;

/**
 * 显示收货地址的Task
 */
class AddressViewUpdater implements Runnable {
    final OrderDetailActivity activity;

    AddressViewUpdater(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.orderDetail.addr_info != null) {
            activity.orderAddrView.setVisibility(View.VISIBLE);
            AddrInfoBean addressInfo = activity.orderDetail.addr_info;
            activity.orderAddrView.setOrderRecipients(addressInfo.consignee_name);
            // The province, city and county codes are strings parsed with Integer.valueOf, so a
            // non-numeric code throws NumberFormatException here.
            activity.orderAddrView.setAddress(Integer.valueOf(addressInfo.province_code)
                    , Integer.valueOf(addressInfo.city_code)
                    , Integer.valueOf(addressInfo.county_code)
                    , addressInfo.addr_detail);
            activity.orderAddrView.setRecipientsPhoneNum(addressInfo.consignee_telephone);
        } else {
            activity.orderAddrView.setVisibility(View.GONE);
        }
    }
}
