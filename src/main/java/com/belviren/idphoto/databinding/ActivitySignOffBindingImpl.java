/*
 * Connects the sign-off layout's views to ActivitySignOffBinding without binding any data. All
 * eight named views are found by id through sViewsWithIds, and only the root comes from its tag.
 * executeBindings only clears the dirty flags, so the view model is stored but never read into a
 * view.
 */
package com.belviren.idphoto.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.ui.activity.account.signoff.SignOffViewModel;

public class ActivitySignOffBindingImpl extends ActivitySignOffBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Named views fill slots 1 to 8 by id; slot 0 is the root, found by tag.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.system_status_bar_fix, 1);
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.sign_off_policy, 3);
    sViewsWithIds.put(R.id.sign_off_policy_check, 4);
    sViewsWithIds.put(R.id.sign_off_policy_check_icon, 5);
    sViewsWithIds.put(R.id.sign_off_policy_description, 6);
    sViewsWithIds.put(R.id.button_next, 7);
    sViewsWithIds.put(R.id.system_navi_bar_fix, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivitySignOffBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Nine slots, indices 0 to 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivitySignOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from parameter order; for example, the title bar is slot 2 and the status
    // bar spacer is slot 1.
    super(bindingComponent, root, 0, (com.belviren.idphoto.ui.view.TitleBarView) bindings[2],
        (android.widget.TextView) bindings[7], (android.widget.LinearLayout) bindings[3],
        (android.widget.FrameLayout) bindings[4], (android.widget.ImageView) bindings[5],
        (androidx.appcompat.widget.AppCompatTextView) bindings[6], (android.view.View) bindings[8],
        (android.view.View) bindings[1]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks bit 0x2, so hasPendingBindings reports true until the first pass clears it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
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
      setViewModel((SignOffViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Stores the view model and nothing more: no flag, notification or rebind follows, which matches
   * executeBindings reading nothing from it.
   */
  public void setViewModel(@Nullable SignOffViewModel ViewModel) {
    this.viewModel = ViewModel;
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
  flag mapping end*/
}
