/*
 * Holds final references to five views and a protected view model field, which a concrete subclass
 * fills in. The subclass passes the views through the constructor, which stores each one once.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityEnhancePickBinding extends ViewDataBinding {

    @NonNull
    public final TextView pickButton;
    @NonNull
    public final ImageView sampleImage;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TitleBarView titleBar;

    /**
     * Protected and not final, so the subclass's setter can replace it after construction. It
     * stays null until a model is set.
     */
    @Bindable
    protected EnhancePickViewModel mViewModel;

    /**
     * The argument order is the contract with the subclass. systemNaviBarFix and
     * systemStatusBarFix are both View, so swapping them compiles but binds the wrong spacer.
     */
    protected ActivityEnhancePickBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView pickButton
        , ImageView sampleImage
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TitleBarView titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickButton = pickButton;
        this.sampleImage = sampleImage;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.titleBar = titleBar;
    }
}
