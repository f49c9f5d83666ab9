/*
 * Shows a list of categories as a grid. createView inflates the layout, and ButterKnife.bind
 * resolves the generated binder that fills the three @Bind fields. bindData then hands the list to
 * a new inner adapter, which creates one ItemCategoryProductHolder per category using this
 * holder's context. createView must run before bindData, because setCategories writes to the bound
 * grid.
 */
package com.belviren.idphoto.ui.holder;

import android.content.Context;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.model.bean.CategoryBean;
import com.belviren.idphoto.ui.view.ScrollGridView;

import java.util.List;

public class CategoryProductsHolder extends BaseHolder {

    @Bind(R.id.category_products_list)
    ScrollGridView mCategoryProductsList;
    @Bind(R.id.center_horizontal_line)
    View mCenterHorizontalLine;
    @Bind(R.id.center_vertical_line)
    View mCenterVerticalLine;

    @Override
    public View createView() {
        View view = View.inflate(mContext, R.layout.holder_category_products, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A fresh adapter is built on each call, so binding again replaces the grid's whole contents
     * rather than updating the old adapter.
     */
    public void setCategories(List<CategoryBean> categories) {
        CategoryProductsAdapter adapter = new CategoryProductsAdapter(categories);
        mCategoryProductsList.setAdapter(adapter);
    }

    @Override
    public void bindData(Object data) {
        // This is an unchecked cast, so data must already be a List of CategoryBean.
        setCategories((List<CategoryBean>)data);
    }

    public CategoryProductsHolder(Context context) {
        super(context);
    }


    class CategoryProductsAdapter extends SuperBaseAdapter<CategoryBean> {

        public CategoryProductsAdapter(List<CategoryBean> datum) {
            super(datum);
        }

        @Override
        public BaseHolder<CategoryBean> createHolder() {
            BaseHolder<CategoryBean> holder = new ItemCategoryProductHolder(CategoryProductsHolder.this.mContext);
            return holder;
        }
    }
}
