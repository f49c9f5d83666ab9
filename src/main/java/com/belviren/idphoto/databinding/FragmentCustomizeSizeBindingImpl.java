/*
 * Binds a customize-size screen to a CustomizeSizeFragmentViewModel. executeBindings reads the
 * view model's widthValue, heightValue, unitType, pixelSelected and mmVisible observables and
 * pushes them into two text inputs, two unit labels, two indicator views, two text colours and two
 * label visibilities. Observable changes, setViewModel and invalidateAll only set bits in
 * mDirtyFlags and request a rebind; the next executeBindings takes those bits and updates just the
 * views their masks cover. Three click listeners send taps through _internalCallbackOnClick to the
 * view model's selectUnit(1), selectUnit(2) or confirm(). The constructor ends with invalidateAll
 * so that the first pass binds every view.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implementing Listener lets the three OnClickListener objects made in the constructor hand each
 * click back here, tagged with their source id.
 */
public class FragmentCustomizeSizeBindingImpl extends FragmentCustomizeSizeBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * Null because this layout includes no sub-layouts that need their own binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Tells mapBindings which slot of the 21-entry bindings array gets each view found by its id.
     * Slots 0–13 are the views that this class binds or clears tags on.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photo_background, 14);
        sViewsWithIds.put(R.id.photo, 15);
        sViewsWithIds.put(R.id.height_indicator, 16);
        sViewsWithIds.put(R.id.width_indicator, 17);
        sViewsWithIds.put(R.id.unit_row, 18);
        sViewsWithIds.put(R.id.width_row, 19);
        sViewsWithIds.put(R.id.height_row, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Takes taps for unit 1; clicking it runs selectUnit(1).
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Its text colour is the active colour only while unitType is 1.
     */
    @NonNull
    private final com.belviren.idphoto.ui.view.NoPaddingTextView mboundView2;
    /**
     * Visible only while unitType is 1, otherwise INVISIBLE, so it keeps its space in the layout.
     */
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Takes taps for unit 2; clicking it runs selectUnit(2).
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final com.belviren.idphoto.ui.view.NoPaddingTextView mboundView5;
    /**
     * Visible only while unitType is 2.
     */
    @NonNull
    private final android.view.View mboundView6;
    /**
     * Shows R.string.px when unitType is 1 and R.string.mm for any other value. mboundView11
     * follows the same rule.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    /**
     * The callback ids differ from the field names: mCallback8 has id 1 (mboundView1), mCallback7
     * has id 2 (mboundView4) and mCallback9 has id 3 (label1).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree once and fills a 21-slot array, using binding tags for
     * some views and sViewsWithIds for the others.
     */
    public FragmentCustomizeSizeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * The count 5 reserves one listener slot per observed field. Slots 0–4 are widthValue,
     * pixelSelected, unitType, mmVisible and heightValue, matching the ids used by
     * updateRegistration and onFieldChange.
     */
    private FragmentCustomizeSizeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[19]
            );
        // mapBindings has already located these views, so their tags are cleared and left free for
        // other use.
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.widthInput.setTag(null);
        this.heightInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.belviren.idphoto.ui.view.NoPaddingTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.belviren.idphoto.ui.view.NoPaddingTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback8 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Each listener keeps this binding and a fixed source id; _internalCallbackOnClick
        // switches on that id.
        mCallback7 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        // Runs last, after every field is assigned, so the rebind it requests never sees a
        // half-built object.
        invalidateAll();
    }

    /**
     * Sets mDirtyFlags to exactly 0x40 rather than OR-ing it in. Because 0x40 is part of every
     * mask in executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), this one bit forces every value to
     * be recomputed and the click listeners to be attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any remaining dirty bit, including the 0x40 set by invalidateAll, counts as pending work.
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
     * Only BR.viewModel is accepted. Any other id returns false and leaves state untouched. A
     * value of the wrong type for viewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.category.CustomizeSizeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which is part of every per-field mask, so all observables are read again from
     * the new object. With null, the inputs show "", both unit labels show mm, both indicators and
     * label2/label3 are INVISIBLE, and both texts use the normal colour.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.category.CustomizeSizeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that updateRegistration registered. Slots 0–4 map to dirty bits
     * 0x1, 0x2, 0x4, 0x8 and 0x10. Returning true tells the framework that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelWidthValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPixelSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelUnitType((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelMmVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelHeightValue((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) set bit 0x1. Any other fieldId returns false and
     * triggers no rebind.
     */
    private boolean onChangeViewModelWidthValue(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWidthValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 on a whole-object change, which re-evaluates label2's visibility.
     */
    private boolean onChangeViewModelPixelSelected(androidx.databinding.ObservableBoolean ViewModelPixelSelected, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4 on a whole-object change, which re-evaluates the unit strings, colours and
     * indicators.
     */
    private boolean onChangeViewModelUnitType(androidx.databinding.ObservableInt ViewModelUnitType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8 on a whole-object change, which re-evaluates label3's visibility.
     */
    private boolean onChangeViewModelMmVisible(androidx.databinding.ObservableBoolean ViewModelMmVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10 on a whole-object change, which re-evaluates the heightInput text.
     */
    private boolean onChangeViewModelHeightValue(androidx.databinding.ObservableField<java.lang.Integer> ViewModelHeightValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in three phases: it snapshots the dirty bits, computes new values for each group of
     * changed inputs, then writes only to the views whose mask matches. Bits above 0x40 are local
     * branch markers added while computing; they never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while views are being
        // written sets a fresh bit and causes another pass, instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.main.category.CustomizeSizeFragmentViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWidthValue = null;
        java.lang.Integer viewModelWidthValueGet = null;
        boolean viewModelWidthValueGetJavaLangObjectNull = false;
        androidx.databinding.ObservableBoolean viewModelPixelSelected = null;
        boolean viewModelPixelSelectedGet = false;
        int viewModelPixelSelectedViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableInt viewModelUnitType = null;
        int viewModelUnitTypeGet = 0;
        boolean viewModelUnitTypeEqualsJavaLangObjectInt1 = false;
        boolean viewModelUnitTypeEqualsJavaLangObjectInt2 = false;
        java.lang.String mboundView8AndroidStringPxMboundView8AndroidStringMm = null;
        java.lang.String mboundView11AndroidStringPxMboundView11AndroidStringMm = null;
        int viewModelUnitTypeEqualsJavaLangObjectInt1ViewVISIBLEViewINVISIBLE = 0;
        int viewModelUnitTypeEqualsJavaLangObjectInt2ViewVISIBLEViewINVISIBLE = 0;
        int mboundView2AndroidColorCustomSizeViewActiveMboundView2AndroidColorCustomSizeViewNormal = 0;
        int mboundView5AndroidColorCustomSizeViewActiveMboundView5AndroidColorCustomSizeViewNormal = 0;
        androidx.databinding.ObservableBoolean viewModelMmVisible = null;
        boolean viewModelMmVisibleGet = false;
        int viewModelMmVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelHeightValue = null;
        java.lang.Integer viewModelHeightValueGet = null;
        boolean viewModelHeightValueGetJavaLangObjectNull = false;
        java.lang.String viewModelWidthValueToString = null;
        java.lang.String viewModelHeightValueToString = null;
        java.lang.String viewModelWidthValueGetJavaLangObjectNullStringEmptyViewModelWidthValueToString = null;
        java.lang.String viewModelHeightValueGetJavaLangObjectNullStringEmptyViewModelHeightValueToString = null;

        // 0x7f covers all seven input bits (five observables, the view model and invalidate). If
        // none is set, every value keeps its default and no view is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is widthValue (0x1), the view model (0x20) and invalidate (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                if ((dirtyFlags & 0x61L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.widthValue
                        viewModelWidthValue = viewModel.widthValue;
                    }
                }
                // Moves listener slot 0 onto the current widthValue, so a replaced view model's
                // old field no longer triggers rebinds here.
                updateRegistration(0, viewModelWidthValue);

                if (viewModelWidthValue != null) {
                    // read viewModel.widthValue.get()
                    viewModelWidthValueGet = viewModelWidthValue.get();
                }

                    // read viewModel.widthValue.get() == null
                    viewModelWidthValueGetJavaLangObjectNull = (viewModelWidthValueGet) == (null);
                // Marks the null branch (0x400000) or the non-null branch (0x200000). Only the
                // non-null branch builds the String.valueOf text further down.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelWidthValueGetJavaLangObjectNull) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            // 0x62 is pixelSelected plus the view model and invalidate bits. The result is label2
            // VISIBLE when true and INVISIBLE otherwise.
            if ((dirtyFlags & 0x62L) != 0) {
                if ((dirtyFlags & 0x62L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.pixelSelected
                        viewModelPixelSelected = viewModel.pixelSelected;
                    }
                }
                updateRegistration(1, viewModelPixelSelected);

                if (viewModelPixelSelected != null) {
                    // read viewModel.pixelSelected.get()
                    viewModelPixelSelectedGet = viewModelPixelSelected.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelPixelSelectedGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read viewModel.pixelSelected ? View.VISIBLE : View.INVISIBLE
                    viewModelPixelSelectedViewVISIBLEViewINVISIBLE = ((viewModelPixelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x64 covers unitType. Example: unitType 1 shows px in both unit labels, shows
            // mboundView3 and gives mboundView2 the active colour. unitType 2 shows mm and does
            // the same for mboundView6 and mboundView5. Any other value, such as 0, shows mm,
            // hides both indicators and uses normal colours.
            if ((dirtyFlags & 0x64L) != 0) {
                if ((dirtyFlags & 0x64L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.unitType
                        viewModelUnitType = viewModel.unitType;
                    }
                }
                updateRegistration(2, viewModelUnitType);

                if (viewModelUnitType != null) {
                    // read viewModel.unitType.get()
                    viewModelUnitTypeGet = viewModelUnitType.get();
                }


                    // read viewModel.unitType == 1
                    viewModelUnitTypeEqualsJavaLangObjectInt1 = (viewModelUnitTypeGet) == (1);
                    // read viewModel.unitType == 2
                    viewModelUnitTypeEqualsJavaLangObjectInt2 = (viewModelUnitTypeGet) == (2);
                // Branch bits record which side of unitType == 1 was taken. The values themselves
                // are computed just below.
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelUnitTypeEqualsJavaLangObjectInt1) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelUnitTypeEqualsJavaLangObjectInt2) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read viewModel.unitType == 1 ? @string/px : @string/mm
                    mboundView8AndroidStringPxMboundView8AndroidStringMm = ((viewModelUnitTypeEqualsJavaLangObjectInt1) ? (mboundView8.getResources().getString(R.string.px)) : (mboundView8.getResources().getString(R.string.mm)));
                    // read viewModel.unitType == 1 ? @string/px : @string/mm
                    mboundView11AndroidStringPxMboundView11AndroidStringMm = ((viewModelUnitTypeEqualsJavaLangObjectInt1) ? (mboundView11.getResources().getString(R.string.px)) : (mboundView11.getResources().getString(R.string.mm)));
                    // read viewModel.unitType == 1 ? View.VISIBLE : View.INVISIBLE
                    viewModelUnitTypeEqualsJavaLangObjectInt1ViewVISIBLEViewINVISIBLE = ((viewModelUnitTypeEqualsJavaLangObjectInt1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.unitType == 1 ? @color/custom_size_view_active : @color/custom_size_view_normal
                    mboundView2AndroidColorCustomSizeViewActiveMboundView2AndroidColorCustomSizeViewNormal = ((viewModelUnitTypeEqualsJavaLangObjectInt1) ? (getColorFromResource(mboundView2, R.color.custom_size_view_active)) : (getColorFromResource(mboundView2, R.color.custom_size_view_normal)));
                    // read viewModel.unitType == 2 ? View.VISIBLE : View.INVISIBLE
                    viewModelUnitTypeEqualsJavaLangObjectInt2ViewVISIBLEViewINVISIBLE = ((viewModelUnitTypeEqualsJavaLangObjectInt2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read viewModel.unitType == 2 ? @color/custom_size_view_active : @color/custom_size_view_normal
                    mboundView5AndroidColorCustomSizeViewActiveMboundView5AndroidColorCustomSizeViewNormal = ((viewModelUnitTypeEqualsJavaLangObjectInt2) ? (getColorFromResource(mboundView5, R.color.custom_size_view_active)) : (getColorFromResource(mboundView5, R.color.custom_size_view_normal)));
            }
            // 0x68 covers mmVisible, which drives label3: VISIBLE when true, INVISIBLE otherwise.
            if ((dirtyFlags & 0x68L) != 0) {
                if ((dirtyFlags & 0x68L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.mmVisible
                        viewModelMmVisible = viewModel.mmVisible;
                    }
                }
                updateRegistration(3, viewModelMmVisible);

                if (viewModelMmVisible != null) {
                    // read viewModel.mmVisible.get()
                    viewModelMmVisibleGet = viewModelMmVisible.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelMmVisibleGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // read viewModel.mmVisible ? View.VISIBLE : View.INVISIBLE
                    viewModelMmVisibleViewVISIBLEViewINVISIBLE = ((viewModelMmVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x70 covers heightValue and follows the same null handling as widthValue, with
            // branch bits 0x10000 (null) and 0x8000 (non-null).
            if ((dirtyFlags & 0x70L) != 0) {
                if ((dirtyFlags & 0x70L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.heightValue
                        viewModelHeightValue = viewModel.heightValue;
                    }
                }
                updateRegistration(4, viewModelHeightValue);

                if (viewModelHeightValue != null) {
                    // read viewModel.heightValue.get()
                    viewModelHeightValueGet = viewModelHeightValue.get();
                }

                    // read viewModel.heightValue.get() == null
                    viewModelHeightValueGetJavaLangObjectNull = (viewModelHeightValueGet) == (null);
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelHeightValueGetJavaLangObjectNull) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
        }

        // Runs only for a non-null height. For example, 413 becomes "413". safeUnbox guards the
        // unboxing of the Integer.
        if ((dirtyFlags & 0x8000L) != 0) {
                // read String.valueOf(viewModel.heightValue.get())
                viewModelHeightValueToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeightValueGet));
        }
        if ((dirtyFlags & 0x200000L) != 0) {
                // read String.valueOf(viewModel.widthValue.get())
                viewModelWidthValueToString = java.lang.String.valueOf(androidx.databinding.ViewDataBinding.safeUnbox(viewModelWidthValueGet));
        }
        // A null height becomes "", so the input is blanked rather than showing "null" or "0".
        if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.heightValue.get() == null ? "" : String.valueOf(viewModel.heightValue.get())
                viewModelHeightValueGetJavaLangObjectNullStringEmptyViewModelHeightValueToString = ((viewModelHeightValueGetJavaLangObjectNull) ? ("") : (viewModelHeightValueToString));
        }
        if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.widthValue.get() == null ? "" : String.valueOf(viewModel.widthValue.get())
                viewModelWidthValueGetJavaLangObjectNullStringEmptyViewModelWidthValueToString = ((viewModelWidthValueGetJavaLangObjectNull) ? ("") : (viewModelWidthValueToString));
        }
        // Listeners are attached only on invalidate. setViewModel does not need to reattach them,
        // because the callbacks read mViewModel when the click happens.
        if ((dirtyFlags & 0x40L) != 0) {
            this.label1.setOnClickListener(mCallback9);
            this.mboundView1.setOnClickListener(mCallback8);
            this.mboundView4.setOnClickListener(mCallback7);
        }
        // pixelSelected drives label2, not label1. label1 only carries the confirm listener.
        if ((dirtyFlags & 0x62L) != 0) {
            this.label2.setVisibility(viewModelPixelSelectedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.label3.setVisibility(viewModelMmVisibleViewVISIBLEViewINVISIBLE);
        }
        // Pushes text only when width-related bits changed, so a rebind caused by an unrelated
        // field does not overwrite what the user is typing.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.widthInput, viewModelWidthValueGetJavaLangObjectNullStringEmptyViewModelWidthValueToString);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightInput, viewModelHeightValueGetJavaLangObjectNullStringEmptyViewModelHeightValueToString);
        }
        // Every unit-dependent view is written together so the labels, colours and indicators
        // never disagree about the current unit.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, mboundView11AndroidStringPxMboundView11AndroidStringMm);
            this.mboundView2.setTextColor(mboundView2AndroidColorCustomSizeViewActiveMboundView2AndroidColorCustomSizeViewNormal);
            this.mboundView3.setVisibility(viewModelUnitTypeEqualsJavaLangObjectInt1ViewVISIBLEViewINVISIBLE);
            this.mboundView5.setTextColor(mboundView5AndroidColorCustomSizeViewActiveMboundView5AndroidColorCustomSizeViewNormal);
            this.mboundView6.setVisibility(viewModelUnitTypeEqualsJavaLangObjectInt2ViewVISIBLEViewINVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8AndroidStringPxMboundView8AndroidStringMm);
        }
    }

    /**
     * Reads mViewModel once into a local and does nothing for a null view model. Id 1
     * (mboundView1) selects unit 1, id 2 (mboundView4) selects unit 2 and id 3 (label1) calls
     * confirm. Any other id is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel
        com.belviren.idphoto.ui.activity.main.category.CustomizeSizeFragmentViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
                if (viewModelJavaLangObjectNull1) {
                    viewModel.selectUnit(1);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull2;
                if (viewModelJavaLangObjectNull1) {
                    viewModel.selectUnit(2);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                viewModelJavaLangObjectNull1 = viewModelJavaLangObjectNull;
                if (viewModelJavaLangObjectNull1) {
                    viewModel.confirm();
                }
                break;
            }
        }
    }
}
