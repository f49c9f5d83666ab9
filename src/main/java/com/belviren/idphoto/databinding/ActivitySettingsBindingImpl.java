/*
 * Binds the settings screen to a SettingsViewModel. Two observable fields drive the version text
 * and the visibility of two rows, and five click callbacks forward to view-model actions.
 * Observable fields are registered in slots 0 and 1 through updateRegistration. When one of them
 * fires, onFieldChange sets its dirty bit, and executeBindings then rebinds only the views whose
 * mask includes that bit. Clicks read mViewModel at the moment they happen and do nothing while it
 * is null.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only four views are found by id, in slots 7 to 10; slots 0 to 6 hold the root and the six
     * views that get listeners or bound values, all found by binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.system_status_bar_fix, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.segment_version, 9);
        sViewsWithIds.put(R.id.segment_about, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * The five click callbacks use source ids that match their names; executeBindings assigns them
     * to views only on a full invalidate.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills 11 slots, indices 0 to 10, which matches the highest id slot, 10.
     */
    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 2 reserves registration slots 0 and 1 for viewModel.version and
     * viewModel.loggedIn, the ids that onFieldChange switches on.
     */
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tag that each tagged view carried, now that it has been found.
        this.themeLayout.setTag(null);
        this.themeSegment.setTag(null);
        this.versionLayout.setTag(null);
        this.versionTextView.setTag(null);
        this.versionSegment.setTag(null);
        this.version.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        // Each callback's source id selects its case in _internalCallbackOnClick.
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        // Schedules the first pass with bit 0x8, which every mask in executeBindings includes, so
        // every view is bound once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones start value; 0x8 alone is enough because 0xf,
                // 0xd and 0xe all contain it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true until executeBindings takes and clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted and any other id returns false; a value of the wrong type
        // fails the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which is in both 0xd and 0xe, so the next pass re-reads the version text and
     * the row visibility from the new view model and registers its fields in place of the old
     * ones.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, 0 for version and 1 for
        // loggedIn; any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersion((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoggedIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, the id reported when an observable's whole value changes; any other
     * id returns false and marks nothing.
     */
    private boolean onChangeViewModelVersion(androidx.databinding.ObservableField<java.lang.String> ViewModelVersion, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Works like onChangeViewModelVersion but marks bit 0x2, so only the visibility bindings run
     * again.
     */
    private boolean onChangeViewModelLoggedIn(androidx.databinding.ObservableBoolean ViewModelLoggedIn, int fieldId) {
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
        // Snapshots and clears the flags under the lock; a change flagged while this pass runs
        // sets a fresh bit, and that bit triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModelLoggedIn
        androidx.databinding.ObservableBoolean viewModelLoggedIn = null;
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModelVersion
        androidx.databinding.ObservableField<java.lang.String> viewModelVersion = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.version.get()
        java.lang.String viewModelVersionGet = null;
        // viewModelLoggedIn.get()
        boolean viewModelLoggedInGet = false;
        // viewModel.loggedIn.get() ? View.VISIBLE : View.GONE
        int viewModelLoggedInGet1 = 0;

        // 0xf covers every input bit; if none is set, there is nothing to read.
        if ((dirtyFlags & 0xfL) != 0) {


            // read viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);

            // 0xd covers version, viewModel and full invalidate. For example, if only loggedIn
            // changed, dirtyFlags is 0x2 and 0x2 & 0xd is 0, so the version field is neither
            // re-read nor re-registered.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.version
                    viewModelVersion = viewModel.version;
                }


                // Registers the field in slot 0 so its changes reach onChangeViewModelVersion;
                // when there is no view model, null is passed and the previous registration in
                // that slot is dropped.
                updateRegistration(0, viewModelVersion);


                // With no view model or no version field, the text stays null.
                if (viewModelVersion != null) {
                    // read viewModel.version.get()
                    viewModelVersionGet = viewModelVersion.get();
                }
            }
            // 0xe covers loggedIn, viewModel and full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelJavaLangObjectNull) {
                    // read viewModel.loggedIn
                    viewModelLoggedIn = viewModel.loggedIn;
                }


                // Slot 1, whose changes come back through onChangeViewModelLoggedIn.
                updateRegistration(1, viewModelLoggedIn);


                // A null view model or field leaves viewModelLoggedInGet false, so both rows end
                // up GONE.
                if (viewModelLoggedIn != null) {
                    // read viewModel.loggedIn.get()
                    viewModelLoggedInGet = viewModelLoggedIn.get();
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoggedInGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read viewModelLoggedIn.get() ? View.VISIBLE : View.GONE
                viewModelLoggedInGet1 = ((viewModelLoggedInGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners never change, so they are set only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.themeLayout.setOnClickListener(mCallback3);
            this.themeSegment.setOnClickListener(mCallback1);
            this.versionLayout.setOnClickListener(mCallback5);
            this.versionSegment.setOnClickListener(mCallback4);
            this.versionTextView.setOnClickListener(mCallback2);
        }
        // The version row and the version segment share one visibility: VISIBLE when logged in,
        // GONE otherwise.
        if ((dirtyFlags & 0xeL) != 0) {
            this.versionLayout.setVisibility(viewModelLoggedInGet1);
            this.versionSegment.setVisibility(viewModelLoggedInGet1);
        }
        // Receives null text when there is no view model or no version field.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.version, viewModelVersionGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 1 to 5 match the constructor's source ids: themeSegment runs checkUpdate,
        // versionTextView openPrivacyPolicy, themeLayout openTermsOfUse, versionSegment
        // onLogoutClick and versionLayout openSignOff.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Each case re-reads mViewModel at the moment of the click and skips the call when it is
        // null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.checkUpdate();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openPrivacyPolicy();
        }
        break;
        }
        case 3: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openTermsOfUse();
        }
        break;
        }
        case 4: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onLogoutClick();
        }
        break;
        }
        case 5: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.system.settings.SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.openSignOff();
        }
        break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.version
        flag 1 (0x2L): viewModel.loggedIn
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.loggedIn.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.loggedIn.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
