/*
 * Binds a home screen to a HomeFragmentViewModel and drives one nested FragmentHomeContentBinding
 * included inside the scroll view. executeBindings maps the view model's loadFailed, loading and
 * homePageInfo observables to the visibility of the error view, loading view and refresh layout.
 * It then passes the view model down to contentBinding and runs the child's pending bindings in
 * the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner all include
 * contentBinding as well, so parent and child stay in step.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Concrete binding; the public view fields and mViewModel live in the abstract parent.
 */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at slot 3 (the NestedScrollView) includes fragment_home_content. Its binding is
        // placed in slot 6 of the 9-slot array, which the constructor casts to
        // FragmentHomeContentBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(3, 
            new String[] {"fragment_home_content"},
            new int[] {6},
            new int[] {com.belviren.idphoto.R.layout.fragment_home_content});
        // Views found by id fill slots 4, 5, 7 and 8: loading, error, status-bar spacer and title
        // bar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_loading, 4);
        sViewsWithIds.put(R.id.home_error, 5);
        sViewsWithIds.put(R.id.system_status_bar_fix, 7);
        sViewsWithIds.put(R.id.home_title, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView3;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills a 9-slot array, including the nested content binding in slot 6.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The count 4 reserves listener slots 0 loadFailed, 1 contentBinding, 2 homePageInfo and 3
     * loading, matching onFieldChange.
     */
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
            , (com.belviren.idphoto.databinding.FragmentHomeContentBinding) bindings[6]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (com.belviren.idphoto.ui.view.CustomSwipeRefreshLayout) bindings[2]
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[8]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (androidx.core.widget.NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        // refreshLayout's tag is cleared along with the other bound views, since mapBindings has
        // already located it.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Must come after all fields are set, because invalidateAll also touches contentBinding.
        invalidateAll();
    }

    /**
     * Sets 0x20, which is part of every mask in executeBindings. It then invalidates the child as
     * well, so a full rebind also covers the content area.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        contentBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either this binding or the nested content binding still has dirty
     * state.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, so executeBindings rereads all three observables and hands the new object to
     * contentBinding. A null view model leaves all three visibilities at GONE.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the nested binding follows the same lifecycle as the parent.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Maps listener slots 0–3 to dirty bits 0x1, 0x2, 0x4 and 0x8. Returning true requests a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadFailed((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeContentBinding((com.belviren.idphoto.databinding.FragmentHomeContentBinding) object, fieldId);
            case 2 :
                return onChangeViewModelHomePageInfo((androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.HomePageInfo>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only whole-object notifications (BR._all) set bit 0x1; other field ids are ignored.
     */
    private boolean onChangeViewModelLoadFailed(androidx.databinding.ObservableBoolean ViewModelLoadFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2 when the nested binding reports a whole-object change.
     */
    private boolean onChangeContentBinding(com.belviren.idphoto.databinding.FragmentHomeContentBinding ContentBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which is the input for the refreshLayout visibility.
     */
    private boolean onChangeViewModelHomePageInfo(androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.HomePageInfo> ViewModelHomePageInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which is the input for the loadingView visibility.
     */
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears the dirty bits under the lock, computes only the groups whose masks
     * match, then writes the views and finally runs the child binding. The bits 0x40–0x800 are
     * local branch markers only.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.main.home.HomeFragmentViewModel viewModel = mViewModel;
        int viewModelLoadFailedViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelLoadFailed = null;
        com.belviren.idphoto.api.bean.HomePageInfo viewModelHomePageInfoGet = null;
        boolean viewModelHomePageInfoJavaLangObjectNull = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        int viewModelHomePageInfoJavaLangObjectNullViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.HomePageInfo> viewModelHomePageInfo = null;
        boolean viewModelLoadFailedGet = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingGet = false;

        // 0x3d is every input bit except 0x2. A change flagged only by contentBinding skips value
        // computation here.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x31 covers loadFailed, the view model and invalidate. The result is errorView
            // VISIBLE when true and GONE otherwise, so the view takes no space while hidden.
            if ((dirtyFlags & 0x31L) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.loadFailed
                        viewModelLoadFailed = viewModel.loadFailed;
                    }
                }
                updateRegistration(0, viewModelLoadFailed);

                if (viewModelLoadFailed != null) {
                    // read viewModel.loadFailed.get()
                    viewModelLoadFailedGet = viewModelLoadFailed.get();
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadFailedGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                    // read viewModel.loadFailed ? View.VISIBLE : View.GONE
                    viewModelLoadFailedViewVISIBLEViewGONE = ((viewModelLoadFailedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x34 covers homePageInfo. The refresh layout is shown only once a non-null
            // HomePageInfo is present.
            if ((dirtyFlags & 0x34L) != 0) {
                if ((dirtyFlags & 0x34L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.homePageInfo
                        viewModelHomePageInfo = viewModel.homePageInfo;
                    }
                }
                updateRegistration(2, viewModelHomePageInfo);

                if (viewModelHomePageInfo != null) {
                    // read viewModel.homePageInfo.get()
                    viewModelHomePageInfoGet = viewModelHomePageInfo.get();
                }

                    // read viewModel.homePageInfo.get() != null
                    viewModelHomePageInfoJavaLangObjectNull = (viewModelHomePageInfoGet) != (null);
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelHomePageInfoJavaLangObjectNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.homePageInfo.get() != null ? View.VISIBLE : View.GONE
                    viewModelHomePageInfoJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelHomePageInfoJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 covers loading, which drives loadingView as VISIBLE or GONE.
            if ((dirtyFlags & 0x38L) != 0) {
                if ((dirtyFlags & 0x38L) != 0) {
                    if(viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.loading;
                    }
                }
                updateRegistration(3, viewModelLoading);

                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelLoadingGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read viewModel.loading ? View.VISIBLE : View.GONE
                    viewModelLoadingViewVISIBLEViewGONE = ((viewModelLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The view model is handed to the child only when it changed (0x10) or on invalidate
        // (0x20). The child watches its own observables after that.
        if ((dirtyFlags & 0x30L) != 0) {
            this.contentBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.errorView.setVisibility(viewModelLoadFailedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.loadingView.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Example: while homePageInfo is null, refreshLayout is GONE, and only the loading or
            // error view can show.
            this.refreshLayout.setVisibility(viewModelHomePageInfoJavaLangObjectNullViewVISIBLEViewGONE);
        }
        // Runs the child's pending bindings after it received the view model above, so parent and
        // child update in the same pass.
        executeBindingsOn(contentBinding);
    }
}
