/*
 * Shows a Product in a ProductItemView and opens the photo guide for it when tapped. When
 * recordClicks is set, each tap first fires a background request that records the product as
 * clicked. createView builds the view in code rather than from a layout. bindData stores the item,
 * fills the view and attaches one shared click listener.
 */
package com.belviren.idphoto.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.params.HotProductRecordParams;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.belviren.idphoto.ui.view.ProductItemView;

public class ProductItemViewHolder extends BaseRecycleHolderBuilder<Product> {

    /**
     * Fixed per holder, so every row it builds either records clicks or never does.
     */
    private final boolean recordClicks;

    public ProductItemViewHolder(Context context, boolean recordClicks) {
        super(context);
        this.recordClicks = recordClicks;
    }

    @Override
    public View createView() {
        // The view is built in code here, which is why bindData can safely cast the holder's view
        // to ProductItemView.
        ProductItemView itemView = new ProductItemView(context);

        return itemView;
    }

    @Override
    public void bindData(Product data) {
        // data is stored here so the shared click listener reads the item bound most recently.
        this.data = data;

        ProductItemView view = (ProductItemView) this.view;
        view.setProductItem(data);
        // The same listener instance is reattached on each bind. Its behaviour depends only on
        // data and recordClicks.
        view.setOnClickListener(clickListener);
    }

    /**
     * CheckResult is suppressed because the subscription's return value is dropped. The request
     * runs on its own and is never cancelled.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View view) {
            // The recording request runs through the IO/main scheduler. Both of its handlers are
            // empty, so a failure is ignored and never blocks or delays navigation.
            if (recordClicks) {
                ApiClient.getInstance().getApiService()
                        .recordHotProduct(new HotProductRecordParams(data.id))
                        .map(ApiRetMapperFunction.create())
                        .compose(new IoMainScheduler())
                        .subscribe(emptyData -> {
                        }, e -> {
                        });
            }

            // Navigation does not wait for the recording call. It starts right after the request
            // is subscribed.
            PhotoGuideActivity.start(context, data);
        }
    };
}
