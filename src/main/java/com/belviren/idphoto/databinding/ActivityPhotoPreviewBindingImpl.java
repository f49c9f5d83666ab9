/*
 * Binds the photo preview screen's views to a PhotoPreviewViewModel and to three included function
 * panels. Observable changes and setViewModel set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes a snapshot of those bits, clears them, recomputes only the values
 * whose bits are set, pushes those values into views and then runs the included bindings. Click
 * callbacks created in the constructor come back through _internalCallbackOnClick to view model
 * methods. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the three
 * included bindings, so the panels stay in step with this binding.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.generated.callback.OnClickListener;

public class ActivityPhotoPreviewBindingImpl extends ActivityPhotoPreviewBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 36 is the total slot count that is also passed to mapBindings. Slots 0 to 13 hold tagged
        // views and the includes, and slots 14 to 35 come from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The three included panels sit inside the FrameLayout at index 4 (mboundView4). Their
        // bindings go into slots 11, 12 and 13, in the same order as the layout names. The
        // constructor passes them on in that order as the background, beauty and clothes bindings.
        sIncludes.setIncludes(4, 
            new String[] {"layout_photo_preview_function_background", "layout_photo_preview_function_beauty", "layout_photo_preview_function_clothes"},
            new int[] {11, 12, 13},
            new int[] {com.belviren.idphoto.R.layout.layout_photo_preview_function_background,
                com.belviren.idphoto.R.layout.layout_photo_preview_function_beauty,
                com.belviren.idphoto.R.layout.layout_photo_preview_function_clothes});
        // Maps view ids to fixed slots so that views with no binding expression can still be
        // handed to the base constructor. For example, appbar lands in slot 15 and is the first
        // view passed, as the TitleBarView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 14);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 15);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_container_row, 16);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_container, 17);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_size_mm_height, 18);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_size_mm_width, 19);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_size_px_height, 20);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_size_px_width, 21);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_photo_container, 22);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_shadow, 23);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_image_container, 24);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_image, 25);
        sViewsWithIds.put(com.belviren.idphoto.R.id.clothes_mask, 26);
        sViewsWithIds.put(com.belviren.idphoto.R.id.clothes_gif, 27);
        sViewsWithIds.put(com.belviren.idphoto.R.id.beauty_animation, 28);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_mark, 29);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_typeset, 30);
        sViewsWithIds.put(com.belviren.idphoto.R.id.layout_functions, 31);
        sViewsWithIds.put(com.belviren.idphoto.R.id.function_tabs, 32);
        sViewsWithIds.put(com.belviren.idphoto.R.id.buy_paper_text, 33);
        sViewsWithIds.put(com.belviren.idphoto.R.id.discount_icon, 34);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Of these locally held views, mboundView3 gets the enhance drawable and mboundView7 and
     * mboundView8 get text. mboundView0 and mboundView4 only have their tags cleared.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * All three listeners are built once in the constructor with source ids 1, 2 and 3. They are
     * attached to views only when bit 0x1000 is set in executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and fills the 36-slot array, which the private constructor then
     * unpacks.
     */
    public ActivityPhotoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the local field count, which matches the localFieldIds 0 to 10 handled in
        // onFieldChange. Each cast takes one slot out of the array, and the slot numbers follow
        // sIncludes and sViewsWithIds. If either table changes, the matching index here must
        // change too.
        super(bindingComponent, root, 11
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[15]
            , (com.belviren.idphoto.ui.view.PhotoBeautyAnimationView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[1]
            , (pl.droidsonroids.gif.GifImageView) bindings[27]
            , (android.view.View) bindings[26]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBackgroundBinding) bindings[11]
            , (com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBeautyBinding) bindings[12]
            , (com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionClothesBinding) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (android.widget.ImageView) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.loopeer.shadow.ShadowView) bindings[23]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[18]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[19]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[20]
            , (com.belviren.idphoto.ui.view.PhotoPreviewSizeLineView) bindings[21]
            , (android.widget.ImageView) bindings[30]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[14]
            );
        // Each view is located through its tag in mapBindings, and the tag is cleared once the
        // view has been captured.
        this.contentLayout.setTag(null);
        this.functionLayout.setTag(null);
        this.previewContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.tipText.setTag(null);
        this.bottomBar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        // setRootTag links this binding to root. Callbacks and invalidateAll come after it so that
        // the first executeBindings sees every field assigned.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // This replaces the all-ones initial value of mDirtyFlags with the single bit 0x1000.
        // Every block in executeBindings tests that bit, so the first pass binds everything.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        backgroundFunction.invalidateAll();
        beautyFunction.invalidateAll();
        clothesFunction.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (backgroundFunction.hasPendingBindings()) {
            return true;
        }
        if (beautyFunction.hasPendingBindings()) {
            return true;
        }
        if (clothesFunction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onSelectionFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onBeautyFlagChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onSubtitleChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onBackgroundBindingChanged((com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBackgroundBinding) object, fieldId);
            case 5 :
                return onEnhanceChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onModeChanged((androidx.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onSizeListChanged((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 8 :
                return onPreviewTextChanged((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onBeautyBindingChanged((com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBeautyBinding) object, fieldId);
            case 10 :
                return onClothesBindingChanged((com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionClothesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each on*Changed handler sets its own bit, from 0x1 for id 0 up to 0x400 for id 10, only when
     * fieldId is BR._all, meaning the whole observable changed. In that case it returns true to
     * report the change. Any other fieldId returns false and leaves the flags unchanged.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectionFlagChanged(androidx.databinding.ObservableBoolean ViewModelPrintVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBeautyFlagChanged(androidx.databinding.ObservableBoolean ViewModelColorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is not in the 0x19ef mask used by executeBindings, so a change in the background
     * panel alone recomputes nothing here. It only reaches that panel through executeBindingsOn.
     * The same holds for 0x200 and 0x400.
     */
    private boolean onBackgroundBindingChanged(com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBackgroundBinding BackgroundFunction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnhanceChanged(androidx.databinding.ObservableBoolean ViewModelEnhanceEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 drives which of the three panels is visible.
     */
    private boolean onModeChanged(androidx.databinding.ObservableInt ViewModelSelectedTab, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onSizeListChanged(androidx.databinding.ObservableField<java.util.List<java.lang.String>> ViewModelCheckDescriptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onPreviewTextChanged(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelPreviewImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onBeautyBindingChanged(com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionBeautyBinding BeautyFunction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onClothesBindingChanged(com.belviren.idphoto.databinding.LayoutPhotoPreviewFunctionClothesBinding ClothesFunction, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        backgroundFunction.setLifecycleOwner(lifecycleOwner);
        beautyFunction.setLifecycleOwner(lifecycleOwner);
        clothesFunction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x800, which every value block in executeBindings includes. A new or null view
     * model therefore re-reads and re-registers every observable and is handed to the three
     * panels.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelTitle = null;
        boolean viewModelPrintVisibleGet = false;
        int viewModelPrintVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelPrintVisible = null;
        int viewModelColorVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelColorVisible = null;
        boolean viewModelColorVisibleGet = false;
        boolean viewModelCheckDescriptionsEmpty = false;
        int viewModelCheckDescriptionsViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelPreviewImageUrlGet = null;
        boolean viewModelPreviewImageUrlEmpty = false;
        int viewModelPreviewImageUrlViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelTitleGet = null;
        java.lang.CharSequence viewModelSubtitleGet = null;
        boolean viewModelSubtitleEmpty = false;
        int viewModelSubtitleViewGONEViewVISIBLE = 0;
        // The field is read once so that the whole pass works on one view model.
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        androidx.databinding.ObservableInt viewModelSelectedTab = null;
        int viewModelSelectedTabGet = 0;
        boolean viewModelSelectedTabInt0 = false;
        boolean viewModelSelectedTabInt1 = false;
        boolean viewModelSelectedTabInt2 = false;
        int viewModelSelectedTabInt0ViewVISIBLEViewGONE = 0;
        int viewModelSelectedTabInt1ViewVISIBLEViewGONE = 0;
        int viewModelSelectedTabInt2ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelEnhanceEnabled = null;
        boolean viewModelEnhanceEnabledGet = false;
        android.graphics.drawable.Drawable viewModelEnhanceEnabledDrawable = null;
        androidx.databinding.ObservableField<java.util.List<java.lang.String>> viewModelCheckDescriptions = null;
        java.util.List<java.lang.String> viewModelCheckDescriptionsGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelSubtitle = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelPreviewImageUrl = null;

        // 0x19ef is every observable bit plus 0x800 and 0x1000. The include bits 0x10, 0x200 and
        // 0x400 are left out because no value computed here depends on them.
        if ((dirtyFlags & 0x19efL) != 0) {


            // Each block follows one pattern. It takes the observable from the view model, which
            // is null when there is no view model, and registers it under its local field id so
            // later changes reach onFieldChange. It then reads the value, which stays at the
            // default false, 0 or null when the observable is null. Here payButtonText becomes the
            // text of mboundView7.
            if ((dirtyFlags & 0x1801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payButtonText
                        viewModelTitle = viewModel.payButtonText;
                    }
                    // Registering on every pass points listener slot 0 at whichever observable the
                    // current view model holds.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.payButtonText.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            // printVisible sets the previewContainer visibility. A missing view model or
            // observable leaves the value false, which gives GONE.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.printVisible
                        viewModelPrintVisible = viewModel.printVisible;
                    }
                    updateRegistration(1, viewModelPrintVisible);


                    if (viewModelPrintVisible != null) {
                        // read viewModel.printVisible.get()
                        viewModelPrintVisibleGet = viewModelPrintVisible.get();
                    }
                if((dirtyFlags & 0x1802L) != 0) {
                    if(viewModelPrintVisibleGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }


                    // read viewModel.printVisible.get() ? View.VISIBLE : View.GONE
                    viewModelPrintVisibleViewVISIBLEViewGONE = ((viewModelPrintVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // colorVisible sets the bottomBar visibility in the same way, so null also means GONE.
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.colorVisible
                        viewModelColorVisible = viewModel.colorVisible;
                    }
                    updateRegistration(2, viewModelColorVisible);


                    if (viewModelColorVisible != null) {
                        // read viewModel.colorVisible.get()
                        viewModelColorVisibleGet = viewModelColorVisible.get();
                    }
                if((dirtyFlags & 0x1804L) != 0) {
                    if(viewModelColorVisibleGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.colorVisible.get() ? View.VISIBLE : View.GONE
                    viewModelColorVisibleViewVISIBLEViewGONE = ((viewModelColorVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // enhanceEnabled chooses between the selected icon and the unselected shape for
            // mboundView3. A null view model or observable resolves to the unselected shape.
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enhanceEnabled
                        viewModelEnhanceEnabled = viewModel.enhanceEnabled;
                    }
                    updateRegistration(5, viewModelEnhanceEnabled);


                    if (viewModelEnhanceEnabled != null) {
                        // read viewModel.enhanceEnabled.get()
                        viewModelEnhanceEnabledGet = viewModelEnhanceEnabled.get();
                    }
                if((dirtyFlags & 0x1820L) != 0) {
                    if(viewModelEnhanceEnabledGet) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.enhanceEnabled.get() ? @drawable/icon_photo_preview_enhance_selected : @drawable/shape_photo_preview_enhance_unselected
                    viewModelEnhanceEnabledDrawable = getDrawableFromResource(mboundView3, ((viewModelEnhanceEnabledGet) ? (com.belviren.idphoto.R.drawable.icon_photo_preview_enhance_selected) : (com.belviren.idphoto.R.drawable.shape_photo_preview_enhance_unselected)));
                }
            // selectedTab is compared with 0, 1 and 2, and at most one comparison is true. For 1,
            // beautyFunction is VISIBLE and the other two are GONE. With no view model the value
            // defaults to 0, which shows backgroundFunction. A value such as 3 hides all three.
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectedTab
                        viewModelSelectedTab = viewModel.selectedTab;
                    }
                    updateRegistration(6, viewModelSelectedTab);


                    if (viewModelSelectedTab != null) {
                        // read viewModel.selectedTab.get()
                        viewModelSelectedTabGet = viewModelSelectedTab.get();
                    }


                    // read viewModel.selectedTab.get() == 1
                    viewModelSelectedTabInt1 = (viewModelSelectedTabGet) == (1);
                    // read viewModel.selectedTab.get() == 0
                    viewModelSelectedTabInt0 = (viewModelSelectedTabGet) == (0);
                    // read viewModel.selectedTab.get() == 2
                    viewModelSelectedTabInt2 = (viewModelSelectedTabGet) == (2);
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelSelectedTabInt1) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelSelectedTabInt0) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x1840L) != 0) {
                    if(viewModelSelectedTabInt2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.selectedTab.get() == 1 ? View.VISIBLE : View.GONE
                    viewModelSelectedTabInt1ViewVISIBLEViewGONE = ((viewModelSelectedTabInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.selectedTab.get() == 0 ? View.VISIBLE : View.GONE
                    viewModelSelectedTabInt0ViewVISIBLEViewGONE = ((viewModelSelectedTabInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.selectedTab.get() == 2 ? View.VISIBLE : View.GONE
                    viewModelSelectedTabInt2ViewVISIBLEViewGONE = ((viewModelSelectedTabInt2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            // checkDescriptions controls the subtitleText visibility. An empty list hides it. A
            // null list or null observable leaves the empty flag false, so the view is shown.
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.checkDescriptions
                        viewModelCheckDescriptions = viewModel.checkDescriptions;
                    }
                    updateRegistration(7, viewModelCheckDescriptions);


                    if (viewModelCheckDescriptions != null) {
                        // read viewModel.checkDescriptions.get()
                        viewModelCheckDescriptionsGet = viewModelCheckDescriptions.get();
                    }


                    if (viewModelCheckDescriptionsGet != null) {
                        // read viewModel.checkDescriptions.get().isEmpty()
                        viewModelCheckDescriptionsEmpty = viewModelCheckDescriptionsGet.isEmpty();
                    }
                if((dirtyFlags & 0x1880L) != 0) {
                    if(viewModelCheckDescriptionsEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.checkDescriptions.get().isEmpty() ? View.GONE : View.VISIBLE
                    viewModelCheckDescriptionsViewGONEViewVISIBLE = ((viewModelCheckDescriptionsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            // payTimesText supplies both the text and the visibility of mboundView8.
            // TextUtils.isEmpty treats null and an empty string alike, so either one hides the
            // view.
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.payTimesText
                        viewModelSubtitle = viewModel.payTimesText;
                    }
                    updateRegistration(3, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.payTimesText.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }


                    // read TextUtils.isEmpty(viewModel.payTimesText.get())
                    viewModelSubtitleEmpty = android.text.TextUtils.isEmpty(viewModelSubtitleGet);
                if((dirtyFlags & 0x1808L) != 0) {
                    if(viewModelSubtitleEmpty) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.payTimesText.get()) ? View.GONE : View.VISIBLE
                    viewModelSubtitleViewGONEViewVISIBLE = ((viewModelSubtitleEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
            // shareButtonText supplies the tipText text and the contentLayout visibility. A null
            // or empty value gives GONE.
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shareButtonText
                        viewModelPreviewImageUrl = viewModel.shareButtonText;
                    }
                    updateRegistration(8, viewModelPreviewImageUrl);


                    if (viewModelPreviewImageUrl != null) {
                        // read viewModel.shareButtonText.get()
                        viewModelPreviewImageUrlGet = viewModelPreviewImageUrl.get();
                    }


                    // read TextUtils.isEmpty(viewModel.shareButtonText.get())
                    viewModelPreviewImageUrlEmpty = android.text.TextUtils.isEmpty(viewModelPreviewImageUrlGet);
                if((dirtyFlags & 0x1900L) != 0) {
                    if(viewModelPreviewImageUrlEmpty) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read TextUtils.isEmpty(viewModel.shareButtonText.get()) ? View.GONE : View.VISIBLE
                    viewModelPreviewImageUrlViewGONEViewVISIBLE = ((viewModelPreviewImageUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
        }
        // The drawable is set only when enhanceEnabled changed, the view model changed or a full
        // invalidate happened.
        if ((dirtyFlags & 0x1820L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, viewModelEnhanceEnabledDrawable);
        }
        // The listeners depend on no data, so they are attached only on a full invalidate, which
        // the constructor triggers. setViewModel alone sets 0x800 and does not reattach them.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.contentLayout.setOnClickListener(mCallback3);
            this.functionLayout.setOnClickListener(mCallback2);
            this.previewContainer.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            // contentLayout visibility and tipText both depend on shareButtonText and update
            // together.
            this.contentLayout.setVisibility(viewModelPreviewImageUrlViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, viewModelPreviewImageUrlGet);
        }
        // Applies the printVisible result to previewContainer.
        if ((dirtyFlags & 0x1802L) != 0) {

            this.previewContainer.setVisibility(viewModelPrintVisibleViewVISIBLEViewGONE);
        }
        // Each include's root visibility is set here, apart from its own bindings. The child's
        // bindings still execute below even when it is hidden.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.backgroundFunction.getRoot().setVisibility(viewModelSelectedTabInt0ViewVISIBLEViewGONE);
            this.beautyFunction.getRoot().setVisibility(viewModelSelectedTabInt1ViewVISIBLEViewGONE);
            this.clothesFunction.getRoot().setVisibility(viewModelSelectedTabInt2ViewVISIBLEViewGONE);
        }
        // 0x1800 covers a new view model or a full invalidate. The same view model instance is
        // shared with all three panels, and each panel binds its own views from it.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.backgroundFunction.setViewModel(viewModel);
            this.beautyFunction.setViewModel(viewModel);
            this.clothesFunction.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // subtitleText visibility follows checkDescriptions, not payTimesText. The payTimesText text
            // goes to mboundView8.
            this.subtitleText.setVisibility(viewModelCheckDescriptionsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelSubtitleGet);
            this.mboundView8.setVisibility(viewModelSubtitleViewGONEViewVISIBLE);
        }
        // Applies the colorVisible result to bottomBar.
        if ((dirtyFlags & 0x1804L) != 0) {

            this.bottomBar.setVisibility(viewModelColorVisibleViewVISIBLEViewGONE);
        }
        // Applies the payButtonText value to mboundView7.
        if ((dirtyFlags & 0x1801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelTitleGet);
        }
        // Runs the children's pending bindings after this binding's own, on every pass. A change
        // flagged only in an include therefore still reaches that include's views.
        executeBindingsOn(backgroundFunction);
        executeBindingsOn(beautyFunction);
        executeBindingsOn(clothesFunction);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.refreshUser();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel
                com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel viewModel1 = (com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel) viewModel;
                if (viewModelJavaLangObjectNull) {



                    viewModel1.shareForDiscount();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {



                    viewModel.updateButtons();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
