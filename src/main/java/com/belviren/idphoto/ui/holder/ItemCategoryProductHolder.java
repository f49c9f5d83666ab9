/*
 * Builds one grid cell for a category, showing its cover icon, name and description, and opens a
 * photo-size screen when tapped. bindData sizes the icon, starts the Glide load of cover_url,
 * fills both texts and then sets the holder itself as the root view's click listener. On a tap,
 * the holder's mData is posted as a sticky EventBus event before the next activity starts, so the
 * value is still available when that screen subscribes later.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.model.bean.CategoryBean;
import com.belviren.idphoto.ui.activity.CommonUsedPhotoSizeActivity;
import com.belviren.idphoto.ui.activity.CustomPhotoSizeActivity;
import com.belviren.idphoto.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;

public class ItemCategoryProductHolder extends BaseHolder implements View.OnClickListener {

    @Bind(R.id.product_icon)
    ImageView mProductIcon;
    @Bind(R.id.product_name)
    TextView mProductName;
    @Bind(R.id.product_des)
    TextView mProductDes;

    public ItemCategoryProductHolder(Context context) {
        super(context);
    }

    private void bindContent(CategoryBean categoryBean) {
        // The cast assumes the icon's parent is a RelativeLayout; the params are edited in place
        // to a 45dp square with a 20dp top margin and a 10dp bottom margin.
        ViewGroup.LayoutParams layoutParams = mProductIcon.getLayoutParams();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)layoutParams;
        params.height = ScreenUtil.dpToPx(45f);
        params.width = ScreenUtil.dpToPx(45f);
        params.topMargin = ScreenUtil.dpToPx(20f);
        params.bottomMargin = ScreenUtil.dpToPx(10f);
        Glide.with(mContext)
                .load(categoryBean.cover_url)
                .a(R.color.three_level_text_color)
                .a()
                .into(mProductIcon);

        mProductName.setText(categoryBean.category_name);
        mProductDes.setText(categoryBean.category_desc);
    }

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.item_home_product, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(Object data) {
        bindItem((CategoryBean) data);
    }

    public void bindItem(CategoryBean category){
        bindContent(category);
        mRootView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().postSticky(mData);
        // A customizable value of exactly 1 opens the custom size screen; any other value,
        // including 0, opens the list of common sizes.
        if (((CategoryBean)mData).customizable == 1){
            CustomPhotoSizeActivity.start(mContext);
        }else {
            CommonUsedPhotoSizeActivity.start(mContext);
        }
    }
}
