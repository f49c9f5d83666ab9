/*
 * Holds the orders list state and fetches pages from the order API. On resume it publishes the
 * login state, then either loads the first page when the list is empty or clears the list after a
 * logout. loadOrders pages by cursor and appends one OrderListItemViewModel per returned order. It
 * updates status, refreshing and loadingMore, which OrdersFragment observes. EventBus events
 * registered in onCreate reload the list, edit an order's status in place (also syncing it to the
 * server), or remove an order.
 */
package com.belviren.idphoto.ui.activity.orders.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.EmptyData;
import com.belviren.idphoto.api.bean.Order;
import com.belviren.idphoto.api.bean.OrderBriefQueryResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.params.OrderBriefQueryParams;
import com.belviren.idphoto.api.params.OrderStatusUpdateParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.OrderDeletedEvent;
import com.belviren.idphoto.events.orders.OrderPaidEvent;
import com.belviren.idphoto.events.orders.OrderStatusChangedEvent;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrdersFragmentViewModel extends BaseViewModel {

    public final ObservableBoolean loggedIn = new ObservableBoolean(false);

    /**
     * StatusLayout state for the page: loading, success, empty or error. It starts as null.
     */
    public final ObservableField<StatusLayout.Status> status = new ObservableField<>();
    public final ObservableList<OrderListItemViewModel> orderItems = new ObservableArrayList<>();
    public final ItemBinding<OrderListItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.layout_order_brief_item);
    /**
     * Gets notifyDataSetChanged after in-place edits and removals that the item bindings would not
     * otherwise show.
     */
    public final BindingRecyclerViewAdapter<OrderListItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean loadingMore = new ObservableBoolean(false);

    /**
     * A refresh command reloads from the first page, while the load-more command continues after
     * the last loaded order.
     */
    public final BindingCommand refreshCommand = new BindingCommand<>(() -> loadOrders(true));
    public final BindingCommand loadMoreCommand = new BindingCommand<>(() -> loadOrders(false));

    public OrdersFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends the status update and ignores the response. Nothing local waits on or depends on the
     * server's reply.
     */
    private void syncOrderStatus(long orderId) {
        OrderStatusUpdateParams params = OrderStatusUpdateParams.forActionTwo(orderId);
        ApiClient.getInstance().getApiService().updateOrderStatus(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EmptyData>(this) {

                    @Override
                    public void onNext(@NonNull EmptyData data) {
                    }
                });
    }

    private void refreshLoginState() {
        boolean loggedIn = AccountModel.getInstance().isLoggedIn();
        this.loggedIn.set(loggedIn);

        if (loggedIn) {
            // 自动加载订单列表
            if (orderItems.isEmpty()) {
                loadOrders(true);
            }
        } else {
            // 清理上个账号的订单
            orderItems.clear();
        }
    }

    public void loadOrders(final boolean refresh) {

        if (refresh || orderItems.isEmpty()) {
            // Skipped while the status is loading. Because status starts as null, the very first
            // load does set refreshing.
            if (status.get() != StatusLayout.Status.loading) {
                refreshing.set(true);
            }
        } else {
            loadingMore.set(true);
        }

        OrderBriefQueryParams params;
        // An empty list always starts from the first page, even for a load-more. Otherwise the
        // cursor is the last loaded order's id: with 20 rows whose last orderId is 987, the query
        // carries 987.
        if (refresh || orderItems.isEmpty()) {
            params = OrderBriefQueryParams.empty();
        } else {
            OrderListItemViewModel orderViewModel = orderItems.get(orderItems.size() - 1);
            params = new OrderBriefQueryParams(orderViewModel.order.orderId);
        }

        ApiClient.getInstance().getApiService().queryOrderBrief(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderBriefQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull OrderBriefQueryResult data) {
                        // The list is cleared when the response arrives, not when the request is
                        // sent, so old rows stay visible until new ones arrive.
                        if (refresh) {
                            orderItems.clear();
                        }

                        List<Order> orders = data.getOrders();
                        for (Order order : data.getOrders()) {
                            OrderListItemViewModel orderViewModel = new OrderListItemViewModel(OrdersFragmentViewModel.this, order);
                            orderItems.add(orderViewModel);
                        }
                        // An empty page on an empty list, including a refresh that returned
                        // nothing, sets the empty status. An empty page after existing rows only
                        // shows a no-more toast.
                        if (orders.isEmpty()) {
                            if (orderItems.isEmpty()) {
                                status.set(StatusLayout.Status.empty);
                            } else {
                                ToastUtils.showShortToast(R.string.toast_no_more);
                            }
                        } else {
                            status.set(StatusLayout.Status.success);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                        // Both flags are reset whichever one the call set, so the fragment's
                        // indicators always stop.
                        refreshing.set(false);
                        loadingMore.set(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        refreshing.set(false);
                        loadingMore.set(false);

                        // A failure with rows already loaded keeps them and reports success. Only
                        // a failure on an empty list shows the error status.
                        if (orderItems.isEmpty()) {
                            status.set(StatusLayout.Status.error);
                        } else {
                            status.set(StatusLayout.Status.success);
                        }
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        loadOrders(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must pair with the unregister in onDestroy, or the bus would keep delivering events to a
        // destroyed view model.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshLoginState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderPaidEvent event) {
        loadOrders(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderStatusChangedEvent event) {
        // The in-place change runs first. Only a move into refunding also triggers a full reload
        // from the server.
        updateOrderStatusLocally(event.orderId, event.newOrderStatus);


        /*
         * 退款流程(如果状态是退款中，刷新，否则只是该变一下数据源中的状态)
         */
        if (event.newOrderStatus == OrderStatusChangedEvent.STATUS_REFUNDING) {
            loadOrders(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderDeletedEvent event) {
        // Removes every row whose id matches, not just the first one found.
        Iterator<OrderListItemViewModel> iterator = orderItems.iterator();
        while (iterator.hasNext()) {
            OrderListItemViewModel orderViewModel = iterator.next();
            if (orderViewModel.order.orderId == event.orderId) {
                iterator.remove();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void onReload() {

    }

    public void updateOrderStatusLocally(long orderId, int orderStatus) {
        Iterator<OrderListItemViewModel> iterator = orderItems.iterator();
        while (iterator.hasNext()) {
            OrderListItemViewModel orderViewModel = iterator.next();
            if (orderViewModel.order.orderId == orderId) {
                Order order;
                order = orderViewModel.order;
                // The sync check reads the old status before it is overwritten. For example, an
                // order at 1 changing to 3 is synced, while an order at 6 only gets its local
                // status changed.
                if (order.status != 6) {
                    syncOrderStatus(orderId);
                }
                order.status = orderStatus;
            }
        }
        adapter.notifyDataSetChanged();
    }


}
