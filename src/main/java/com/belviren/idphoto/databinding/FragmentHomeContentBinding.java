/*
 * Abstract base for the home content binding. It exposes the content area's containers, grids,
 * list, banner, text views and divider as public fields, plus a nested ViewSearchBinding for the
 * search bar. FragmentHomeBindingImpl passes its HomeFragmentViewModel in through setViewModel and
 * then runs this binding's pending work within its own pass.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel;

public abstract class FragmentHomeContentBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.LinearLayout functionContainer;
    @NonNull
    public final android.widget.TextView moreText;
    @NonNull
    public final com.belviren.idphoto.ui.view.BannerView bannerView;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.belviren.idphoto.ui.view.ScrollGridView functionGrid;
    @NonNull
    public final android.widget.LinearLayout historyContainer;
    @NonNull
    public final android.widget.LinearLayout noticeContainer;
    @NonNull
    public final android.widget.LinearLayout recommendContainer;
    @NonNull
    public final android.widget.LinearLayout topContainer;
    @NonNull
    public final com.belviren.idphoto.ui.view.ScrollListView listView;
    /**
     * A nested binding, not a plain view; the constructor registers it as contained by this one.
     */
    @NonNull
    public final ViewSearchBinding searchBar;
    @NonNull
    public final com.belviren.idphoto.ui.view.ScrollGridView sizeGrid;
        /**
         * Holds the view model that setViewModel implementations assign; it is null until the
         * parent first passes one in.
         */
        @Bindable
        protected HomeFragmentViewModel mViewModel;

    /**
     * Stores each view exactly as the subclass extracted it from its bindings array. The argument
     * order must match the field list.
     */
    protected FragmentHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout functionContainer
        , android.widget.TextView moreText
        , com.belviren.idphoto.ui.view.BannerView bannerView
        , android.widget.TextView titleText
        , android.view.View divider
        , com.belviren.idphoto.ui.view.ScrollGridView functionGrid
        , android.widget.LinearLayout historyContainer
        , android.widget.LinearLayout noticeContainer
        , android.widget.LinearLayout recommendContainer
        , android.widget.LinearLayout topContainer
        , com.belviren.idphoto.ui.view.ScrollListView listView
        , ViewSearchBinding searchBar
        , com.belviren.idphoto.ui.view.ScrollGridView sizeGrid
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.functionContainer = functionContainer;
        this.moreText = moreText;
        this.bannerView = bannerView;
        this.titleText = titleText;
        this.divider = divider;
        this.functionGrid = functionGrid;
        this.historyContainer = historyContainer;
        this.noticeContainer = noticeContainer;
        this.recommendContainer = recommendContainer;
        this.topContainer = topContainer;
        this.listView = listView;
        this.searchBar = searchBar;
        // Registers searchBar as a child binding so it is handled as part of this binding rather
        // than on its own.
        setContainedBinding(this.searchBar);
        this.sizeGrid = sizeGrid;
    }
    /**
     * FragmentHomeBindingImpl calls this whenever its own view model changes or all bindings are
     * invalidated, passing the same object, which may be null.
     */
    public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);
}
