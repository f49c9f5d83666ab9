/*
 * Backs one order row in the order list. It keeps the OrderArray and turns its adminOrderStatus
 * into a status label and six button-visibility flags. It also fills a nested list view with the
 * order's items. setupAdapter runs once in the constructor, when no list view exists yet, so only
 * the flags and label get set. listCommand stores the list view once binding supplies it and runs
 * setupAdapter again, which attaches a fresh adapter. The click listeners read the order id at
 * click time. They open detail, express or adjustment screens, or start a download service once
 * storage permission is granted.
 */
package com.belviren.idphoto.ui.activity.orderlist;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.bean.ModelUtils;
import com.belviren.idphoto.bean.bean.GetOrderDetailBean;
import com.belviren.idphoto.bean.bean.OrderArray;
import com.belviren.idphoto.bean.bean.OrderItemInfo;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.adjustPicture.AdjustPictureActivity;
import com.belviren.idphoto.ui.activity.express.ExpressQueryActivity;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.ui.holder.ItemOrderItemInfoHolder;
import com.belviren.idphoto.ui.view.ScrollGetTouchListView;
import com.belviren.idphoto.utils.ResourceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.command.BindingConsumer;

public class OrderItemViewModel extends ItemViewModel<OrderListViewModel> {
    /**
     * This is null until listCommand receives the view. setupAdapter skips attaching the adapter
     * while it is null.
     */
    public ScrollGetTouchListView listView;
    public final ObservableBoolean showAdjustButton = new ObservableBoolean();
    public final ObservableBoolean showSaveButton = new ObservableBoolean();
    public final ObservableBoolean showCancelButton = new ObservableBoolean();
    public final ObservableBoolean showPayButton = new ObservableBoolean();
    public final ObservableBoolean showExpressButton = new ObservableBoolean();
    public final ObservableBoolean showDetailButton = new ObservableBoolean();
    public final ObservableField<String> statusText = new ObservableField<>();
    /**
     * This is copied into each new holder's showPrice when the holder is created. Holders that
     * already exist keep the old value.
     */
    public final ObservableBoolean showCheckbox = new ObservableBoolean(true);
    /**
     * This is refreshed from DataManager on every setupAdapter call.
     */
    public final ObservableBoolean adjustEnabled = new ObservableBoolean(true);



    public OrderArray orderArray;


    public BindingCommand<ScrollGetTouchListView> listCommand;


    /**
     * Codes 0 to 6 map to cancelled, unpaid, refunding, closed, finished, to-send and sent. Each
     * branch sets the label and all six flags, so a repeat call fully replaces the earlier state.
     * Any other code leaves the flags unchanged.
     */
    private void applyStatus(int orderStatus, int categoryType, boolean elecOrder) {
        switch (orderStatus) {
            case 0:
                setCancelledStatus();
                break;
            case 1:
                setUnpaidStatus();
                break;
            case 2:
                setRefundingStatus();
                break;
            case 3:
                setClosedStatus();
                break;
            case 4:
                setFinishedStatus(categoryType, elecOrder);
                break;
            case 5:
                setToSendStatus();
                break;
            case 6:
                setSentStatus();
                break;
            default:
                break;
        }

    }

    private void setFinishedStatus(int categoryId, boolean isElecOrder) {
        statusText.set(ResourceUtils.getString2(R.string.order_status_finished));
        showDetailButton.set(false);
        showCancelButton.set(false);
        // Adjustment is offered only for an electronic order whose category passes
        // ModelUtils.isNotCategory6. For example, a paper order in any category gets false.
        showAdjustButton.set(isElecOrder && ModelUtils.isNotCategory6(categoryId));
        showPayButton.set(false);
        showExpressButton.set(false);
        showSaveButton.set(true);
    }

