/*
 * Binds the enhance-preview screen's views to an EnhancePreviewViewModel. Three observable text
 * fields on the view model (payButtonText, shareButtonText, payTimesText) fill two text views and
 * hintText, and they decide whether bottomLayout and mboundView3 are shown. Taps on bottomLayout
 * and rootLayout are routed through numbered click callbacks to shareForDiscount and pay. All of
 * this is driven by the mDirtyFlags bitmask. The setter, the field-change callbacks and
 * invalidateAll set bits under a lock and request a rebind. executeBindings then takes a snapshot
 * of the bits and clears them, re-reads only the affected fields, re-registers observers and
 * pushes the values to the views.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.generated.callback.OnClickListener;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhancePreviewViewModel;

/**
 * Implementing the Listener interface lets each OnClickListener created in the constructor report
 * back to _internalCallbackOnClick with its own source id.
 */
public class ActivityEnhancePreviewBindingImpl extends ActivityEnhancePreviewBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so the slot map needs only views found by resource
        // id.
        sIncludes = null;
        // Views found by id take slots 6 to 14 of the bindings array. Slots 0 to 5 hold the views
        // that carry expressions or listeners, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 6);
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.preview_container, 8);
        sViewsWithIds.put(R.id.preview_image, 9);
        sViewsWithIds.put(R.id.preview_mark, 10);
        sViewsWithIds.put(R.id.compare_switch, 11);
        sViewsWithIds.put(R.id.layout_functions, 12);
        sViewsWithIds.put(R.id.discount_icon, 13);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public ActivityEnhancePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the size of the bindings array (slots 0 to 14); it must cover the highest slot
        // used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityEnhancePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, which matches registration ids 0, 1 and 2 used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[6]
            );
        // Clearing the tags that were used to locate these views during mapping leaves the tags
        // free for other code.
        this.bottomLayout.setTag(null);
        this.hintText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so the binding can be looked up again from the
        // root.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 2);
        // Source ids do not follow the field names: mCallback3 carries id 2 (shareForDiscount) and
        // mCallback4 carries id 1 (pay).
        mCallback4 = new OnClickListener(this, 1);
        // Runs last, after every view and listener field is set, so the first pass has everything
        // it touches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is flag 4. Each of the masks 0x19, 0x1a and 0x1c contains it, so setting
                // only this bit re-reads all three fields and also attaches the click listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including a field bit set by an observer, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((EnhancePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable EnhancePreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is inside the masks 0x19, 0x1a and 0x1c, so a new view model re-reads all three
            // fields. It does not set 0x10, so the click listeners are not attached again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId values match the registration ids in executeBindings: 0 is
        // payButtonText, 1 is shareButtonText and 2 is payTimesText.
        switch (localFieldId) {
            case 0 :
                return onLabelChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onTipChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onDiscountChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onLabelChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPayButtonText, int fieldId) {
        // A change to an ObservableField's value is reported with BR._all. Returning true sets
        // this field's bit and causes a rebind, while any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTipChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelShareButtonText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onDiscountChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPayTimesText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence ViewModelPayButtonTextGet = null;
        java.lang.CharSequence ViewModelShareButtonTextGet = null;
        int ViewModelShareButtonTextViewGONEViewVISIBLE = 0;
        int discountTextViewGONEViewVISIBLE = 0;
        EnhancePreviewViewModel ViewModel = mViewModel;
        java.lang.CharSequence discountText = null;
        boolean ViewModelPayTimesTextIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPayButtonText = null;
        boolean ViewModelShareButtonTextIsEmpty = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelShareButtonText = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPayTimesText = null;

        // 0x1f covers all five mapped bits; with none set, only the later checks run and they all
        // fail.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x1 | 0x8 | 0x10. For example, a payButtonText change (0x1), a new view
            // model (0x8) or a full invalidation (0x10) reaches this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.payButtonText
                        ViewModelPayButtonText = ViewModel.payButtonText;
                    }
                    // Moves observer id 0 onto the current field; passing null when there is no
                    // view model drops the old observer.
                    updateRegistration(0, ViewModelPayButtonText);


                    if (ViewModelPayButtonText != null) {
                        // read ViewModel.payButtonText.get()
                        ViewModelPayButtonTextGet = ViewModelPayButtonText.get();
                    }
            }
            // 0x1a is 0x2 | 0x8 | 0x10, meaning shareButtonText, viewModel or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.shareButtonText
                        ViewModelShareButtonText = ViewModel.shareButtonText;
                    }
                    updateRegistration(1, ViewModelShareButtonText);


                    if (ViewModelShareButtonText != null) {
                        // read ViewModel.shareButtonText.get()
                        ViewModelShareButtonTextGet = ViewModelShareButtonText.get();
                    }


                    // read TextUtils.isEmpty(ViewModel.shareButtonText.get())
                    ViewModelShareButtonTextIsEmpty = android.text.TextUtils.isEmpty(ViewModelShareButtonTextGet);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(ViewModelShareButtonTextIsEmpty) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read TextUtils.isEmpty(ViewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
                    ViewModelShareButtonTextViewGONEViewVISIBLE = ((ViewModelShareButtonTextIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x1c is 0x4 | 0x8 | 0x10, meaning payTimesText, viewModel or a full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.payTimesText
                        ViewModelPayTimesText = ViewModel.payTimesText;
                    }
                    updateRegistration(2, ViewModelPayTimesText);


                    if (ViewModelPayTimesText != null) {
                        // read ViewModel.payTimesText.get()
                        discountText = ViewModelPayTimesText.get();
                    }


                    // read TextUtils.isEmpty(ViewModel.payTimesText.get())
                    ViewModelPayTimesTextIsEmpty = android.text.TextUtils.isEmpty(discountText);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(ViewModelPayTimesTextIsEmpty) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read !TextUtils.isEmpty(ViewModel.payTimesText.get())
                    ViewModelPayTimesTextIsEmpty = !ViewModelPayTimesTextIsEmpty;


                    // read !TextUtils.isEmpty(ViewModel.payTimesText.get()) ? View.VISIBLE : View.GONE
                    discountTextViewGONEViewVISIBLE = ((ViewModelPayTimesTextIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x10L) != 0) {

            // Listeners are attached only on a full invalidation. Each callback reads mViewModel
            // at click time, so a later view model still receives the clicks.
            this.bottomLayout.setOnClickListener(mCallback3);
            this.rootLayout.setOnClickListener(mCallback4);
        }
        // An empty share text hides bottomLayout: a null or "" value gives GONE, and "Share" gives
        // VISIBLE. hintText shows the same text.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.bottomLayout.setVisibility(ViewModelShareButtonTextViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, ViewModelShareButtonTextGet);
        }
        // mboundView2 shows payButtonText; when there is no view model or no field, it gets null.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelPayButtonTextGet);
        }
        // mboundView3 shows payTimesText and is visible only when that text is non-empty. For
        // example, "" hides it.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, discountText);
            this.mboundView3.setVisibility(discountTextViewGONEViewVISIBLE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // localize variables for thread safety
        // ViewModel != null
        boolean dataVariableNullJavaLangObjectNull = false;
        // When no view model is set, a click does nothing in either case below.
        EnhancePreviewViewModel ViewModel = mViewModel;



        // Source id 2 comes from bottomLayout and calls shareForDiscount; source id 1 comes from
        // rootLayout and calls pay.
        switch(sourceId) {
            case 2: {
                // ViewModel != null
                dataVariableNullJavaLangObjectNull = (ViewModel) != (null);
                if (dataVariableNullJavaLangObjectNull) {
                    ViewModel.shareForDiscount();
                }
                break;
            }
            case 1: {
                // ViewModel != null
                dataVariableNullJavaLangObjectNull = (ViewModel) != (null);
                if (dataVariableNullJavaLangObjectNull) {
                    ViewModel.pay();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.payButtonText
        flag 1 (0x2L): viewModel.shareButtonText
        flag 2 (0x4L): viewModel.payTimesText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
