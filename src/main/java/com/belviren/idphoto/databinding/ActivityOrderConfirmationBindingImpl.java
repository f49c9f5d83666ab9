/*
 * Binds the order confirmation screen: a pay container, a share container whose visibility and
 * label follow the view model's shareButtonText, and a click handler for each. The constructor
 * maps 13 view slots, clears the tags of the three bound views and creates two click callbacks
 * with source ids 1 and 2. Both callbacks route back to _internalCallbackOnClick. Setters and the
 * observed text field only set bits in mDirtyFlags. executeBindings clears those bits, attaches
 * the click listeners on a full invalidate, and shows the share container with its text or hides
 * it when the text is null or empty.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implements the callback listener so both click callbacks can call back into this binding with
 * their source id.
 */
public class ActivityOrderConfirmationBindingImpl extends ActivityOrderConfirmationBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views referenced only by id sit in slots 4 to 12, after the root in 0 and the three
        // bound views in 1 to 3.
        sViewsWithIds.put(R.id.system_status_bar_fix, 4);
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.product_info, 6);
        sViewsWithIds.put(R.id.fee_details, 7);
        sViewsWithIds.put(R.id.layout_pay, 8);
        sViewsWithIds.put(R.id.button_pay_text, 9);
        sViewsWithIds.put(R.id.button_pay_times, 10);
        sViewsWithIds.put(R.id.discount_icon, 11);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 12);
    }
    // views
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityOrderConfirmationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 13 slots: the root, the three bound views and
        // the nine id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityOrderConfirmationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is kept for observing viewModel.shareButtonText.
        super(bindingComponent, root, 1
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderFeeDetailsView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.belviren.idphoto.ui.activity.orders.views.OrderItemView) bindings[6]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound views' binding tags are cleared once they are mapped into slots.
        this.primaryContainer.setTag(null);
        this.secondaryContainer.setTag(null);
        this.shareText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x4, the bit that both recomputes text and visibility and attaches the
                // click listeners.
                mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id other than viewModel; a value of another type fails
        // the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 and requests a rebind. The click listeners are not reattached for a new model
     * because they read mViewModel at click time.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the shareButtonText field registered in executeBindings; any other slot
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onTextChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks 0x1 and returns true so the base class schedules a rebind; other ids are
     * ignored.
     */
    private boolean onTextChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelShareButtonText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the bits under the lock, so changes made during this pass lead to
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelShareButtonTextGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelShareButtonText = null;

        int androidxDatabindingViewDataBindingSafeUnboxViewModelShareButtonTextGetViewGONEViewVISIBLE = 0;
        boolean viewModelShareButtonTextGetIsEmpty = false;

        // The 0x7 mask means the text field changed, the model was replaced or a full invalidate
        // ran.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.shareButtonText
                    viewModelShareButtonText = viewModel.shareButtonText;
                }
                // Moves the slot 0 listener to the current model's field on each pass; a null
                // field drops it.
                updateRegistration(0, viewModelShareButtonText);


                if (viewModelShareButtonText != null) {
                    // read viewModel.shareButtonText.get()
                    viewModelShareButtonTextGet = viewModelShareButtonText.get();
                }


                // read android.text.TextUtils.isEmpty(viewModel.shareButtonText.get())
                viewModelShareButtonTextGetIsEmpty = android.text.TextUtils.isEmpty(viewModelShareButtonTextGet);
            // 0x10 marks the empty branch and 0x8 the non-empty one, as flags 4 and 3 in the
            // mapping.
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelShareButtonTextGetIsEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read android.text.TextUtils.isEmpty(viewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
                androidxDatabindingViewDataBindingSafeUnboxViewModelShareButtonTextGetViewGONEViewVISIBLE = ((viewModelShareButtonTextGetIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Listeners are attached only on a full invalidate (0x4), such as the first bind; a
            // model change alone leaves them as they are.
            this.primaryContainer.setOnClickListener(mCallback1);
            this.secondaryContainer.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null or empty text, including one coming from a missing model, hides the share
            // container and sets null text. For example, the text "Share" makes the container
            // VISIBLE and shows that label.
            this.secondaryContainer.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelShareButtonTextGetViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shareText, viewModelShareButtonTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 is the pay container and 2 is the share container; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // mViewModel is copied into a local first, so the null check and the pay() call
                // use the same reference even if setViewModel runs meanwhile. With no model the
                // click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.pay();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationViewModel viewModel = mViewModel;



                // Uses the same local-copy check as case 1; when a model is set, it gets
                // shareAndRefresh().
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.shareAndRefresh();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shareButtonText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): android.text.TextUtils.isEmpty(viewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
        flag 4 (0x10L): android.text.TextUtils.isEmpty(viewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
    flag mapping end*/
}
