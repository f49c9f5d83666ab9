/*
 * Binds an OrderListViewModel to the order list layout. Setting the model, or a change in its
 * observed items list or title, sets bits in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. The items
 * list, item binding and adapter go to the recycler view, the refresh and load-more commands go to
 * the recycler view and the refresh layout, and the title becomes the empty text, hidden while
 * empty. The layout manager is set only on a full rebind.
 */
package com.belviren.idphoto.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.belviren.idphoto.ui.activity.orderlist.OrderItemViewModel;
import com.belviren.idphoto.ui.activity.orderlist.OrderListViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.recyclerview.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LayoutOrderListBindingImpl extends LayoutOrderListBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public LayoutOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects four views from their binding tags, stored by index: 0 the root, 1
    // emptyText, 2 refreshLayout, 3 recyclerView; there are no included layouts or id-only views,
    // so both lookup tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private LayoutOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of observable fields watched: local id 0 for the items list and 1 for
    // the title.
    super(bindingComponent, root, 2
        , (RecyclerView) bindings[3]
        , (TextView) bindings[1]
        , (TwinklingRefreshLayout) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The tags used only to locate the views are cleared, and setRootTag marks the root so this
    // binding can be found from it later.
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    this.emptyText.setTag(null);
    this.refreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag bits are 0x1 items, 0x2 title, 0x4 view model and 0x8 full rebind; 0x8 is part of
        // every mask in executeBindings and is the only bit that installs the layout manager.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 2 is accepted; any other id leaves the binding unchanged and returns false.
    if (2 == variableId) {
      setViewModel((OrderListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OrderListViewModel viewModel) {
    // The model is stored before bit 0x4 is set, so the rebind reads the new reference; a null
    // model binds nulls everywhere and hides the empty text.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Called by the base class when a registered observable reports a change; the local id picks
    // which dirty bit to set, and returning true asks for a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelItems((ObservableList<OrderItemViewModel>) object, fieldId);
      case 1 :
        return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItems(ObservableList<OrderItemViewModel> ViewModelItems, int fieldId) {
    // Only a change reported with field id 0 marks the list dirty; any other id returns false and
    // triggers nothing.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
    // Same rule as for the list, setting bit 0x2 for the title.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change arriving during this pass sets
    // fresh bits and schedules its own pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OrderListViewModel viewModel = mViewModel;
    int viewModelTitleViewVISIBLEViewGONE = 0;
    String viewModelTitleGet = null;
    ItemBinding viewModelItemBinding = null;
    ObservableList<OrderItemViewModel> viewModelItems = null;
    BindingRecyclerViewAdapter viewModelAdapter = null;
    ObservableField<String> viewModelTitle = null;
    BindingCommand viewModelOnLoadMoreCommand = null;
    BindingCommand viewModelOnRefreshCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {


      // 0xd is items, model or full rebind. Example: after setViewModel alone the flags are 0x4,
      // which lies in 0xd, 0xe and 0xc, so items, title and commands are all re-read, while 0x8 is
      // absent and the layout manager is kept.
      if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
              // read viewModel.items
              viewModelItems = viewModel.items;
              // read viewModel.itemBinding
              viewModelItemBinding = viewModel.itemBinding;
              // read viewModel.adapter
              viewModelAdapter = viewModel.adapter;
            }
        // Re-registering moves the listener to the current list; with a null model the list is
        // null and the old list is no longer watched.
        updateRegistration(0, viewModelItems);
      }
      if ((dirtyFlags & 0xeL) != 0) {
            if (viewModel != null) {
              // read viewModel.title
              viewModelTitle = viewModel.title;
            }
        updateRegistration(1, viewModelTitle);


            if (viewModelTitle != null) {
              // read viewModel.title.get()
              viewModelTitleGet = viewModelTitle.get();
            }


        if((dirtyFlags & 0xeL) != 0) {
            dirtyFlags |= TextUtils.isEmpty(viewModelTitleGet) ? 0x20L : 0x10L;
        }

        // the text is hidden while the title is empty
        viewModelTitleViewVISIBLEViewGONE = TextUtils.isEmpty(viewModelTitleGet) ? View.GONE : View.VISIBLE;
      }
      // The commands are plain fields that are not observed, so they are re-read only when the
      // model changes or on a full rebind.
      if ((dirtyFlags & 0xcL) != 0) {
            if (viewModel != null) {
              // read viewModel.onRefreshCommand
              viewModelOnRefreshCommand = viewModel.onRefreshCommand;
              // read viewModel.onLoadMoreCommand
              viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
            }
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {
          // A new vertical LinearLayoutManager is created only on a full rebind, so later model
          // swaps keep the one already attached.
          this.recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this.recyclerView.getContext()));
    }
    if ((dirtyFlags & 0xcL) != 0) {
          ViewAdapter.a(this.recyclerView, viewModelOnLoadMoreCommand);
          com.belviren.idphoto.ui.viewadapter.ViewAdapter.setRefreshCommands(this.refreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
    }
    if ((dirtyFlags & 0xdL) != 0) {
          // The adapter is rebound when the list, the model or the whole binding changes; a title
          // change alone (0x2) skips this step.
          BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, viewModelAdapter, null, null, null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
          // Example: a title of "" or null gives GONE, so the text is set to that value and
          // hidden; any non-empty title is shown.
          TextViewBindingAdapter.setText(this.emptyText, viewModelTitleGet);
          this.emptyText.setVisibility(viewModelTitleViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
