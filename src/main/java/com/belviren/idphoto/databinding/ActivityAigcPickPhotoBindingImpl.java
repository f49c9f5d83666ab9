/*
 * Connects the AIGC pick-photo layout to this binding: mapBindings fills ten slots, the root and
 * nine id-mapped views, and the constructor casts them into the base fields, with both photo lists
 * as ScrollRecyclerView. AIGCPickPhotoViewModel is only stored; no view value is bound, so each
 * executeBindings pass only clears the dirty flags.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityAigcPickPhotoBindingImpl extends ActivityAigcPickPhotoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 9 follow the ids below; the root takes slot 0, hence 10 slots in the
        // mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.upload_title, 3);
        sViewsWithIds.put(R.id.upload_photos, 4);
        sViewsWithIds.put(R.id.layout_fails, 5);
        sViewsWithIds.put(R.id.fails_title, 6);
        sViewsWithIds.put(R.id.fails_photos, 7);
        sViewsWithIds.put(R.id.button_make, 8);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityAigcPickPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the layout's view at that slot, such as ScrollRecyclerView at 4 and 7,
     * or a ClassCastException ends construction; the 0 declares no observable fields.
     */
    private ActivityAigcPickPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (com.belviren.idphoto.ui.view.ScrollRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            , (com.belviren.idphoto.ui.view.ScrollRecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The root must be a ConstraintLayout; clearing its tag and calling setRootTag leaves the
        // root pointing at this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Swaps the all-ones initial flags for 0x2 and requests the single pass that clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nonzero flags mean a pass is still due; once executeBindings zeroes them this stays
        // false, as setViewModel sets no bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.viewModel; any other id yields false, and a non-null value of
        // another class fails the cast.
        boolean variableSet = true;
        // 2: binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.aigc.pick.AIGCPickPhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model only, with no dirty bit, notification or rebind.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.aigc.pick.AIGCPickPhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
