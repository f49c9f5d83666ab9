/*
 * Shows one home-page product as an icon, a name and a size line, and opens the photo guide for
 * that product when the row is tapped. createView inflates the row and keeps its three child
 * views. bindData fills those views from a Product. The click handler sends an analytics event,
 * then starts PhotoGuideActivity with the holder's current data.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class HomeProductItemHolder extends BaseHolder<Product> {

    private ImageView productIcon;
    private TextView productName;
    private TextView productDes;

    public HomeProductItemHolder(@NonNull Context context) {
        super(context);
    }

    @Override
    public View createView() {
        // The child views are looked up once here and cached in fields, so bindData can reuse them
        // on every bind without searching again.
        View view = View.inflate(context, R.layout.item_home_product, null);
        productIcon = view.findViewById(R.id.product_icon);
        productName = view.findViewById(R.id.product_name);
        productDes = view.findViewById(R.id.product_des);

        // The listener is attached once, at inflation. It reads data when the tap happens, so it
        // always acts on the item bound most recently, not on an item fixed at creation.
        view.setOnClickListener(v -> openGuide());
        return view;
    }

    @Override
    public void bindData(@NonNull Product data) {
        // Glide loads data.icon into the cached ImageView asynchronously. The request is tied to
        // this holder's context.
        Glide.with(context).load(data.icon).into(productIcon);
        productName.setText(data.name);

        // The two size values fill the format resource's arguments in order. For example, mmWidth
        // 35 and mmHeight 45 become the first and second placeholders.
        String des =  context.getString(R.string.product_size_description_mm, data.mmWidth, data.mmHeight);
        productDes.setText(des);
    }


    private void openGuide() {
        // The event id comes from a string resource. The same text is used as the id and as both
        // the key and the value of the single attribute, so each tap logs one id-to-id pair.
        String kEventId = context.getResources().getString(R.string.home_page_hot);
        HashMap<String, Object> map = new HashMap<>();
        map.put(kEventId, kEventId);
        MobclickAgent.onEventObject(context, kEventId, map);

        PhotoGuideActivity.start(context, data);
    }
}
