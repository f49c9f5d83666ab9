/*
 * Hosts the orders tab and mirrors OrdersFragmentViewModel's observable fields onto its views.
 * Four property callbacks are added in initViewObservable and removed in onDestroy. loggedIn
 * drives the app-bar button and gates both click handlers, refreshing and loadingMore drive the
 * refresh layout, and status switches the StatusLayout and the orders tip. The fragment also
 * reports pause and resume to Umeng analytics.
 */
package com.belviren.idphoto.ui.activity.orders.list;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.gyf.immersionbar.ImmersionBar;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.FragmentOrdersBinding;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.aigc.order.list.AIGCOrdersActivity;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseFragment;

public class OrdersFragment extends BaseFragment<FragmentOrdersBinding, OrdersFragmentViewModel> {

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_orders;
    }

    @Override
    protected void initView() {
        super.initView();

        final Context context = getContext();

        // Sizes the spacer view to the status bar height, so the content below it starts under the
        // system bar.
        final ViewGroup.LayoutParams layoutParams = binding.systemStatusBarFix.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        binding.systemStatusBarFix.setLayoutParams(layoutParams);

        binding.appBarRightButton.setOnClickListener(v -> openAigcOrders());

        // The empty layout has to be inflated before updateEmptyView, which looks up
        // R.id.empty_text inside statusLayout.
        binding.statusLayout.inflateEmpty(R.layout.layout_orders_empty);

        binding.refreshLayout.setHeaderView(new ProgressLayout(context));

        binding.buttonLogin.setOnClickListener(v -> openLoginIfNeeded());

        // These calls set the initial view state, since the callbacks fire only on later changes.
        updateLoginViews();
        updateEmptyView();
    }

    private void openAigcOrders() {
        // The button is already hidden and disabled when logged out, but the click handler checks
        // loggedIn again and shows a toast instead of opening the screen.
        if (viewModel.loggedIn.get()) {
            Context context = requireContext();
            AIGCOrdersActivity.start(context);
        } else {
            ToastUtils.showShortToast(R.string.toast_please_login);
        }
    }

    private void openLoginIfNeeded() {
        if (viewModel.loggedIn.get()) {
            return;
        }
        Context context = requireContext();
        LoginActivity.start(context);
    }

    final Observable.OnPropertyChangedCallback loginStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateLoginViews();
        }
    };

    final Observable.OnPropertyChangedCallback refreshFinishCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reacts only when refreshing turns false. Setting it to true leaves the refresh
            // layout alone.
            if (!viewModel.refreshing.get()) {
                binding.refreshLayout.finishRefreshing();
            }
        }
    };

    final Observable.OnPropertyChangedCallback loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Keeps the layout's load-more indicator matching loadingMore in both directions.
            if(viewModel.loadingMore.get()) {
                binding.refreshLayout.startLoadMore();
            } else {
                binding.refreshLayout.finishLoadmore();
            }
        }
    };

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.statusLayout.setStatus(viewModel.status.get());
            updateEmptyView();
        }
    };

    private void updateEmptyView() {
        boolean orderEmpty = viewModel.orderItems.isEmpty();
        ((TextView) binding.statusLayout.findViewById(R.id.empty_text)).setText(R.string.tab_orders_empty_text);
        // The tip is hidden while the list is empty. This runs only from initView and on status
        // changes.
        binding.ordersTip.setVisibility(orderEmpty ? View.GONE : View.VISIBLE);
    }

    private void updateLoginViews() {
        final boolean loggedIn = viewModel.loggedIn.get();

        // INVISIBLE rather than GONE keeps the button's space in the app bar.
        binding.appBarRightButton.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        binding.appBarRightButton.setEnabled(loggedIn);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.loggedIn.addOnPropertyChangedCallback(loginStateCallback);
        viewModel.refreshing.addOnPropertyChangedCallback(refreshFinishCallback);
        viewModel.loadingMore.addOnPropertyChangedCallback(loadingMoreCallback);
        viewModel.status.addOnPropertyChangedCallback(statusCallback);
    }

    @Override
    public void onDestroy() {
        // Pairs with the registrations in initViewObservable, so the view model's fields stop
        // calling into this destroyed fragment.
        viewModel.loggedIn.removeOnPropertyChangedCallback(loginStateCallback);
        viewModel.refreshing.removeOnPropertyChangedCallback(refreshFinishCallback);
        viewModel.loadingMore.removeOnPropertyChangedCallback(loadingMoreCallback);
        viewModel.status.removeOnPropertyChangedCallback(statusCallback);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void initData() {
        super.initData();
        // OrdersFragmentViewModel.onReload has an empty body. The first load actually comes from
        // refreshLoginState when the view model resumes.
        viewModel.onReload();
    }
}
