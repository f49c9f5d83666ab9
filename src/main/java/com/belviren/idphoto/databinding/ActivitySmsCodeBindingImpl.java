/*
 * Binds the SMS code screen to an SmsCodeViewModel. The resend view is enabled only while the
 * countdown reads 0, one text view shows the error message, and a click on resend calls sendCode.
 * Bits in mDirtyFlags track the changes (0x1 countdown, 0x2 errorMessage, 0x4 view model, 0x8
 * setup). setViewModel, the observer callbacks and invalidateAll set them under a lock, and
 * executeBindings reads and clears them, then updates only the views those bits affect. The two
 * observable fields are registered as local fields 0 and 1, so their changes reach onFieldChange.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivitySmsCodeBindingImpl extends ActivitySmsCodeBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings gets null.
        sIncludes = null;
        // Views with ids but no bound expressions take slots 3 to 9 of the 10-slot binding array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(R.id.content_frame, 4);
        sViewsWithIds.put(R.id.back_image_view, 5);
        sViewsWithIds.put(R.id.phone_text_view, 6);
        sViewsWithIds.put(R.id.code_layout, 7);
        sViewsWithIds.put(R.id.code_input_view, 8);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySmsCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySmsCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: countdown as 0 and errorMessage as 1.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (com.belviren.idphoto.ui.view.SmsCodeInputView) bindings[8]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[9]
            );
        // Slots 0 and 1 have no ids: the root and the error text view, which are kept private and
        // reached only here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.resendTextView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment narrows the initial all-ones value to the setup bit; every mask in
                // executeBindings includes 0x8, so this triggers a full bind.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; other ids return false. A value of the wrong type throws
        // ClassCastException at the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.account.smscode.SmsCodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.account.smscode.SmsCodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches both the 0xd and 0xe masks, so both observables are re-read and
            // re-registered against the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on local field 0 having been registered with the countdown
                // ObservableLong.
                return onChangeViewModelCountdown((androidx.databinding.ObservableLong) object, fieldId);
            case 1 :
                return onChangeViewModelErrorMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCountdown(androidx.databinding.ObservableLong ViewModelCountdown, int fieldId) {
        // Only a change reported for all fields (BR._all) marks the field dirty; any other field
        // id returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelErrorMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change during the bind sets new bits
        // for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.countdown
        androidx.databinding.ObservableLong viewModelCountdown = null;
        // viewModel.countdown.get()
        long viewModelCountdownGet = 0;
        // viewModel.countdown.get() == 0
        boolean viewModelCountdownInt0 = false;
        // viewModel.errorMessage
        androidx.databinding.ObservableField<java.lang.String> viewModelErrorMessage = null;
        // viewModel.errorMessage.get()
        java.lang.String viewModelErrorMessageGet = null;
        // viewModel
        com.belviren.idphoto.ui.activity.account.smscode.SmsCodeViewModel viewModel = this.viewModel;

        // Mask 0xf is any bit at all, and it guards the reads below.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is setup, view model or countdown. For example, when the countdown ticks to 0,
            // only 0x1 is set: this branch reads 0 and enables resend, while 0x1 & 0xe is 0, so
            // the error text is left alone.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countdown
                        viewModelCountdown = viewModel.countdown;
                    }
                    // updateRegistration moves the observer to the current countdown object, or
                    // drops it when there is none. With no view model the countdown reads as 0, so
                    // resend ends up enabled.
                    updateRegistration(0, viewModelCountdown);


                    if (viewModelCountdown != null) {
                        // read viewModel.countdown.get()
                        viewModelCountdownGet = viewModelCountdown.get();
                    }


                    // read viewModel.countdown.get() == 0
                    viewModelCountdownInt0 = (viewModelCountdownGet) == (0);
            }
            // 0xe is setup, view model or errorMessage.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorMessage
                        viewModelErrorMessage = viewModel.errorMessage;
                    }
                    // With no view model or error field, the text stays null and setText receives
                    // null.
                    updateRegistration(1, viewModelErrorMessage);


                    if (viewModelErrorMessage != null) {
                        // read viewModel.errorMessage.get()
                        viewModelErrorMessageGet = viewModelErrorMessage.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelErrorMessageGet);
        }
        // Resend is clickable only once the countdown has reached exactly 0; any other value,
        // including a negative one, disables it.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            this.resendTextView.setEnabled(viewModelCountdownInt0);
        }
        // The click listener only needs setting once, on the setup bit 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.resendTextView.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.account.smscode.SmsCodeViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The view model is read into a local once, so the null check and the call see the same
        // object; with no view model, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.sendCode();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countdown
        flag 1 (0x2L): viewModel.errorMessage
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
