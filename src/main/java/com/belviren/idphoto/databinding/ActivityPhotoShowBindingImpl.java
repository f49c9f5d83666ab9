/*
 * Binds the photo show screen's two image buttons to click commands taken from the view model.
 * Setting the view model raises flag 0x1, notifies listeners of property 2 and schedules a rebind.
 * executeBindings then reads retakeCommand and checkCommand and attaches them to the primary and
 * secondary buttons.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityPhotoShowBindingImpl extends ActivityPhotoShowBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image and the confirm container are found by id. The two buttons fill slots 1 and 2
    // through their binding tags instead.
    sViewsWithIds.put(R.id.photo_show_image, 3);
    sViewsWithIds.put(R.id.confirm_container, 4);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  public ActivityPhotoShowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityPhotoShowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[4]
      , (android.widget.ImageView) bindings[3]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.ImageView) bindings[2]
      );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The buttons' binding tags are cleared after mapping, the same as the root's.
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-rebind flag. It replaces the all-ones initial value, so the first pass
        // binds both buttons.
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
    if (2 == variableId) {
      setViewModel((com.belviren.idphoto.ui.activity.photoShow.PhotoShowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.photoShow.PhotoShowViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // Raises flag 0x1 before notifying and requesting a rebind, so the pass that follows sees
      // the new model.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    com.belviren.idphoto.ui.activity.photoShow.PhotoShowViewModel viewModel = this.viewModel;
    BindingCommand viewModelRetakeCommand = null;
    BindingCommand viewModelCheckCommand = null;

    // Mask 0x3 covers the viewModel flag and the full-rebind flag. Either one alone, such as 0x1
    // after setViewModel or 0x2 after invalidateAll, gives a nonzero result.
    if ((dirtyFlags & 0x3L) != 0) {

      // With no view model, both commands stay null, and null is what the buttons receive.
      if (viewModel != null) {
        // read viewModel.retakeCommand
        viewModelRetakeCommand = viewModel.retakeCommand;
        // read viewModel.checkCommand
        viewModelCheckCommand = viewModel.checkCommand;
      }
    }
    // Both commands are reattached together on every qualifying pass, even when only one of them
    // changed.
    if ((dirtyFlags & 0x3L) != 0) {

      ViewAdapter.onClickCommand(this.primaryButton, viewModelRetakeCommand, false);
      ViewAdapter.onClickCommand(this.secondaryButton, viewModelCheckCommand, false);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel
    flag 1 (0x2L): null
    flag mapping end*/
}
