/*
 * Builds one goods row from item_merge_order_product and fills it with an OrderItemInfo's goods
 * name and its count, formatted through order_per_product_count.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder.OrderItemInfo;
import com.belviren.idphoto.base.BaseHolder;

/**
 * One goods row of an order in the merge dialog: its name and count.
 */
public class MergeOrderPerGoodsItemHolder extends BaseHolder<OrderItemInfo> {

    TextView mGoodsName;
    TextView mGoodsCount;

    public MergeOrderPerGoodsItemHolder(Context context) {
        super(context);
    }

    /**
     * Must run before bindData, which uses the two fields set here.
     */
    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_merge_order_product, null);
        mGoodsName = view.findViewById(R.id.merge_order_product_name);
        mGoodsCount = view.findViewById(R.id.merge_order_product_count);
        return view;
    }

    @Override
    public void bindData(OrderItemInfo data) {
        mGoodsName.setText(data.goodsName);
        mGoodsCount.setText(context.getString(R.string.order_per_product_count, data.itemCnt));
    }
}
