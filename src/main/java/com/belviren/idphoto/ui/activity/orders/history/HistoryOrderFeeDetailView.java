/*
 * Custom LinearLayout that shows an order's fee breakdown. It inflates layout_fee_detail into
 * itself and binds the list and total views with ButterKnife. setDetailData turns a
 * GetOrder.OrderInfo into name and price rows plus the total, adding a row only for charges that
 * apply and always in the same order. FeeDetailAdapter then hands each row to a holder that
 * inflates history_order_fee_details_item and shows the row's label and formatted price. In edit
 * mode nothing is inflated or bound.
 */
package com.belviren.idphoto.ui.activity.orders.history;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderFeeDetailView extends LinearLayout{

    @BindView(R.id.fee_detail_list) ScrollListView mFeeDetailList;
    @BindView(R.id.total_fee_show) TextView mTotalFeeShow;


    public HistoryOrderFeeDetailView(Context context) {
        super(context);
        // In edit mode the bound fields stay null, so setDetailData must not be called there.
        if (!isInEditMode()) {
            initView(context);
        }
    }

    public HistoryOrderFeeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initView(context);
        }
    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.layout_fee_detail, this);

        // inflate with this as root returns this view, so the lookups search the children just
        // added.
        ButterKnife.bind(this, view);
    }

    /**
     * Each call builds a fresh list and adapter, replacing any earlier rows. The row order is:
     * item price, print, extra print, express, beautify, clothes, share discount. The total is
     * formatted from totalPrice as given and is not summed from the rows.
     */
    public void setDetailData(GetOrder.OrderInfo data) {
        Context context = getContext();

        mTotalFeeShow.setText(TextUtil.formatPrice(context, data.totalPrice));
        List<FeeDetailItem> itemList = new ArrayList<FeeDetailItem>();

        // The item price row appears only when addrId is zero or negative. Its label depends on
        // categoryType 5, 6 or 7, with any other value getting the default label. Example: addrId
        // 0 and categoryType 6 give the adjust picture label with itemsPrice.
        if (data.addrId <= 0) {
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.price = TextUtil.formatPrice(context, data.itemsPrice);
            if(data.categoryType==5){
                itemPriceDetail.name=context.getString(R.string.id_photo_cutout_picture);
            }else if(data.categoryType==6) {
                itemPriceDetail.name = context.getString(R.string.id_photo_adjust_picture);
            }else if(data.categoryType==7) {
                itemPriceDetail.name = context.getString(R.string.id_photo_make_profile_text);
            }else {
                itemPriceDetail.name = context.getString(R.string.id_photo_make_text);
            }
            itemList.add(itemPriceDetail);
        }

        // An amount of zero or less adds no row, and the same holds for the extra print, express
        // and discount checks below.
        if (data.salePaperPrice > 0) {
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.name = context.getString(R.string.id_photo_print);
            itemPriceDetail.price = TextUtil.formatPrice(context, data.salePaperPrice);
            itemList.add(itemPriceDetail);
        }

        if (data.extraTotalPrice > 0) {
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.name = context.getString(R.string.id_photo_add_print);
            itemPriceDetail.price = TextUtil.formatPrice(context, data.extraTotalPrice);
            itemList.add(itemPriceDetail);
        }

        if (data.expressPrice > 0) {
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            // urgentService equal to 1 picks the urgent label; any other value picks the normal
            // one.
            if(data.urgentService == 1){
                itemPriceDetail.name = context.getString(R.string.order_fee_item_express_urgent);
            }else {
                itemPriceDetail.name = context.getString(R.string.order_fee_item_express_normal);
            }
            itemPriceDetail.price = TextUtil.formatPrice(context, data.expressPrice);
            itemList.add(itemPriceDetail);
        }

        if(data.isUseBeautify()){
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.name = context.getString(R.string.id_photo_beautify_text);
            itemPriceDetail.price = TextUtil.formatPrice(context, data.beautifyPrice);
            itemList.add(itemPriceDetail);
        }
        if(data.isUseClothes()){
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.name = context.getString(R.string.id_photo_clothes_text);
            itemPriceDetail.price = TextUtil.formatPrice(context, data.clothesPrice);
            itemList.add(itemPriceDetail);
        }
        // The discount is shown as a negative price. Example: wxshareDiscount 2 is formatted from
        // -2.
        if(data.wxshareDiscount >0){
            FeeDetailItem itemPriceDetail = new FeeDetailItem();
            itemPriceDetail.name = context.getString(R.string.share_review_text);
            itemPriceDetail.price =TextUtil.formatPrice(context, -data.wxshareDiscount);
            itemList.add(itemPriceDetail);
        }

        // A new adapter is set on every call instead of updating the old one.
        FeeDetailAdapter adapter = new FeeDetailAdapter(itemList);
        mFeeDetailList.setAdapter( adapter);
    }

    /**
     * Serves the rows built in setDetailData and creates each holder with the outer view's
     * context.
     */
    private class FeeDetailAdapter extends SuperBaseAdapter<FeeDetailItem>{
        public FeeDetailAdapter(List<FeeDetailItem> listItems) {
            super(listItems);
        }

        @Override
        public BaseHolder<FeeDetailItem> createHolder() {
            return new HistoryOrderFeeDetailsHolder(HistoryOrderFeeDetailView.this.getContext());
        }
    }

    /**
     * Static, so it can be made without an outer instance. Its two TextViews are filled by the
     * ButterKnife bind in createView.
     */
    public static class HistoryOrderFeeDetailsHolder extends BaseHolder<FeeDetailItem>{
        @BindView(R.id.fee_type_name) TextView mFeeTypeName;
        @BindView(R.id.fee_price_show) TextView mFeePriceShow;

        public HistoryOrderFeeDetailsHolder(Context context) {
            super(context);
        }

        @Override
        public View createView() {
            // Inflated with no parent, so the list attaches the row later.
            View view = View.inflate(context, R.layout.history_order_fee_details_item, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void bindData(FeeDetailItem data) {
            mFeeTypeName.setText(data.name);
            mFeePriceShow.setText(data.price);
        }
    }


    /**
     * Row model holding a label and an already formatted price string.
     */
    public static class FeeDetailItem{
        public String name;
        public String price;
    }
}
