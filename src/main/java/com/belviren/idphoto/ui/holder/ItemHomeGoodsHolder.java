/*
 * Shows one hot goods card on the home page and opens the matching capture flow when tapped.
 * createView inflates the layout and injects the three views with ButterKnife. bind fills them
 * from the Goods item and sets this holder as the click listener. onClick records an analytics
 * event, stores data as the current goods, then navigates.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.activity.guide.TakePictureGuideActivity;
import com.belviren.idphoto.ui.activity.pose.pick.PickPoseActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ItemHomeGoodsHolder extends BaseHolder<Goods> implements View.OnClickListener {

    @BindView(R.id.product_icon)
    ImageView mProductIcon;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.product_des)
    TextView mProductDes;

    public ItemHomeGoodsHolder(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.item_home_product, null);
        // Injection must happen here, before any bind, because bindGoodsInfo writes to the
        // injected fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onClick(View v) {
        Model.getInstance().setCurrentGoods(data);
        String hotItemName = context.getResources().getString(R.string.home_page_hot);
        HashMap<String, Object> map = new HashMap<>();
        // The localized event name serves as the event id and as both key and value of its one
        // attribute.
        map.put(hotItemName, hotItemName);
        MobclickAgent.onEventObject(context, hotItemName, map);
        if (data.categoryType == 7) {
            PickPoseActivity.startActivity(context, data);
        } else {
            TakePictureGuideActivity.startActivity(context, data);
        }

    }

    @Override
    public void bind(Goods data) {
        bindGoodsInfo(data);
        // 跳转到指定拍照界面
        view.setOnClickListener(this);
    }

    private void bindGoodsInfo(Goods data) {
        // 填充数据
        LogUtils.log("ItemHomeGoodsHolder",
                "refreshHomePagerGoods: goodsBean.cover_url->" + data.coverUrl);
        // Loading through the application instance ties the request to the app lifecycle, not to
        // an activity.
        Glide.with(BaseApplication.instance).load(data.coverUrl)
                .into(mProductIcon);
        mProductName.setText(data.goodsName);
        // Example: width 35 and height 49 give "35 x 49mm".
        mProductDes.setText(data.photoWidth + " x " + data.photoHeight + "mm");
    }
}
