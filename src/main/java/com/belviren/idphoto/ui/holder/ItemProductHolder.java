/*
 * Abstract holder for Category rows. It declares an icon, a name and a description view, and
 * leaves both click handling and the rest of its behaviour to subclasses.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.Category;

public abstract class ItemProductHolder extends BaseHolder<Category> implements View.OnClickListener {


    @BindView(R.id.product_icon)
    ImageView mProductIcon;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_des)
    TextView mProductDes;

    /**
     * It can be built only through a subclass and gives BaseHolder a null context.
     */
    protected ItemProductHolder() {
        super(null);
    }
}
