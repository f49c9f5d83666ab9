/*
 * Search result adapter that supplies LoadMoreRecycleViewAdapter with a holder builder for each
 * product row and a footer view.
 */
package com.belviren.idphoto.ui.activity.search;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProductSearchResult;
import com.belviren.idphoto.base.AddPic;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.LoadMoreRecycleViewAdapter;
import com.belviren.idphoto.ui.holder.SearchProductItemViewHolder;

import java.util.List;

public class SearchProductsAdapter extends LoadMoreRecycleViewAdapter<ProductSearchResult.ProductItem> {

    /**
     * Passed to every SearchProductItemViewHolder this adapter creates; SearchActivity passes
     * true.
     */
    private final boolean recordClicks;
    private AddPic sloganPic;

    public SearchProductsAdapter(@NonNull Context context, List<ProductSearchResult.ProductItem> list,
                                 boolean recordClicks) {
        super(context, list);
        this.recordClicks = recordClicks;
    }

    @Override
    public BaseRecycleHolderBuilder<ProductSearchResult.ProductItem> createHolderBuilder() {
        return new SearchProductItemViewHolder(context, recordClicks);
    }

    @Override
    public AddPic createLoadMorePic() {
        // The footer is inflated from slogan_holder once, with no parent, and the same AddPic is
        // returned on every later call.
        if (sloganPic == null) {
            sloganPic = new AddPic();
            sloganPic.view = View.inflate(context, R.layout.slogan_holder, null);
        }
        return sloganPic;
    }
}
