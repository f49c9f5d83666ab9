/*
 * Holds typed references to the views of the AIGC product details screen and the view model bound
 * to it. The screen has a template image, four style template slots, a list of user models with
 * edit controls, a privacy check and a submit button. ActivityAigcProductDetailsBindingImpl finds
 * each view, passes it to this constructor, and wires the three edit TextViews to the view model.
 * All other view references are stored and left for screen code to use.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel;

/**
 * Abstract: the shared field layout lives here, while variable handling and click wiring live in
 * ActivityAigcProductDetailsBindingImpl.
 */
public abstract class ActivityAigcProductDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final LinearLayout bottomPanel;
    @NonNull
    public final View bottomPanelSpace;
    @NonNull
    public final ImageView customerServiceButton;
    @NonNull
    public final ImageView privacyCheckIcon;
    @NonNull
    public final LinearLayout privacyCheckLayout;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final NestedScrollView productContent;
    @NonNull
    public final TextView productDetailsTitle;
    @NonNull
    public final TextView productName;
    /**
     * styleTemplateImage1 to styleTemplateImage4 are four fixed slots; a fifth style would need a
     * new field and constructor parameter.
     */
    @NonNull
    public final ImageView styleTemplateImage1;
    @NonNull
    public final ImageView styleTemplateImage2;
    @NonNull
    public final ImageView styleTemplateImage3;
    @NonNull
    public final ImageView styleTemplateImage4;
    @NonNull
    public final LinearLayout styleTemplatesLayout;
    @NonNull
    public final TextView submitButton;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final ImageView templateImage;
    /**
     * When the view model is set, a tap here calls its cancelEdit.
     */
    @NonNull
    public final TextView userModelEditCancel;
    /**
     * When the view model is set, a tap here calls its deleteSelectedUserModels.
     */
    @NonNull
    public final TextView userModelEditConfirm;
    /**
     * When the view model is set, a tap here calls its enterEdit.
     */
    @NonNull
    public final TextView userModelEditEntry;
    @NonNull
    public final RecyclerView userModelList;
    @NonNull
    public final LinearLayout userModelPickerHeader;
    @NonNull
    public final LinearLayout userModelPickerLayout;
    @NonNull
    public final TextView userModelPickerTitle;

    /**
     * ActivityAigcProductDetailsBindingImpl reads this only when one of the edit TextViews is
     * tapped, so swapping the view model takes effect on the next tap without any rebinding.
     */
    @Bindable
    protected AIGCProductDetailsViewModel mViewModel;

    /**
     * The order must match the array slots the subclass passes. For example, backButton arrives
     * from bindings[5] and userModelEditEntry from bindings[1]. Moving a parameter without also
     * moving its slot would assign the wrong view, and many types repeat, so the compiler would
     * not notice.
     */
    protected ActivityAigcProductDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backButton
        , LinearLayout bottomPanel
        , View bottomPanelSpace
        , ImageView customerServiceButton
        , ImageView privacyCheckIcon
        , LinearLayout privacyCheckLayout
        , TextView privacyText
        , NestedScrollView productContent
        , TextView productDetailsTitle
        , TextView productName
        , ImageView styleTemplateImage1
        , ImageView styleTemplateImage2
        , ImageView styleTemplateImage3
        , ImageView styleTemplateImage4
        , LinearLayout styleTemplatesLayout
        , TextView submitButton
        , View systemNaviBarFix
        , View systemStatusBarFix
        , ImageView templateImage
        , TextView userModelEditCancel
        , TextView userModelEditConfirm
        , TextView userModelEditEntry
        , RecyclerView userModelList
        , LinearLayout userModelPickerHeader
        , LinearLayout userModelPickerLayout
        , TextView userModelPickerTitle
    ) {
        // Must run before the assignments below; ActivityAigcProductDetailsBindingImpl passes 0
        // because the screen observes no fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.bottomPanel = bottomPanel;
        this.bottomPanelSpace = bottomPanelSpace;
        this.customerServiceButton = customerServiceButton;
        this.privacyCheckIcon = privacyCheckIcon;
        this.privacyCheckLayout = privacyCheckLayout;
        this.privacyText = privacyText;
        this.productContent = productContent;
        this.productDetailsTitle = productDetailsTitle;
        this.productName = productName;
        this.styleTemplateImage1 = styleTemplateImage1;
        this.styleTemplateImage2 = styleTemplateImage2;
        this.styleTemplateImage3 = styleTemplateImage3;
        this.styleTemplateImage4 = styleTemplateImage4;
        this.styleTemplatesLayout = styleTemplatesLayout;
        this.submitButton = submitButton;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.templateImage = templateImage;
        this.userModelEditCancel = userModelEditCancel;
        this.userModelEditConfirm = userModelEditConfirm;
        this.userModelEditEntry = userModelEditEntry;
        this.userModelList = userModelList;
        this.userModelPickerHeader = userModelPickerHeader;
        this.userModelPickerLayout = userModelPickerLayout;
        this.userModelPickerTitle = userModelPickerTitle;
    }
}
