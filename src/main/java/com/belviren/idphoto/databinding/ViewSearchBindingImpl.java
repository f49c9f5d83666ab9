/*
 * Binding for the search layout that only maps its views: mapBindings locates the root
 * ConstraintLayout, the search bar and the premium icon by id, and they are passed to the parent
 * as final fields. There are no variables or observed fields, so the dirty-flag cycle remains, but
 * executeBindings just clears the bits without touching any view.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belviren.idphoto.R;

public class ViewSearchBindingImpl extends ViewSearchBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These fill slots 1 and 2 of the three-element bindings array; slot 0 is the root.
    sViewsWithIds.put(R.id.search_bar, 1);
    sViewsWithIds.put(R.id.icon_premium, 2);
  }
  @NonNull
  private final ConstraintLayout rootLayout;

  // pending change bits; all set until the first binding pass
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ViewSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange returns false for every call.
    super(bindingComponent, root, 0
      , (ImageView) bindings[2]
      , (View) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting 0x1 marks a pending pass; hasPendingBindings stays true until executeBindings
        // clears it, and clearing it changes nothing visible.
        mDirtyFlags = 0x1L;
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
      return variableSet;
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
  }
}
