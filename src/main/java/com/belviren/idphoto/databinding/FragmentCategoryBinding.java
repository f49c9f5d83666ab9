/*
 * Holds references to the category screen's views: an included search binding, a status bar
 * spacer, a tab pager, a tab container and a title bar, plus a bindable view model slot. The
 * constructor registers the included search binding as contained, so that binding's rebind
 * requests are routed through this one.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.ui.activity.main.category.CategoryFragmentViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class FragmentCategoryBinding extends ViewDataBinding {

    @NonNull
    public final ViewSearchBinding searchBinding;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final ViewPager tabPager;
    @NonNull
    public final LinearLayout tabsContainer;
    @NonNull
    public final TitleBarView titleBar;

    @Bindable
    protected CategoryFragmentViewModel mViewModel;

    protected FragmentCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewSearchBinding searchBinding
        , View systemStatusBarFix
        , ViewPager tabPager
        , LinearLayout tabsContainer
        , TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBinding = searchBinding;
        // Must come after the assignment above, because it passes the field, which is still null
        // before that line runs.
        setContainedBinding(this.searchBinding);
        this.systemStatusBarFix = systemStatusBarFix;
        this.tabPager = tabPager;
        this.tabsContainer = tabsContainer;
        this.titleBar = titleBar;
    }
}
