/*
 * Holds typed references to the views of the AIGC order details screen and the view model bound to
 * it. There are two sets of bottom buttons, bottomButtonsAll and bottomButtonsUncompleted, both
 * inside one bottomButtons frame. The subclass passes every view in through the constructor once.
 * The references do not change afterwards, and the view model is kept for the subclass's binding
 * code.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsViewModel;
import com.belviren.idphoto.ui.view.ScrollRecyclerView;
import com.belviren.idphoto.ui.view.TitleBarView;

/**
 * Abstract, so a concrete subclass must look up the views and implement the binding steps.
 */
public abstract class ActivityAigcOrderDetailsBinding extends ViewDataBinding {

    @NonNull
    public final TitleBarView appbar;
    @NonNull
    public final FrameLayout bottomButtons;
    @NonNull
    public final LinearLayout bottomButtonsAll;
    @NonNull
    public final LinearLayout bottomButtonsUncompleted;
    @NonNull
    public final TextView buttonMake;
    @NonNull
    public final TextView buttonMakeUncompleted;
    @NonNull
    public final TextView buttonSave;
    @NonNull
    public final LinearLayout orderInfo;
    @NonNull
    public final ScrollRecyclerView orderPictures;
    @NonNull
    public final TextView orderStatusDesc;
    @NonNull
    public final TextView orderTip;
    @NonNull
    public final ImageView pictureTemplate;
    @NonNull
    public final TextView productName;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;

    @Bindable
    protected AIGCOrderDetailsViewModel mViewModel;

    /**
     * Parameters map to fields by position. buttonMake, buttonMakeUncompleted, buttonSave,
     * orderStatusDesc, orderTip and productName are all TextViews, so a wrong order would compile
     * and still bind the wrong view.
     */
    protected ActivityAigcOrderDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TitleBarView appbar
        , FrameLayout bottomButtons
        , LinearLayout bottomButtonsAll
        , LinearLayout bottomButtonsUncompleted
        , TextView buttonMake
        , TextView buttonMakeUncompleted
        , TextView buttonSave
        , LinearLayout orderInfo
        , ScrollRecyclerView orderPictures
        , TextView orderStatusDesc
        , TextView orderTip
        , ImageView pictureTemplate
        , TextView productName
        , View systemNaviBarFix
        , View systemStatusBarFix
    ) {
        // Passes the root and local field count to ViewDataBinding before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.bottomButtons = bottomButtons;
        this.bottomButtonsAll = bottomButtonsAll;
        this.bottomButtonsUncompleted = bottomButtonsUncompleted;
        this.buttonMake = buttonMake;
        this.buttonMakeUncompleted = buttonMakeUncompleted;
        this.buttonSave = buttonSave;
        this.orderInfo = orderInfo;
        this.orderPictures = orderPictures;
        this.orderStatusDesc = orderStatusDesc;
        this.orderTip = orderTip;
        this.pictureTemplate = pictureTemplate;
        this.productName = productName;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
    }
}
