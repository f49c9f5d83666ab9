/*
 * Binds the mine-screen layout to a MineFragmentViewModel. It shows the view model's mobilePhone
 * text, switches two texts between visible and gone from premiumActive, and routes seven click
 * targets to view model methods. setViewModel, invalidateAll and the observable-change callbacks
 * each record a bit in mDirtyFlags and ask for a rebind. executeBindings later takes and clears
 * those bits under the object lock and updates only the views whose bits are set. Clicks go
 * through numbered OnClickListener stubs back into _internalCallbackOnClick, which reads the
 * current view model when the click happens.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implements the callback Listener so that each of the seven OnClickListener stubs made in the
 * constructor calls back into _internalCallbackOnClick with its own id.
 */
public class FragmentMineBindingImpl extends FragmentMineBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings has none to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry an id but no binding expression, and each is mapped to its slot in the
        // bindings array; slots 11 and 12 must match the indexes cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 11);
        sViewsWithIds.put(R.id.call_phone_view, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    /**
     * mapBindings walks the inflated tree from root and fills a 13-element array, slots 0 to 12,
     * with one entry per tagged or id-only view.
     */
    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding watches, mobilePhone and
        // premiumActive, which use registration slots 0 and 1 in executeBindings and
        // onFieldChange; the casts must follow the superclass constructor's parameter order, not
        // slot order.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            );
        // Clearing the tags removes the markers that mapBindings used to find these views, so they
        // do not stay on the views.
        this.accountLayout.setTag(null);
        this.faqItem.setTag(null);
        this.feedbackItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phoneText.setTag(null);
        this.premiumActiveText.setTag(null);
        this.premiumCard.setTag(null);
        this.premiumInactiveText.setTag(null);
        this.renewalPolicyItem.setTag(null);
        this.settingsItem.setTag(null);
        this.shareItem.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        mCallback5 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 6);
        mCallback7 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 7);
        // Schedules the first full binding pass after every field has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 0x8 rather than ORing it in. That bit lies in every mask
                // executeBindings tests (0xf, 0xd, 0xe and 0x8 itself), so on its own it forces
                // every view to refresh and the listeners to be attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false so the caller knows the
        // variable does not belong to this layout, and a value of the wrong type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x4 is set under the lock after the field is stored, so the next executeBindings
        // re-reads both observables from the new view model.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for mobilePhone and 1 for
        // premiumActive. Any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMobilePhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPremiumActive((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMobilePhone(androidx.databinding.ObservableField<java.lang.String> ViewModelMobilePhone, int fieldId) {
        // Only a whole-object change (BR._all) marks bit 0x1. The return value tells the caller
        // whether a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPremiumActive(androidx.databinding.ObservableBoolean ViewModelPremiumActive, int fieldId) {
        // Follows the same rule as mobilePhone but marks bit 0x2 instead.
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
        // The flags are copied and cleared in one locked step. A change that arrives while views
        // are being updated therefore sets fresh bits and causes another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.mobilePhone
        androidx.databinding.ObservableField<java.lang.String> viewModelMobilePhone = null;
        // viewModel.mobilePhone.get()
        java.lang.String viewModelMobilePhoneGet = null;
        // viewModel.premiumActive
        androidx.databinding.ObservableBoolean viewModelPremiumActive = null;
        // viewModel.premiumActive.get()
        boolean viewModelPremiumActiveGet = false;
        // viewModel.premiumActive.get() ? View.VISIBLE : View.GONE
        int viewModelPremiumActiveViewVISIBLEViewGONE = 0;
        // viewModel.premiumActive.get() ? View.GONE : View.VISIBLE
        int viewModelPremiumActiveViewGONEViewVISIBLE = 0;
        // viewModel
        com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers mobilePhone, viewModel and the invalidate bit. For example, a
            // mobilePhone change alone gives flags 0x1, which passes this test but not the 0xe
            // test below, so only the phone text is refreshed.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.mobilePhone
                        viewModelMobilePhone = viewModel.mobilePhone;
                    }
                    // Re-registers slot 0 on the current observable so that future changes reach
                    // onFieldChange. With no view model a null is passed and the slot stops
                    // listening to the old observable.
                    updateRegistration(0, viewModelMobilePhone);


                    // With no view model or no field, the text stays null.
                    if (viewModelMobilePhone != null) {
                        // read viewModel.mobilePhone.get()
                        viewModelMobilePhoneGet = viewModelMobilePhone.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.premiumActive
                        viewModelPremiumActive = viewModel.premiumActive;
                    }
                    // Re-registers slot 1 for premiumActive in the same way.
                    updateRegistration(1, viewModelPremiumActive);


                    if (viewModelPremiumActive != null) {
                        // read viewModel.premiumActive.get()
                        viewModelPremiumActiveGet = viewModelPremiumActive.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelPremiumActiveGet) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.premiumActive.get() ? View.VISIBLE : View.GONE
                    viewModelPremiumActiveViewVISIBLEViewGONE = ((viewModelPremiumActiveGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.premiumActive.get() ? View.GONE : View.VISIBLE
                    viewModelPremiumActiveViewGONEViewVISIBLE = ((viewModelPremiumActiveGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.accountLayout.setOnClickListener(mCallback1);
            // Listeners are attached only when bit 0x8 is set, which happens on the first pass and
            // after invalidateAll. setViewModel does not set that bit and needs no reattachment,
            // because each stub reads mViewModel only when it is clicked.
            this.faqItem.setOnClickListener(mCallback3);
            this.feedbackItem.setOnClickListener(mCallback4);
            this.premiumCard.setOnClickListener(mCallback2);
            this.renewalPolicyItem.setOnClickListener(mCallback5);
            this.settingsItem.setOnClickListener(mCallback6);
            this.shareItem.setOnClickListener(mCallback7);
        }
        // The binding adapter is used instead of calling setText directly, so an update can be
        // skipped when the text is unchanged.
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelMobilePhoneGet);
        }
        // The two texts always get opposite visibilities. premiumActive true shows
        // premiumActiveText and sets premiumInactiveText to GONE; false, or a missing view model
        // or field, does the reverse.
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            this.premiumActiveText.setVisibility(viewModelPremiumActiveViewVISIBLEViewGONE);
            this.premiumInactiveText.setVisibility(viewModelPremiumActiveViewGONEViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match the stubs assigned in executeBindings: 1 accountLayout, 2 premiumCard, 3
        // faqItem, 4 feedbackItem, 5 renewalPolicyItem, 6 settingsItem and 7 shareItem. An unknown
        // id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The view model is read at click time, so a click made before setViewModel, or
                // after the view model is set to null, is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onLoginClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPremiumClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openFaq();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onFeedbackClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openRenewalPolicy();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openSettings();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.main.mine.MineFragmentViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.mobilePhone
        flag 1 (0x2L): viewModel.premiumActive
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.premiumActive.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.premiumActive.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.premiumActive.get() ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.premiumActive.get() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
