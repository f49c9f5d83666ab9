/*
 * Binds one row of a tracking timeline to its item view model. The row shows the entry's time and
 * text in the view model's text colour, and it swaps between two icon-and-divider pairs depending
 * on the first-entry flag. Three observables are watched in slots 0 to 2 (colour, entry, first
 * flag), and each change sets its own dirty bit. A new view model sets 0x8 and full invalidation
 * sets 0x10. executeBindings takes and clears the mask under a lock, then updates only the text,
 * colour or visibility groups whose bits are set.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ExpressTrackInfo;
import com.belviren.idphoto.ui.activity.orders.express.ExpressItemViewModel;

public class ItemExpressInfoBindingImpl extends ItemExpressInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the content container is found by id, into slot 7. Slots 0 to 6 hold the root and
        // the views matched by layout tag.
        sViewsWithIds.put(R.id.content_container, 7);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ItemExpressInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses 8 slots: 0 is the root frame, 1 to 6 are the tagged views, and 7 is the container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemExpressInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are tracked: 0 for colour, 1 for the entry, and 2 for the first
        // flag.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // Clears the lookup tags on the bound views once each is held in a field.
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage.setTag(null);
        this.dividerView.setTag(null);
        this.visibleIconImage.setTag(null);
        this.visibleDividerView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10, which every mask below includes, so the next pass rebinds the
                // texts, the colour and the visibility.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the view model unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((ExpressItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ExpressItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three group masks, so a new or null view model refreshes every
            // view in the row.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for a whole-object change, which asks the base class for a rebind.
        // Other property ids are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelItem((androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ExpressTrackInfo.ExpressTrackItem>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelColor(androidx.databinding.ObservableInt ViewModelColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ExpressTrackInfo.ExpressTrackItem> ViewModelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableBoolean ViewModelVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a change during the pass sets new
            // bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibleBoolean = false;
        int viewModelVisibleViewGONEViewVISIBLE = 0;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelItemTime = null;
        java.lang.String viewModelItemContent = null;
        ObservableBoolean viewModelVisible = null;
        ExpressItemViewModel viewModel = this.viewModel;
        ObservableField<ExpressTrackInfo.ExpressTrackItem> viewModelItemField = null;
        ExpressTrackInfo.ExpressTrackItem viewModelItem = null;
        ObservableInt viewModelColor = null;
        int viewModelColorGet = 0;

        if ((dirtyFlags & 0x1fL) != 0) {
            // Mask 0x19 covers colour, view model and invalidate. For example, a colour change
            // alone gives 0x1, which matches this mask but neither 0x1a nor 0x1c, so only the two
            // text colours are set again.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelColor = viewModel.textColor;
                }
                updateRegistration(0, viewModelColor);
                if (viewModelColor != null) {
                    // With no view model or no colour observable, the colour stays 0.
                    viewModelColorGet = viewModelColor.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    viewModelItemField = viewModel.trackItem;
                }
                updateRegistration(1, viewModelItemField);
                if (viewModelItemField != null) {
                    viewModelItem = viewModelItemField.get();
                }
                // A null entry leaves time and content null, which blanks both texts.
                if (viewModelItem != null) {
                    viewModelItemContent = viewModelItem.content;
                    viewModelItemTime = viewModelItem.time;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    viewModelVisible = viewModel.isFirst;
                }
                updateRegistration(2, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleBoolean = viewModelVisible.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelVisibleBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // When the first flag is true, the plain icon and divider are hidden and the other
                // pair is shown. When it is false or missing, the plain pair is shown instead.
                viewModelVisibleViewVISIBLEViewGONE = ((viewModelVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelVisibleViewGONEViewVISIBLE = ((viewModelVisibleBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.timeText, viewModelItemTime);
            TextViewBindingAdapter.setText(this.contentText, viewModelItemContent);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.timeText.setTextColor(viewModelColorGet);
            this.contentText.setTextColor(viewModelColorGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.iconImage.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.dividerView.setVisibility(viewModelVisibleViewGONEViewVISIBLE);
            this.visibleIconImage.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
            this.visibleDividerView.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags =~ 0L;
}
