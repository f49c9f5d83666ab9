package com.belviren.idphoto.ui.activity.main.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.model.AppBaseDataModel;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * The pages of the category tab, in the order of CategoryFragment's tabs: ID card, passport and
 * standard products, then the profile products and the custom size when the channel enables them.
 * Each page keeps its fixed tab id (0 to 4), which positionOfCategory maps to a pager position.
 */
public class MainCategoryPagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> pages = new ArrayList<>();
    private final List<Integer> tabIds = new ArrayList<>();

    public MainCategoryPagerAdapter(@NonNull Context context, @NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        ChannelPrice price = AppBaseDataModel.getInstance().getChannelPrice();
        // The first argument of MainProductsFragment is the page type, the second the category id
        // of the product query.
        addPage(0, new MainProductsFragment(2, 3, context.getString(R.string.category_name_id_card)));
        addPage(1, new MainProductsFragment(2, 2, context.getString(R.string.category_name_passport)));
        addPage(2, new MainProductsFragment(2, 1, context.getString(R.string.category_name_standard)));
        if (price.isProfileEnabled()) {
            addPage(3, new MainProfileProductsFragment(context.getString(R.string.category_name_profile)));
        }
        if (price.isCustomizeEnabled()) {
            addPage(4, new CustomizeSizeFragment(context.getString(R.string.category_name_customization)));
        }
    }

    private void addPage(int tabId, Fragment page) {
        tabIds.add(tabId);
        pages.add(page);
    }

    /**
     * The pager position of the page with this tab id, or 0 when that page is not shown.
     */
    public int positionOfCategory(int tabId) {
        int position = tabIds.indexOf(tabId);
        return position < 0 ? 0 : position;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Fragment page = pages.get(position);
        return page instanceof BaseMainCategoryFragment ? ((BaseMainCategoryFragment<?, ?>) page).categoryName : null;
    }

    /**
     * A page of the category tab: its layout, views, view-model callbacks and data load go through
     * getLayoutId, initViews, registerCallbacks and loadData.
     */
    public abstract static class BaseMainCategoryFragment<V extends ViewDataBinding, VM extends BaseViewModel>
            extends BaseFragment<V, VM> {
        private final int pageType;
        public final String categoryName;

        public BaseMainCategoryFragment(int pageType, @NonNull String categoryName) {
            this.pageType = pageType;
            this.categoryName = categoryName;
        }

        public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                                        @Nullable Bundle savedInstanceState);

        public int getPageType() {
            return pageType;
        }

        @Override
        public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return getLayoutId(inflater, container, savedInstanceState);
        }

        @Override
        public int initVariableId() {
            return BR.viewModel;
        }

        @Override
        protected void initView() {
            super.initView();
            initViews();
        }

        @Override
        public void initViewObservable() {
            super.initViewObservable();
            registerCallbacks();
        }

        @Override
        public void initData() {
            super.initData();
            loadData();
        }

        protected void initViews() {
        }

        public void registerCallbacks() {
        }

        public void loadData() {
        }
    }
}
