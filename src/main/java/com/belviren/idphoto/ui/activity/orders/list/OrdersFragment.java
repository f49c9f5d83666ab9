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

/**
 * Orders tab. It mirrors the view model's login, refresh, load-more and status observables onto
 * the layout.
 */
public class OrdersFragment extends BaseFragment<FragmentOrdersBinding, OrdersFragmentViewModel> {

    @Override
    public int e() {
        return BR.viewModel;
    }

    @Override
    public int a(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_orders;
    }

    @Override
    protected void f() {
        super.f();

        final Context context = getContext();

        // The layout params are set back after the height change, so the spacer is laid out again
        // with the new height.
        final ViewGroup.LayoutParams layoutParams = b.systemStatusBarFix.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        b.systemStatusBarFix.setLayoutParams(layoutParams);

        b.appBarRightButton.setOnClickListener(v -> openAigcOrders());

        b.statusLayout.inflateEmpty(R.layout.layout_orders_empty);

        b.refreshLayout.setHeaderView(new ProgressLayout(context));

        b.buttonLogin.setOnClickListener(v -> openLoginIfNeeded());

        // The callbacks fire only on changes, so the current login state and empty state are
        // applied once here.
        updateLoginViews();
        updateEmptyView();
    }

    private void openAigcOrders() {
        if (c.loggedIn.get()) {
            Context context = requireContext();
            AIGCOrdersActivity.start(context);
        } else {
            ToastUtils.showShortToast(R.string.toast_please_login);
        }
    }

    private void openLoginIfNeeded() {
        if (c.loggedIn.get()) {
            return;
        }
        Context context = requireContext();
        LoginActivity.start(context);
    }

    /**
     * The callbacks are kept in fields so the same instances can be removed in onDestroy.
     */
    final Observable.OnPropertyChangedCallback loginStateCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateLoginViews();
        }
    };

    final Observable.OnPropertyChangedCallback refreshFinishCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only the change to false is acted on; starting a refresh needs no call here.
            if (!c.refreshing.get()) {
                b.refreshLayout.f();
            }
        }
    };

    final Observable.OnPropertyChangedCallback loadingMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if(c.loadingMore.get()) {
                b.refreshLayout.g();
            } else {
                b.refreshLayout.e();
            }
        }
    };

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            b.statusLayout.setStatus(c.status.get());
            updateEmptyView();
        }
    };

    private void updateEmptyView() {
        boolean orderEmpty = c.orderItems.isEmpty();
        ((TextView) b.statusLayout.findViewById(R.id.empty_text)).setText(R.string.tab_orders_empty_text);
        // The tip is shown only while there are rows.
        b.ordersTip.setVisibility(orderEmpty ? View.GONE : View.VISIBLE);
    }

    private void updateLoginViews() {
        final boolean loggedIn = c.loggedIn.get();

        // INVISIBLE keeps the button's space in the app bar; disabling it also blocks clicks while
        // logged out.
        b.appBarRightButton.setVisibility(loggedIn ? View.VISIBLE : View.INVISIBLE);
        b.appBarRightButton.setEnabled(loggedIn);
    }

    @Override
    public void h() {
        super.h();

        c.loggedIn.addOnPropertyChangedCallback(loginStateCallback);
        c.refreshing.addOnPropertyChangedCallback(refreshFinishCallback);
        c.loadingMore.addOnPropertyChangedCallback(loadingMoreCallback);
        c.status.addOnPropertyChangedCallback(statusCallback);
    }

    @Override
    public void onDestroy() {
        // The view model can outlive this fragment. Removing the callbacks stops its observables
        // from holding onto this fragment and its binding.
        c.loggedIn.removeOnPropertyChangedCallback(loginStateCallback);
        c.refreshing.removeOnPropertyChangedCallback(refreshFinishCallback);
        c.loadingMore.removeOnPropertyChangedCallback(loadingMoreCallback);
        c.status.removeOnPropertyChangedCallback(statusCallback);

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Umeng page time is tracked by pairing this call with the one in onResume.
        MobclickAgent.onPause(getContext());

    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    @Override
    public void c() {
        super.c();
        c.onReload();
    }
}
