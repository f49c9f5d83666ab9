/*
 * Hosts the order history list: it binds the list view model, loads the first page in initData,
 * and mirrors the view model's observable flags onto the pull-to-refresh layout and the status
 * layout. Callbacks are registered in initViewObservable and removed in onDestroy, which ties
 * their lifetime to this activity. It also handles the storage permission result requested by row
 * save clicks, and reports pause and resume to the analytics SDK.
 */
package com.belviren.idphoto.ui.activity.orders.history.list;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityHistoryOrderListBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class HistoryOrderListActivity extends BaseActivity<ActivityHistoryOrderListBinding, HistoryOrderListViewModel> {
    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_history_order_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        ((HistoryOrderListViewModel) viewModel).uiChangeObservable.loadingMore.addOnPropertyChangedCallback(loadMoreCallback);
        ((HistoryOrderListViewModel) viewModel).uiChangeObservable.refreshing.addOnPropertyChangedCallback(refreshCallback);
        ((HistoryOrderListViewModel) viewModel).status.addOnPropertyChangedCallback(statusCallback);
    }

    /**
     * When loadingMore falls to false, the header refresh animation finishes; the view model
     * raises loadingMore for first-page requests.
     */
    final Observable.OnPropertyChangedCallback loadMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel == null) return;
            if (!((HistoryOrderListViewModel) viewModel).uiChangeObservable.loadingMore.get()) {
                binding.listLayout.refreshLayout.finishRefreshing();
            }
        }
    };
    /**
     * The view model raises refreshing while it fetches orders after the last loaded one, so this
     * drives the footer: true starts the load-more animation and false finishes it.
     */
    final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel == null) return;
            if (((HistoryOrderListViewModel) viewModel).uiChangeObservable.refreshing.get()) {
                binding.listLayout.refreshLayout.startLoadMore();
            } else {
                binding.listLayout.refreshLayout.finishLoadmore();
            }
        }
    };

    /**
     * Passes each status value (loading, empty, error, success) to the status layout.
     */
    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (viewModel == null) return;
            if (((HistoryOrderListViewModel) viewModel).status != null) {
                binding.statusLayout.setStatus(((HistoryOrderListViewModel) viewModel).status.get());
            }
        }
    };


    /**
     * Removing the callbacks here means the view model no longer reaches this activity's binding
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        ((HistoryOrderListViewModel) viewModel).uiChangeObservable.loadingMore.removeOnPropertyChangedCallback(loadMoreCallback);
        ((HistoryOrderListViewModel) viewModel).uiChangeObservable.refreshing.removeOnPropertyChangedCallback(refreshCallback);
        ((HistoryOrderListViewModel) viewModel).status.removeOnPropertyChangedCallback(statusCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 102 comes from the storage request in the row save click. The alert appears
        // only when the permission was not granted. Position 0 opens the app settings; -1, the
        // cancel button, closes this screen.
        if (requestCode == 102) {
            // A granted first result returns with no further action; the download is not started
            // again, so the user taps save once more.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) return;
            new AlertView(getString(R.string.permission_dialog_title), getString(R.string.permission_dialog_content_require_storage), getString(R.string.cancel)
                    , new String[]{getString(R.string.permission_dialog_button_goto_settings)}, null, this
                    , AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position != -1) {
                        if (position == 0) {
                            ApkUtils.openAppSettings(HistoryOrderListActivity.this, getPackageName());
                        }
                    } else {
                        HistoryOrderListActivity.this.finish();
                    }

                }
            }).show();


        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Passing true asks for the first page and clears the list when the result arrives.
        viewModel.loadOrders(true);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        // The empty layout is set up before the first load's result can switch the status to
        // empty.
        binding.statusLayout.inflateEmpty(R.layout.layout_history_orders_empty);
        // A progress header replaces the refresh layout's default pull-down header.
        binding.listLayout.refreshLayout.setHeaderView(new ProgressLayout(this));
    }

}
