/*
 * Abstract data-binding base for an express-info list item. It holds final references to seven of
 * the item's views and a bindable ExpressItemViewModel slot, and a subclass supplies the views
 * through the constructor.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.orders.express.ExpressItemViewModel;

public abstract class ItemExpressInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ImageView visibleIconImage;
    @NonNull
    public final View visibleDividerView;

    /**
     * Starts as null and is only declared here; this class has no setter for it.
     */
    @Bindable
    protected ExpressItemViewModel viewModel;

    protected ItemExpressInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout contentContainer
        , TextView timeText
        , TextView contentText
        , ImageView iconImage
        , View dividerView
        , ImageView visibleIconImage
        , View visibleDividerView
    ) {
        // The local field count goes unchanged to ViewDataBinding, which sizes its
        // observable-listener slots from it. Each view argument is stored as given in the field of
        // the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentContainer = contentContainer;
        this.timeText = timeText;
        this.contentText = contentText;
        this.iconImage = iconImage;
        this.dividerView = dividerView;
        this.visibleIconImage = visibleIconImage;
        this.visibleDividerView = visibleDividerView;
    }
}
