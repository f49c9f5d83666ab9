/*
 * Abstract holder for Goods rows. It declares the same eleven view fields with the same ids as
 * ItemOrderPerGoodsHolder, but has no inflation, binding or data logic of its own.
 * ItemOrderPerProductHolder_ViewBinding fills these fields from a row.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.view.ItemBgSelectedSwitch;
import com.belviren.idphoto.ui.view.ItemEditPhotoCountView;

public abstract class ItemOrderPerProductHolder extends BaseHolder<Goods> {

    @BindView(R.id.per_product_bg_color)
    TextView mPerProductBgColor;

    @BindView(R.id.per_product_count)
    TextView mPerProductCount;


    @BindView(R.id.per_product_name)
    TextView mPerProductName;
    @BindView(R.id.per_product_size)
    TextView mPerProductSize;
    @BindView(R.id.per_product_amount)
    TextView mPerProductAmount;
    @BindView(R.id.per_product_image)
    ImageView mPerProductImage;
    @BindView(R.id.fl_per_product_image)
    FrameLayout flPerProductImage;
    @BindView(R.id.per_product_line)
    View mPerProductLine;
    @BindView(R.id.bg_select_switch)
    ItemBgSelectedSwitch mBgSelectSwitch;
    @BindView(R.id.edit_photo_count)
    ItemEditPhotoCountView mEditPhotoCount;
    @BindView(R.id.per_product_price)
    TextView mPerProductPrice;

    /**
     * Only subclasses can construct it, and it passes BaseHolder a null context.
     */
    protected ItemOrderPerProductHolder() {
        super(null);
    }
}
