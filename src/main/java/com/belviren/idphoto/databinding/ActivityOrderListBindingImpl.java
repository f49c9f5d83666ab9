/*
 * Binds the order list screen. The constructor maps the inflated view tree into an array, hands
 * the pieces to the base class, then marks everything dirty. Setting the view model raises flag
 * 0x2 and schedules a rebind. executeBindings then copies the view model into the included order
 * list binding and runs that binding's pending work. Flags are read and cleared under the object's
 * lock, so a set made during a pass is kept for the next pass.
 */
package com.belviren.idphoto.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.belviren.idphoto.R;

public class ActivityOrderListBindingImpl extends ActivityOrderListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The tree has seven binding slots. The include sits inside the view at slot 1, and its
    // binding is stored in slot 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(1, 
            new String[] {"layout_order_list"},
            new int[] {2},
            new int[] {R.layout.layout_order_list});
    // These views are found by resource id, each paired with the slot it fills in the mapped array
    // (slots 3 to 6).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.system_status_bar_fix, 3);
    sViewsWithIds.put(R.id.order_list_title, 4);
    sViewsWithIds.put(R.id.status_layout, 5);
    sViewsWithIds.put(R.id.system_navi_bar_fix, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityOrderListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ActivityOrderListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot is reserved; onFieldChange uses it as local field id 0 for the included
    // binding.
    super(bindingComponent, root, 1
      , (com.belviren.idphoto.databinding.LayoutOrderListBinding) bindings[2]
      , (android.widget.FrameLayout) bindings[1]
      , (com.belviren.idphoto.ui.view.TitleBarView) bindings[4]
      , (com.belviren.idphoto.ui.view.StatusLayout) bindings[5]
      , (android.view.View) bindings[6]
      , (android.view.View) bindings[3]
      );
    // Clears the binding tag that the data binding layout placed on this view, now that mapping
    // has read it.
    this.container.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x4 stands for a full rebind and overwrites the all-ones value from the field
        // initializer; the included binding is invalidated as well.
        mDirtyFlags = 0x4L;
    }
    layoutOrderList.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (layoutOrderList.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id returns false, so the caller can tell the
    // variable isn't part of this layout.
    if (2 == variableId) {
      setViewModel((com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutOrderList.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutOrderList((com.belviren.idphoto.databinding.LayoutOrderListBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutOrderList(com.belviren.idphoto.databinding.LayoutOrderListBinding LayoutOrderList, int fieldId) {
    // Only field id 0 from the included binding raises flag 0x1; any other id is reported as
    // unhandled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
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
    com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel viewModel = this.viewModel;

    // Mask 0x6 covers the viewModel flag and the full-rebind flag. After setViewModel the flags
    // are 0x2, and 0x2 & 0x6 = 2, so the model is pushed. A change reported by the included
    // binding sets only 0x1, and 0x1 & 0x6 = 0, so the push is skipped.
    if ((dirtyFlags & 0x6L) != 0) {

      layoutOrderList.setViewModel(viewModel);
    }
    // Runs whatever the flags are, so the included binding's own pending changes are applied in
    // the same pass.
    executeBindingsOn(layoutOrderList);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutOrderList
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
