/*
 * Shows a search result in a ProductItemView and opens the screen that matches its category.
 * bindData and the click listener both test categoryId for 4. That single test chooses the profile
 * form both for what is shown and for where a tap leads, so display and destination always match.
 * As in the other product holders, a tap can first fire a recording request that ignores its
 * result.
 */
package com.belviren.idphoto.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ProductSearchResult;
import com.belviren.idphoto.api.params.HotProductRecordParams;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.photo.guide.PhotoGuideActivity;
import com.belviren.idphoto.ui.activity.profile.pick.PickProfileActivity;
import com.belviren.idphoto.ui.view.ProductItemView;

public class SearchProductItemViewHolder extends BaseRecycleHolderBuilder<ProductSearchResult.ProductItem> {
    /**
     * Fixed per holder, so a whole list either records taps or never does.
     */
    private final boolean recordClicks;

    public SearchProductItemViewHolder(@NonNull Context context, boolean recordClicks) {
        super(context);
        this.recordClicks = recordClicks;
    }

    @Override
    public View createView() {
        return new ProductItemView(context);
    }

    @Override
    public void bindData(ProductSearchResult.ProductItem data) {
        // Stored before the category check so both the check and the later click read the same
        // item.
        this.data = data;
        ProductItemView view = (ProductItemView) this.view;
        // Category 4 results are shown and opened as profile products
        if (this.data.categoryId == 4) {
            // The view receives a converted ProfileProduct, not the raw search item.
            view.setProfileProductItem(data.toProfileProduct());
        } else {
            // Every other categoryId, including 0 or any unexpected value, falls through to the
            // plain product form.
            view.setProductItem(data.toProduct());
        }
        // The listener is shared across binds. It re-reads data and categoryId at tap time.
        view.setOnClickListener(clickListener);
    }

    /**
     * CheckResult is suppressed because the subscription is neither kept nor disposed.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View view) {
            // The id recorded is the search item's own id, whichever category it has.
            if (recordClicks) {
                ApiClient.getInstance().getApiService()
                        .recordHotProduct(new HotProductRecordParams(data.id))
                        .map(ApiRetMapperFunction.create())
                        .compose(new IoMainScheduler())
                        .subscribe(emptyData -> {
                        }, e -> {
                        });
            }

            // Repeats the bind-time test, so a category 4 row opens the profile picker, matching
            // how it was shown. The conversion is called again here rather than reused from bind.
            if (data.categoryId == 4) {
                PickProfileActivity.start(context, data.toProfileProduct());
            } else {
                PhotoGuideActivity.start(context, data.toProduct());
            }
        }
    };
}
