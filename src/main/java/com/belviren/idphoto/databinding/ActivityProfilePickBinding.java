/*
 * Declares the view references, the nested option panel binding and the bindable view-model slot
 * for the profile pick screen; a generated subclass supplies the views and does the binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.profile.pick.PickProfileViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityProfilePickBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final LinearLayout firstPanel;
    @NonNull
    public final LinearLayout secondPanel;
    @NonNull
    public final ImageView previewImage;
    /**
     * A nested binding object for the included option panel, not a view.
     */
    @NonNull
    public final LayoutProfileOptionPanelBinding optionPanel;
    @NonNull
    public final View topSpacer;
    @NonNull
    public final View bottomSpacer;

    @Bindable
    protected PickProfileViewModel mViewModel;

    protected ActivityProfilePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TitleBarView titleBar, LinearLayout firstPanel, LinearLayout secondPanel, ImageView previewImage,
        LayoutProfileOptionPanelBinding optionPanel, View topSpacer, View bottomSpacer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.previewImage = previewImage;
        this.optionPanel = optionPanel;
        // setContainedBinding makes this binding the option panel's container, so the panel's
        // rebind requests are routed through this binding.
        setContainedBinding(this.optionPanel);
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
    }
}
