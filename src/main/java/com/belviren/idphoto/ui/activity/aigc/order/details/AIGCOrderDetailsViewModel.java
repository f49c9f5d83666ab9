/*
 * Holds the order shown on the details screen and handles the actions on it. queryOrder fetches an
 * order by id, and showOrder stores it, starts or stops a 300-second polling timer depending on
 * whether the task is done, and replaces the payer. A paid-order event for the same id, a polling
 * tick and a completed payment each trigger a new query. A download needs both storage permissions
 * and a pay check, and then starts the download service, throttled by a static three-second click
 * watcher. EventBus registration follows onCreate and onDestroy.
 */
package com.belviren.idphoto.ui.activity.aigc.order.details;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.api.params.AIGCOrderQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.events.orders.AigcOrderPaidEvent;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.aigc.order.preview.AIGCImagePreviewActivity;
import com.belviren.idphoto.ui.activity.aigc.pay.AigcPayer;
import com.belviren.idphoto.utils.ClickWatcher;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIGCOrderDetailsViewModel extends BaseViewModel {

    public final ObservableField<AIGCOrder> order = new ObservableField<>();

    /**
     * Set together with order in showOrder, so it is non-null whenever onDownloadClick finds a
     * non-null order.
     */
    private AigcPayer payer;

    /**
     * Non-null only while polling; stopPolling sets it to null so startPolling can later start a
     * new timer.
     */
    private Disposable pollingTimer;

    /**
     * Being static, the throttle applies across all instances of this screen.
     */
    public static final ClickWatcher downloadClickWatcher = new ClickWatcher(3L, TimeUnit.SECONDS);

    public AIGCOrderDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadOrder(long orderId) {
        queryOrder(orderId);
    }

    private void queryOrder(long orderId) {
        // The error path below dismisses this dialog explicitly.
        showDialog();
        ApiClient.getInstance().getApiService()
                .queryAigcOrder(new AIGCOrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCOrder>(this) {
                    @Override
                    public void onNext(@NonNull AIGCOrder order) {
                        showOrder(order);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showLongToast(e.getMessage());
                        AIGCOrderDetailsViewModel.this.dismissDialog();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(AigcOrderPaidEvent event) {
        AIGCOrder order = this.order.get();
        if (order != null && order.orderId == event.orderId) {
            refreshOrder();
        }
    }

    public void openHome() {
        AIGCHomeActivity.startClearTop(context);
    }

    /**
     * Does nothing before the first order loads; otherwise it fetches the order again by its
     * stored id.
     */
    public void refreshOrder() {
        AIGCOrder order = this.order.get();

        if (order == null) {
            return;
        }

        queryOrder(order.orderId);
    }

    public void onDownloadClick() {
        AIGCOrder order = this.order.get();

        if (order == null) {
            return;
        }

        // When paySource is 2 and payStatus is 1, the payer is used instead of downloading; its
        // onOrderPaid callback then requeries and starts the download.
        if (order.paySource == 2 && order.payStatus == 1) {
            payer.payOrderById(order.orderId);
            return;
        }

        downloadPicture();
    }

    private void downloadPicture() {
        // A true result means permissions are missing and a request dialog was shown, so this tap
        // does not download and the user must tap again.
        if (checkStoragePermission()) {
            return;
        }

        // A tap within the watcher window shows a downloading toast instead of starting another
        // service.
        if (!downloadClickWatcher.canClick()) {
            ToastUtils.showLongToast(R.string.toast_download_picture_downloading);
            return;
        }

        AIGCOrder order = Objects.requireNonNull(this.order.get());

        // 启动下载服务
        Intent intent = new Intent(context, DownLoadPictureService.class);
        intent.putExtra("EXTRA_AIGC_ORDER_ID", order.orderId);

        // From Android O, a service started from the background must be started with
        // startForegroundService, and it then has to call startForeground soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

        // Recorded only after the service starts, so blocked or rejected taps do not open the
        // throttle window.
        downloadClickWatcher.recordClick();
    }

    private boolean checkStoragePermission() {

        boolean writePermissionGot = ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        boolean readPermissionGot = ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        if (writePermissionGot && readPermissionGot) {
            return false;
        }

        // The cast requires context to be an Activity; the permission request is made from the
        // dialog's callback.
        PermissionUtils.showPermissionDialog(context, R.string.permission_usage_storage, () -> PermissionGen.with((Activity) context)
                .addRequestCode(102)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .request());

        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {

        // Unregistering before super means no event arrives during teardown.
        EventBus.getDefault().unregister(this);

        if (payer != null) {
            payer.destroy();
        }

        // The timer is disposed here as well as through its lifecycle binding.
        stopPolling();

        super.onDestroy();
    }

    public void openPreview(int position) {
        AIGCOrder order = this.order.get();

        if (order == null) {
            return;
        }

        AIGCImagePreviewActivity.start(context, order, position);
    }

    private void showOrder(@NonNull AIGCOrder order) {
        // Setting the field notifies the activity's callback, which redraws the screen.
        this.order.set(order);

        if (order.isTaskDone()) {
            stopPolling();
        } else {
            startPolling();
        }

        // The old payer is destroyed before it is replaced, so each reload leaves only one payer.
        if (payer != null) {
            payer.destroy();
        }
        payer = new AigcPayer(this, order.productName, true);
        payer.setOnPayListener(new AigcPayer.OnPayListener() {
            @Override
            public void onPayRequired(long orderId) {

            }

            @Override
            public void onOrderPaid(long orderId, int payStatus) {
                // downloadPicture runs right away on the order currently stored; the result of
                // this query arrives later.
                queryOrder(orderId);
                downloadPicture();
            }
        });
    }

    private void startPolling() {
        // Only one timer is kept, so repeated showOrder calls for an unfinished order do not add
        // more timers.
        if (pollingTimer == null || pollingTimer.isDisposed()) {
            // The first tick comes after 300 seconds and then every 300 seconds; errors go to an
            // empty handler.
            pollingTimer = Observable.interval(300, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .subscribe(time -> refreshOrder(), err -> {
                    });
        }
    }

    private void stopPolling() {
        // After the first call has disposed the timer and cleared the field, further calls do
        // nothing.
        if (pollingTimer != null) {
            pollingTimer.dispose();
            pollingTimer = null;
        }
    }

}
