/*
 * Provides a load-more recycler adapter for ProfileProduct rows, with the same structure as the
 * Product adapter. The base LoadMoreRecycleViewAdapter drives the list and calls
 * createHolderBuilder for rows and createLoadMorePic for the end-of-list footer. The compact flag
 * chosen at construction (false by default) is passed to each ProfileProductItemViewHolder.
 */
package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.base.AddPic;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.LoadMoreRecycleViewAdapter;
import com.belviren.idphoto.ui.holder.ProfileProductItemViewHolder;

import java.util.List;

public class ProfileProductsAdapter extends LoadMoreRecycleViewAdapter<ProfileProduct> {
    private final boolean compact;

    public ProfileProductsAdapter(@NonNull Context context, List<ProfileProduct> datas) {
        this(context, datas, false);
    }

    private AddPic sloganPic;

    public ProfileProductsAdapter(@NonNull Context context, List<ProfileProduct> datas, boolean compact) {
        super(context, datas);
        this.compact = compact;
    }

    @Override
    public BaseRecycleHolderBuilder<ProfileProduct> createHolderBuilder() {
        return new ProfileProductItemViewHolder(context, compact);
    }

    @Override
    public AddPic createLoadMorePic() {
        // Lazy creation keeps one AddPic per adapter, so repeated calls return the same footer
        // view instead of inflating slogan_holder again.
        if (sloganPic == null) {
            sloganPic = new AddPic();
            sloganPic.view = View.inflate(context, R.layout.slogan_holder, null);
        }
        return sloganPic;
    }
}
