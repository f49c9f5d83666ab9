/*
 * Binds one AIGCProduct into an AIGCProductItemView made in createView, and opens that product's
 * details screen by its id on click.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;

public class AIGCHomeProductItemViewHolder extends BaseHolder<AIGCProduct> {

    public AIGCHomeProductItemViewHolder(@NonNull Context context) {
        super(context);
    }

    @Override
    public AIGCProductItemView createView() {
        return new AIGCProductItemView(context);
    }

    @Override
    public void bindData(@NonNull AIGCProduct data) {
        final AIGCProductItemView view = (AIGCProductItemView) this.view;
        view.setProductItem(data);
        // The listener reads the holder's data field at click time rather than the data parameter,
        // and passes its id to AIGCProductDetailsActivity.start.
        view.setOnClickListener(v -> AIGCProductDetailsActivity.start(context, this.data.id));
    }
}
