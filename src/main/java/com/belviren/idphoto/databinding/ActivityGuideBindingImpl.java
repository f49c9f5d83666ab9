/*
 * Binds the guide screen's layout to a GuideViewModel. The constructor maps five views into the
 * inherited fields, clears their lookup tags and marks the binding dirty. setViewModel raises a
 * dirty bit and asks for a rebind. executeBindings then reads the bits, takes the model's
 * enterMainCommand and attaches it as the click handler of actionButton. The bit mask in
 * mDirtyFlags is the only state these steps share, and it is read and written while synchronized
 * on the binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityGuideBindingImpl extends ActivityGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view found by id to its slot in the bindings array. Slots 0 and 1, the root layout
     * and the button, are not listed because the mapping finds them through their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    static {
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.pager, 2);
        viewIds.put(R.id.ll_indicator, 3);
        viewIds.put(R.id.system_navi_bar_fix, 4);
    }

    public ActivityGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The array has 5 slots: the two tagged views in 0 and 1, and the three id-mapped views in
        // 2 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private ActivityGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked, so onFieldChange has
        // nothing to handle. Each cast follows the slot numbers; for example, pager was put at 2,
        // so bindings[2] is the ViewPager.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tags the mapping used to find these views.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues a first pass, so the click binding is applied even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it replaces any pending bits with 0x2,
                // which executeBindings' 0x3 mask treats like a view model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that setViewModel and executeBindings use to
        // change them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than viewModel returns false, so the caller learns the variable
        // was not taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.launcher.guide.GuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.launcher.guide.GuideViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed; it is OR-ed in so an invalidate-all bit
            // that is already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step. A change that lands during the pass
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.launcher.guide.GuideViewModel viewModel = mViewModel;
        BindingCommand clickCommand = null;

        // For example, flags 0x1 or 0x2 give a nonzero result against 0x3. With a null view model,
        // clickCommand stays null and that null is still handed to the button.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    clickCommand = viewModel.enterMainCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewAdapter.onClickCommand(this.actionButton, clickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
