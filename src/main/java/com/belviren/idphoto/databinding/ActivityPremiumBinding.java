/*
 * Holds typed references to the premium screen's views and its PremiumViewModel, so code using the
 * binding reaches each view without lookups. The two included layouts come in as their own
 * bindings and are registered as contained bindings in the constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel;

public abstract class ActivityPremiumBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout appbar;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final LayoutPremiumSubscribedBinding layoutStatus;
    @NonNull
    public final LayoutPremiumUnsubscribedBinding layoutPackages;
    @NonNull
    public final View mBackground;
    @NonNull
    public final View systemStatusBarFix;

    @Bindable
    protected PremiumViewModel mViewModel;

    protected ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout appbar
        , ImageView btnBack
        , LayoutPremiumSubscribedBinding layoutStatus
        , LayoutPremiumUnsubscribedBinding layoutPackages
        , View mBackground
        , View systemStatusBarFix
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.btnBack = btnBack;
        this.layoutStatus = layoutStatus;
        // setContainedBinding attaches the included binding to this one as its container; it reads
        // the field, so it must come after the assignment, and the same holds for layoutPackages.
        setContainedBinding(this.layoutStatus);
        this.layoutPackages = layoutPackages;
        setContainedBinding(this.layoutPackages);
        this.mBackground = mBackground;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
