/*
 * Row for one order in a merge-orders list. It shows the order number, the total price and a
 * nested list of the order's items, with a checkbox marking the order for merging. Tapping the
 * photo area toggles the same checkbox. Each check change is written to the bound order's
 * isMergeSelected, then reported with the order id through getCheckChangeListener, which returns
 * null unless a subclass overrides it.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.GetOrder.OrderItemInfo;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.FloatUtils;

import java.util.List;

public class MergeOrderItemHolder extends BaseHolder<GetOrder.OrderArray> {

    @BindView(R.id.merge_order_checkbox)
    CheckBox mMergeOrderCheckbox;
    @BindView(R.id.merge_order_num)
    TextView mMergeOrderNum;
    @BindView(R.id.merge_order_item_list)
    ScrollListView mMergeOrderItemList;
    @BindView(R.id.merge_order_price)
    TextView mMergeOrderPrice;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;

    public MergeOrderItemHolder(Context context) {
        super(context);
    }

    /**
     * The new state is stored on the order before any reporting, so the next bind restores it.
     * orderId is cast to int before it reaches the callback.
     */
    CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            data.orderInfo.isMergeSelected = isChecked;
            if (getCheckChangeListener() != null) {
                getCheckChangeListener().onItemCheckChanged(isChecked, (int) data.orderInfo.orderId);
            }
        }
    };

    @Override
    public View createView() {
        View contentView = View.inflate(context, R.layout.item_merge_order, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void bindData(GetOrder.OrderArray data) {
        mMergeOrderNum.setText(context.getString(R.string.order_num, data.orderInfo.orderId));
        // totalPrice is in hundredths, so 2590 becomes 25.9f before FloatUtils.format.
        mMergeOrderPrice.setText(context.getString(R.string.order_per_product_price, FloatUtils.format((float) data.orderInfo.totalPrice / 100)));
        // A fresh adapter is made on every bind, building one MergeOrderPerGoodsItemHolder row per
        // item.
        mMergeOrderItemList.setAdapter(new MergeOrderItemAdapter(data.itemInfo));
        // The tap goes through setChecked, so it runs checkChangeListener just as touching the
        // checkbox does.
        rlPhoto.setOnClickListener(v -> mMergeOrderCheckbox.setChecked(!mMergeOrderCheckbox.isChecked()));
        // The listener is attached before the saved state is restored. If that state differs from
        // the checkbox's current one, the listener fires and writes and reports it again.
        mMergeOrderCheckbox.setOnCheckedChangeListener(checkChangeListener);
        mMergeOrderCheckbox.setChecked(data.orderInfo.isMergeSelected);
    }

    /**
     * By default this returns null, so check changes are stored but not reported until a subclass
     * overrides it.
     */
    public OnMergeOrderItemCheckChangeListener getCheckChangeListener() {
        return null;
    }

    public interface OnMergeOrderItemCheckChangeListener {
        void onItemCheckChanged(boolean isChecked, Integer orderId);
    }

    class MergeOrderItemAdapter extends SuperBaseAdapter<OrderItemInfo> {

        public MergeOrderItemAdapter(List<OrderItemInfo> data) {
            super(data);
        }

        @Override
        public BaseHolder<OrderItemInfo> createHolder() {
            // Each item row takes the outer holder's context.
            return new MergeOrderPerGoodsItemHolder(MergeOrderItemHolder.this.context);
        }
    }

}
