/*
 * Holds references to the profile products screen's views, along with a bindable slot for the main
 * profile products view model. These are a banner pager and its icon page indicator in a frame
 * layout, a products recycler view, a status layout and a swipe refresh container. Each view is
 * stored once by the constructor in a final field, so the references stay fixed for the binding's
 * lifetime.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.ui.activity.main.category.MainProfileProductsFragmentViewModel;
import com.belviren.idphoto.ui.indicator.IconPageIndicator;
import com.belviren.idphoto.ui.view.StatusLayout;

public abstract class FragmentMainProfileProductsBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager bannerPager;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final IconPageIndicator pageIndicator;
    @NonNull
    public final RecyclerView productsRecycler;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @Bindable
    protected MainProfileProductsFragmentViewModel mViewModel;

    /**
     * Subclasses pass the views in this order: banner pager first, then frame layout, indicator,
     * recycler and status layout, with the swipe refresh container last.
     */
    protected FragmentMainProfileProductsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewPager bannerPager
        , FrameLayout frameLayout
        , IconPageIndicator pageIndicator
        , RecyclerView productsRecycler
        , StatusLayout statusLayout
        , SwipeRefreshLayout swipeRefresh
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerPager = bannerPager;
        this.frameLayout = frameLayout;
        this.pageIndicator = pageIndicator;
        this.productsRecycler = productsRecycler;
        this.statusLayout = statusLayout;
        this.swipeRefresh = swipeRefresh;
    }
}
