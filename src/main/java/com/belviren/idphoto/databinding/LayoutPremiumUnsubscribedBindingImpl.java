/*
 * Binds the unsubscribed-premium layout to a PremiumViewModel. The month and year packages show as
 * selected according to the view model's subscribeType, and four click targets call back into the
 * view model. setViewModel, invalidateAll and changes to the observed subscribeType each set a bit
 * in mDirtyFlags and lead to a rebind. executeBindings takes and clears those bits under the lock,
 * re-registers the observer on subscribeType, and sets the selected states; on the invalidate bit
 * it also attaches the click listeners. Clicks pass through numbered stubs into
 * _internalCallbackOnClick, which reads the current view model at click time.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implements the callback Listener so that each of the four stubs routes its id back to
 * _internalCallbackOnClick.
 */
public class LayoutPremiumUnsubscribedBindingImpl extends LayoutPremiumUnsubscribedBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The five price and subscribe views have ids but no binding expressions and occupy slots
        // 5 to 9. The constructor's casts rely on these exact slots; for example, tv_month_price
        // in slot 5 becomes tvMonthPrice.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_month_price, 5);
        sViewsWithIds.put(R.id.tv_month_daily_price, 6);
        sViewsWithIds.put(R.id.tv_year_price, 7);
        sViewsWithIds.put(R.id.tv_year_daily_price, 8);
        sViewsWithIds.put(R.id.btn_subscribe, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public LayoutPremiumUnsubscribedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has ten slots: 0 is the root, 1 to 4 are the bound views and 5 to 9 are the
        // id-only ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutPremiumUnsubscribedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field, slot 0, for subscribeType. The casts follow the superclass
        // parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView3 and mboundView4 are TextViews held only in this class, and they receive
        // click stubs 3 and 4.
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.monthPackage.setTag(null);
        this.yearPackage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks that executeBindings tests, so it refreshes the
                // selected states and attaches the listeners.
                mDirtyFlags = 0x4L;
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
        // Only BR.viewModel is handled. Other ids return false, and a value that is not a
        // PremiumViewModel fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x2 makes the next pass re-read subscribeType from the new view model and move the
        // observer registration to it.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the subscribeType registration made in executeBindings; other slots are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubscribeType((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSubscribeType(androidx.databinding.ObservableInt ViewModelSubscribeType, int fieldId) {
        // Only a whole-object (BR._all) notification sets bit 0x1. Returning true tells the caller
        // that a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change during the pass sets new
        // bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.subscribeType
        androidx.databinding.ObservableInt viewModelSubscribeType = null;
        // viewModel.subscribeType.get()
        int viewModelSubscribeTypeGet = 0;
        // viewModel.subscribeType.get() == 1
        boolean viewModelSubscribeTypeInt1 = false;
        // viewModel.subscribeType.get() == 2
        boolean viewModelSubscribeTypeInt2 = false;
        // viewModel
        com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;

        // Mask 0x7 covers subscribeType, viewModel and the invalidate bit, so any pending work
        // re-reads the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.subscribeType
                    viewModelSubscribeType = viewModel.subscribeType;
                }
                // Points slot 0 at the current subscribeType, or stops observing when the view
                // model or field is missing.
                updateRegistration(0, viewModelSubscribeType);


                // A missing view model or field leaves the value at 0, which matches neither 1 nor
                // 2.
                if (viewModelSubscribeType != null) {
                    // read viewModel.subscribeType.get()
                    viewModelSubscribeTypeGet = viewModelSubscribeType.get();
                }


                // read viewModel.subscribeType.get() == 1
                viewModelSubscribeTypeInt1 = (viewModelSubscribeTypeGet) == (1);
                // read viewModel.subscribeType.get() == 2
                viewModelSubscribeTypeInt2 = (viewModelSubscribeTypeGet) == (2);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.monthPackage.setOnClickListener(mCallback1);
            // Listeners are attached only on the invalidate bit. A later setViewModel needs no
            // reattachment, because the stubs read mViewModel when clicked.
            this.yearPackage.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
            this.mboundView4.setOnClickListener(mCallback4);
        }
        // Values 1 and 2 each select exactly one package: 1 selects monthPackage and clears
        // yearPackage, and 2 does the reverse. Any other value, such as 0 from a missing view
        // model, leaves both unselected.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.monthPackage.setSelected(viewModelSubscribeTypeInt1);
            this.yearPackage.setSelected(viewModelSubscribeTypeInt2);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The ids match the stubs: 1 (monthPackage) sets type 1, 2 (yearPackage) sets type 2, 3
        // (mboundView3) opens the privacy policy and 4 (mboundView4) opens the renewal policy.
        // Other ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The view model is read at click time; with no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // The selected state is redrawn from subscribeType, not from this call. It
                    // updates only once that observable reports a change through onFieldChange
                    // slot 0.
                    viewModel.setSubscribeType(1);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setSubscribeType(2);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.account.premium.PremiumViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openRenewalPolicy();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.subscribeType
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
