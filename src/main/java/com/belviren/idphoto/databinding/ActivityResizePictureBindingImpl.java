/*
 * Keeps the resize-picture screen's views in step with a ResizePictureViewModel. Twelve
 * observables on the view model are watched in slots 0 to 11, and a change to any of them sets one
 * bit in mDirtyFlags and asks for a rebind. executeBindings then takes and clears those bits under
 * the object lock, re-reads just the dirty groups, and pushes their values into texts, hints,
 * check states, visibilities, backgrounds and click commands. Two text watchers send edits in
 * etWidth and etHeight back into widthInput and heightInput, and a click on check1 calls
 * shareForDiscount. Bit 0x1000 marks a new view model and bit 0x2000 a full refresh, and every
 * group mask includes both, so either one re-reads every group.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Implements OnClickListener.Listener so that the click callback mCallback1 reaches
 * _internalCallbackOnClick along with its source id.
 */
public class ActivityResizePictureBindingImpl extends ActivityResizePictureBinding implements OnClickListener.Listener {

    /**
     * Null because this layout includes no other binding layouts, and mapBindings is handed the
     * value as it is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 34-entry bindings array, so mapBindings can place
        // views that have an id but no binding expression. For example, R.id.iv_back lands in slot
        // 18, and the constructor passes that slot on to the parent as an ImageView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.custom_multiple_sign, 28);
        sViewsWithIds.put(R.id.fl_picture, 21);
        sViewsWithIds.put(R.id.iv, 23);
        sViewsWithIds.put(R.id.iv_picture, 24);
        sViewsWithIds.put(R.id.root_view, 17);
        sViewsWithIds.put(R.id.dsb, 30);
        sViewsWithIds.put(R.id.system_status_bar_fix, 16);
        sViewsWithIds.put(R.id.ll_input, 27);
        sViewsWithIds.put(R.id.tv_title_2, 29);
        sViewsWithIds.put(R.id.ll_add_picture, 22);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 33);
        sViewsWithIds.put(R.id.iv_back, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
        sViewsWithIds.put(R.id.tv_delete, 20);
        sViewsWithIds.put(R.id.layout_pay, 31);
        sViewsWithIds.put(R.id.discount_icon, 32);
        sViewsWithIds.put(R.id.ll_bottom, 25);
        sViewsWithIds.put(R.id.tv_title_1, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Slot 1 of the bindings array; noopCommand is attached as its click handler.
     */
    @NonNull
    private final android.widget.TextView firstLabel;
    /**
     * Slot 11; shows payButtonText.
     */
    @NonNull
    private final android.widget.TextView secondLabel;
    /**
     * Slot 12; shows payTimesText and is GONE while that text is null or empty.
     */
    @NonNull
    private final android.widget.TextView thirdLabel;
    /**
     * Slot 4; its background switches between the focus and unfocus drawables as isCropping
     * changes.
     */
    @NonNull
    private final android.widget.LinearLayout focusableLayout;
    /**
     * Slot 7; its background switches between the focus and unfocus drawables as hasCustomSize
     * changes.
     */
    @NonNull
    private final android.widget.LinearLayout inputLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstInputListener = new androidx.databinding.InverseBindingListener() {
        // Copies the text the user typed in etWidth back into viewModel.widthInput. Nothing is
        // written while the view model or its input field is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.widthInput
            //         is viewModel.widthInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWidth);
            // localize variables for thread safety
            // viewModel.widthInput
            androidx.databinding.ObservableField<java.lang.String> viewModelInput = null;
            // viewModel
            com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel viewModel = mViewModel;
            // viewModel.widthInput != null
            boolean viewModelInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model the typed text is dropped, and nothing keeps it for a view model
            // set later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // widthInput is read afresh on every edit, so if the view model swaps in another
                // ObservableField, that new field receives the text.
                viewModelInput = viewModel.widthInput;

                viewModelInputJavaLangObjectNull = (viewModelInput) != (null);
                if (viewModelInputJavaLangObjectNull) {




                    // The string written here came from etWidth, so the text pushed back in the
                    // next rebind equals what is already shown. TextViewBindingAdapter.setText
                    // leaves the view alone when the text is unchanged, so the round trip stops
                    // after one pass and the cursor is not moved.
                    viewModelInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the text of etHeight back into viewModel.heightInput. Nothing is written while the
     * view model or that field is null.
     */
    private androidx.databinding.InverseBindingListener secondInputListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.heightInput
            //         is viewModel.heightInput.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etHeight);
            // localize variables for thread safety
            // viewModel
            com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel viewModel = mViewModel;
            // viewModel.heightInput
            androidx.databinding.ObservableField<java.lang.String> viewModelSecondInput = null;
            // viewModel.heightInput != null
            boolean viewModelSecondInputJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // heightInput is looked up on each edit rather than cached, like widthInput in the
                // width listener.
                viewModelSecondInput = viewModel.heightInput;

                viewModelSecondInputJavaLangObjectNull = (viewModelSecondInput) != (null);
                if (viewModelSecondInputJavaLangObjectNull) {




                    // Follows the same round trip as the width field, through bit 0x100 and back
                    // into etHeight.
                    viewModelSecondInput.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Holds one bit per reason to rebind: 0x1 to 0x800 match observable slots 0 to 11, 0x1000 a
     * new view model and 0x2000 a full refresh. Starting at -1L (all bits set) makes
     * hasPendingBindings true until the constructor's invalidateAll replaces it with 0x2000.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 34-slot array: tagged bound views go
     * to their fixed slots and id-only views to the slots given in sViewsWithIds.
     */
    public ActivityResizePictureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 12 to the parent as the number of observable slots, matching the cases in
     * onFieldChange, and casts each parent view from its slot.
     */
    private ActivityResizePictureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[14]
            , (com.belviren.idphoto.ui.view.DegreeSeekBar) bindings[30]
            , (android.widget.FrameLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[15]
            , (com.belviren.idphoto.ui.view.CropImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags that mapBindings read to locate each bound view, once the view is held
        // in a field.
        this.check1.setTag(null);
        this.cbPixelMode.setTag(null);
        this.cbMillimeterMode.setTag(null);
        this.etWidth.setTag(null);
        this.etHeight.setTag(null);
        this.tvPhotoCapture.setTag(null);
        this.tvPhotoPrint.setTag(null);
        // Keeps rootLayout, the three labels and the two layouts in fields of this class, since
        // the parent does not declare them but the bindings below write to them.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstLabel = (android.widget.TextView) bindings[1];
        this.firstLabel.setTag(null);
        this.secondLabel = (android.widget.TextView) bindings[11];
        this.secondLabel.setTag(null);
        this.thirdLabel = (android.widget.TextView) bindings[12];
        this.thirdLabel.setTag(null);
        this.focusableLayout = (android.widget.LinearLayout) bindings[4];
        this.focusableLayout.setTag(null);
        this.inputLayout = (android.widget.LinearLayout) bindings[7];
        this.inputLayout.setTag(null);
        this.tvSaveToAlbum.setTag(null);
        this.unitPixel.setTag(null);
        this.unitPx.setTag(null);
        // Tags root with this binding so the binding can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first bind with only 0x2000 set, which matches every group mask in
        // executeBindings.
        invalidateAll();
    }

    /**
     * Overwrites mDirtyFlags instead of ORing into it, which drops any pending per-field bits.
     * 0x2000 alone still re-reads every group and also reattaches the text watchers and the check1
     * listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, reading the flags under the same lock that the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel; any other id returns false and changes nothing. A value of the
     * wrong type for that id fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. Every group then reads defaults, the slots are unregistered, both inputs
     * are cleared, tvPhotoPrint, thirdLabel and check1 turn GONE, and the unfocus backgrounds are
     * shown.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks 0x1000 before the rebind is requested, so that the next pass re-reads every
            // field from the new object.
            mDirtyFlags |= 0x1000L;
        }
        // Notifies anything observing this binding's viewModel property; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings gave to updateRegistration, so case n sets bit
     * 1<<n; for example, slot 7 (widthInput) sets 0x80. A true return makes the base class request
     * a rebind, and unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onDescriptionChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onCheckedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onVisibilityChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onTitleTextChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onUnitChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onInputChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onSecondInputChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onHintTextChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 10 :
                return onSecondHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onPictureFocusChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, hasCustomSize, bit 0x1. Reacts only to BR._all, the id that ObservableBoolean and
     * ObservableField send from set(); any other id leaves the flags alone.
     */
    private boolean onFocusChanged(androidx.databinding.ObservableBoolean ViewModelFocus, int fieldId) {
        if (fieldId == BR._all) {
            // Flags change only under this lock because observables may notify from any thread
            // while executeBindings is taking the flags.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, payButtonText, bit 0x2.
     */
    private boolean onDescriptionChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isPixelMode, bit 0x4.
     */
    private boolean onCheckedChanged(androidx.databinding.ObservableBoolean ViewModelChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, isResultReady, bit 0x8.
     */
    private boolean onVisibilityChanged(androidx.databinding.ObservableBoolean ViewModelVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, payTimesText, bit 0x10.
     */
    private boolean onTitleTextChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelTitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, widthLabel, bit 0x20.
     */
    private boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, isMillimeterMode, bit 0x40.
     */
    private boolean onUnitChanged(androidx.databinding.ObservableBoolean ViewModelUnit, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, widthInput, bit 0x80; this also fires after typing in etWidth, through
     * firstInputListener.
     */
    private boolean onInputChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, heightInput, bit 0x100; this also fires after typing in etHeight, through
     * secondInputListener.
     */
    private boolean onSecondInputChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondInput, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, shareButtonText, bit 0x200, which drives both the text of tvPhotoCapture and the
     * visibility of check1.
     */
    private boolean onHintTextChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelHintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, heightLabel, bit 0x400.
     */
    private boolean onSecondHintChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondHint, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, isCropping, bit 0x800.
     */
    private boolean onPictureFocusChanged(androidx.databinding.ObservableBoolean ViewModelPictureFocus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two halves: it first reads only the view-model values whose groups are dirty, then
     * writes only to the views those groups feed. Each group mask is its own bit plus 0x3000, so
     * flags of 0x80 update etWidth's text alone, while 0x1000 or 0x2000 update everything.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a field that changes while the
        // views are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelFocusField = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelDescriptionField = null;
        androidx.databinding.ObservableBoolean viewModelCheckedField = null;
        androidx.databinding.ObservableBoolean viewModelVisibilityField = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTitleTextField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelHintField = null;
        androidx.databinding.ObservableBoolean viewModelUnitField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelInputField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondInputField = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelHintTextField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondHintField = null;
        androidx.databinding.ObservableBoolean viewModelPictureFocusField = null;
        java.lang.CharSequence viewModelHintText = null;
        int viewModelHintTextIsEmptyViewGONEViewVISIBLE = 0;
        boolean viewModelFocusGet = false;
        boolean viewModelPictureFocusGet = false;
        int viewModelVisibilityGetViewBOOLEANVISIBLEVIEWGONE = 0;
        boolean viewModelCheckedGet = false;
        int viewModelTitleTextIsEmptyViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelDescription = null;
        java.lang.String viewModelHint = null;
        // mViewModel is read once, so the whole pass works on one object even if setViewModel runs
        // in the meantime.
        com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelPictureFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent = null;
        boolean viewModelVisibilityGet = false;
        java.lang.String viewModelUnitGetAllInput4096lViewBOOLEANPxMm = null;
        java.lang.String viewModelUnitGetAllInput64lViewBOOLEANPxMm = null;
        boolean viewModelUnitGet = false;
        BindingCommand viewModelClickBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = null;
        boolean viewModelTitleTextIsEmpty = false;
        boolean viewModelHintTextIsEmpty = false;
        java.lang.String viewModelSecondHint = null;
        java.lang.CharSequence viewModelTitleText = null;
        java.lang.String viewModelSecondInput = null;
        android.graphics.drawable.Drawable viewModelFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent = null;
        BindingCommand viewModelOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = null;
        java.lang.String viewModelInput = null;
        BindingCommand viewModelBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = null;

        // 0x3fff covers bits 0x1 through 0x2000. With none of them set there is nothing to read,
        // and every write step below is skipped as well, because each write mask lies inside
        // 0x3fff.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasCustomSize
                            viewModelFocusField = viewModel.hasCustomSize;
                        }
                        // updateRegistration points slot 0 at the current hasCustomSize and stops
                        // watching any earlier object; a null field just clears the slot.
                        updateRegistration(0, viewModelFocusField);

                        if (viewModelFocusField != null) {
                            // read viewModel.hasCustomSize.get()
                            viewModelFocusGet = viewModelFocusField.get();
                        }
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelFocusGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                        // read ViewModelFocus.get() ? @drawable/rect_4round_border_input_focus_bg : @drawable/rect_4round_border_input_unfocus_bg
                        viewModelFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent = viewModelFocusGet ? getDrawableFromResource(inputLayout, R.drawable.rect_4round_border_input_focus_bg) : getDrawableFromResource(inputLayout, R.drawable.rect_4round_border_input_unfocus_bg);
            }
            // Reads payButtonText, which is shown in secondLabel.
            if ((dirtyFlags & 0x3002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payButtonText
                            viewModelDescriptionField = viewModel.payButtonText;
                        }
                        updateRegistration(1, viewModelDescriptionField);

                        if (viewModelDescriptionField != null) {
                            // read viewModel.payButtonText.get()
                            viewModelDescription = viewModelDescriptionField.get();
                        }
            }
            // The three commands are plain fields rather than observables, so they are read only
            // for a new view model or a full refresh. Replacing one later on the same view model
            // takes effect only after one of those.
            if ((dirtyFlags & 0x3000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.noopCommand
                            viewModelClickBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = viewModel.noopCommand;
                            // read viewModel.selectPhotoCommand
                            viewModelOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = viewModel.selectPhotoCommand;
                            // read viewModel.saveToAlbumCommand
                            viewModelBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum = viewModel.saveToAlbumCommand;
                        }
            }
            // isPixelMode sets the checked state of cbPixelMode; the box has no inverse listener,
            // so a tick by the user does not flow back through this binding.
            if ((dirtyFlags & 0x3004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isPixelMode
                            viewModelCheckedField = viewModel.isPixelMode;
                        }
                        updateRegistration(2, viewModelCheckedField);

                        if (viewModelCheckedField != null) {
                            // read viewModel.isPixelMode.get()
                            viewModelCheckedGet = viewModelCheckedField.get();
                        }
            }
            // For example, isResultReady.set(true) sets 0x8. Only this group is read, and the
            // block that writes tvPhotoPrint's visibility turns it VISIBLE. Every other write
            // block is skipped because no other mask shares bit 0x8. False or a missing field
            // gives GONE.
            if ((dirtyFlags & 0x3008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isResultReady
                            viewModelVisibilityField = viewModel.isResultReady;
                        }
                        updateRegistration(3, viewModelVisibilityField);

                        if (viewModelVisibilityField != null) {
                            // read viewModel.isResultReady.get()
                            viewModelVisibilityGet = viewModelVisibilityField.get();
                        }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelVisibilityGet) {
                            dirtyFlags |= 0x800_0000L;
                    }
                    else {
                            dirtyFlags |= 0x400_0000L;
                    }
                }


                        // read ViewModelVisibility.get() ? View.VISIBLE : View.GONE
                        viewModelVisibilityGetViewBOOLEANVISIBLEVIEWGONE = ((viewModelVisibilityGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // TextUtils.isEmpty treats null and "" alike, so thirdLabel hides in both cases.
            if ((dirtyFlags & 0x3010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.payTimesText
                            viewModelTitleTextField = viewModel.payTimesText;
                        }
                        updateRegistration(4, viewModelTitleTextField);

                        if (viewModelTitleTextField != null) {
                            // read viewModel.payTimesText.get()
                            viewModelTitleText = viewModelTitleTextField.get();
                        }


                        // read TextUtils.isEmpty(ViewModelTitleText)
                        viewModelTitleTextIsEmpty = android.text.TextUtils.isEmpty(viewModelTitleText);
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelTitleTextIsEmpty) {
                            dirtyFlags |= 0x80_0000L;
                    }
                    else {
                            dirtyFlags |= 0x40_0000L;
                    }
                }


                        // read TextUtils.isEmpty(ViewModelTitleText) ? View.GONE : View.VISIBLE
                        viewModelTitleTextIsEmptyViewGONEViewVISIBLE = ((viewModelTitleTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // widthLabel becomes the hint of etWidth.
            if ((dirtyFlags & 0x3020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.widthLabel
                            viewModelHintField = viewModel.widthLabel;
                        }
                        updateRegistration(5, viewModelHintField);

                        if (viewModelHintField != null) {
                            // read viewModel.widthLabel.get()
                            viewModelHint = viewModelHintField.get();
                        }
            }
            // isMillimeterMode feeds cbMillimeterMode and both unit labels. unitPixel and unitPx
            // get the same choice of string, each resolved through that label's own resources.
            if ((dirtyFlags & 0x3040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isMillimeterMode
                            viewModelUnitField = viewModel.isMillimeterMode;
                        }
                        updateRegistration(6, viewModelUnitField);

                        if (viewModelUnitField != null) {
                            // read viewModel.isMillimeterMode.get()
                            viewModelUnitGet = viewModelUnitField.get();
                        }
                if((dirtyFlags & 0x3040L) != 0) {
                    if(viewModelUnitGet) {
                            dirtyFlags |= 0x8_0000L;
                            dirtyFlags |= 0x200_0000L;
                    }
                    else {
                            dirtyFlags |= 0x4_0000L;
                            dirtyFlags |= 0x100_0000L;
                    }
                }


                        // read ViewModelUnit.get() ? @string/px : @string/mm
                        viewModelUnitGetAllInput4096lViewBOOLEANPxMm = ((viewModelUnitGet) ? (unitPx.getResources().getString(R.string.px)) : (unitPx.getResources().getString(R.string.mm)));
                        // read ViewModelUnit.get() ? @string/px : @string/mm
                        viewModelUnitGetAllInput64lViewBOOLEANPxMm = ((viewModelUnitGet) ? (unitPixel.getResources().getString(R.string.px)) : (unitPixel.getResources().getString(R.string.mm)));
            }
            // widthInput becomes the text of etWidth; a null view model or field yields null,
            // which empties the box.
            if ((dirtyFlags & 0x3080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.widthInput
                            viewModelInputField = viewModel.widthInput;
                        }
                        updateRegistration(7, viewModelInputField);

                        if (viewModelInputField != null) {
                            // read viewModel.widthInput.get()
                            viewModelInput = viewModelInputField.get();
                        }
            }
            // heightInput becomes the text of etHeight, with the same null handling as the width.
            if ((dirtyFlags & 0x3100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.heightInput
                            viewModelSecondInputField = viewModel.heightInput;
                        }
                        updateRegistration(8, viewModelSecondInputField);

                        if (viewModelSecondInputField != null) {
                            // read viewModel.heightInput.get()
                            viewModelSecondInput = viewModelSecondInputField.get();
                        }
            }
            // One emptiness test decides check1's visibility and goes with the text of
            // tvPhotoCapture, so check1 is GONE whenever shareButtonText is null or empty.
            if ((dirtyFlags & 0x3200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.shareButtonText
                            viewModelHintTextField = viewModel.shareButtonText;
                        }
                        updateRegistration(9, viewModelHintTextField);

                        if (viewModelHintTextField != null) {
                            // read viewModel.shareButtonText.get()
                            viewModelHintText = viewModelHintTextField.get();
                        }


                        // read TextUtils.isEmpty(ViewModelHintText)
                        viewModelHintTextIsEmpty = android.text.TextUtils.isEmpty(viewModelHintText);
                if((dirtyFlags & 0x3200L) != 0) {
                    if(viewModelHintTextIsEmpty) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                        // read TextUtils.isEmpty(ViewModelHintText) ? View.GONE : View.VISIBLE
                        viewModelHintTextIsEmptyViewGONEViewVISIBLE = ((viewModelHintTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // heightLabel becomes the hint of etHeight.
            if ((dirtyFlags & 0x3400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.heightLabel
                            viewModelSecondHintField = viewModel.heightLabel;
                        }
                        updateRegistration(10, viewModelSecondHintField);

                        if (viewModelSecondHintField != null) {
                            // read viewModel.heightLabel.get()
                            viewModelSecondHint = viewModelSecondHintField.get();
                        }
            }
            // isCropping picks the background drawable for focusableLayout, resolved through that
            // view.
            if ((dirtyFlags & 0x3800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isCropping
                            viewModelPictureFocusField = viewModel.isCropping;
                        }
                        updateRegistration(11, viewModelPictureFocusField);

                        if (viewModelPictureFocusField != null) {
                            // read viewModel.isCropping.get()
                            viewModelPictureFocusGet = viewModelPictureFocusField.get();
                        }
                if((dirtyFlags & 0x3800L) != 0) {
                    if(viewModelPictureFocusGet) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                        // read ViewModelPictureFocus.get() ? @drawable/rect_4round_border_input_focus_bg : @drawable/rect_4round_border_input_unfocus_bg
                        viewModelPictureFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent = viewModelPictureFocusGet ? getDrawableFromResource(focusableLayout, R.drawable.rect_4round_border_input_focus_bg) : getDrawableFromResource(focusableLayout, R.drawable.rect_4round_border_input_unfocus_bg);
            }
        }
        // batch finished

        if ((dirtyFlags & 0x2000L) != 0) {

            // These listeners are set only on a full refresh; a new view model alone (0x1000)
            // keeps them. That works because the watchers and mCallback1 read mViewModel each time
            // they fire.
            this.check1.setOnClickListener(mCallback1);
            // Typing in etWidth calls firstInputListener, which writes into viewModel.widthInput.
            // That change sets bit 0x80, and the bound text is then set on etWidth again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWidth, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            // Attaches the same kind of watcher to etHeight, routed to secondInputListener.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHeight, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
        }
        // Both writes follow shareButtonText: its emptiness sets check1's visibility and its text
        // goes to tvPhotoCapture.
        if ((dirtyFlags & 0x3200L) != 0) {

            this.check1.setVisibility(viewModelHintTextIsEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhotoCapture, viewModelHintText);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            // A null view model or field leaves this as false, so the box shows unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbPixelMode, viewModelCheckedGet);
        }
        // Sets the check state and both unit texts together, from the one isMillimeterMode value.
        if ((dirtyFlags & 0x3040L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbMillimeterMode, viewModelUnitGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPixel, viewModelUnitGetAllInput64lViewBOOLEANPxMm);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitPx, viewModelUnitGetAllInput4096lViewBOOLEANPxMm);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            // A null hint clears any hint shown on etWidth.
            this.etWidth.setHint(viewModelHint);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            // Usually skipped in effect right after typing, because the text matches what etWidth
            // already holds.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWidth, viewModelInput);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.etHeight.setHint(viewModelSecondHint);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHeight, viewModelSecondInput);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            // The view is shown only when isResultReady is true.
            this.tvPhotoPrint.setVisibility(viewModelVisibilityGetViewBOOLEANVISIBLEVIEWGONE);
        }
        // Each command becomes the click handler of its view: selectPhotoCommand on tvPhotoPrint,
        // noopCommand on firstLabel and saveToAlbumCommand on tvSaveToAlbum.
        if ((dirtyFlags & 0x3000L) != 0) {

            ViewAdapter.onClickCommand(this.tvPhotoPrint, viewModelOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum, false);
            ViewAdapter.onClickCommand(this.firstLabel, viewModelClickBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum, false);
            ViewAdapter.onClickCommand(this.tvSaveToAlbum, viewModelBackupOnSelectPhotoPixelAndMillimeterConversionAndSaveToAlbum, false);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            // payButtonText is passed as a CharSequence, so any styling it carries is kept.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelDescription);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelTitleText);
            // thirdLabel's visibility is set after its text and from the same value, so an empty
            // payTimesText leaves it hidden.
            this.thirdLabel.setVisibility(viewModelTitleTextIsEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            // isCropping decides which of the two drawables focusableLayout shows.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.focusableLayout, viewModelPictureFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            // hasCustomSize decides which of the two drawables inputLayout shows.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.inputLayout, viewModelFocusBooleanTrueViewDrawableRectangle64RectangleFF5184F3Stroke2ColorRectangleFF5184F3Stroke2ColorViewModelFocusGetRectangleE5f2ffRectangleTransparent);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belviren.idphoto.ui.activity.resize.ResizePictureViewModel viewModel = mViewModel;



        // sourceId and the clicked view go unused because mCallback1, on check1, is the only
        // source; with no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.shareForDiscount();
        }
    }
}
