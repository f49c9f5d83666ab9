/*
 * Shows one product line inside a merge row: the name, the size in millimetres and pixels, the
 * count and a background colour label. The nested adapter of MergeOrderItemHolder creates one per
 * product. createView inflates and binds the layout, and bindData fills it from an OrderItem.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper.merge;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.base.BaseHolder;

public class MergeOrderProductItemHolder extends BaseHolder<OrderItem> {

    @BindView(R.id.merge_order_product_name)
    TextView uiProductName;

    @BindView(R.id.merge_order_product_size)
    TextView uiProductSize;

    @BindView(R.id.merge_order_product_color)
    TextView uiProductColor;

    @BindView(R.id.merge_order_product_count)
    TextView uiProductCount;

    public MergeOrderProductItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_merge_order_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The size string takes four arguments in the order mm width, mm height, px width, px height,
     * which must match the placeholders in product_size_description_mm_px. A 35 by 45 mm photo of
     * 413 by 531 px passes 35, 45, 413, 531.
     */
    @Override
    public void bindData(OrderItem data) {
        uiProductName.setText(data.productName);
        uiProductSize.setText(context.getString(R.string.product_size_description_mm_px,
                data.mmWidth, data.mmHeight, data.pxWidth, data.pxHeight
        ));
        uiProductCount.setText(context.getString(
                R.string.order_per_product_count, data.count));
        // The colour label is set last through a public method, so it can also be changed without
        // a full rebind.
        setProductColor(data.bgColorId);
    }

    /*
     设置产品颜色
    */
    public void setProductColor(int colorId) {
        // Only ids 1 to 4 have labels. Any other id clears the text, so a reused holder shows no
        // label from an earlier row.
        switch (colorId) {
            case 1:
                uiProductColor.setText(context.getString(R.string.color_text_blue_short));
                break;
            case 2:
                uiProductColor.setText(context.getString(R.string.color_text_red_short));
                break;
            case 3:
                uiProductColor.setText(context.getString(R.string.color_text_white_short));
                break;
            case 4:
                uiProductColor.setText(context.getString(R.string.color_text_gradual_gray));
                break;
            default:
                uiProductColor.setText("");
                break;
        }
    }
}
