/*
 * Holds the order being previewed and publishes its image URLs through an observable list that the
 * activity watches. A download request pays first when the order's paySource is 2 and its
 * payStatus is 1. Otherwise the download goes straight to the picture service, gated by storage
 * permission and a three-second throttle. The payer's paid callback and a matching
 * AigcOrderPaidEvent both reload the order from the server. bindOrder is the one place that
 * replaces the order, the images and the payer together.
 */
package com.belviren.idphoto.ui.activity.aigc.order.preview;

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
import com.belviren.idphoto.ui.activity.aigc.pay.AigcPayer;
import com.belviren.idphoto.utils.ClickWatcher;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIGCImagePreviewViewModel extends BaseViewModel {

    /**
     * 为了防止触发过多的下载服务，只能3s一次的下载操作
     */
    public static final ClickWatcher downloadClickWatcher = new ClickWatcher(3L, TimeUnit.SECONDS);

    /**
     * The list starts empty rather than null, because the activity's callback rejects null.
     */
    public final ObservableField<List<String>> images = new ObservableField<>(Collections.emptyList());

    private AIGCOrder        order;
    private AigcPayer payer;

    /**
     * Holds -1 until the first download click. onOrderPaid passes this value on to
     * downloadPicture.
     */
    private int selectedIndex = -1;

    public AIGCImagePreviewViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The query runs through IoMainScheduler and is bound to the view model's lifecycle. A
     * successful result replaces the order, images and payer through bindOrder. On an error the
     * message is shown as a toast and the dialog is dismissed.
     */
    private void loadOrder(long orderId) {
        showDialog();

        ApiClient.getInstance().getApiService()
                .queryAigcOrder(new AIGCOrderQueryParams(orderId))
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCOrder>(this) {
                    @Override
                    public void onNext(@NonNull AIGCOrder order) {
                        bindOrder(order);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);

                        ToastUtils.showLongToast(e.getMessage());

                        AIGCImagePreviewViewModel.this.dismissDialog();
                    }
                });
    }

    private void downloadPicture(int index) {
        // checkStoragePermission returns true when permission is missing and a request has been
        // started, so the download stops here.
        if (checkStoragePermission()) {
            return;
        }

        // The throttle is checked only after permission has passed.
        if (!downloadClickWatcher.canClick()) {
            ToastUtils.showLongToast(R.string.toast_download_picture_downloading);
            return;
        }

        final Intent intent = new Intent(context, DownLoadPictureService.class);
        intent.putExtra("EXTRA_AIGC_ORDER_ID", order.orderId);
        intent.putExtra("EXTRA_AIGC_PICTURE_INDEX", index);

        // From Android O onward, a service started from the background must be started as a
        // foreground service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }

        // The click is recorded only after a service start, so throttled or permission-blocked
        // attempts do not restart the three-second window.
        downloadClickWatcher.recordClick();
    }

    /**
     * Returns false only when both read and write storage are granted. In any other case it shows
     * the usage dialog, whose confirm action requests both permissions with request code 102.
     */
    private boolean checkStoragePermission() {
        int readPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if ((readPermission == PackageManager.PERMISSION_GRANTED)
                && (writePermission == PackageManager.PERMISSION_GRANTED)) {
            return false;
        }

        PermissionUtils.showPermissionDialog(context, R.string.permission_usage_storage, () -> {
            // The cast requires the view model's context to be an Activity.
            PermissionGen permissionGen = PermissionGen.with((Activity) context);
            permissionGen.addRequestCode(102);
            permissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionGen.request();
        });

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(AigcOrderPaidEvent event) {
        // Events for other orders are ignored.
        if ((order != null) && (order.orderId == event.orderId)) {
            loadOrder(order.orderId);
        }
    }

    public AIGCOrder getOrder() {
        return order;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        if (payer != null) {
            payer.destroy();
        }

        super.onDestroy();
    }

    public void setOrder(@NonNull AIGCOrder order) {
        bindOrder(order);
    }

    /**
     * The previous payer is destroyed before a new one is made, so only one payer and one pay
     * listener exist per order.
     */
    private void bindOrder(@NonNull AIGCOrder order) {
        this.order = order;
        this.images.set(order.getImages());

        if (payer != null) {
            payer.destroy();
        }
        payer = new AigcPayer(this, order.productName, true);
        payer.setOnPayListener(new AigcPayer.OnPayListener() {
            @Override
            public void onPayRequired(long orderId) {
                // Do nothing
            }

            @Override
            public void onOrderPaid(long orderId, int totalFee) {
                // The order reload and the download both start at once, and the download uses the
                // order that is still bound.
                loadOrder(orderId);
                downloadPicture(selectedIndex);
            }
        });
    }

    public void onDownloadClicked(int index) {
        if (order == null) {
            return;
        }

        selectedIndex = index;

        // This pair of values sends the click to payment. The payer's onOrderPaid callback later
        // downloads the image chosen in selectedIndex.
        if ((order.paySource == 2) &&
                (order.payStatus == 1)) {
            payer.payOrderById(order.orderId);
        } else {
            downloadPicture(index);
        }
    }

}
