/*
 * Holds the order id and image list passed in by the activity and runs two actions on them:
 * starting a picture download service for the order and sharing the images. Both actions first
 * check storage read and write permissions. If either is missing, a dialog explains why, its
 * confirm action requests both with code 102, and the action returns without running. Sharing
 * downloads every image to share files, collects them into one list for the share sheet, and keeps
 * its subscription so that onDestroy can dispose it.
 */
package com.belviren.idphoto.ui.activity.orders.download;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.service.DownLoadPictureService;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ShareUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PhotoDownloadViewModel extends BaseViewModel {

    private long orderId;
    /**
     * Null until setOrderData runs; the activity reads it back through getImageItems to fill its
     * list.
     */
    private List<OrderItem.ImageUrlSet> imageItems;
    private Disposable disposable;

    public PhotoDownloadViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 检查并请求【存储】权限
     * @return true 权限没有被授予；false 权限已被授予
     */
    private boolean checkAndRequestStoragePermission() {
        // Missing either of the two permissions triggers the request path.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_storage,
                    () -> {
                        // PermissionGen is built on an Activity, so this path requires context to
                        // be one.
                        PermissionGen permissionGen = PermissionGen.with((Activity) context);
                        permissionGen.addRequestCode(102);
                        permissionGen.permissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        );
                        permissionGen.request();
                    }
            );
            // True tells the caller to stop; the action is not retried here once permission is
            // granted.
            return true;
        }
        return false;
    }

    public void setOrderData(long orderId, @NonNull List<OrderItem.ImageUrlSet> imageItems) {
        this.orderId = orderId;
        this.imageItems = imageItems;
    }

    /**
     * 启动后台照片下载服务
     * （照片下载之前需判断【WRITE_EXTERNAL_STORAGE】和【READ_EXTERNAL_STORAGE】权限）
     */
    public void startDownloadService() {
        if (checkAndRequestStoragePermission()) return;
        final Intent intent = new Intent(context, DownLoadPictureService.class);
        // Only the order id goes to the service, not the image list.
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        // From Android O on, a service started this way has to call startForeground soon after it
        // starts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public List<OrderItem.ImageUrlSet> getImageItems() {
        return imageItems;
    }

    /**
     * 分享下载的图片
     * 分享前，同样需判断【WRITE_EXTERNAL_STORAGE】和【READ_EXTERNAL_STORAGE】权限
     */
    public void shareImages() {
        if (checkAndRequestStoragePermission()) return;

        showDialog();
        // concatMap keeps the output in item order. Example: a first item with a typeset image and
        // a second with an HD image yield processed1, typeset1, processed2, hd2.
        disposable = Observable
                .fromIterable(imageItems)
                .concatMap((Function<OrderItem.ImageUrlSet, ObservableSource<String>>) imageUrlSet -> {
                    List<String> urls = new ArrayList<>();
                    urls.add(imageUrlSet.processed);
                    if (imageUrlSet.withTypeset()) {
                        urls.add(imageUrlSet.typeset);
                    }
                    if (imageUrlSet.withHDSize()) {
                        urls.add(imageUrlSet.hdSize);
                    }
                    return Observable.fromIterable(urls);
                })
                .map(photoUrl -> {
                    // Each URL is downloaded synchronously inside map, one after another. An
                    // exception from any download ends the whole stream in the error handler, so
                    // nothing is shared.
                    File shareFile = ShareUtils.createShareFile(context, photoUrl);
                    OkHttpManager2.download(photoUrl, shareFile);
                    return shareFile;
                })
                .toList()
                .toObservable()
                .compose(new IoMainScheduler<>())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(shareFiles -> {
                    // toList means this runs once, only after every file has been downloaded.
                    dismissDialog();
                    ShareUtils.shareFiles(context, shareFiles, context.getString(R.string.photo_download_share_title));
                }, throwable -> {
                    LogUtils.error("分享失败", throwable);
                    dismissDialog();
                    ToastUtils.showShortToast(R.string.toast_share_result_fail);
                })
        ;
    }

    @Override
    public void onDestroy() {
        // Disposing stops a share still in progress, so its callbacks cannot show a dialog, share
        // sheet or toast after the view model is destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
