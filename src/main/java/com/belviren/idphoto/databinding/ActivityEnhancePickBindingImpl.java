/*
 * Binds a LinearLayout-rooted layout that has a pick button, a sample image, a title bar and two
 * spacer views, and sends clicks on the button to the view model's onGalleryClick. Construction
 * maps the views into six slots, creates one click callback and sets dirty bit 0x2. The
 * executeBindings call that follows sees that bit and attaches the callback to pickButton. When a
 * click arrives, _internalCallbackOnClick reads whatever mViewModel holds at that moment, so
 * changing the model needs no rebind.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityEnhancePickBindingImpl extends ActivityEnhancePickBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 5 come from view ids. Slot 1 is not listed here, so mapBindings fills it from
        // the button's binding tag.
        sViewsWithIds.put(R.id.system_status_bar_fix, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.sample_image, 4);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityEnhancePickBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: slot 0 is the root, slot 1 is the tagged button, and slots 2 to 5 come from
        // the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityEnhancePickBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from argument order. For example, slot 3, mapped from R.id.appbar,
        // becomes titleBar, and slot 5 becomes systemNaviBarFix.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the button's binding tag now that mapBindings has read it.
        this.pickButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings checks. Without it set here, the click
                // listener would never be attached.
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
        // Only BR.viewModel is accepted. Any other id returns false and leaves mViewModel as it
        // was.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickViewModel ViewModel) {
        // Only stores the model. The next click reads it directly, without a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. Right after construction, dirtyFlags is 0x2,
        // 0x2 & 0x2 is nonzero, and the listener is attached. A later call with no new bits
        // attaches nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.pickButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Works on a local copy, so the null check and the call see the same object even if
        // setViewModel runs in between. With no view model set, the click is dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onGalleryClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
