/*
 * Renders one mergeable order as a row: its number, the amount due, a checkbox and a nested list
 * of its products, each shown by MergeOrderProductItemHolder. A tap on the photo area or on the
 * box flips the check state. checkedChangeListener stores that state in the row's CheckableItem
 * and then notifies the listener set by MergeOrderDialog, which refreshes its merge button.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Order;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.CheckableItem;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.ui.view.ScrollListView;
import com.belviren.idphoto.utils.TextUtil;

import java.util.List;

public class MergeOrderItemHolder extends BaseHolder<CheckableItem<Order>> {

    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;

    @BindView(R.id.merge_order_num)
    TextView mMergeOrderNum;

    @BindView(R.id.merge_order_checkbox)
    CheckBox mMergeOrderCheckbox;

    @BindView(R.id.merge_order_price)
    TextView mMergeOrderPrice;

    @BindView(R.id.merge_order_item_list)
    ScrollListView mMergeOrderItemList;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_merge_order, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Rebinds every view, because the holder may be reused for another order, and builds a new
     * product adapter each time. The check listener is attached before the saved state is applied.
     * If the box's previous state differs, the restore fires the listener and the dialog rechecks
     * its merge button.
     */
    @Override
    public void bindData(CheckableItem<Order> data) {
        mMergeOrderNum.setText(context.getString(R.string.order_num, data.item.orderId));
        mMergeOrderPrice.setText(TextUtil.formatPrice(context, data.item.needPayAmount));

        mMergeOrderItemList.setAdapter(new MergeOrderItemAdapter(data.item.getItems()));

        // Toggling the box with setChecked, instead of changing data directly, sends a photo tap
        // through the same listener as a tap on the box.
        rlPhoto.setOnClickListener(view -> {
            mMergeOrderCheckbox.setChecked(!mMergeOrderCheckbox.isChecked());
        });

        mMergeOrderCheckbox.setOnCheckedChangeListener(checkedChangeListener);
        mMergeOrderCheckbox.setChecked(data.isChecked());
    }

    /**
     * Writes the state into data before notifying, so when the dialog rescans its rows the change
     * is already visible.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            data.setChecked(isChecked);
            if (checkChangeListener != null) {
                checkChangeListener.onCheckChanged(isChecked, data.item.orderId);
            }
        }
    };

    class MergeOrderItemAdapter extends SuperBaseAdapter<OrderItem> {

        public MergeOrderItemAdapter(List<OrderItem> datas) {
            super(datas);
        }

        @Override
        public BaseHolder<OrderItem> createHolder() {
            return new MergeOrderProductItemHolder(MergeOrderItemHolder.this.context);
        }
    }

    public MergeOrderItemHolder(Context context) {
        super(context);
    }

    private OnMergeOrderItemCheckChangeListener checkChangeListener;

    public void setCheckChangeListener(OnMergeOrderItemCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }

    public interface OnMergeOrderItemCheckChangeListener {
        void onCheckChanged(boolean isCheck, long orderId);
    }
}
