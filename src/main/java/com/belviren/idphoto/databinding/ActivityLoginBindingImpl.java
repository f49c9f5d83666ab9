/*
 * Creates the login screen's binding by looking up the root layout and sixteen views by id, then
 * exposing them through ActivityLoginBinding's fields. No view depends on a bound expression:
 * setViewModel only stores the model, and executeBindings only clears the dirty bits. In effect,
 * the class serves as typed view lookup. Its only state is the mDirtyFlags mask, guarded by
 * synchronizing on the binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so every slot is a plain view.
        sIncludes = null;
        // Each id maps to its slot, from 1 to 16; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 1);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 2);
        sViewsWithIds.put(com.belviren.idphoto.R.id.nav_back, 3);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_title, 4);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_phone, 5);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_error, 6);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_error_text, 7);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_get_sms_code, 8);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_privacy_tick_bubble, 9);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_privacy, 10);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_privacy_check, 11);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_privacy_check_icon, 12);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_privacy_description, 13);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_third_part, 14);
        sViewsWithIds.put(com.belviren.idphoto.R.id.login_wechat, 15);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 16);
    }
    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 17 slots are the root in slot 0 plus the sixteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order. For example, appBar comes
        // first from bindings[2] because appbar was mapped to 2, and loginPhone comes from
        // bindings[5].
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that located the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x2. With no bound expressions, the next pass
                // has nothing to apply and just clears it.
                mDirtyFlags = 0x2L;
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
        // Returns false for any id other than viewModel.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.account.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.account.login.LoginViewModel ViewModel) {
        // The model is stored without raising a dirty bit, notifying observers or requesting a
        // rebind, so setting it changes nothing on screen.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the bits is the whole pass; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
