/*
 * Connects the refund layout to RefundViewModel in both directions: executeBindings copies the
 * comment and reason observable strings into the edit text and text view, and two inverse
 * listeners copy user edits back into those fields. Changes are tracked as bits in mDirtyFlags,
 * set by setViewModel, by field callbacks routed through onFieldChange, and by invalidateAll, then
 * consumed in one executeBindings pass. Clicks on the text view go through a generated callback
 * object to _internalCallbackOnClick, which asks the view model to show the reason dialog. Every
 * path reading the view model checks each link of the chain for null first.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;

/**
 * Implementing the generated Listener interface lets the click callback object call back into
 * _internalCallbackOnClick on this binding.
 */
public class ActivityRefundBindingImpl extends ActivityRefundBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions are stored at slots 3, 4 and 5; slots 0 to 2 hold the
        // root, the text view and the edit text, as the private constructor casts them.
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 4);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Bits: 0x1 comment field changed, 0x2 reason field changed, 0x4 view model replaced, 0x8 full
     * invalidation; starting at -1 keeps it non-zero until the constructor's invalidateAll sets it
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editTextinverseBindingAdapter = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher installed in executeBindings whenever the edit text changes,
        // so typing reaches the view model without waiting for a rebind.
        @Override
        public void onChange() {
            // Inverse of viewModel.uiChangeObservable.comment.get()
            //         is viewModel.uiChangeObservable.comment.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel.uiChangeObservable
            com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel.UIChangeObservable viewModelUiChangeObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.uiChangeObservable != null
            boolean viewModelUiChangeObservableJavaLangObjectNull = false;
            // viewModel.uiChangeObservable.comment != null
            boolean viewModelUiChangeObservableCommentJavaLangObjectNull = false;
            // viewModel
            com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel viewModel = ActivityRefundBindingImpl.this.viewModel;



            // If the view model, its uiChangeObservable or the comment field is null, the typed
            // text is silently dropped and nothing throws.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiChangeObservable = viewModel.uiChangeObservable;

                viewModelUiChangeObservableJavaLangObjectNull = (viewModelUiChangeObservable) != (null);
                if (viewModelUiChangeObservableJavaLangObjectNull) {




                    viewModelUiChangeObservableCommentJavaLangObjectNull = (viewModelUiChangeObservable.comment) != (null);
                    if (viewModelUiChangeObservableCommentJavaLangObjectNull) {




                        // Setting the field can notify the registration made in executeBindings,
                        // marking bit 0x1 and scheduling a rebind; TextViewBindingAdapter.setText
                        // skips a view whose text already matches, so that rebind does not rewrite
                        // what was just typed.
                        viewModelUiChangeObservable.comment.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener textViewandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same pattern as the edit text listener, but fed from the text view and written to the
        // reason field; its watcher is attached in the same 0x8 pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.uiChangeObservable.reason.get()
            //         is viewModel.uiChangeObservable.reason.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(textView);
            // localize variables for thread safety
            // viewModel.uiChangeObservable
            com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel.UIChangeObservable viewModelUiChangeObservable = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.uiChangeObservable != null
            boolean viewModelUiChangeObservableJavaLangObjectNull = false;
            // viewModel.uiChangeObservable.reason != null
            boolean viewModelUiChangeObservableReasonJavaLangObjectNull = false;
            // viewModel
            com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel viewModel = ActivityRefundBindingImpl.this.viewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUiChangeObservable = viewModel.uiChangeObservable;

                viewModelUiChangeObservableJavaLangObjectNull = (viewModelUiChangeObservable) != (null);
                if (viewModelUiChangeObservableJavaLangObjectNull) {




                    viewModelUiChangeObservableReasonJavaLangObjectNull = (viewModelUiChangeObservable.reason) != (null);
                    if (viewModelUiChangeObservableReasonJavaLangObjectNull) {




                        // A successful set can mark bit 0x2 through onFieldChange, which schedules
                        // the reason text to be written back.
                        viewModelUiChangeObservable.reason.set(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    // End Inverse Binding Event Handlers

    public ActivityRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are mapped: the root, the two text views, and the three id-only views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can watch: local id 0 for comment
        // and 1 for reason, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[3]
            );
        this.editText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is needed: it is part of both masks 0xd and 0xe, so the pass
                // refreshes both texts and also installs the watchers and click listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 is the id of the viewModel variable
        if (BR.viewModel == variableId) {
            // A value of the wrong type throws ClassCastException here; any other variable id
            // returns false so the caller knows it was not taken.
            setViewModel((com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 falls in both 0xd and 0xe, so the next pass re-reads comment and reason from
            // the new model but skips listener setup because 0x8 is clear.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids come from the updateRegistration calls in executeBindings; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUiChangeObservableComment((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUiChangeObservableReason((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUiChangeObservableComment(androidx.databinding.ObservableField<java.lang.String> ViewModelUiChangeObservableComment, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true makes the base class schedule a rebind for this bit.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUiChangeObservableReason(androidx.databinding.ObservableField<java.lang.String> ViewModelUiChangeObservableReason, int fieldId) {
        // 0 means the whole object changed
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 feeds only the 0xe mask, so a reason change leaves the comment text
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A change that arrives during this pass sets fresh bits after the clear and gets its
            // own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUiChangeObservableReasonGet = null;
        java.lang.String viewModelUiChangeObservableCommentGet = null;
        com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel viewModel = this.viewModel;
        // 0xf covers all four bits, so the view model chain is read whenever anything is dirty;
        // the masks below decide which strings are fetched.
        if ((dirtyFlags & 0xfL) != 0) {
            // read viewModel != null
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            // read viewModel.uiChangeObservable != null
            boolean viewModelUiChangeObservableJavaLangObjectNull = false;
            // read viewModel.uiChangeObservable
            com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel.UIChangeObservable viewModelUiChangeObservable = null;
            if (viewModelJavaLangObjectNull) {


                viewModelUiChangeObservable = viewModel.uiChangeObservable;

                viewModelUiChangeObservableJavaLangObjectNull = (viewModelUiChangeObservable) != (null);
            }


            // 0xd is the comment, view model and full-invalidation bits; for example a comment
            // change alone gives 0x1, so this block runs and the 0xe block is skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                    // read viewModel.uiChangeObservable.comment != null
                    boolean viewModelUiChangeObservableCommentJavaLangObjectNull = false;
                    // read viewModel.uiChangeObservable.comment
                    androidx.databinding.ObservableField<java.lang.String> viewModelUiChangeObservableComment = null;
                    if (viewModelUiChangeObservableJavaLangObjectNull) {


                        viewModelUiChangeObservableComment = viewModelUiChangeObservable.comment;

                        viewModelUiChangeObservableCommentJavaLangObjectNull = (viewModelUiChangeObservableComment) != (null);
                    }


                    // Registers local id 0 on the current comment field; when the chain is broken
                    // this passes null, which drops the previous registration instead.
                    updateRegistration(0, viewModelUiChangeObservableComment);


                    if (viewModelUiChangeObservableCommentJavaLangObjectNull) {


                        // When the chain is broken the string stays null, and setText below then
                        // clears the edit text.
                        viewModelUiChangeObservableCommentGet = viewModelUiChangeObservableComment.get();
                    }
            }
            // 0xe is the reason, view model and full-invalidation bits; a view model swap (0x4)
            // satisfies both this mask and 0xd.
            if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel.uiChangeObservable.reason != null
                    boolean viewModelUiChangeObservableReasonJavaLangObjectNull = false;
                    // read viewModel.uiChangeObservable.reason
                    androidx.databinding.ObservableField<java.lang.String> viewModelUiChangeObservableReason = null;
                    if (viewModelUiChangeObservableJavaLangObjectNull) {


                        viewModelUiChangeObservableReason = viewModelUiChangeObservable.reason;

                        viewModelUiChangeObservableReasonJavaLangObjectNull = (viewModelUiChangeObservableReason) != (null);
                    }


                    updateRegistration(1, viewModelUiChangeObservableReason);


                    if (viewModelUiChangeObservableReasonJavaLangObjectNull) {


                        viewModelUiChangeObservableReasonGet = viewModelUiChangeObservableReason.get();
                    }
            }
        }
        // Same mask as the read above, so the edit text is written only when the comment value was
        // recomputed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelUiChangeObservableCommentGet);
        }
        // Bit 0x8 is set only by invalidateAll, so watchers and the click listener are installed
        // on a full pass rather than on every field change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextinverseBindingAdapter);
            // The text view both shows the reason and opens the reason dialog when tapped.
            this.textView.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.textView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, viewModelUiChangeObservableReasonGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belviren.idphoto.ui.activity.orders.refund.RefundViewModel viewModel = this.viewModel;



        // A click with no view model set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.showReasonDialog();
        }
    }
}
