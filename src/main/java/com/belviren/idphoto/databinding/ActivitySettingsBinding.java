/*
 * Exposes the views of the settings screen as final, non-null fields, plus the SettingsViewModel
 * slot that bindings read. The constructor stores each argument into the same-named field in a
 * fixed order, which a subclass must follow. There are no included layouts, so no contained
 * bindings are registered.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivitySettingsBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final LinearLayout themeLayout;
    @NonNull
    public final LinearLayout themeSegment;
    @NonNull
    public final LinearLayout versionLayout;
    /**
     * versionTextView is typed LinearLayout, not TextView; the TextView field is version.
     */
    @NonNull
    public final LinearLayout versionTextView;
    @NonNull
    public final LinearLayout versionSegment;
    @NonNull
    public final TextView segmentAbout;
    @NonNull
    public final TextView segmentVersion;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView version;

    @Bindable
    protected SettingsViewModel mViewModel;

    protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar
        , LinearLayout themeLayout
        , LinearLayout themeSegment
        , LinearLayout versionLayout
        , LinearLayout versionTextView
        , LinearLayout versionSegment
        , TextView segmentAbout
        , TextView segmentVersion
        , View systemStatusBarFix
        , TextView version
    ) {
        // The base class must receive the component, root and local field count before the fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.themeLayout = themeLayout;
        this.themeSegment = themeSegment;
        this.versionLayout = versionLayout;
        this.versionTextView = versionTextView;
        this.versionSegment = versionSegment;
        this.segmentAbout = segmentAbout;
        this.segmentVersion = segmentVersion;
        this.systemStatusBarFix = systemStatusBarFix;
        this.version = version;
    }
}
