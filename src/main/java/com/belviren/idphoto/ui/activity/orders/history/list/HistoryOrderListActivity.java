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

/**
 * Order history screen. It mirrors the view model's loading, refreshing and status fields onto the
 * refresh layout and the status layout.
 */
public class HistoryOrderListActivity extends BaseActivity<ActivityHistoryOrderListBinding, HistoryOrderListViewModel> {
    @Override
    public int a(Bundle bundle) {
        return R.layout.activity_history_order_list;
    }

    @Override
    public int i() {
        return BR.viewModel;
    }

    @Override
    public void l() {
        // The callbacks are added after the base setup and removed again in onDestroy. This keeps
        // the view model from holding this activity after it is gone.
        super.l();
        ((HistoryOrderListViewModel) c).uiChangeObservable.loadingMore.addOnPropertyChangedCallback(loadMoreCallback);
        ((HistoryOrderListViewModel) c).uiChangeObservable.refreshing.addOnPropertyChangedCallback(refreshCallback);
        ((HistoryOrderListViewModel) c).status.addOnPropertyChangedCallback(statusCallback);
    }

    final Observable.OnPropertyChangedCallback loadMoreCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Callbacks can still fire when the view model field is null, so each one bails out
            // first.
            if (c == null) return;
            if (!((HistoryOrderListViewModel) c).uiChangeObservable.loadingMore.get()) {
                b.listLayout.refreshLayout.f();
            }
        }
    };
    final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (c == null) return;
            if (((HistoryOrderListViewModel) c).uiChangeObservable.refreshing.get()) {
                b.listLayout.refreshLayout.g();
            } else {
                b.listLayout.refreshLayout.e();
            }
        }
    };

    final Observable.OnPropertyChangedCallback statusCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (c == null) return;
            if (((HistoryOrderListViewModel) c).status != null) {
                b.statusLayout.setStatus(((HistoryOrderListViewModel) c).status.get());
            }
        }
    };


    @Override
    protected void onDestroy() {
        ((HistoryOrderListViewModel) c).uiChangeObservable.loadingMore.removeOnPropertyChangedCallback(loadMoreCallback);
        ((HistoryOrderListViewModel) c).uiChangeObservable.refreshing.removeOnPropertyChangedCallback(refreshCallback);
        ((HistoryOrderListViewModel) c).status.removeOnPropertyChangedCallback(statusCallback);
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
    public void g() {
        super.g();
        // Passing true clears the list and loads from the first page.
        c.loadOrders(true);
    }

    @Override
    public void j() {
        ViewUtils.setupWindow(this);
        b.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        // The status layout shows this view when status becomes empty, meaning no orders at all.
        b.statusLayout.inflateEmpty(R.layout.layout_history_orders_empty);
        b.listLayout.refreshLayout.setHeaderView(new ProgressLayout(this));
    }

}
