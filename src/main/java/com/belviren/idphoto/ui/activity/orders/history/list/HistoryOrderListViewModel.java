/*
 * Loads the user's order history page by page and exposes it as a bindable list of row view
 * models. loadOrders either requests the first page and replaces the list, or requests the orders
 * after the last loaded order id and appends them. The two UIChangeObservable flags mark which
 * kind of request is running and are cleared on completion or error. status tells the activity
 * whether to show loading, empty, error or the list.
 */
package com.belviren.idphoto.ui.activity.orders.history.list;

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
import com.belviren.idphoto.api.GetOrder;
import com.belviren.idphoto.api.params.HistoryOrderQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HistoryOrderListViewModel extends BaseViewModel {

    /**
     * 状态
     */
    public final ObservableField<StatusLayout.Status> status = new ObservableField<>();
    /**
     * 订单列表数据
     */
    public final ObservableList<HistoryOrderItemViewModel> orders = new ObservableArrayList<>();
    /**
     * 订单列表item绑定
     */
    public final ItemBinding<HistoryOrderItemViewModel> itemBinding = ItemBinding.of(BR.viewModel, R.layout.layout_history_order_item);
    public final BindingRecyclerViewAdapter<HistoryOrderItemViewModel> adapter = new BindingRecyclerViewAdapter<>();

    //封装一个界面发生改变的观察者
    public final UIChangeObservable uiChangeObservable = new UIChangeObservable();
    /**
     * 下拉刷新和上拉加载更多的控制
     */
    public static class UIChangeObservable {
        /**
         * Raised for a first-page request, unless status is already loading.
         */
        public final ObservableBoolean loadingMore = new ObservableBoolean(false);
        /**
         * Raised for a request that continues after the last loaded order.
         */
        public final ObservableBoolean refreshing = new ObservableBoolean(false);
    }


    public HistoryOrderListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sets loadingMore itself, then calls loadOrders(true), which restarts from the first page.
     */
    public final BindingCommand loadMoreCommand = new BindingCommand<>(() -> {
        uiChangeObservable.loadingMore.set(true);
        loadOrders(true);
    });


    /**
     * Appends the page after the last loaded order; with an empty list, loadOrders falls back to
     * the first page.
     */
    public final BindingCommand refreshCommand = new BindingCommand<>(() -> {
        loadOrders(false);
    });

    /**
     *
     * @param more true=清空列表并从第一页加载；false=从最后一条订单之后继续加载
     */
    public void loadOrders(boolean more) {
        HistoryOrderQueryParams params;
        // An empty list always takes the first-page path because there is no last order id to
        // continue from.
        if(more || orders.isEmpty()) {
            // loadingMore is left unchanged while status already shows loading.
            if(status.get() != StatusLayout.Status.loading) {
                uiChangeObservable.loadingMore.set(true);
            }
            params = HistoryOrderQueryParams.empty();
        }else{
            HistoryOrderItemViewModel lastItem = orders.get(orders.size() - 1);
            // The last row's order id is the cursor for the next page.
            params = new HistoryOrderQueryParams(lastItem.order.orderInfo.orderId);
            uiChangeObservable.refreshing.set(true);
        }
        ApiClient.getInstance().getApiService()
                .queryHistoryOrders(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<GetOrder>(this) {
                    @Override
                    public void onNext(@NonNull GetOrder getOrder) {
                        // The list is cleared only when data arrives, so old rows stay visible
                        // during the request and remain if it fails.
                        if(more) {
                            orders.clear();
                        }
                        if (getOrder.orderArray != null) for (GetOrder.OrderArray ba : getOrder.orderArray) {
                            HistoryOrderItemViewModel orderVM = new HistoryOrderItemViewModel(HistoryOrderListViewModel.this, ba);
                            // pending goes false after the row's constructor has run, so holders
                            // created later read false.
                            orderVM.pending.set(false);
                            orders.add(orderVM);
                        }
                        // An empty page with no rows shows the empty state; with rows already
                        // present, only a toast appears and status is left unchanged.
                        if(getOrder.orderArray == null || getOrder.orderArray.isEmpty()) {
                            // 没有更多了
                            if(orders.isEmpty()) {
                                // 空的
                                status.set(StatusLayout.Status.empty);
                            }else {
                                ToastUtils.showShortToast("没有更多了哦...");
                            }
                        }else{
                            status.set(StatusLayout.Status.success);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // onComplete and onError both clear the two flags, so whichever animation
                        // the activity started is stopped either way.
                        super.onComplete();
                        uiChangeObservable.loadingMore.set(false);
                        uiChangeObservable.refreshing.set(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // On failure, an empty list shows the error state; otherwise the loaded
                        // rows stay and status is set to success.
                        super.onError(e);
                        uiChangeObservable.loadingMore.set(false);
                        uiChangeObservable.refreshing.set(false);
                        if(orders.isEmpty()) {
                            status.set(StatusLayout.Status.error);
                        }else {
                            status.set(StatusLayout.Status.success);
                        }
                    }
                });
    }
}