    private void setSentStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_sent));
        showDetailButton.set(true);
        showCancelButton.set(false);
        showAdjustButton.set(false);
        showPayButton.set(false);
        showExpressButton.set(true);
        showSaveButton.set(true);
    }

    private void setToSendStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_toSend));
        showDetailButton.set(true);
        showCancelButton.set(true);
        showAdjustButton.set(false);
        showPayButton.set(false);
        showExpressButton.set(false);
        showSaveButton.set(false);
    }

    private void setClosedStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_closed));
        showDetailButton.set(false);
        showCancelButton.set(true);
        showAdjustButton.set(false);
        showPayButton.set(false);
        showExpressButton.set(false);
        showSaveButton.set(false);
    }

    private void setRefundingStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_refunding));
        showDetailButton.set(true);
        showCancelButton.set(true);
        showAdjustButton.set(false);
        showPayButton.set(false);
        showExpressButton.set(false);
        showSaveButton.set(false);
    }

    private void setCancelledStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_cancelled));
        showDetailButton.set(false);
        showCancelButton.set(true);
        showAdjustButton.set(false);
        showPayButton.set(false);
        showExpressButton.set(false);
        showSaveButton.set(false);
    }

    private void setUnpaidStatus() {
        statusText.set(ResourceUtils.getString2(R.string.order_status_unpaid));
        showDetailButton.set(true);
        showCancelButton.set(false);
        showAdjustButton.set(false);
        showPayButton.set(true);
        showExpressButton.set(false);
        showSaveButton.set(false);
    }



    public OrderItemViewModel(@NonNull OrderListViewModel viewModel, OrderArray orderArray) {
        super(viewModel);
        this.orderArray = orderArray;
        // On every binding call the view is stored before setupAdapter runs, so that run attaches
        // a new adapter to it.
        listCommand = new BindingCommand<>(new BindingConsumer<ScrollGetTouchListView>() {
            @Override
            public void call(ScrollGetTouchListView listView) {
                OrderItemViewModel.this.listView = listView;
                setupAdapter();
            }
        });
        // This runs before any view exists, so status flags are correct from the start. No adapter
        // is attached yet.
        setupAdapter();
    }

    public View.OnClickListener orderDetailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderDetailActivity.startActivity(a.getContext(), orderArray.orderInfo.orderId);
        }
    };

    public View.OnClickListener expressClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ExpressQueryActivity.startActivity(a.getContext(), orderArray.orderInfo.orderId);
        }
    };

    public View.OnClickListener adjustClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Map<String, Object> map = new HashMap<>();
            Context context = a.getContext();
            // The same localized string serves as the analytics event id and as both the key and
            // value of its attribute.
            String key = context.getResources().getString(R.string.order_list_adjustment);
            map.put(key, key);
            MobclickAgent.onEventObject(context, key, map);

            // This wraps the order's items and order info in a GetOrderDetailBean for the
            // adjustment screen.
            GetOrderDetailBean getOrderDetailBean = new GetOrderDetailBean();
            getOrderDetailBean.itemInfo = orderArray.itemInfo;
            getOrderDetailBean.orderInfo = orderArray.orderInfo;
            AdjustPictureActivity.startActivity(context, getOrderDetailBean);
        }
    };

    public View.OnClickListener viewOrderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderDetailActivity.startActivity(a.getContext(), orderArray.orderInfo.orderId);
        }
    };


    public View.OnClickListener saveToAlbumClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The analytics event and the download only happen if write permission is already
            // granted.
            if (ContextCompat.checkSelfPermission(a.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {

                Map<String, Object> map = new HashMap<>();
                Context context = a.getContext();
                String key = context.getResources().getString(R.string.order_list_savetoalbum);
                map.put(key, key);
                MobclickAgent.onEventObject(context, key, map);

                Intent intent = new Intent(context, DownLoadPictureService.class);
                intent.putExtra("SERVICE_ORDER_ID", orderArray.orderInfo.orderId);
                // From Android O on, a service started from here must be started as a foreground
                // service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent);
                } else {
                    context.startService(intent);
                }
            } else {
                // The cast requires a.getContext() to be a BaseActivity. Here the permission
                // request covers both write and read storage permissions.
                PermissionGen permissionGen = PermissionGen.a((BaseActivity) a.getContext());
                permissionGen.a(3001);
                permissionGen.a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionGen.a();
            }
        }
    };

    public View.OnClickListener detailWithModeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderDetailActivity.startActivity(a.getContext(), orderArray.orderInfo.orderId, 1);
        }
    };

    private void setupAdapter() {
        boolean enabled = DataManager.getInstance().isAdjustEnabled();
        adjustEnabled.set(enabled);

        // The category comes from the first item, so itemInfo must hold at least one entry or this
        // throws.
        applyStatus(orderArray.orderInfo.adminOrderStatus, orderArray.itemInfo.get(0).categoryType, orderArray.isElecOrder());

        // the last item of the order draws no divider line
        for (int j = 0; j < orderArray.itemInfo.size(); j++) {
            // Only the final entry is set to false. For example, with 3 items only index 2
            // changes, and the earlier items keep whatever isLine they already had.
            if (j == orderArray.itemInfo.size() - 1) {
                orderArray.itemInfo.get(j).isLine = false;
            }
        }

        // Each call builds a new adapter from the same itemInfo list.
        ItemPerOrderGoodsAdapter itemPerOrderGoodsAdapter = new ItemPerOrderGoodsAdapter(orderArray.itemInfo, orderArray);
        if (listView != null) {
            listView.setAdapter(itemPerOrderGoodsAdapter);
        }
    }

    /**
     * Rows whose itemType is 2 get their own view type, which is why getViewTypeCount adds one to
     * the base count.
     */
    class ItemPerOrderGoodsAdapter extends SuperBaseAdapter<OrderItemInfo> {
        private OrderArray order;

        ItemPerOrderGoodsAdapter(List<OrderItemInfo> datas, OrderArray order) {
            super(datas);
            this.order = order;
        }

        @Override
        public BaseHolder<OrderItemInfo> getItemHolder() {
            ItemOrderItemInfoHolder holder = new ItemOrderItemInfoHolder(OrderItemViewModel.this.a.getContext(), order) {
                @Override
                public boolean isOrderPreviewable() {
                    // Orders with status 4, 5 or 6 (finished, to send, sent) are always
                    // previewable. Other statuses defer to the base holder.
                    switch (OrderItemViewModel.this.orderArray.orderInfo.adminOrderStatus) {
                        case 4:
                        case 5:
                        case 6:
                            return true;
                    }

                    return super.isOrderPreviewable();
                }

                @Override
                public boolean isPreviewable() {
                    return false;
                }
            };
            // The flag is read once when the holder is built. A recycled row keeps the value from
            // its own creation.
            holder.showPrice = showCheckbox.get();
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            if (dataList.get(position).itemType == 2)
                return 2;
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount() + 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Type 0 is the load-more row and any other type an item. A recycled view brings its
            // holder back through its tag.
            int type = getItemViewType(position);
            BaseHolder holder;
            if (convertView == null) {
                if (type == 0) {
                    holder = getLoadMoreHolder();
                } else {
                    holder = getItemHolder();
                }
                convertView = holder.rootView;
            } else {
                holder = (BaseHolder) convertView.getTag();
            }
            if (type == 0) {
                // Loading more is triggered only when the row count exceeds the threshold, loading
                // more is enabled, and loadMoreState is 0 or 1.
                if (getCount() > getLoadMoreThreshold() && isLoadMoreEnabled()) {
                    if (loadMoreState == 0 || loadMoreState == 1) {
                        loadMore();
                    }
                }
            } else if (type == 2) {
                holder.setData(dataList.get(position));
            } else {
                holder.setData(dataList.get(position));
            }
            return convertView;
        }
    }
}
