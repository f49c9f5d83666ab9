/*
 * Binds the AIGC product details layout to its view model and routes taps on the three user model
 * edit TextViews to that view model. The constructor has mapBindings fill a 27-slot array with the
 * layout's views and hands those views to ActivityAigcProductDetailsBinding. It then creates one
 * click callback for each source id, 1 to 3, and calls invalidateAll. invalidateAll sets dirty
 * flag 0x2 and requests a rebind, and executeBindings uses that flag to attach the callbacks. A
 * tap goes through _internalCallbackOnClick, which picks the view model method by source id.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * It implements the click Listener interface so that each callback object created in the
 * constructor can call back into _internalCallbackOnClick with its own source id.
 */
public class ActivityAigcProductDetailsBindingImpl extends ActivityAigcProductDetailsBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the bindings array. Slot 0 is the root, and slots 1
        // to 3 are left out because mapBindings finds those three edit TextViews by their binding
        // tags instead of by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 4);
        sViewsWithIds.put(R.id.back_button, 5);
        sViewsWithIds.put(R.id.product_name, 6);
        sViewsWithIds.put(R.id.customer_service_button, 7);
        sViewsWithIds.put(R.id.product_content, 8);
        sViewsWithIds.put(R.id.template_image, 9);
        sViewsWithIds.put(R.id.product_details_title, 10);
        sViewsWithIds.put(R.id.style_templates_layout, 11);
        sViewsWithIds.put(R.id.style_template_image_1, 12);
        sViewsWithIds.put(R.id.style_template_image_2, 13);
        sViewsWithIds.put(R.id.style_template_image_3, 14);
        sViewsWithIds.put(R.id.style_template_image_4, 15);
        sViewsWithIds.put(R.id.bottom_panel_space, 16);
        sViewsWithIds.put(R.id.bottom_panel, 17);
        sViewsWithIds.put(R.id.user_model_picker_header, 18);
        sViewsWithIds.put(R.id.user_model_picker_title, 19);
        sViewsWithIds.put(R.id.user_model_picker_layout, 20);
        sViewsWithIds.put(R.id.user_model_list, 21);
        sViewsWithIds.put(R.id.privacy_check_layout, 22);
        sViewsWithIds.put(R.id.privacy_check_icon, 23);
        sViewsWithIds.put(R.id.privacy_text, 24);
        sViewsWithIds.put(R.id.submit_button, 25);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public ActivityAigcProductDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count, 27, is one more than the highest slot in sViewsWithIds, 26, so slots 0
        // to 26 all fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast matches the view type at that slot. The arguments are read in the parent
     * constructor's order, not in slot order: bindings[5] becomes backButton and bindings[17]
     * becomes bottomPanel.
     */
    private ActivityAigcProductDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because the layout binds no observable fields; this is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root LinearLayout, which is not exposed as a public field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags of the root and of the three edit TextViews leaves those tags free
        // once mapBindings has used them to find the views.
        this.mboundView0.setTag(null);
        this.userModelEditCancel.setTag(null);
        this.userModelEditConfirm.setTag(null);
        this.userModelEditEntry.setTag(null);
        // Marks the root view so that the data binding library can later find this binding from
        // it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id that comes back in _internalCallbackOnClick: 1 is
        // entry, 2 is cancel and 3 is confirm.
        mCallback2 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        // Sets dirty flag 0x2 so that the first executeBindings attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with just flag 1 (0x2), the only flag that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // cause a single bind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag left set, including the all-ones start value before the constructor's
            // invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable this layout accepts; any other id returns false, and
        // the caller then knows the value was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel ViewModel) {
        // Only stores the view model and sets no dirty flag. Nothing needs rebinding because the
        // click callbacks read mViewModel at tap time.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False because the binding watches no observable fields, so no field change ever needs a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and resetting the flags under the same lock means an invalidateAll from
            // another thread is never lost between the two steps.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // api target 1

            this.userModelEditCancel.setOnClickListener(mCallback2);
            // Cancel gets mCallback2, confirm gets mCallback3 and entry gets mCallback1. A tap on
            // confirm therefore reaches case 3 below and calls deleteSelectedUserModels.
            this.userModelEditConfirm.setOnClickListener(mCallback3);
            this.userModelEditEntry.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the callback in the constructor. Ids other than 1, 2 or 3
        // match no case and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // mViewModel is copied into a local first, so a setViewModel on another thread
                // cannot turn it null between the check and the call. While no view model is set,
                // the tap is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 1, the userModelEditEntry tap.
                    viewModel.enterEdit();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 2, the userModelEditCancel tap.
                    viewModel.cancelEdit();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Source 3, the userModelEditConfirm tap.
                    viewModel.deleteSelectedUserModels();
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
