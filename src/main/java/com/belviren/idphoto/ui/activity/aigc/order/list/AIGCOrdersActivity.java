/*
 * Screen that lists the user's orders with pull-to-refresh and load-more, driven by observable
 * fields on AIGCOrdersViewModel. initView wires the buttons and the refresh layout, and starts in
 * the empty state. initData then asks the view model for its first load. The view model's status,
 * orders, refreshing and loadingMore fields reach the views through four callbacks. These are
 * registered in initViewObservable and removed in onDestroy. The list callback and the status
 * callback both write to the status layout. The view model sets orders before status, so the
 * status that is written last is the one left on screen.
 */
package com.belviren.idphoto.ui.activity.aigc.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCOrderBrief;
import com.belviren.idphoto.databinding.ActivityAigcOrdersBinding;
import com.belviren.idphoto.ui.view.StatusLayout;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCOrdersActivity extends BaseActivity<ActivityAigcOrdersBinding, AIGCOrdersViewModel> {

    /**
     * The adapter is created once with the activity and reused across every list update.
     */
    private final AIGCOrderItemAdapter orderAdapter = new AIGCOrderItemAdapter();

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_aigc_orders;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each callback added here is removed in onDestroy; a callback added without that removal
        // would keep this activity reachable from the view model's fields.
        viewModel.status.addOnPropertyChangedCallback(statusCallback);
        viewModel.orders.addOnPropertyChangedCallback(listCallback);
        viewModel.refreshing.addOnPropertyChangedCallback(refreshingCallback);
        viewModel.loadingMore.addOnPropertyChangedCallback(loadingMoreCallback);
    }

    @Override
    protected void onDestroy() {
        // The callbacks are removed before super.onDestroy, while the view model is still
        // available.
        viewModel.status.removeOnPropertyChangedCallback(statusCallback);
        viewModel.orders.removeOnPropertyChangedCallback(listCallback);
        viewModel.refreshing.removeOnPropertyChangedCallback(refreshingCallback);
        viewModel.loadingMore.removeOnPropertyChangedCallback(loadingMoreCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Analytics pause and resume are paired with the activity lifecycle so that time on this
        // screen is counted.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        super.initData();
        // reload starts a refresh, which queries the first page of orders.
        viewModel.reload();
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener(v -> finish());
        // The empty layout inflated here holds the make button that is looked up on the next line.
        binding.statusLayout.inflateNoScroll(R.layout.layout_aigc_orders_empty);
        binding.statusLayout.findViewById(R.id.button_make_empty)
                .setOnClickListener(v -> viewModel.onEmptyButtonClick());
        // Retry refreshes from the first page rather than continuing from the last loaded order.
        binding.statusLayout.findViewById(R.id.error_btn_retry)
                .setOnClickListener(v -> viewModel.refreshOrders());
        // The bottom make button uses the same handler as the empty-state button.
        binding.makeButton.setOnClickListener(v -> viewModel.onEmptyButtonClick());
        binding.ordersRefresh.setHeaderView(new ProgressLayout(this));
        // Both gestures only call the view model; their animations end through the refreshing and
        // loadingMore callbacks.
        binding.ordersRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                viewModel.loadMore();
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                viewModel.refreshOrders();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.ordersList.setLayoutManager(layoutManager);
        binding.ordersList.setAdapter(orderAdapter);

        // The screen starts in the empty state until the first result arrives, which also hides
        // the list and the bottom buttons.
        updateList(Collections.emptyList());
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AIGCOrdersActivity.class));
    }

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            StatusLayout.Status status = viewModel.status.get();
            // This can override the empty status that updateList sets, for example with an error
            // after a failed first load.
            binding.statusLayout.setStatus(status);
        }
    };

    final Observable.OnPropertyChangedCallback listCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            List<AIGCOrderBrief> orders = viewModel.orders.get();
            updateList(orders);
        }
    };

    /**
     * Visibility is switched before the adapter is updated, and setOrders runs in both branches so
     * the adapter always matches the list.
     */
    private void updateList(@NonNull List<AIGCOrderBrief> orders) {
        // An empty list shows the status layout in place of the orders
        if (orders.isEmpty()) {
            binding.ordersLayout.setVisibility(View.GONE);
            binding.bottomButtons.setVisibility(View.GONE);
            binding.statusLayout.setVisibility(View.VISIBLE);
            binding.statusLayout.setStatus(StatusLayout.Status.empty);
        } else {
            binding.ordersLayout.setVisibility(View.VISIBLE);
            binding.bottomButtons.setVisibility(View.VISIBLE);
            binding.statusLayout.setVisibility(View.GONE);
        }
        orderAdapter.setOrders(orders);
    }

    final Observable.OnPropertyChangedCallback refreshingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            boolean refreshing = viewModel.refreshing.get();
            // Only the end of a refresh is passed on; the start comes from the user's pull or from
            // the status layout.
            if (!refreshing) {
                binding.ordersRefresh.finishRefreshing();
            }
        }
    };

    final Observable.OnPropertyChangedCallback loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            boolean loading = viewModel.loadingMore.get();
            // Unlike refreshing, the load-more animation is started here too, so it also shows
            // when loadMore is triggered from code.
            if (loading) {
                binding.ordersRefresh.startLoadMore();
            } else {
                binding.ordersRefresh.finishLoadmore();
            }
        }
    };
}
