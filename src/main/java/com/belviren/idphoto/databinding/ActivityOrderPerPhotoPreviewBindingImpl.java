/*
 * Maps the per-photo preview layout into the base class's view fields. All six non-root views are
 * found by resource id, and no view is tied to an expression, so executeBindings only clears the
 * pending flags. setViewModel only stores the reference; it raises no flag and schedules no
 * rebind.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.R;

public class ActivityOrderPerPhotoPreviewBindingImpl extends ActivityOrderPerPhotoPreviewBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts. The id table fills slots 1 to 6 of the seven-slot array, and
    // slot 0 holds the root.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.system_status_bar_fix, 1);
    sViewsWithIds.put(R.id.photo_preview_title, 2);
    sViewsWithIds.put(R.id.photo_preview_show_container, 3);
    sViewsWithIds.put(R.id.photo_preview_show, 4);
    sViewsWithIds.put(R.id.photo_preview_composing, 5);
    sViewsWithIds.put(R.id.system_navi_bar_fix, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityOrderPerPhotoPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityOrderPerPhotoPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No local field slots are reserved; accordingly, onFieldChange has no cases and always
    // returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[5]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.FrameLayout) bindings[3]
      , (com.belviren.idphoto.ui.view.TitleBarView) bindings[2]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[1]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x2 is the full-rebind flag. It replaces the all-ones initial value, so
        // hasPendingBindings stays true until a pass runs.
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
    // Variable id 2 is the only one taken; for any other id the method returns false.
    if (2 == variableId) {
      setViewModel((com.belviren.idphoto.ui.activity.orderPerPhotoPreview.OrderPerPhotoPreviewViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orderPerPhotoPreview.OrderPerPhotoPreviewViewModel ViewModel) {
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
    synchronized(this) {
      // Clearing the flags is all a pass does, so hasPendingBindings reports false until
      // invalidateAll is called again.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
