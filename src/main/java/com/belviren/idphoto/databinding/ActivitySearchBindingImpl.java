/*
 * Binds the search screen's layout to a SearchViewModel and routes clicks on two views to it. The
 * constructor finds the views through mapBindings and clears their binding tags. It then creates
 * two click callbacks with source ids 1 and 2, and invalidateAll sets bit 0x2 so the first
 * executeBindings pass attaches them. Clicks arrive in _internalCallbackOnClick, which reads
 * mViewModel at the moment of the click, so a view model set later is used without any rebinding.
 * A lock on this guards mDirtyFlags across the setters, hasPendingBindings and executeBindings.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 are absent here because those
     * views are found by their binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.search_view_edit, 5);
        sViewsWithIds.put(R.id.iv_cancel, 6);
        sViewsWithIds.put(R.id.hot_search_container, 7);
        sViewsWithIds.put(R.id.flow_view, 8);
        sViewsWithIds.put(R.id.no_search_result_tv, 9);
        sViewsWithIds.put(R.id.search_result_view, 10);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * View with no id that is found by tag and receives mCallback2.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click callback with source id 1, attached to searchTextView; mCallback2, with id 2, goes on
     * mboundView2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks the root's view tree and fills a 12-slot array, indices 0 to 11, which the
     * private constructor then casts.
     */
    public ActivitySearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because nothing observable is registered, which is why
     * onFieldChange has no cases. Slot indices must agree with sViewsWithIds; for example,
     * R.id.flow_view was put at 8 and bindings[8] is cast to FlowLayout.
     */
    private ActivitySearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.belviren.idphoto.ui.view.FlowLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[3]
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that was left on the view once it has been found.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.searchTextView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass; without it the click listeners are never attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value of mDirtyFlags becomes
                // just 0x2, the only bit executeBindings tests.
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.search.SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and requests a rebind, but executeBindings acts only on 0x2, so a new view
     * model changes no view; the click handlers pick it up the next time they read mViewModel.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.search.SearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change flagged while this pass
        // runs is kept for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.search.SearchViewModel viewModel = mViewModel;

        // Listeners never change, so they are attached only on a full invalidate (bit 0x2).
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            this.searchTextView.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each callback in the constructor: 1 for searchTextView, 2
        // for mboundView2.
        switch(sourceId) {
        case 1: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null view model makes the click do nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.hideLoading();
        }
        break;
        }
        case 2: {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.search.SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.goToMainTab();
        }
        break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
