/*
 * Binds one clothes option item to a ClothesOptionItemViewModel. The check icon is shown only
 * while the selected flag is true, the name text follows the current ClothesItem's showName, the
 * action icon receives the imageLoadCommand, and tapping the root calls selectClothes. The
 * selected flag and the item field each sit in a registration slot, so changing them sets a dirty
 * bit and the base class schedules a rebind. The command is a plain field, re-read only when the
 * view model is replaced or everything is invalidated.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.generated.callback.OnClickListener;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class LayoutPhotoPreviewClothesItemBindingImpl extends LayoutPhotoPreviewClothesItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public LayoutPhotoPreviewClothesItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root 0, actionIcon 1, checkIcon 2 and nameView 3. sViewsWithIds is null, so
        // no view is located by id alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }
    private LayoutPhotoPreviewClothesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for viewModel.selected and 1 for viewModel.clothesItem.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.actionIcon.setTag(null);
        this.checkIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Bit 0x8 is in every update mask, so the first pass sets the visibility, the text, the
        // image command and the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
                setViewModel((com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x4 is in masks 0xd, 0xc and 0xe, so a new view model re-reads and re-registers all of
     * its inputs. A null one hides checkIcon and clears the name.
     */
    public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedFieldChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onItemFieldChanged((androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change reported when the ObservableBoolean is set; bit 0x1
     * re-runs only the checkIcon update under mask 0xd.
     */
    private boolean onSelectedFieldChanged(androidx.databinding.ObservableBoolean SelectedField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 re-runs only the name update under mask 0xe, which re-reads the item from the field
     * so a new ClothesItem's showName is picked up.
     */
    private boolean onItemFieldChanged(androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem> ItemField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are snapshotted and cleared under the lock, so changes during the pass schedule
     * another one. For example, if only clothesItem changed, dirtyFlags is 0x2: masks 0xd and 0xc
     * skip, and only nameView gets new text.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel viewModel = mViewModel;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelImageLoadCommand = null;
        java.lang.String viewModelItemShowName = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        androidx.databinding.ObservableField<com.belviren.idphoto.api.bean.ClothesItem> viewModelItem = null;
        com.belviren.idphoto.api.bean.ClothesItem viewModelItemGet = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // A null view model or field leaves the flag false, which maps to GONE.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    updateRegistration(0, viewModelSelected);

                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read viewModel.selected.get() ? View.VISIBLE : View.GONE
                    viewModelSelectedViewVISIBLEViewGONE = ((viewModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // imageLoadCommand is read only for bit 0x4 or 0x8, since no observable stands behind
            // it.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.imageLoadCommand
                        viewModelImageLoadCommand = viewModel.imageLoadCommand;
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.clothesItem
                        viewModelItem = viewModel.clothesItem;
                    }
                    updateRegistration(1, viewModelItem);

                    if (viewModelItem != null) {
                        // read viewModel.clothesItem.get()
                        viewModelItemGet = viewModelItem.get();
                    }


                    // A null item leaves showName null, which gives nameView empty text.
                    if (viewModelItemGet != null) {
                        // read viewModel.clothesItem.showName
                        viewModelItemShowName = viewModelItemGet.showName;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            ViewAdapter.replyCurrentView(this.actionIcon, viewModelImageLoadCommand);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.checkIcon.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
        // The listener is attached once, on invalidate; it reads mViewModel at click time, so a
        // new view model needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelItemShowName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.belviren.idphoto.ui.activity.photo.preview.ClothesOptionItemViewModel viewModel = mViewModel;



        // sourceId is not checked because mCallback1 is the only listener; a tap while no view
        // model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.selectClothes();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selected
        flag 1 (0x2L): viewModel.clothesItem
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.selected.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.selected.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
