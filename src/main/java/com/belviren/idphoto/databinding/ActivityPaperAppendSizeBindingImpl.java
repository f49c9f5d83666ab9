/*
 * Binds the paper append-size layout and routes the action button's clicks to the view model's
 * submit method. The constructor maps nine slots, passes eight views to the parent, builds one
 * click listener and requests a full rebind. executeBindings attaches that listener only when the
 * full-rebind bit is set. Setting a view model sets a bit and notifies property observers. The
 * click handler reads mViewModel at the moment of each click, so a later view model takes effect
 * without reattaching the listener.
 */
package com.belviren.idphoto.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeViewModel;

public class ActivityPaperAppendSizeBindingImpl extends ActivityPaperAppendSizeBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {


    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The IDs fill slots 2 to 8. Slot 0 is the root and slot 1 is the action button, which has
        // no entry here and is found by mapBindings through its layout tag.
        sViewsWithIds.put(R.id.system_status_bar_fix, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.diff_size_tab, 4);
        sViewsWithIds.put(R.id.diff_size_container, 5);
        sViewsWithIds.put(R.id.total_fee_label, 6);
        sViewsWithIds.put(R.id.total_fee, 7);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 8);
    }
    // pending rebind bits: 0x1 view model set, 0x2 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mSubmitClickListener;

    public ActivityPaperAppendSizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityPaperAppendSizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[3]
            , (com.astuetz.LazyViewPager) bindings[5]
            , (com.astuetz.PagerSlidingTabStrip) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // The action button is the one non-root view placed by tag, so its tag is cleared as well.
        this.actionButton.setTag(null);

        setRootTag(root);
        // listeners
        mSubmitClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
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
        if (BR.viewModel == variableId) {
            setViewModel((PaperAppendSizeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable PaperAppendSizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the view-model bit. notifyPropertyChanged(BR.viewModel) then tells property listeners
            // that id 2 changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        // Schedules the rebind that clears the new bit. Only the full-rebind bit makes
        // executeBindings change a view.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor declared 0 observable fields, so no field is ever
        // registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeViewModel viewModel = mViewModel;
        // Only a full rebind attaches the listener. A view-model change alone (bit 0x1) leaves the
        // button untouched, and the existing listener keeps working.
        if ((dirtyFlags & 0x2L) != 0) {

            this.actionButton.setOnClickListener(mSubmitClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.belviren.idphoto.ui.activity.orders.confirmation.paper.appendsize.PaperAppendSizeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // mViewModel starts as null, so a click before setViewModel does nothing instead of
        // throwing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }
}
