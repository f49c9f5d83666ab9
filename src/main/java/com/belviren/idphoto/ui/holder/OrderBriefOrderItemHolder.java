/*
 * Shows one order line as a picture, a product name, sizes in millimetres and pixels, and a count.
 * createView inflates the layout and lets ButterKnife fill the annotated view fields. bindData
 * then writes an OrderItem into those fields. bindData relies on createView having run first.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.base.BaseHolder;

public class OrderBriefOrderItemHolder extends BaseHolder<OrderItem> {

    @BindView(R.id.item_picture)
    ImageView viewPicture;
    @BindView(R.id.item_name)
    TextView viewName;
    @BindView(R.id.item_size_mm)
    TextView viewSizeMM;
    @BindView(R.id.item_size_px)
    TextView viewSizePX;
    @BindView(R.id.item_count)
    TextView viewCount;
    @BindView(R.id.item_line)
    View viewLine;


    public OrderBriefOrderItemHolder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.layout_order_brief_item_order_item, null);
        // ButterKnife.bind finds the matching binding class and assigns each @BindView field from
        // this view. Without this call the fields stay null and bindData would fail.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void bindData(OrderItem data) {
        // Loads the processed image, so data.images must be non-null.
        Glide.with(context).load(data.images.processed).into(viewPicture);
        viewName.setText(data.productName);
        // Width and height fill the format's placeholders in order. The pixel line below uses its
        // own resource in the same way.
        viewSizeMM.setText(context.getString(R.string.order_item_size_mm, data.mmWidth, data.mmHeight));
        viewSizePX.setText(context.getString(R.string.order_item_size_px, data.pxWidth, data.pxHeight));
        // The count is passed as a format argument rather than set as raw text, so the resource
        // decides how the amount reads.
        viewCount.setText(context.getString(R.string.order_product_amount, data.count));
    }

}
