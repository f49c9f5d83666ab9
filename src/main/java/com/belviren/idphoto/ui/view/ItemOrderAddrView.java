/*
 * A RelativeLayout order row that inflates an address card and exposes setters for recipient name,
 * phone and address text. setAddress turns province, city and county codes into names through the
 * AddressModel singleton and writes them, joined with the street text, into the detail view.
 */
package com.belviren.idphoto.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.address.AddressModel;
import com.belviren.idphoto.bean.address.CityModel;
import com.belviren.idphoto.bean.address.CountiesModel;
import com.belviren.idphoto.bean.address.ProvinceModel;

public class ItemOrderAddrView extends RelativeLayout {
    @BindView(R.id.order_add_addr_icon)
    ImageView mOrderAddAddrIcon;
    @BindView(R.id.order_recipients)
    TextView mOrderRecipients;
    @BindView(R.id.recipients_phone_num)
    TextView mRecipientsPhoneNum;
    @BindView(R.id.addr_detail)
    TextView mAddrDetail;
    @BindView(R.id.entry)
    ImageView mEntry;

    public ItemOrderAddrView(Context context) {
        this(context, null);
    }

    public ItemOrderAddrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflation has to come before ButterKnife.bind, because the bound ids exist only in the
        // inflated layout.
        inflate(getContext(), R.layout.item_order_addr, this);
        ButterKnife.bind(this);
    }

    /**
     * Each lookup that returns null contributes an empty string, and the parts are joined with no
     * separator. Example: conid 0 skips the county lookup and shows province + city + ads.
     */
    public void setAddress(int cid, int ctyid, int conid, String ads) {
        ProvinceModel provinceModel = AddressModel.getInstance().selectProvinceByCode(cid);
        String proStr = provinceModel == null ? "" : provinceModel.getName();
        CityModel cityModel = AddressModel.getInstance().selectCityByCode(ctyid);
        String ctyStr = cityModel == null ? "" : cityModel.getName();
        String conStr = "";
        if (conid > 0) {
            CountiesModel contriesModel = AddressModel.getInstance().selectCountiesByCode(conid);
            conStr = contriesModel == null ? "" : contriesModel.getName();
            mAddrDetail.setText(proStr + ctyStr + conStr + ads);
        } else {
            mAddrDetail.setText(proStr + ctyStr + ads);
        }
    }

    public void setAddrDetail(String addr) {
        mAddrDetail.setText(addr);
    }

    public void setOrderRecipients(String orderRecipients) {
        mOrderRecipients.setText(orderRecipients);
    }

    public void setRecipientsPhoneNum(String recipientsPhoneNum) {
        mRecipientsPhoneNum.setText(recipientsPhoneNum);
    }

    /**
     * GONE rather than INVISIBLE, so mEntry no longer takes up space in the row.
     */
    public void hideEntry() {
        mEntry.setVisibility(View.GONE);
    }
}
