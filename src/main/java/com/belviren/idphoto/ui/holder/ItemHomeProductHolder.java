/*
 * Abstract base for home product cards that declares the icon, name and description views its
 * binding fills. It passes a null context to BaseHolder, and its onClick has an empty body.
 */
package com.belviren.idphoto.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.bean.Goods;

public abstract class ItemHomeProductHolder extends BaseHolder<Goods> implements View.OnClickListener {

    @BindView(R.id.product_icon)
    ImageView mProductIcon;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_des)
    TextView mProductDes;

    protected ItemHomeProductHolder() {
        super(null);
    }

    @Override
    public void onClick(View v) {

    }
}
