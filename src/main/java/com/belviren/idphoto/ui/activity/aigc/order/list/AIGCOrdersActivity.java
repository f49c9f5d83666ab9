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

/**
 * Lists AIGC orders with pull-to-refresh and load-more, switching between the order list and the
 * status layout.
 */
public class AIGCOrdersActivity extends BaseActivity<ActivityAigcOrdersBinding, AIGCOrdersViewModel> {

    private final AIGCOrderItemAdapter orderAdapter = new AIGCOrderItemAdapter();

    @Override
    public int a(Bundle bundle) {
        return R.layout.activity_aigc_orders;
    }

    @Override
    public int i() {
        return BR.viewModel;
    }

    /**
     * Every callback added here has a matching removal in onDestroy, and the two lists must stay
     * in step.
     */
    @Override
    public void l() {
        super.l();
        c.status.addOnPropertyChangedCallback(statusCallback);
        c.orders.addOnPropertyChangedCallback(listCallback);
        c.refreshing.addOnPropertyChangedCallback(refreshingCallback);
        c.loadingMore.addOnPropertyChangedCallback(loadingMoreCallback);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy() so later changes to these observables no longer reach
        // this activity's views.
        c.status.removeOnPropertyChangedCallback(statusCallback);
        c.orders.removeOnPropertyChangedCallback(listCallback);
        c.refreshing.removeOnPropertyChangedCallback(refreshingCallback);
        c.loadingMore.removeOnPropertyChangedCallback(loadingMoreCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void g() {
        super.g();
        c.reload();
    }

    @Override
    public void j() {
        super.j();
        ViewUtils.setupWindow(this);

        b.titleBar.setOnLeftButtonClickListener(v -> finish());
        // Inflated before the findViewById calls below that look up buttons in the status layout.
        b.statusLayout.inflateNoScroll(R.layout.layout_aigc_orders_empty);
        b.statusLayout.findViewById(R.id.button_make_empty)
                .setOnClickListener(v -> c.onEmptyButtonClick());
        b.statusLayout.findViewById(R.id.error_btn_retry)
                .setOnClickListener(v -> c.refreshOrders());
        // The bottom make button and the empty-state button do the same thing.
        b.makeButton.setOnClickListener(v -> c.onEmptyButtonClick());
        b.ordersRefresh.setHeaderView(new ProgressLayout(this));
        b.ordersRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void a(TwinklingRefreshLayout refreshLayout) {
                c.loadMore();
            }

            @Override
            public void b(TwinklingRefreshLayout refreshLayout) {
                c.refreshOrders();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        b.ordersList.setLayoutManager(layoutManager);
        b.ordersList.setAdapter(orderAdapter);

        // Starts in the empty state until the first orders arrive.
        updateList(Collections.emptyList());
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AIGCOrdersActivity.class));
    }

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            StatusLayout.Status status = c.status.get();
            b.statusLayout.setStatus(status);
        }
    };

    final Observable.OnPropertyChangedCallback listCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            List<AIGCOrderBrief> orders = c.orders.get();
            updateList(orders);
        }
    };

    /**
     * Every list change passes through here, including the initial empty one.
     */
    private void updateList(@NonNull List<AIGCOrderBrief> orders) {
        // An empty list shows the status layout in place of the orders
        if (orders.isEmpty()) {
            b.ordersLayout.setVisibility(View.GONE);
            b.bottomButtons.setVisibility(View.GONE);
            b.statusLayout.setVisibility(View.VISIBLE);
            // For an empty list this forces the empty status. A status change that comes after
            // still replaces it.
            b.statusLayout.setStatus(StatusLayout.Status.empty);
        } else {
            b.ordersLayout.setVisibility(View.VISIBLE);
            b.bottomButtons.setVisibility(View.VISIBLE);
            b.statusLayout.setVisibility(View.GONE);
        }
        // The adapter copies the entries, so it does not share the observed list.
        orderAdapter.setOrders(orders);
    }

    final Observable.OnPropertyChangedCallback refreshingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            boolean refreshing = c.refreshing.get();
            // Only the end of a refresh is forwarded; starting one needs nothing here.
            if (!refreshing) {
                b.ordersRefresh.f();
            }
        }
    };

    final Observable.OnPropertyChangedCallback loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            boolean loading = c.loadingMore.get();
            // Unlike refreshing, both directions are forwarded here.
            if (loading) {
                b.ordersRefresh.g();
            } else {
                b.ordersRefresh.e();
            }
        }
    };
}
