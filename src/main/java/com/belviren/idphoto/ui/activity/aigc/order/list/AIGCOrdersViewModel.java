/*
 * Loads and pages through the user's orders and exposes the result as observable fields for
 * AIGCOrdersActivity. Refreshing or loading from an empty list asks for the first page. Loading
 * more passes the id of the last shown order to continue after it. Each response replaces or
 * extends the orders list and then sets status; a failure sets status from whether any orders are
 * already held. The refreshing and loadingMore flags are raised at request time and cleared when
 * the request completes or fails.
 */
package com.belviren.idphoto.ui.activity.aigc.order.list;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AIGCOrderBrief;
import com.belviren.idphoto.api.bean.AIGCOrderBriefQueryResult;
import com.belviren.idphoto.api.params.AIGCOrderBriefQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AIGCOrdersViewModel extends BaseViewModel {
    /**
     * Stays null until the first response or error; the activity passes it to StatusLayout as is.
     */
    public final ObservableField<StatusLayout.Status> status = new ObservableField<>();
    /**
     * Starts as an empty list and is never set to null in the shown code, which loadOrders relies
     * on when it calls isEmpty and get.
     */
    public final ObservableField<List<AIGCOrderBrief>> orders = new ObservableField<>(Collections.emptyList());
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    public final ObservableBoolean loadingMore = new ObservableBoolean(false);

    public AIGCOrdersViewModel(@NonNull Application application) {
        super(application);
    }

    public void reload() {
        refreshOrders();
    }

    public void loadMore() {
        loadOrders(false);
    }

    /**
     * The previous activity comes from the app-wide activity stack, which needs at least one
     * activity below this one.
     */
    public void onEmptyButtonClick() {
        // Go back if the AIGC home page is already underneath, otherwise open it
        if (AppManager.getAppManager().previousActivity().getClass() == AIGCHomeActivity.class) {
            finish();
        } else {
            AIGCHomeActivity.start(context);
        }
    }

    public void refreshOrders() {
        loadOrders(true);
    }

    private void loadOrders(boolean refresh) {
        List<AIGCOrderBrief> currentOrders = this.orders.get();
        // A first load counts as a refresh even when reached through loadMore. The refresh
        // indicator is skipped while the status layout already shows loading, so two spinners
        // never appear at once.
        if (refresh || currentOrders.isEmpty()) {
            if (status.get() != StatusLayout.Status.loading) {
                refreshing.set(true);
            }
        } else {
            loadingMore.set(true);
        }

        // Loading more continues after the last order already shown
        AIGCOrderBriefQueryParams params;
        if (refresh || currentOrders.isEmpty()) {
            params = AIGCOrderBriefQueryParams.empty();
        } else {
            AIGCOrderBrief lastItem = currentOrders.get(currentOrders.size() - 1);
            // For example, if the last shown order has id 57, the next query asks for orders after
            // id 57.
            params = new AIGCOrderBriefQueryParams(lastItem.orderId);
        }
        ApiClient.getInstance().getApiService().queryAigcOrderBrief(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCOrderBriefQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull AIGCOrderBriefQueryResult result) {
                        List<AIGCOrderBrief> items = result.getOrders();
                        List<AIGCOrderBrief> newOrders;
                        // When loadMore ran on an empty list, refresh is false, so the items are
                        // appended to an empty copy, which gives the same result as a refresh.
                        if (refresh) {
                            newOrders = items;
                        } else {
                            // A new list is built instead of changing the current one, so
                            // ObservableField.set gets a different reference and notifies its
                            // callbacks.
                            newOrders = new ArrayList<>(orders.get());
                            newOrders.addAll(items);
                        }
                        orders.set(newOrders);

                        // An empty page with orders already held means the end was reached, so
                        // only a toast is shown and status is left as it was.
                        if (items.isEmpty()) {
                            if (newOrders.isEmpty()) {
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
                        // Both flags are cleared whichever kind of load ran, since only one
                        // indicator is shown at a time.
                        refreshing.set(false);
                        loadingMore.set(false);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        // A failure with orders on screen keeps them visible as success; only a
                        // failure with none shows the error layout.
                        if (orders.get().isEmpty()) {
                            status.set(StatusLayout.Status.error);
                        } else {
                            status.set(StatusLayout.Status.success);
                        }
                        refreshing.set(false);
                        loadingMore.set(false);
                    }
                });
    }
}
