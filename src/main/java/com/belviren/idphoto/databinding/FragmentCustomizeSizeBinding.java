/*
 * Holds references to the custom size screen's views, plus a bindable view model slot. These are
 * three labels, width and height inputs with their indicators and rows, a unit row, and a photo
 * image with its background. The constructor sets each field once, and every field is final, so
 * the references never change after construction.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.main.category.CustomizeSizeFragmentViewModel;

public abstract class FragmentCustomizeSizeBinding extends ViewDataBinding {

    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final EditText widthInput;
    @NonNull
    public final EditText heightInput;
    @NonNull
    public final TextView heightIndicator;
    @NonNull
    public final LinearLayout heightRow;
    @NonNull
    public final ImageView photo;
    @NonNull
    public final View photoBackground;
    @NonNull
    public final LinearLayout unitRow;
    @NonNull
    public final TextView widthIndicator;
    @NonNull
    public final LinearLayout widthRow;

    @Bindable
    protected CustomizeSizeFragmentViewModel mViewModel;

    /**
     * A subclass must pass the views in exactly this order. Many parameters share a type (two
     * EditTexts, five TextViews, three LinearLayouts), so swapping two of them would still compile
     * but would store the wrong view in a field.
     */
    protected FragmentCustomizeSizeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label1
        , TextView label2
        , TextView label3
        , EditText widthInput
        , EditText heightInput
        , TextView heightIndicator
        , LinearLayout heightRow
        , ImageView photo
        , View photoBackground
        , LinearLayout unitRow
        , TextView widthIndicator
        , LinearLayout widthRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.heightIndicator = heightIndicator;
        this.heightRow = heightRow;
        this.photo = photo;
        this.photoBackground = photoBackground;
        this.unitRow = unitRow;
        this.widthIndicator = widthIndicator;
        this.widthRow = widthRow;
    }
}
