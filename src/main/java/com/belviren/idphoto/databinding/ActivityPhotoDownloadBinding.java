/*
 * Abstract base for the download screen binding that keeps final references to eight views and a
 * bindable view model field. Each view reference is set once in the constructor from arguments the
 * subclass passes in. The subclass also supplies the observable slot count, which goes on to
 * ViewDataBinding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel;
import com.belviren.idphoto.ui.view.TitleBarView;

public abstract class ActivityPhotoDownloadBinding extends ViewDataBinding {
    @NonNull
    public final TitleBarView titleBar;
    @NonNull
    public final TextView buttonNext;
    @NonNull
    public final LinearLayout buttonLayer;
    @NonNull
    public final TextView buttonShare;
    @NonNull
    public final LinearLayout imagesLayer;
    @NonNull
    public final RecyclerView imagesList;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @Bindable
    protected PhotoDownloadViewModel mViewModel;
    /**
     * _localFieldCount sizes the observable registration slots in ViewDataBinding, and the
     * subclass passes 0.
     */
    protected ActivityPhotoDownloadBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView titleBar, TextView buttonNext, LinearLayout buttonLayer, TextView buttonShare
        , LinearLayout imagesLayer, RecyclerView imagesList, View systemNaviBarFix
        , View systemStatusBarFix) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.buttonNext = buttonNext;
        this.buttonLayer = buttonLayer;
        this.buttonShare = buttonShare;
        this.imagesLayer = imagesLayer;
        this.imagesList = imagesList;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
