/*
 * Declares the view references and bindable view-model slot for the privacy policy web view
 * screen; a generated subclass fills them from the inflated layout and decides what is bound.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityPrivacyPolicyWebViewBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final WebView webView;

    @Bindable
    protected PrivacyPolicyWebViewModel mViewModel;

    protected ActivityPrivacyPolicyWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout container, TitleBarView titleBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
