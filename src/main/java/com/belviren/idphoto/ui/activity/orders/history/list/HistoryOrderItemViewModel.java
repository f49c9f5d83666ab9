/*
 * Turns one history order into bindable row state: a status text and two action flags driven by
 * the order's status code, plus click handlers to open the details screen or save the pictures.
 * refreshView runs once from the constructor and again when the binding command supplies the
 * nested list view; only then is a goods adapter built over the order's items and attached. The
 * nested adapter creates a holder per item, gives items of type 2 their own view type, and decides
 * editability from the same status code.
 */
package com.belviren.idphoto.ui.activity.orders.history.list;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.orders.history.HistoryOrderItemInfoHolder;
import com.belviren.idphoto.ui.activity.orders.history.details.HistoryOrderDetailActivity;
import com.belviren.idphoto.ui.view.ScrollGetTouchListView;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class HistoryOrderItemViewModel extends ItemViewModel<HistoryOrderListViewModel> {
    /**
     * Each status method sets actionVisible and actionEnabled together; setStatus shows which code
     * picks which pair.
     */
    public final ObservableBoolean actionEnabled = new ObservableBoolean();
    public final ObservableBoolean actionVisible = new ObservableBoolean();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * Starts true; the list view model sets it false right after building the row. Holders copy it
     * when they are created, not when the adapter is built.
     */
    public final ObservableBoolean pending = new ObservableBoolean(true);
    public GetOrder.OrderArray order;
    public ScrollGetTouchListView listView;
    /**
     * Runs when binding supplies the nested list view. Storing it and rerunning refreshView is
     * what attaches the goods adapter, because the constructor's run had no view yet.
     */
    public BindingCommand<ScrollGetTouchListView> listViewCommand = new BindingCommand<>(new BindingConsumer<ScrollGetTouchListView>() {
        @Override
        public void call(ScrollGetTouchListView lv) {
            listView = lv;
            refreshView();
        }
    });
    public final View.OnClickListener detailClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HistoryOrderDetailActivity.launch(viewModel.getContext(), order);
        }
    };
    /**
     * Only write permission is checked here, while the request asks for write and read; the result
     * for code 102 is handled in the list activity.
     */
    public final View.OnClickListener saveClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context c = viewModel.getContext();
            if (ContextCompat.checkSelfPermission(c, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Map<String, Object> map = new HashMap<>();
                String keyString = c.getResources().getString(R.string.order_list_savetoalbum);
                map.put(keyString, keyString);
                MobclickAgent.onEventObject(c, keyString, map);
                Intent mbgIntent = new Intent(c, DownLoadPictureService.class);
                mbgIntent.putExtra("EXTRA_HISTORY_ORDER", order);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//兼容8.0当app在后台时的Service处理
                    c.startForegroundService(mbgIntent);
                } else {
                    c.startService(mbgIntent);
                }
            } else {
                // The list view model's context must be an Activity, or this cast throws
                // ClassCastException.
                Activity activity = (Activity) c;
                PermissionUtils.showPermissionDialog(activity, R.string.permission_usage_storage, () -> {
                    PermissionGen mPermissionGen = PermissionGen.with(activity);
                    mPermissionGen.addRequestCode(102);
                    mPermissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                    mPermissionGen.request();
                });
            }
        }
    };


    public HistoryOrderItemViewModel(@NonNull HistoryOrderListViewModel viewModel, GetOrder.OrderArray order) {
        super(viewModel);
        this.order = order;
        refreshView();
    }

    private void setWaitDeliverStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_wait_deliver));
        actionVisible.set(true);
        actionEnabled.set(false);
    }

    private void setWaitPayStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_wait_pay));
        actionVisible.set(true);
        actionEnabled.set(false);
    }

    private void refreshView() {
        // Reads item 0's category type, so itemInfo must hold at least one item; an empty list
        // throws IndexOutOfBoundsException here.
        setStatus(order.orderInfo.adminOrderStatus, order.itemInfo.get(0).categoryType, order.isElecOrder());

        // Only the last item gets isLine false, and the others keep their incoming value. With 3
        // items, only index 2 changes.
        for (int j = 0; j < order.itemInfo.size(); j++) {
            if (j == order.itemInfo.size() - 1) {
                order.itemInfo.get(j).isLine = false;
            }
        }
        // A new adapter is built on every refresh but is attached only once the list view has been
        // supplied.
        ItemPerOrderGoodsAdapter adapter = new ItemPerOrderGoodsAdapter(order.itemInfo, order);
        if (listView != null) {
            listView.setAdapter(adapter);
        }
    }

    /**
     * Status code mapping: 0 canceled and 3 closed hide the action and disable it; 4 finished
     * hides it but marks it enabled; 1 wait pay, 2 refunding and 5 wait deliver show it disabled;
     * 6 delivered shows it enabled. Any other code leaves the previous values, which start as
     * false and null.
     */
    private void setStatus(int status, int type, boolean isEleOrder) {
        switch (status) {
            case 0:
                setCanceledStatus();
                break;
            case 1:
                setWaitPayStatus();
                break;
            case 2:
                setRefundingStatus();
                break;
            case 3:
                setClosedStatus();
                break;
            case 4:
                setFinishedStatus(type, isEleOrder);
                break;
            case 5:
                setWaitDeliverStatus();
                break;
            case 6:
                setDeliveredStatus();
                break;
            default:
                break;
        }
    }

    private void setClosedStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_closed));
        actionVisible.set(false);
        actionEnabled.set(false);
    }

    private void setRefundingStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_refunding));
        actionVisible.set(true);
        actionEnabled.set(false);
    }

    private void setDeliveredStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_delivered));
        actionVisible.set(true);
        actionEnabled.set(true);
    }

    private void setCanceledStatus() {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_canceled));
        actionVisible.set(false);
        actionEnabled.set(false);
    }

    private void setFinishedStatus(int type, boolean isEleOrder) {
        Context c = viewModel.getContext();
        statusText.set(c.getString(R.string.order_status_finished));
        actionVisible.set(false);
        actionEnabled.set(true);
    }

    /**
     * Adapter over the order's items; the order is kept so each holder can read order-level data.
     */
    class ItemPerOrderGoodsAdapter extends SuperBaseAdapter<GetOrder.OrderItemInfo> {
        private GetOrder.OrderArray order;

        ItemPerOrderGoodsAdapter(List<GetOrder.OrderItemInfo> data, GetOrder.OrderArray order) {
            super(data);
            this.order = order;
        }

        @Override
        public BaseHolder<GetOrder.OrderItemInfo> createHolder() {
            // Statuses 4, 5 and 6 always allow editing, and other statuses fall back to the
            // holder's own rule; image preview is always off in this list.
            HistoryOrderItemInfoHolder holder = new HistoryOrderItemInfoHolder(viewModel.getContext(), order) {
                @Override
                public boolean canEdit() {
                    int status = HistoryOrderItemViewModel.this.order.orderInfo.adminOrderStatus;
                    return status == 4 || status == 5 || status == 6 || super.canEdit();
                }

                @Override
                public boolean canPreviewImage() {
                    return false;
                }
            };
            // Copies pending at holder creation; for rows built by the list view model it is
            // already false by then.
            holder.priceVisible = HistoryOrderItemViewModel.this.pending.get();
            return holder;
        }

        /**
         * Items with itemType 2 map to view type 2; every other item uses the base type, and
         * getView treats type 0 as the load-more row.
         */
        @Override
        public int getItemViewType(int i) {
            if (dataList.get(i).itemType == 2) {
                return 2;
            }
            return super.getItemViewType(i);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            BaseHolder<GetOrder.OrderItemInfo> h;
            View view;
            int itemViewType = getItemViewType(position);

            // A new view comes from the load-more holder for type 0 and from createHolder
            // otherwise; a recycled view returns its holder through the view tag.
            if (convertView == null) {
                if (itemViewType == 0) {
                    h = getLoadMoreHolder();
                } else {
                    h = createHolder();
                }

                view = h.view;
            } else {
                view = convertView;
                h = (BaseHolder<GetOrder.OrderItemInfo>) view.getTag();
            }

            if (itemViewType == 0) {
                // The load-more row triggers paging only when the list holds more than one page
                // and loadState is 0 or 1.
                if (getPageSize() < getCount()) {
                    if (hasMore() && (loadState == 0 || loadState == 1)) {
                        loadMore();
                    }
                }
            } else {
                if (itemViewType != 2) {
                    h.setData(dataList.get(position));
                } else {
                    h.setData(dataList.get(position));
                }
            }

            return view;
        }

        /**
         * One view type is added to the base count to make room for type 2.
         */
        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }
    }
}
