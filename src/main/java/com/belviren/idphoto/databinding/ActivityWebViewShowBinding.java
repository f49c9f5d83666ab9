/*
 * Holds typed references to a screen's root frame container, title bar and web view, plus a
 * bindable view model slot. A concrete subclass locates the views and passes them to the
 * constructor, which stores each one once in a final field.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.view.TitleBarView;

import me.goldze.mvvmhabit.base.BaseViewModel;

public abstract class ActivityWebViewShowBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final WebView webView;

    /**
     * The subclass assigns this through setViewModel, which setVariable calls for BR.viewModel.
     */
    @Bindable
    protected BaseViewModel mViewModel;

    protected ActivityWebViewShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, TitleBarView titleBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
