/*
 * Binds the pose preview screen's views to a PosePreviewViewModel and sends clicks back to it.
 * Five observables on the view model each own one bit of mDirtyFlags: beautyChecked 0x1,
 * beautyEnabled 0x2, tabIndex 0x4, bgColor 0x8 and payButtonText 0x10. The view model reference
 * owns 0x20, and a full refresh owns 0x40. setViewModel and the onFieldChange handlers only set
 * bits and request a rebind; executeBindings later takes and clears the bits, re-reads and
 * re-registers only the affected observables, and pushes the derived values onto the views. Clicks
 * return through _internalCallbackOnClick, keyed by a per-view source id, and call setTab,
 * setBgColor or pay.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;

/**
 * Implements the click-callback Listener interface so the eight OnClickListener instances built in
 * the constructor can report here with their source ids.
 */
public class ActivityPosePreviewBindingImpl extends ActivityPosePreviewBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included into this one, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that carry no binding expression to fixed slots in the bindings array that
     * the private constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These id-only views take slots 14 to 26; slots 0 to 13 hold the root and the views that
        // have bound values or click handlers.
        sViewsWithIds.put(R.id.system_status_bar_fix, 14);
        sViewsWithIds.put(R.id.appbar, 15);
        sViewsWithIds.put(R.id.photo_container, 16);
        sViewsWithIds.put(R.id.photo, 17);
        sViewsWithIds.put(R.id.photo_watermark_space, 18);
        sViewsWithIds.put(R.id.photo_watermark, 19);
        sViewsWithIds.put(R.id.functions_block, 20);
        sViewsWithIds.put(R.id.function_tabs, 21);
        sViewsWithIds.put(R.id.function_beauty_background, 22);
        sViewsWithIds.put(R.id.beauty_logo, 23);
        sViewsWithIds.put(R.id.beauty_switcher_touch, 24);
        sViewsWithIds.put(R.id.beauty_bubble, 25);
        sViewsWithIds.put(R.id.system_navi_bar_fix, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Its visibility follows beautyEnabled together with tab1; see executeBindings.
     */
    @NonNull
    private final android.view.View overlayView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mOnColorOption4ClickListener;
    /**
     * Each listener forwards to _internalCallbackOnClick with a fixed source id: tab0 is 1, tab1
     * is 2, poseOption0 to poseOption4 are 3 to 7, and payButton is 8.
     */
    @Nullable
    private final android.view.View.OnClickListener mOnColorOption0ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnPayClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnFunctionTab0ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnColorOption2ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnColorOption1ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnColorOption3ClickListener;
    @Nullable
    private final android.view.View.OnClickListener mOnFunctionTab1ClickListener;

    /**
     * mapBindings walks root once and fills an array of 27 slots, indices 0 to 26, which covers
     * the highest slot (26) used in sViewsWithIds.
     */
    public ActivityPosePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast below must match the view type at that slot, so moving or retyping a view in the
     * layout means updating both sViewsWithIds and these indices.
     */
    private ActivityPosePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots the base class tracks, matching localFieldId 0
        // to 4 in onFieldChange and the five updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (android.view.View) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.view.View) bindings[22]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[26]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Resets the tag of each bound view to null once the view has been located.
        this.beautySwitcher.setTag(null);
        this.beautyPanel.setTag(null);
        this.colorOptionsPanel.setTag(null);
        // rootLayout and overlayView are fields of this class rather than of the superclass, so
        // they are assigned here instead of being passed to super.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overlayView = (android.view.View) bindings[3];
        this.overlayView.setTag(null);
        this.payButton.setTag(null);
        this.photoMark.setTag(null);
        this.poseOption1.setTag(null);
        this.poseOption0.setTag(null);
        this.poseOption2.setTag(null);
        this.poseOption3.setTag(null);
        this.poseOption4.setTag(null);
        this.tab0.setTag(null);
        this.tab1.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the root
        // view.
        setRootTag(root);
        // listeners
        mOnColorOption4ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 7);
        // The listeners are only created here; they are attached to views in executeBindings when
        // bit 0x40 is set.
        mOnColorOption0ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        mOnPayClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 8);
        mOnFunctionTab0ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mOnColorOption2ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 5);
        mOnColorOption1ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 4);
        mOnColorOption3ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 6);
        mOnFunctionTab1ClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones starting value of mDirtyFlags with 0x40 and schedules the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone is enough for a full refresh, because every block mask in
                // executeBindings (0x61, 0x62, 0x64, 0x68, 0x70) includes it, and the listener
                // block tests it directly.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the first bit set until executeBindings clears all bits at once.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; for any other id the value is ignored and false is
        // returned.
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel viewModel) {
        // The reference is stored before the flag is set so the requested rebind sees it. Null is
        // accepted; executeBindings then reads every observable as absent (for example tab 0 and
        // bgColor 0).
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every block mask, so swapping the view model re-reads all five
            // observables and moves their registrations to the new instance.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 beautyChecked, 1 beautyEnabled,
        // 2 tabIndex, 3 bgColor, 4 payButtonText. A true result tells the base class that the
        // change matters and a rebind should follow.
        switch (localFieldId) {
            case 0 :
                return onPreviewBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onSecondBooleanChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onSecondIntChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onIntFieldChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onTitleTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onPreviewBooleanChanged(androidx.databinding.ObservableBoolean PreviewBoolean, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit; a change reported under any other
        // field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 drives the beautySwitcher progress and the photoMark drawable.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondBooleanChanged(androidx.databinding.ObservableBoolean SecondBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 drives the visibility of tab1 and overlayView.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondIntChanged(androidx.databinding.ObservableInt SecondInt, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 drives both tabs' text color and size, and which of the two panels is
                    // shown.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onIntFieldChanged(androidx.databinding.ObservableInt IntField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 drives the tick drawables on the five color options.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChanged(androidx.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 drives the pay button text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block runs when its own bit, 0x20 (new view model) or 0x40 (full refresh) is set. For
     * example, if only tabIndex changed, dirtyFlags is 0x4, so only the 0x64 block and the tab and
     * panel setters run.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // being updated sets a fresh bit and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mViewModel is read once, so every block works on the same instance even if setViewModel
        // runs during the pass.
        com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel viewModel = mViewModel;
        // Each local is assigned inside its block and applied under the same mask, so its starting
        // value reaches a view only for the pay text, which stays null when the observable is
        // null.
        java.lang.String viewModelPayTextGet = null;
        int beautySwitcherProgress = 0;
        android.graphics.drawable.Drawable photoMarkDrawable = null;
        int beautyTabVisibility = 0;
        int beautyPanelVisibility = 0;
        int tab1TextColor = 0;
        float tab1TextSize = 0f;
        int tab0TextColor = 0;
        float tab0TextSize = 0f;
        int colorOptionsPanelVisibility = 0;
        android.graphics.drawable.Drawable poseOption0Drawable = null;
        android.graphics.drawable.Drawable poseOption1Drawable = null;
        android.graphics.drawable.Drawable poseOption2Drawable = null;
        android.graphics.drawable.Drawable poseOption3Drawable = null;
        android.graphics.drawable.Drawable poseOption4Drawable = null;
        // 0x7f is the union of all seven bits; with none set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel.beautyOn
                androidx.databinding.ObservableBoolean viewModelBeautyOn = null;
                if (viewModel != null) {
                    viewModelBeautyOn = viewModel.beautyChecked;
                }
                // Binds slot 0 to the current observable so a later change to it reaches
                // onFieldChange case 0. Calling it again with a different or null observable moves
                // the registration off the old one.
                updateRegistration(0, viewModelBeautyOn);
                boolean viewModelBeautyOnGet = false;
                if (viewModelBeautyOn != null) {
                    // A missing view model or observable reads as false, which gives progress 0
                    // and the plain photo_preview_mark.
                    viewModelBeautyOnGet = viewModelBeautyOn.get();
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelBeautyOnGet) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x80000L;
                    }
                }
                // read viewModel.beautyOn ? 1 : 0
                beautySwitcherProgress = ((viewModelBeautyOnGet) ? (1) : (0));
                // read viewModel.beautyOn ? @drawable/photo_preview_meitu_mark : @drawable/photo_preview_mark
                photoMarkDrawable = ((viewModelBeautyOnGet) ? (getDrawableFromResource(this.photoMark, R.drawable.photo_preview_meitu_mark)) : (getDrawableFromResource(this.photoMark, R.drawable.photo_preview_mark)));
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel.beautySupported
                androidx.databinding.ObservableBoolean viewModelBeautySupported = null;
                if (viewModel != null) {
                    viewModelBeautySupported = viewModel.beautyEnabled;
                }
                updateRegistration(1, viewModelBeautySupported);
                boolean viewModelBeautySupportedGet = false;
                if (viewModelBeautySupported != null) {
                    viewModelBeautySupportedGet = viewModelBeautySupported.get();
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelBeautySupportedGet) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // read viewModel.beautySupported ? 0 : 8
                beautyTabVisibility = ((viewModelBeautySupportedGet) ? (0) : (8));
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel.currentTab
                androidx.databinding.ObservableInt viewModelCurrentTab = null;
                if (viewModel != null) {
                    viewModelCurrentTab = viewModel.tabIndex;
                }
                updateRegistration(2, viewModelCurrentTab);
                int viewModelCurrentTabGet = 0;
                if (viewModelCurrentTab != null) {
                    // tabIndex reads 0 when unavailable, which selects tab0 and shows the color
                    // options panel.
                    viewModelCurrentTabGet = viewModelCurrentTab.get();
                }
                // Both tests are kept because values other than 0 and 1 are possible: for tabIndex
                // 2, both tabs get the unselected color and size, and both panels are GONE.
                boolean viewModelCurrentTabInt1 = (viewModelCurrentTabGet) == (1);
                boolean viewModelCurrentTabInt0 = (viewModelCurrentTabGet) == (0);
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCurrentTabInt1) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000000L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelCurrentTabInt0) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                    }
                }
                // read viewModel.currentTab == 1 ? @dimen/pose_preview_function_tab_selected : @dimen/pose_preview_function_tab_unselected
                tab1TextSize = ((viewModelCurrentTabInt1) ? (this.tab1.getResources().getDimension(R.dimen.pose_preview_function_tab_selected)) : (this.tab1.getResources().getDimension(R.dimen.pose_preview_function_tab_unselected)));
                // read viewModel.currentTab == 1 ? 0 : 8
                beautyPanelVisibility = ((viewModelCurrentTabInt1) ? (0) : (8));
                // read viewModel.currentTab == 1 ? @color/pose_preview_function_tab_selected : @color/pose_preview_function_tab_unselected
                tab1TextColor = ((viewModelCurrentTabInt1) ? (getColorFromResource(this.tab1, R.color.pose_preview_function_tab_selected)) : (getColorFromResource(this.tab1, R.color.pose_preview_function_tab_unselected)));
                // read viewModel.currentTab == 0 ? @color/pose_preview_function_tab_selected : @color/pose_preview_function_tab_unselected
                tab0TextColor = ((viewModelCurrentTabInt0) ? (getColorFromResource(this.tab0, R.color.pose_preview_function_tab_selected)) : (getColorFromResource(this.tab0, R.color.pose_preview_function_tab_unselected)));
                // read viewModel.currentTab == 0 ? 0 : 8
                colorOptionsPanelVisibility = ((viewModelCurrentTabInt0) ? (0) : (8));
                // read viewModel.currentTab == 0 ? @dimen/pose_preview_function_tab_selected : @dimen/pose_preview_function_tab_unselected
                tab0TextSize = ((viewModelCurrentTabInt0) ? (this.tab0.getResources().getDimension(R.dimen.pose_preview_function_tab_selected)) : (this.tab0.getResources().getDimension(R.dimen.pose_preview_function_tab_unselected)));
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel.bgColor
                androidx.databinding.ObservableInt viewModelBgColor = null;
                if (viewModel != null) {
                    viewModelBgColor = viewModel.bgColor;
                }
                updateRegistration(3, viewModelBgColor);
                int viewModelBgColorGet = 0;
                if (viewModelBgColor != null) {
                    viewModelBgColorGet = viewModelBgColor.get();
                }
                // At most one of these is true. A bgColor outside 0 to 4 leaves all five options
                // without a tick.
                boolean viewModelBgColorInt3 = (viewModelBgColorGet) == (3);
                boolean viewModelBgColorInt1 = (viewModelBgColorGet) == (1);
                boolean viewModelBgColorInt2 = (viewModelBgColorGet) == (2);
                boolean viewModelBgColorInt0 = (viewModelBgColorGet) == (0);
                boolean viewModelBgColorInt4 = (viewModelBgColorGet) == (4);
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBgColorInt3) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBgColorInt1) {
                        dirtyFlags |= 0x40000L;
                    }
                    else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBgColorInt2) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBgColorInt0) {
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelBgColorInt4) {
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                        dirtyFlags |= 0x800L;
                    }
                }
                // read viewModel.bgColor == 3 ? @drawable/pose_color_option_tick : null
                poseOption3Drawable = ((viewModelBgColorInt3) ? (getDrawableFromResource(this.poseOption3, R.drawable.pose_color_option_tick)) : (null));
                // read viewModel.bgColor == 1 ? @drawable/pose_color_option_tick : null
                poseOption1Drawable = ((viewModelBgColorInt1) ? (getDrawableFromResource(this.poseOption1, R.drawable.pose_color_option_tick)) : (null));
                // read viewModel.bgColor == 2 ? @drawable/pose_color_option_tick : null
                poseOption2Drawable = ((viewModelBgColorInt2) ? (getDrawableFromResource(this.poseOption2, R.drawable.pose_color_option_tick)) : (null));
                // read viewModel.bgColor == 0 ? @drawable/pose_color_option_tick : null
                poseOption0Drawable = ((viewModelBgColorInt0) ? (getDrawableFromResource(this.poseOption0, R.drawable.pose_color_option_tick)) : (null));
                // read viewModel.bgColor == 4 ? @drawable/pose_color_option_tick_for_white : null
                poseOption4Drawable = ((viewModelBgColorInt4) ? (getDrawableFromResource(this.poseOption4, R.drawable.pose_color_option_tick_for_white)) : (null));
            }
            if ((dirtyFlags & 0x70L) != 0) {
                // read viewModel.payText
                androidx.databinding.ObservableField<java.lang.String> viewModelPayText = null;
                if (viewModel != null) {
                    viewModelPayText = viewModel.payButtonText;
                }
                // When the observable is null, slot 4 loses its old registration and
                // viewModelPayTextGet stays null.
                updateRegistration(4, viewModelPayText);
                if (viewModelPayText != null) {
                    viewModelPayTextGet = viewModelPayText.get();
                }
            }
        }
        // The setters use the same masks as the blocks that computed their values, so a view is
        // touched only when one of its inputs, 0x20 or 0x40 changed.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.beautySwitcher, beautySwitcherProgress);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.photoMark, photoMarkDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.beautyPanel.setVisibility(beautyPanelVisibility);
            this.colorOptionsPanel.setVisibility(colorOptionsPanelVisibility);
            this.tab0.setTextColor(tab0TextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tab0, tab0TextSize);
            this.tab1.setTextColor(tab1TextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.tab1, tab1TextSize);
        }
        // tab1 and overlayView share one visibility value, so hiding the beauty tab also hides the
        // overlay.
        if ((dirtyFlags & 0x62L) != 0) {
            this.overlayView.setVisibility(beautyTabVisibility);
            this.tab1.setVisibility(beautyTabVisibility);
        }
        // The listener objects never change, so they are attached only on a full refresh. That
        // happens once from the constructor and again on any later invalidateAll.
        if ((dirtyFlags & 0x40L) != 0) {
            this.payButton.setOnClickListener(mOnPayClickListener);
            this.poseOption1.setOnClickListener(mOnColorOption1ClickListener);
            this.poseOption0.setOnClickListener(mOnColorOption0ClickListener);
            this.poseOption2.setOnClickListener(mOnColorOption2ClickListener);
            this.poseOption3.setOnClickListener(mOnColorOption3ClickListener);
            this.poseOption4.setOnClickListener(mOnColorOption4ClickListener);
            this.tab0.setOnClickListener(mOnFunctionTab0ClickListener);
            this.tab1.setOnClickListener(mOnFunctionTab1ClickListener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payButton, viewModelPayTextGet);
        }
        // All five options are set on each bgColor change, including the null ones, so exactly the
        // selected option keeps a tick.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.poseOption1, poseOption1Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.poseOption0, poseOption0Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.poseOption2, poseOption2Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.poseOption3, poseOption3Drawable);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.poseOption4, poseOption4Drawable);
        }
    }

    /**
     * Dispatches a click by the source id given to its OnClickListener in the constructor: 1 and 2
     * call setTab with 0 and 1, 3 to 7 call setBgColor with 0 to 4, and 8 calls pay. With no view
     * model set, a click does nothing, and the clicked view argument is not used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.pose.preview.PosePreviewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelNull = false;



        // Example: tapping poseOption2 arrives as id 5 and calls setBgColor(2). If that changes
        // bgColor, onFieldChange case 3 marks 0x8 and the next pass moves the tick.
        switch(sourceId) {
            case 7: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    // Source 7 belongs to poseOption4.
                    viewModel.setBgColor(((int) 4));
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.setBgColor(((int) 0));
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    // pay takes no argument; the label shown on the button comes from
                    // payButtonText instead.
                    viewModel.pay();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    // Source 1 is tab0. If tabIndex changes, the 0x64 block swaps panels and tab
                    // styles on the next pass.
                    viewModel.setTab(((int) 0));
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.setBgColor(((int) 2));
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.setBgColor(((int) 1));
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.setBgColor(((int) 3));
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelNull = (viewModel) != (null);
                if (viewModelNull) {



                    viewModel.setTab(((int) 1));
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
