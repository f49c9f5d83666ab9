/*
 * Binds the photo-optimizing screen's views to an OptimizePhotoViewModel and sends three button
 * clicks back to it. Each observable field of the view model and each of the three included
 * function layouts owns a bit in mDirtyFlags. Change callbacks set those bits and request a
 * rebind. executeBindings then takes a snapshot of the bits and clears them, recomputes only the
 * values the bits cover, writes those values to the views, and finally runs the included bindings.
 * Setting a new view model sets bit 0x100, which makes every observable register again.
 * invalidateAll sets bit 0x200, which recomputes everything and also attaches the click listeners.
 */
package com.belviren.idphoto.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel;

import java.util.List;

/**
 * Implements the click callback listener, so one method serves the photo, compare and paper
 * buttons and tells them apart by source id.
 */
public class ActivityOptimizePhotoBindingImpl extends ActivityOptimizePhotoBinding implements com.belviren.idphoto.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 34 binding slots. Slots 0 to 9 hold the views that have binding expressions.
        // Slots 10 to 12 hold the three function layouts included inside the view at slot 2. Slots
        // 13 to 33 hold plain views that are found by ID.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(34);
        sIncludes.setIncludes(2, 
            new String[] {"layout_optimize_photo_function_background", "layout_optimize_photo_function_skin", "layout_optimize_photo_function_clothes"},
            new int[] {10, 11, 12},
            new int[] {com.belviren.idphoto.R.layout.layout_optimize_photo_function_background,
                com.belviren.idphoto.R.layout.layout_optimize_photo_function_skin,
                com.belviren.idphoto.R.layout.layout_optimize_photo_function_clothes});
        // Maps each view ID to its slot for the views that have an ID but no binding expression.
        // All of them land in slots 13 to 33 and reach the base class as typed fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_status_bar_fix, 13);
        sViewsWithIds.put(com.belviren.idphoto.R.id.appbar, 14);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_container, 15);
        sViewsWithIds.put(com.belviren.idphoto.R.id.preview_photo, 16);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_shadow, 17);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_container, 18);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_original_picture, 19);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_picture, 20);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_clothes_mask, 21);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_clothes_gif, 22);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_beauty_animation, 23);
        sViewsWithIds.put(com.belviren.idphoto.R.id.photo_mark, 24);
        sViewsWithIds.put(com.belviren.idphoto.R.id.paper_shadow, 25);
        sViewsWithIds.put(com.belviren.idphoto.R.id.paper, 26);
        sViewsWithIds.put(com.belviren.idphoto.R.id.compare_switch, 27);
        sViewsWithIds.put(com.belviren.idphoto.R.id.functions_shadow, 28);
        sViewsWithIds.put(com.belviren.idphoto.R.id.functions, 29);
        sViewsWithIds.put(com.belviren.idphoto.R.id.function_tabs, 30);
        sViewsWithIds.put(com.belviren.idphoto.R.id.reduction_desc, 31);
        sViewsWithIds.put(com.belviren.idphoto.R.id.reduction_price, 32);
        sViewsWithIds.put(com.belviren.idphoto.R.id.system_navi_bar_fix, 33);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.FrameLayout mPhotoFrame;
    @NonNull
    private final android.widget.TextView mPaperSubtitle;
    @NonNull
    private final android.widget.TextView mPaperHint;
    /**
     * Each callback listener carries a source id that _internalCallbackOnClick switches on: 1 for
     * photo, 2 for compare, 3 for paper. The listeners are created once and attached to their
     * buttons only during a full invalidation.
     */
    @Nullable
    private final android.view.View.OnClickListener mCompareClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPhotoClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPaperClickListener;

    public ActivityOptimizePhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and fills the 34 slots that the private
        // constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivityOptimizePhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields and matches ids 0 to 7 in onFieldChange.
        // Every cast below must agree with the slot layout in sIncludes and sViewsWithIds, or
        // inflation fails with a ClassCastException.
        super(bindingComponent, root, 8
            , (com.belviren.idphoto.ui.view.TitleBarView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[27]
            , (com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionBackgroundBinding) bindings[10]
            , (com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionClothesBinding) bindings[12]
            , (com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionSkinBinding) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (com.loopeer.shadow.ShadowView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (com.loopeer.shadow.ShadowView) bindings[25]
            , (android.widget.TextView) bindings[8]
            , (com.belviren.idphoto.ui.view.PhotoBeautyAnimationView) bindings[23]
            , (pl.droidsonroids.gif.GifImageView) bindings[22]
            , (android.view.View) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (com.loopeer.shadow.ShadowView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[13]
            );
        // Once these views are captured in fields, the tags that identified them to mapBindings
        // are cleared.
        this.mPaperTitle.setTag(null);
        this.mPhotoButton.setTag(null);
        this.mPaperLayout.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mPhotoFrame = (android.widget.FrameLayout) bindings[2];
        this.mPhotoFrame.setTag(null);
        this.mPaperSubtitle = (android.widget.TextView) bindings[6];
        this.mPaperSubtitle.setTag(null);
        this.mPaperHint = (android.widget.TextView) bindings[7];
        this.mPaperHint.setTag(null);
        this.mCompareSwitch.setTag(null);
        this.mPhotoListGroup.setTag(null);
        this.mPaperButton.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        mCompareClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 2);
        mPhotoClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 1);
        mPaperClickListener = new com.belviren.idphoto.generated.callback.OnClickListener(this, 3);
        // Starting with a full invalidation makes the first pass compute every value and attach
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        functionBackground.invalidateAll();
        functionSkin.invalidateAll();
        functionClothes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (functionBackground.hasPendingBindings()) {
            return true;
        }
        if (functionSkin.hasPendingBindings()) {
            return true;
        }
        if (functionClothes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x100, which every field mask contains, so the next pass rereads every observable
     * from the new model and moves registrations off the old one. Null is accepted and each value
     * falls back to a default. For example, mode reads as 0, so only the background panel shows,
     * and buttonState reads as 0, so the paper button is hidden.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        functionBackground.setLifecycleOwner(lifecycleOwner);
        functionSkin.setLifecycleOwner(lifecycleOwner);
        functionClothes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPhotoListChange((androidx.databinding.ObservableField<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onSkinLayoutChange((com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionSkinBinding) object, fieldId);
            case 2 :
                return onBackgroundLayoutChange((com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionBackgroundBinding) object, fieldId);
            case 3 :
                return onModeChange((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onButtonStateChange((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onSelectedChange((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onTitleTextChange((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onClothesLayoutChange((com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionClothesBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed, which is what ObservableField.set and
     * ObservableInt.set report. A specific property id is ignored and returns false. Every handler
     * below follows this pattern, each with its own bit from 0x1 to 0x80.
     */
    private boolean onPhotoListChange(androidx.databinding.ObservableField<java.util.List<java.lang.String>> PhotoList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change in an included layout only marks its bit. No mask in executeBindings reads 0x2, 0x4
     * or 0x80, so such a pass only reruns the included bindings at its end.
     */
    private boolean onSkinLayoutChange(com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionSkinBinding SkinLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onBackgroundLayoutChange(com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionBackgroundBinding BackgroundLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onModeChange(androidx.databinding.ObservableInt Mode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onButtonStateChange(androidx.databinding.ObservableInt ButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChange(androidx.databinding.ObservableInt Selected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleTextChange(androidx.databinding.ObservableField<java.lang.String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onClothesLayoutChange(com.belviren.idphoto.databinding.LayoutOptimizePhotoFunctionClothesBinding ClothesLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so the whole pass works on one model. A later
        // swap is picked up through bit 0x100.
        OptimizePhotoViewModel viewModel = mViewModel;
        boolean paperSupported = false;
        int paperHintVisibility = 0;
        String paperTitleText = null;
        int selectedIndex = 0;
        Drawable photoButtonBackground = null;
        int paperSubtitleColor = 0;
        int paperTitleColor = 0;
        int backgroundVisibility = 0;
        int skinVisibility = 0;
        int clothesVisibility = 0;
        int paperButtonVisibility = 0;
        String titleTextGet = null;
        int photoListGroupVisibility = 0;
        Drawable paperSelectedBackground = null;
        Drawable paperLayoutBackground = null;

        // 0x379 is the union of every mask that needs view-model reads: 0x1, 0x8, 0x10, 0x20,
        // 0x40, 0x100 and 0x200. The include bits 0x2, 0x4 and 0x80 are left out.
        if ((dirtyFlags & 0x379L) != 0) {

            // A null model, a null field or a null list all count as not empty, so the photo list
            // group stays VISIBLE. Only a list that is present and empty hides it; for example, an
            // empty ArrayList gives GONE.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<List<String>> viewModelPhotoList = null;
                List<String> viewModelPhotoListGet = null;
                boolean photoListEmpty = false;

                if (viewModel != null) {
                    // read viewModel.photoList
                    viewModelPhotoList = viewModel.photoList;
                }
                // Registering slot 0 moves the change listener to the current field. When the
                // model is null, registering null drops the old listener, so the old model's list
                // no longer triggers rebinds.
                updateRegistration(0, viewModelPhotoList);

                if (viewModelPhotoList != null) {
                    // read viewModel.photoList.get()
                    viewModelPhotoListGet = viewModelPhotoList.get();
                }
                if (viewModelPhotoListGet != null) {
                    // read viewModel.photoList.get().isEmpty()
                    photoListEmpty = viewModelPhotoListGet.isEmpty();
                }
                if(photoListEmpty) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }

                // read photoListEmpty ? View.GONE : View.VISIBLE
                photoListGroupVisibility = photoListEmpty ? View.GONE : View.VISIBLE;
            }
            // isPaperSupported is a plain call, not an observable. It is reread only when the
            // selection, the view model or everything is dirty, and it stays false when there is
            // no model.
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableInt viewModelSelectedItem = null;

                if (viewModel != null) {
                    // read viewModel.isPaperSupported()
                    paperSupported = viewModel.isPaperSupported();
                    // read viewModel.selectedItem
                    viewModelSelectedItem = viewModel.selectedItem;
                }
                updateRegistration(5, viewModelSelectedItem);
            if((dirtyFlags & 0x300L) != 0) {
                if(paperSupported) {
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x200000000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x100000000L;
                }
            }
            // Bit 0x80000 is set only while paper is supported. It gates the lookup of the
            // selected or unselected paper drawable further down.
            if((dirtyFlags & 0x320L) != 0) {
                if(paperSupported) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }

                // The hint, title text and colors depend on paperSupported but are recomputed only
                // under 0x300. A change in selection alone leaves them as they were last set.
                if ((dirtyFlags & 0x300L) != 0) {
                    if(paperSupported)
                        paperHintVisibility = View.VISIBLE;
                    else
                        paperHintVisibility = View.GONE;
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if(paperSupported) {
                        // read R.color.optimize_photo_paper_button_text_color
                        paperTitleColor = getColorFromResource(mPaperTitle, R.color.optimize_photo_paper_button_text_color);
                    }
                    else {
                        // read R.color.optimize_photo_paper_button_text_color_disabled
                        paperTitleColor = getColorFromResource(mPaperTitle, R.color.optimize_photo_paper_button_text_color_disabled);
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if(paperSupported) {
                        // read R.string.optimize_photo_buy_item_paper_title
                        paperTitleText = mPaperTitle.getResources().getString(R.string.optimize_photo_buy_item_paper_title);
                    }
                    else {
                        // read R.string.optimize_photo_buy_item_paper_title_not_supported
                        paperTitleText = mPaperTitle.getResources().getString(R.string.optimize_photo_buy_item_paper_title_not_supported);
                    }
                }
                if ((dirtyFlags & 0x300L) != 0) {
                    if(paperSupported) {
                        // read R.color.optimize_photo_paper_button_sub_text_color
                        paperSubtitleColor = getColorFromResource(mPaperSubtitle, R.color.optimize_photo_paper_button_sub_text_color);
                    }
                    else {
                        // read R.color.optimize_photo_paper_button_sub_text_color_disabled
                        paperSubtitleColor = getColorFromResource(mPaperSubtitle, R.color.optimize_photo_paper_button_sub_text_color_disabled);
                    }
                }

                // A null selectedItem leaves selectedIndex at 0, so the photo button is drawn as
                // selected.
                if (viewModelSelectedItem != null) {
                    // read viewModel.selectedItem.get()
                    selectedIndex = viewModelSelectedItem.get();
                }

                // read viewModel.selectedItem.get() == 0
                boolean photoSelected = selectedIndex == 0;
            if((dirtyFlags & 0x320L) != 0) {
                if(photoSelected) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }

                // For example, selectedIndex 0 gives the photo button the selected drawable, while
                // 1 or any other value gives it the unselected one.
                photoButtonBackground = photoSelected ? getDrawableFromResource(mPhotoButton, R.drawable.shape_optimize_photo_buy_item_bg_selected) : getDrawableFromResource(mPhotoButton, R.drawable.shape_optimize_photo_buy_item_bg_unselected);
            }
            // Mode chooses which function panel is visible: 0 for background, 1 for skin, 2 for
            // clothes. Any other value, such as 3, hides all three. A null model or field reads as
            // 0.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableInt viewModelMode = null;
                int modeGet = 0;

                if (viewModel != null) {
                    // read viewModel.mode
                    viewModelMode = viewModel.mode;
                }
                updateRegistration(3, viewModelMode);

                if (viewModelMode != null) {
                    // read viewModel.mode.get()
                    modeGet = viewModelMode.get();
                }

                boolean backgroundMode = modeGet == 0;
                boolean clothesMode = modeGet == 2;
                boolean skinMode = modeGet == 1;
            if((dirtyFlags & 0x308L) != 0) {
                if(backgroundMode) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x308L) != 0) {
                if(clothesMode) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x308L) != 0) {
                if(skinMode) {
                        dirtyFlags |= 0x8000000L;
                }
                else {
                        dirtyFlags |= 0x4000000L;
                }
            }

                backgroundVisibility = backgroundMode ? View.VISIBLE : View.GONE;
                clothesVisibility = clothesMode ? View.VISIBLE : View.GONE;
                skinVisibility = skinMode ? View.VISIBLE : View.GONE;
            }
            // A null model or field reads as 0, which hides the paper button. Any nonzero state
            // shows it.
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableInt viewModelButtonState = null;

                if (viewModel != null) {
                    // read viewModel.buttonState
                    viewModelButtonState = viewModel.buttonState;
                }
                updateRegistration(4, viewModelButtonState);

                // read viewModel.buttonState.get() == 0
                boolean buttonStateZero = (viewModelButtonState != null ? viewModelButtonState.get() : 0) == 0;
            if((dirtyFlags & 0x310L) != 0) {
                if(buttonStateZero) {
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x10000000L;
                }
            }

                paperButtonVisibility = buttonStateZero ? View.GONE : View.VISIBLE;
            }
            // If the model or field is null, titleTextGet stays null and the compare switch is
            // given null text.
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> viewModelTitleText = null;

                if (viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.titleText;
                }
                updateRegistration(6, viewModelTitleText);

                if (viewModelTitleText != null) {
                    // read viewModel.titleText.get()
                    titleTextGet = viewModelTitleText.get();
                }
            }
        }
        // set only while paper is supported
        if ((dirtyFlags & 0x80000L) != 0) {

            // read viewModel.selectedItem.get() == 1
            boolean paperSelected = selectedIndex == 1;
            if((dirtyFlags & 0x80000L) != 0) {
                if(paperSelected) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

                // paperSelected is true only for selectedIndex 1. For example, 1 gives the paper
                // layout the selected drawable and 0 gives it the unselected one.
                if (paperSelected) {
                    // read @drawable/shape_optimize_photo_buy_item_bg_selected
                    paperSelectedBackground = getDrawableFromResource(mPaperLayout, R.drawable.shape_optimize_photo_buy_item_bg_selected);
                }
                else {
                    // read @drawable/shape_optimize_photo_buy_item_bg_unselected
                    paperSelectedBackground = getDrawableFromResource(mPaperLayout, R.drawable.shape_optimize_photo_buy_item_bg_unselected);
                }
        }
        // When paper is not supported, the disabled drawable is used whatever the selection. When
        // it is supported, paperSelectedBackground is already filled, because the same pass set
        // 0x80000.
        if ((dirtyFlags & 0x320L) != 0) {

            if (paperSupported) {
                paperLayoutBackground = paperSelectedBackground;
            }
            else {
                // read @drawable/shape_optimize_photo_buy_item_bg_disabled
                paperLayoutBackground = getDrawableFromResource(mPaperLayout, R.drawable.shape_optimize_photo_buy_item_bg_disabled);
            }
        }
        // Under 0x300 the view model is also passed into the three included layouts, so all of
        // them observe the same model.
        if ((dirtyFlags & 0x300L) != 0) {

            TextViewBindingAdapter.setText(this.mPaperTitle, paperTitleText);
            this.mPaperTitle.setTextColor(paperTitleColor);
            this.functionBackground.setViewModel(viewModel);
            this.functionClothes.setViewModel(viewModel);
            this.functionSkin.setViewModel(viewModel);
            this.mPaperSubtitle.setTextColor(paperSubtitleColor);
            this.mPaperHint.setVisibility(paperHintVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            this.functionBackground.getRoot().setVisibility(backgroundVisibility);
            this.functionClothes.getRoot().setVisibility(clothesVisibility);
            this.functionSkin.getRoot().setVisibility(skinVisibility);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            ViewBindingAdapter.setBackground(this.mPhotoButton, photoButtonBackground);
            ViewBindingAdapter.setBackground(this.mPaperLayout, paperLayoutBackground);
        }
        // Listeners are attached only during a full invalidation. A view model swap does not need
        // to reattach them, because the click handler reads mViewModel at click time.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mPhotoButton.setOnClickListener(mPhotoClickListener);
            this.mCompareSwitch.setOnClickListener(mCompareClickListener);
            this.mPaperButton.setOnClickListener(mPaperClickListener);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            TextViewBindingAdapter.setText(this.mCompareSwitch, titleTextGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.mPhotoListGroup.setVisibility(photoListGroupVisibility);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            this.mPaperButton.setVisibility(paperButtonVisibility);
        }
        // Runs the included layouts' pending bindings after their view model was set above, so
        // they update within this same pass.
        executeBindingsOn(functionBackground);
        executeBindingsOn(functionSkin);
        executeBindingsOn(functionClothes);
    }
    /**
     * sourceId is the id given to each listener in the constructor. If no view model is set, the
     * click does nothing. For example, a tap on the photo button arrives as 1 and calls
     * selectItem(0).
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onCompareClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.selectItem(0);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onPaperClick();
                }
                break;
            }
        }
    }
    // dirty flag: bits 0x1-0x80 observed fields and included layouts, 0x100 viewModel, 0x200 all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
