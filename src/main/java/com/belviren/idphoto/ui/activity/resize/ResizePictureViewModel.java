/*
 * Holds the state behind a resize screen: two picked image paths with cached upload results, size
 * inputs in one of two unit modes, and a flag that decides whether the main button submits a paid
 * order or saves the back image to the album. Picking a photo first requires login, then storage
 * permission, and then opens the album with request code 200. setFrontPath and setBackPath store a
 * path and clear its cached upload. On submit, both images are uploaded in parallel or taken from
 * cache, combined into a resize order, and handed to the inherited setOrder and pay.
 */
package com.belviren.idphoto.ui.activity.resize;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmationPayableViewModel;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.SdCardUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ResizePictureViewModel extends OrderConfirmationPayableViewModel {

    public final ObservableBoolean hasCustomSize = new ObservableBoolean(false);
    public final ObservableBoolean isCropping = new ObservableBoolean(false);
    public final ObservableBoolean isLoading = new ObservableBoolean(false);
    public final ObservableBoolean isPixelMode = new ObservableBoolean(true);
    public final ObservableBoolean isMillimeterMode = new ObservableBoolean(true);
    public int specWidth = 0;
    public int specHeight = 0;
    public final ObservableField<String> widthLabel = new ObservableField<>();
    public final ObservableField<String> heightLabel = new ObservableField<>();
    //输入尺寸
    public final ObservableField<String> widthInput = new ObservableField<>();
    public final ObservableField<String> heightInput = new ObservableField<>();
    //单位提示
    public final ObservableField<String> unitLabel = new ObservableField<>("px");
    public final ObservableBoolean isUnitSwitchVisible = new ObservableBoolean(true);
    //图片路径
    public final ObservableField<String> frontPath = new ObservableField<>();
    /**
     * Cached upload result for frontPath. Null means the current path has not been uploaded yet,
     * so uploadImage will upload it; backUpload plays the same role for backPath.
     */
    private final ObservableField<UploadFileResult> frontUpload = new ObservableField<>();
    public final ObservableField<String> backPath = new ObservableField<>();
    private final ObservableField<UploadFileResult> backUpload = new ObservableField<>();
    /**
     * Chooses what saveToAlbumCommand does: true submits an order through submitOrder, false
     * copies the back image into the album and closes the screen.
     */
    public final ObservableBoolean isResultReady = new ObservableBoolean();

    public ResizePictureViewModel(@NonNull Application application) {
        super(application);
    }

    //选择图片
    public BindingCommand selectPhotoCommand = new BindingCommand<>(() -> {
        // Login is checked before permissions, so a user who is not logged in is sent to
        // LoginActivity and no album opens.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }
        // refreshUser opens the album when storage access is granted and otherwise asks for it.
        refreshUser();
    });

    public BindingCommand noopCommand = new BindingCommand<>(() -> {
    });

    public BindingCommand saveToAlbumCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (isResultReady.get()) {
                submitOrder();
            } else {
                // The localized string is used as the event id and also as both key and value of
                // the extra data map.
                String itemKey = context.getResources().getString(R.string.order_adjustment_savetoalbum);
                HashMap<String, Object> map = new HashMap<>();
                map.put(itemKey, itemKey);

                //调用 onEventObject 方法，可以携带额外的数据
                MobclickAgent.onEventObject(context, itemKey, map);
                File appDir;
                // On Android 11 (API 30) and later the app-specific Pictures directory is used;
                // older versions use a folder named after the app under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    appDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                } else {
                    String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                    appDir = new File(path, context.getString(R.string.app_name));
                }
                // mkdir creates only this one directory level, so its parent must already exist.
                if (!appDir.exists()) {
                    appDir.mkdir();
                }
                String outPath = backPath.get();
                // Without a back image there is nothing to copy, so a toast is shown and the
                // screen closes.
                if (TextUtils.isEmpty(outPath)) {
                    ToastUtils.showLongToast("照片保存失败,请重新选择");
                    finish();
                    return;
                }
                // For "/a/b/photo.png" the substring runs from the last '/' to the last '.',
                // giving "/photo", and the name becomes "/photo.jpg"; the leading slash is kept in
                // the child name.
                String fileName = outPath.substring(outPath.lastIndexOf("/"), outPath.lastIndexOf(".")) + ".jpg";
                File newFile = new File(appDir, fileName);
                String newFilePath = newFile.getAbsolutePath();
                boolean res = FileUtils.copyFile(backPath.get(), newFilePath);
                if (res) {
                    //通知相册更新
                    SdCardUtils.scanFile(context, newFile.getPath());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        FileUtils.saveToGallery(context, newFilePath, fileName);
                    }
                    ToastUtils.showLongToast("照片保存成功");
                } else {
                    ToastUtils.showLongToast("照片保存失败，请重试");
                }
                // The screen closes after both success and failure.
                finish();
            }
        }
    });

    //上传图片并提交订单
    private void submitOrder() {
        //校验尺寸
        String inputWidth = widthInput.get();
        String inputHeight = heightInput.get();
        // Returns before the progress dialog is shown, so an empty width or height field does
        // nothing visible.
        if (TextUtils.isEmpty(inputWidth) || TextUtils.isEmpty(inputHeight)) {
            return;
        }
        // These locals shadow the public fields of the same names, so the fields are not updated
        // by a submit.
        int specWidth, specHeight, specWidthPx, specHeightPx;
        showDialog();
        boolean mM = isMillimeterMode.get();
        // In millimetre mode the typed numbers become specWidth and specHeight and
        // ScreenUtil.pxToMm derives the px pair; otherwise the typed numbers are the px pair and
        // ScreenUtil.ptToPx derives the other pair.
        if (mM) {
            specWidth = Integer.parseInt(inputWidth);
            specHeight = Integer.parseInt(inputHeight);
            specWidthPx = ScreenUtil.pxToMm(specWidth);
            specHeightPx = ScreenUtil.pxToMm(specHeight);
        } else {
            specWidthPx = Integer.parseInt(inputWidth);
            specHeightPx = Integer.parseInt(inputHeight);
            specWidth = ScreenUtil.ptToPx(specWidthPx);
            specHeight = ScreenUtil.ptToPx(specHeightPx);
        }

        // zip pairs the single emission of each upload into one ResizeOrder. If either upload
        // fails the whole chain errors, but an upload that succeeded has already been cached by
        // doOnNext and is reused on the next try.
        Observable.zip(uploadImage(frontPath.get(), frontUpload),
                uploadImage(backPath.get(), backUpload),
                (frontRes, backRes) -> new OrderConfirmation.ResizeOrder(
                        frontRes.full(), backRes.full(), mM, specWidthPx, specHeightPx,
                        specWidth, specHeight, shareDiscountHelper.isShared()))
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<OrderConfirmation.ResizeOrder>(this) {
                    @Override
                    public void onNext(@NonNull OrderConfirmation.ResizeOrder resizeOrder) {
                        // The order must be stored before pay runs, since pay is inherited and
                        // works from the order set here.
                        setOrder(resizeOrder);
                        pay();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // The base observer handles the error first, then its message is shown as
                        // a toast.
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @Override
    public void resetState() {
        super.resetState();
        // Replaces the order with a placeholder: empty image urls, millimetre mode, all sizes 0
        // and not shared.
        this.setOrder(new OrderConfirmation.ResizeOrder("", "", true, 0, 0, 0, 0, false));
    }

    //已授权时打开相册选图, 否则申请存储权限
    public void refreshUser() {
        // Both write and read storage permissions must be granted; if either is missing, an
        // explanation dialog runs first and then requests both with request code 102.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            builder.start(200);
        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen check = PermissionGen.with((Activity) context);
                check.addRequestCode(102);
                check.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                check.request();
            });
        }
    }

    public void setFrontPath(String path) {
        frontPath.set(path);
        frontUpload.set(null);
    }

    public void setBackPath(String path) {
        backPath.set(path);
        backUpload.set(null);
    }

    /**
     * Returns the cached result when res already holds one, with no network call. Otherwise it
     * uploads path and stores the result in res through doOnNext, so a retried submit skips images
     * that were already uploaded.
     */
    private Observable<UploadFileResult> uploadImage(String path, ObservableField<UploadFileResult> res) {
        UploadFileResult resVal = res.get();
        if (resVal == null) {
            return ApiClient.getInstance().uploadFile(path).doOnNext(res::set);
        } else {
            return Observable.just(resVal);
        }
    }
}
