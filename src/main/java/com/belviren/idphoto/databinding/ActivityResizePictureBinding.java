/*
 * Exposes the views of the resize picture screen as final, non-null fields, plus the
 * ResizePictureViewModel slot that bindings read. The constructor stores each argument into the
 * field of the same name, in a fixed order that a subclass must follow. Several field names do not
 * match their types, for example tvPhotoPrint is an ImageView and tvSaveToAlbum a LinearLayout, so
 * callers should go by the declared type. No included layouts are held here, so no contained
 * bindings are registered.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel;
import com.belviren.idphoto.ui.view.CropImageView;
import com.belviren.idphoto.ui.view.DegreeSeekBar;

public abstract class ActivityResizePictureBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout check1;
    /**
     * cbPixelMode and cbMillimeterMode are two independent CheckBox widgets, so nothing here makes
     * checking one uncheck the other.
     */
    @NonNull
    public final CheckBox cbPixelMode;
    @NonNull
    public final CheckBox cbMillimeterMode;
    @NonNull
    public final TextView customMultipleSign;
    /**
     * The EditText fields give back their text as editable text, so any number must be parsed by
     * the caller.
     */
    @NonNull
    public final EditText etWidth;
    @NonNull
    public final EditText etHeight;
    @NonNull
    public final ImageView discountIcon;
    @NonNull
    public final TextView tvPhotoCapture;
    /**
     * DegreeSeekBar and CropImageView are the app's own view classes from
     * com.belviren.idphoto.ui.view.
     */
    @NonNull
    public final DegreeSeekBar degreeView;
    @NonNull
    public final FrameLayout previewContainer;
    @NonNull
    public final ImageView coverView;
    @NonNull
    public final ImageView ivBack;
    /**
     * Despite its prefix, tvPhotoPrint is typed ImageView, so TextView methods are not available
     * on it.
     */
    @NonNull
    public final ImageView tvPhotoPrint;
    @NonNull
    public final CropImageView cropImageView;
    @NonNull
    public final LinearLayout layoutPay;
    @NonNull
    public final LinearLayout pickLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final View systemNaviBarFix;
    @NonNull
    public final View systemStatusBarFix;
    @NonNull
    public final TextView tvReset;
    /**
     * tvSaveToAlbum is a LinearLayout container, not a TextView.
     */
    @NonNull
    public final LinearLayout tvSaveToAlbum;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTitle1;
    @NonNull
    public final TextView tvTitle2;
    @NonNull
    public final TextView unitPixel;
    @NonNull
    public final TextView unitPx;

    @Bindable
    protected ResizePictureViewModel mViewModel;

    /**
     * Arguments of the same type, such as the many TextView and LinearLayout ones, must stay in
     * this exact order, or views will land in the wrong fields.
     */
    protected ActivityResizePictureBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout check1
        , CheckBox cbPixelMode
        , CheckBox cbMillimeterMode
        , TextView customMultipleSign
        , EditText etWidth
        , EditText etHeight
        , ImageView discountIcon
        , TextView tvPhotoCapture
        , DegreeSeekBar degreeView
        , FrameLayout previewContainer
        , ImageView coverView
        , ImageView ivBack
        , ImageView tvPhotoPrint
        , CropImageView cropImageView
        , LinearLayout layoutPay
        , LinearLayout pickLayout
        , LinearLayout contentLayout
        , LinearLayout llInput
        , LinearLayout rootLayout
        , View systemNaviBarFix
        , View systemStatusBarFix
        , TextView tvReset
        , LinearLayout tvSaveToAlbum
        , TextView tvTitle
        , TextView tvTitle1
        , TextView tvTitle2
        , TextView unitPixel
        , TextView unitPx
    ) {
        // The base class must be set up before any field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.check1 = check1;
        this.cbPixelMode = cbPixelMode;
        this.cbMillimeterMode = cbMillimeterMode;
        this.customMultipleSign = customMultipleSign;
        this.etWidth = etWidth;
        this.etHeight = etHeight;
        this.discountIcon = discountIcon;
        this.tvPhotoCapture = tvPhotoCapture;
        this.degreeView = degreeView;
        this.previewContainer = previewContainer;
        this.coverView = coverView;
        this.ivBack = ivBack;
        this.tvPhotoPrint = tvPhotoPrint;
        this.cropImageView = cropImageView;
        this.layoutPay = layoutPay;
        this.pickLayout = pickLayout;
        this.contentLayout = contentLayout;
        this.llInput = llInput;
        this.rootLayout = rootLayout;
        this.systemNaviBarFix = systemNaviBarFix;
        this.systemStatusBarFix = systemStatusBarFix;
        this.tvReset = tvReset;
        this.tvSaveToAlbum = tvSaveToAlbum;
        this.tvTitle = tvTitle;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.unitPixel = unitPixel;
        this.unitPx = unitPx;
    }
}
