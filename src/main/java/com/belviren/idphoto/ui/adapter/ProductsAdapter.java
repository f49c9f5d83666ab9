/*
 * Provides a load-more recycler adapter for Product rows. The base LoadMoreRecycleViewAdapter runs
 * the list and asks this subclass for two things: a holder builder for each row and a footer
 * picture shown at the end of the list. The compact flag is fixed by the constructor and passed to
 * every holder builder.
 */
package com.belviren.idphoto.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.base.AddPic;
import com.belviren.idphoto.base.BaseRecycleHolderBuilder;
import com.belviren.idphoto.base.LoadMoreRecycleViewAdapter;
import com.belviren.idphoto.ui.holder.ProductItemViewHolder;

import java.util.List;

public class ProductsAdapter extends LoadMoreRecycleViewAdapter<Product> {
    private final boolean compact;

    public ProductsAdapter(@NonNull Context context, List<Product> datas) {
        this(context, datas, false);
    }

    private AddPic sloganPic;

    public ProductsAdapter(@NonNull Context context, List<Product> datas, boolean compact) {
        super(context, datas);
        this.compact = compact;
    }

    @Override
    public BaseRecycleHolderBuilder<Product> createHolderBuilder() {
        return new ProductItemViewHolder(context, compact);
    }

    @Override
    public AddPic createLoadMorePic() {
        // The footer is created lazily on the first call, and later calls return the same AddPic,
        // so the slogan layout is inflated only once per adapter instance.
        if (sloganPic == null) {
            sloganPic = new AddPic();
            sloganPic.view = View.inflate(context, R.layout.slogan_holder, null);
        }
        return sloganPic;
    }
}
