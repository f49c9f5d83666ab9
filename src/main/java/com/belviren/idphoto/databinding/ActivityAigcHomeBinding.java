/*
 * Holds typed references to the AIGC home screen's views: the banner, the title bar, the tab rows
 * and the product grid inside a scroll view. It also holds the view model bound to that screen. A
 * subclass passes the views in once through the constructor and they are never reassigned. The
 * view model waits in a protected field for the subclass's binding code.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.aigc.home.AIGCBannerView;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel;
import com.belviren.idphoto.ui.view.ScrollGridView;

/**
 * Abstract with no binding logic of its own; a concrete subclass has to supply setVariable and
 * executeBindings.
 */
public abstract class ActivityAigcHomeBinding extends ViewDataBinding {

    @NonNull
    public final AIGCBannerView bannerView;
    @NonNull
    public final FrameLayout titleBar;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView ordersButton;
    @NonNull
    public final TextView hotTab;
    @NonNull
    public final TextView newTab;
    @NonNull
    public final TextView recommendTab;
    @NonNull
    public final LinearLayout classificationTabsLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollGridView productsGrid;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View headerBackground;
    @NonNull
    public final TextView allTab;
    @NonNull
    public final TextView femaleTab;
    @NonNull
    public final TextView maleTab;
    @NonNull
    public final LinearLayout tabs;

    /**
     * Starts as null and is never read in this class; a subclass fills it and uses it.
     */
    @Bindable
    protected AIGCHomeViewModel mViewModel;

    /**
     * Views are matched by position, not by name. The TextView tabs, hotTab, newTab, recommendTab,
     * allTab, femaleTab and maleTab, share one type, so a shift in the caller's order would
     * compile and quietly swap which tab is which.
     */
    protected ActivityAigcHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AIGCBannerView bannerView
        , FrameLayout titleBar
        , ImageView backButton
        , TextView ordersButton
        , TextView hotTab
        , TextView newTab
        , TextView recommendTab
        , LinearLayout classificationTabsLayout
        , LinearLayout contentLayout
        , ScrollGridView productsGrid
        , ScrollView scrollView
        , View systemNaviBarFix
        , View headerBackground
        , TextView allTab
        , TextView femaleTab
        , TextView maleTab
        , LinearLayout tabs
    ) {
        // The super call has to come before the field assignments; the local field count tells the
        // base class how many observable fields to track.
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.ordersButton = ordersButton;
        this.hotTab = hotTab;
        this.newTab = newTab;
        this.recommendTab = recommendTab;
        this.classificationTabsLayout = classificationTabsLayout;
        this.contentLayout = contentLayout;
        this.productsGrid = productsGrid;
        this.scrollView = scrollView;
        this.systemNaviBarFix = systemNaviBarFix;
        this.headerBackground = headerBackground;
        this.allTab = allTab;
        this.femaleTab = femaleTab;
        this.maleTab = maleTab;
        this.tabs = tabs;
    }
}
