/*
 * Shows a ProfileProduct in a ProductItemView and opens the profile picker for it when tapped. It
 * follows the same pattern as the plain product holder: an optional fire-and-forget click record
 * and one shared listener that reads the most recently bound data. The differences are the view
 * setter and the target activity.
 */
package com.belviren.idphoto.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.params.HotProductRecordParams;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.profile.pick.PickProfileActivity;
import com.belviren.idphoto.ui.view.ProductItemView;

public class ProfileProductItemViewHolder extends BaseRecycleHolderBuilder<ProfileProduct> {

    /**
     * Chosen per holder. When false, taps only navigate and no recording request is sent.
     */
    private final boolean recordClicks;

    public ProfileProductItemViewHolder(Context context, boolean recordClicks) {
        super(context);
        this.recordClicks = recordClicks;
    }

    @Override
    public View createView() {
        // Built in code, so bindData's cast of the holder's view to ProductItemView holds.
        return new ProductItemView(context);
    }

    @Override
    public void bindData(@NonNull ProfileProduct data) {
        // Stored so the click listener uses the latest item bound to this holder.
        this.data = data;
        ProductItemView view = (ProductItemView) this.view;
        view.setProfileProductItem(data);
        // One listener instance is reused across binds, so rebinding only swaps the data it reads.
        view.setOnClickListener(clickListener);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onClick(View view) {
            // The result and any error are dropped. A failed record has no effect on the tap.
            if (recordClicks) {
                ApiClient.getInstance().getApiService()
                        .recordHotProduct(new HotProductRecordParams(data.id))
                        .map(ApiRetMapperFunction.create())
                        .compose(new IoMainScheduler())
                        .subscribe(emptyData -> {
                        }, e -> {
                        });
            }

            // The profile product goes to PickProfileActivity, not to the photo guide the plain
            // product holder opens.
            PickProfileActivity.start(context, data);
        }
    };
}
