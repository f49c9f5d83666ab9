/*
 * Binds a PhotoDownloadViewModel to the download screen, where the only bound behaviour is two
 * click handlers. mapBindings fills a nine-slot view array that the constructor hands to the base
 * class. Two callback objects are then built, and invalidateAll schedules a pass that attaches
 * them. Clicks on buttonShare call shareImages and clicks on buttonNext call startDownloadService,
 * each on whatever view model is set at click time; with none set, a click does nothing.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityPhotoDownloadBindingImpl extends ActivityPhotoDownloadBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 8 come from this id table; slots 0 to 2 are the root and the two buttons read
        // directly in the constructor.
        sViewsWithIds.put(R.id.system_status_bar_fix, 3);
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.images_layer, 5);
        sViewsWithIds.put(R.id.images_list, 6);
        sViewsWithIds.put(R.id.button_layer, 7);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ActivityPhotoDownloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoDownloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable registration slots, matching the onFieldChange that always
        // returns false.
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[3]
            );
        this.buttonNext.setTag(null);
        this.buttonShare.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        // Runs after the callbacks exist, since the 0x2 pass it schedules installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the single bit executeBindings acts on.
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
            setViewModel((com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is never tested in executeBindings, so a new view model changes no views. Only
            // the callbacks see it, through mViewModel at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel viewModel = mViewModel;
        // Listeners are attached only after invalidateAll; a pass that follows setViewModel alone
        // does nothing.
        if ((dirtyFlags & 0x2L) != 0) {

            // mCallback2 goes on buttonNext and mCallback1 on buttonShare, so ids 2 and 1 in
            // _internalCallbackOnClick map to those buttons.
            this.buttonNext.setOnClickListener(mCallback2);
            this.buttonShare.setOnClickListener(mCallback1);
        }
    }

    // dispatches the clicks of mCallback1 and mCallback2 to the view model
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg0) {
        // sourceId is the id given to each callback in the constructor; any other id matches no
        // case and does nothing.
        switch (sourceId) {
            case 1: {
                com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel viewModel = mViewModel;
                // Re-reading mViewModel here means a click uses the current view model, not the
                // one present when the listener was attached.
                if (viewModel != null) {
                    viewModel.shareImages();
                }
                break;
            }
            case 2: {
                com.belviren.idphoto.ui.activity.orders.download.PhotoDownloadViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.startDownloadService();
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
