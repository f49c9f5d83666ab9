/*
 * Holds the order type and id for the pay result screen and supplies the two FAQ page addresses
 * from string resources. For electronic orders it starts a picture download service once storage
 * permission is granted. Both fields stay 0 until setOrderInfo runs, so it must be called before
 * getOrderId or the download.
 */
package com.belviren.idphoto.ui.activity.orders.payresult;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.utils.PermissionUtils;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

public class OrderPayResultViewModel extends BaseViewModel {

    private int orderType = 0;
    private long orderId = 0;

    public OrderPayResultViewModel(@NonNull Application application) {
        super(application);
    }

    public void setOrderInfo(int orderType, long orderId) {
        this.orderType = orderType;
        this.orderId = orderId;
        // Only electronic orders (type 1) trigger the download; any other type is just stored.
        if (this.orderType == 1) {
            checkStoragePermissionAndDownload();
        }
    }

    @NonNull
    public String getElectronicFaqUrl() {
        return context.getString(R.string.order_pay_result_faq_elec);
    }

    @NonNull
    public String getPaperFaqUrl() {
        return context.getString(R.string.order_pay_result_faq_page);
    }

    public long getOrderId() {
        return orderId;
    }

    public void checkStoragePermissionAndDownload() {
        // Only write access is checked. When it is missing, a usage dialog appears, and write and
        // read access are requested only after the user confirms; that branch does not start the
        // download.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            startDownloadService();
        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_storage, () -> {
                // The cast requires context to be an Activity; any other context throws
                // ClassCastException.
                PermissionGen.with((Activity) context)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            });
        }
    }

    private void startDownloadService() {
        Intent service = new Intent(context, DownLoadPictureService.class);
        service.putExtra("EXTRA_ORDER_ID", orderId);
        // From Android O, startForegroundService is needed to start a service while the app may be
        // in the background, and the service must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
