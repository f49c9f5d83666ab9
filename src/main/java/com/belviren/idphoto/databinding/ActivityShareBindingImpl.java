/*
 * Binds the share sheet's four views to click commands taken from a ShareViewModel. Setting the
 * view model or invalidating all marks a dirty bit. executeBindings then reads the four
 * BindingCommand fields and hands each one to ViewAdapter.onClickCommand for its view. All four
 * views are found by binding tag, since no ids are mapped. Nothing observable is registered, so
 * later changes to the command fields are seen only after another setViewModel or invalidateAll.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.ui.activity.system.share.ShareViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityShareBindingImpl extends ActivityShareBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because every bound view is located by tag, not by id.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  public ActivityShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots, indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivityShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The root container is slot 0, and the other slots map out of order: firstTextView takes slot
    // 3, while secondTextView and thirdTextView take slots 1 and 2.
    super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[0],
        (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2]);
    this.containerLayout.setTag(null);
    this.firstTextView.setTag(null);
    this.secondTextView.setTag(null);
    this.thirdTextView.setTag(null);
    setRootTag(root);
    // Schedules the first pass; if no view model is set yet, the commands handed over are null.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 falls inside the 0x3 mask, so a full invalidate rebinds all four commands.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((ShareViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x1 is also inside 0x3, so a new view model rebinds every command.
   */
  public void setViewModel(@Nullable ShareViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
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
    synchronized (this) {
      // Flags are taken and cleared under the lock, so a setViewModel call during this pass
      // schedules another one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel
    ShareViewModel viewModel = this.viewModel;
    // viewModel.wechatSessionCommand
    BindingCommand viewModelWechatSessionCommand = null;
    // viewModel.weiboCommand
    BindingCommand viewModelWeiboCommand = null;
    // viewModel.finishCommand
    BindingCommand viewModelFinishCommand = null;
    // viewModel.wechatMomentsCommand
    BindingCommand viewModelWechatMomentsCommand = null;

    // A null view model leaves all four commands null.
    if ((dirtyFlags & 0x3L) != 0) {


      // read viewModel != null
      boolean viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        // read viewModel.wechatSessionCommand
        viewModelWechatSessionCommand = viewModel.wechatSessionCommand;
        // read viewModel.weiboCommand
        viewModelWeiboCommand = viewModel.weiboCommand;
        // read viewModel.finishCommand
        viewModelFinishCommand = viewModel.finishCommand;
        // read viewModel.wechatMomentsCommand
        viewModelWechatMomentsCommand = viewModel.wechatMomentsCommand;
      }
    }
    // Uses the same mask as the read above, so each view gets exactly the command just read, or
    // null.
    if ((dirtyFlags & 0x3L) != 0) {
      ViewAdapter
          .onClickCommand(this.containerLayout, viewModelFinishCommand, false);
      ViewAdapter
          .onClickCommand(this.firstTextView, viewModelWechatSessionCommand, false);
      ViewAdapter
          .onClickCommand(this.secondTextView, viewModelWeiboCommand, false);
      ViewAdapter
          .onClickCommand(this.thirdTextView, viewModelWechatMomentsCommand, false);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
