/*
 * Builds one product list row for a Goods item: createView makes an ItemProductView, bind fills it
 * and attaches one shared click listener, and a click starts the next screen. When the holder is
 * built with reporting on, a click first posts the goods id to the server. The result callbacks of
 * that request are empty, so navigation never waits for it or depends on it. Before navigating,
 * the click stores data as the current goods in Model.
 */
package com.belviren.idphoto.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.guide.TakePictureGuideActivity;
import com.belviren.idphoto.ui.activity.pose.pick.PickPoseActivity;
import com.belviren.idphoto.ui.view.ItemProductView;

import java.util.HashMap;

public class ItemGoodsViewHolder extends BaseRecycleHolderBuilder<Goods> {

    private boolean enabled = true;

    private Goods goods;
    /**
     * Fixed at construction; when false, clicks skip the server report entirely.
     */
    private final boolean reportClicks;

    public ItemGoodsViewHolder(Context context, boolean report) {
        super(context);
        reportClicks = report;
    }

    @Override
    public View createView() {
        return new ItemProductView(context);
    }

    @Override
    public void bind(Goods bean) {
        this.goods = bean;
        // The cast relies on view being the ItemProductView returned by createView.
        final ItemProductView productView = (ItemProductView) view;
        productView.setGoodsItem(bean);
        productView.setOnClickListener(clickListener);
    }

    /**
     * One listener serves every bind, so it reads the bound item from fields at click time.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("CheckResult")
        public void onClick(View v) {
            if (reportClicks) {
                HashMap<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("goods_id", goods.goodsId);

                ApiClient.getInstance().getApiService()
                        .reportGoodsClick(ApiClient.createRequestBody(stringObjectMap))
                        .b(new HandleRetFunction())
                        .a(new IoMainScheduler())
                        .a((goodsBean -> {
                        }), throwable -> {
                        });
            }

            Model.getInstance().setCurrentGoods(data);
            // category 7 goods start with picking a pose
            if (data.categoryType == 7) {
                PickPoseActivity.startActivity(context, data);
            } else {
                TakePictureGuideActivity.startActivity(context, data);
            }

        }
    };

}
