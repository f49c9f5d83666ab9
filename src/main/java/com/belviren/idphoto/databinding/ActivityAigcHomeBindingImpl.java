/*
 * Binds the AIGC home layout to an AIGCHomeViewModel and turns taps on six tab views into
 * view-model calls. The public constructor has mapBindings fill an 18-slot array from the layout,
 * and the private one casts those slots into the base class's view fields and builds one click
 * listener per tab, each with its own number. Dirty bits in mDirtyFlags, guarded by
 * synchronized(this), record what executeBindings must redo, and the full-invalidation bit is the
 * one that attaches the listeners. A tap arrives in _internalCallbackOnClick, which reads the
 * current mViewModel and calls selectClassificationTab or selectTab with that tab's enum value.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

public class ActivityAigcHomeBindingImpl extends ActivityAigcHomeBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * No included-layout table is passed, so mapBindings resolves no nested bindings for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array: slots 7 to 17 are found by id, slot 0 is the
     * root, and slots 1 to 6, absent from this table, are filled by mapBindings from the views'
     * binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.system_status_bar_fix, 7);
        sViewsWithIds.put(R.id.scroll_content, 8);
        sViewsWithIds.put(R.id.aigc_banners, 9);
        sViewsWithIds.put(R.id.layout_content, 10);
        sViewsWithIds.put(R.id.classification_tabs, 11);
        sViewsWithIds.put(R.id.button_orders, 12);
        sViewsWithIds.put(R.id.tabs, 13);
        sViewsWithIds.put(R.id.products, 14);
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.button_back, 16);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener femaleTabClickListener;
    /**
     * Each listener is final and built once in the constructor with this binding and its tab's
     * number; none holds the view model, so the click path reads mViewModel at tap time.
     */
    @Nullable
    private final android.view.View.OnClickListener hotTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener maleTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener allTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener newTabClickListener;
    @Nullable
    private final android.view.View.OnClickListener recommendTabClickListener;

    /**
     * Asks mapBindings for 18 slots, one more than 17, the highest index in sViewsWithIds, then
     * hands the array to the private constructor.
     */
    public ActivityAigcHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the layout must supply at that index, and a mismatch
     * throws ClassCastException. The 0 tells the base class there are no observable fields to
     * watch, which is why onFieldChange always returns false.
     */
    private ActivityAigcHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.belviren.idphoto.ui.activity.aigc.home.AIGCBannerView) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (com.belviren.idphoto.ui.view.ScrollGridView) bindings[14]
            , (android.widget.ScrollView) bindings[8]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Slots 1 to 6 and the root were located through binding tags; those tags are cleared once
        // the views are held in fields.
        this.hotTab.setTag(null);
        this.newTab.setTag(null);
        this.recommendTab.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allTab.setTag(null);
        this.femaleTab.setTag(null);
        this.maleTab.setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        femaleTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        hotTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        maleTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 6);
        allTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        newTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        recommendTabClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        // Runs after the mDirtyFlags field initializer, so the all-ones start value is replaced by
        // 0x2 and the first pass attaches the listeners.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2: binding variable id of the view model
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0x1 is set and the change is announced, so observers and the
     * next executeBindings read the new value. A null model is allowed, and taps are then ignored.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
        // Only a full invalidation rewires the listeners. With flags 0x1 alone, from setViewModel,
        // this branch is skipped and the pass changes no view, yet the next tap still reaches the
        // new model because the click path reads mViewModel.
        if ((dirtyFlags & 0x2L) != 0) {

            this.hotTab.setOnClickListener(hotTabClickListener);
            this.newTab.setOnClickListener(newTabClickListener);
            this.recommendTab.setOnClickListener(recommendTabClickListener);
            this.allTab.setOnClickListener(allTabClickListener);
            this.femaleTab.setOnClickListener(femaleTabClickListener);
            this.maleTab.setOnClickListener(maleTabClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Each case works on one local copy of mViewModel, so the null check and the call see the
        // same reference. Cases 1 to 3 pass an AIGCHomeClassificationTabs value (Recommend, Hot,
        // New) and cases 4 to 6 an AIGCHomeTabs value (All, Female, Male). With a null view model,
        // or a sourceId outside 1 to 6, the tap is ignored. Example: maleTab's listener was built
        // with 6, so its tap reaches case 6 and calls selectTab(AIGCHomeTabs.Male).
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectClassificationTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeClassificationTabs.Recommend);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectClassificationTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeClassificationTabs.Hot);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectClassificationTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeClassificationTabs.New);
                }
                break;
            }
            // From here on the cases drive the second tab row through selectTab instead of
            // selectClassificationTab.
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeTabs.All);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeTabs.Female);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectTab(com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeTabs.Male);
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
