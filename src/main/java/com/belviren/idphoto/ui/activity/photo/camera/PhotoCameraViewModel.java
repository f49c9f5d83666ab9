/*
 * Holds the state behind the camera screen and sends a chosen photo on to the processing screen.
 * onPhotoTaken stores a path, and confirmPhoto forwards it through startProcessing, which opens
 * processing with the stored product and then clears the path. setProduct must be called before
 * startProcessing, because the product is passed on exactly as stored. Album access either starts
 * the picker with request code 200 or, when either storage permission is missing, shows an
 * explanation dialog that requests both with code 102.
 */
package com.belviren.idphoto.ui.activity.photo.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.ui.activity.photo.processing.PhotoProcessingActivity;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 拍照 ViewModel
 */
public class PhotoCameraViewModel extends BaseViewModel {

    /**
     * Starts at 1 and changes only through setSelectedIndex.
     */
    public final ObservableInt selectedIndex = new ObservableInt(1);
    // 已拍照片
    public final ObservableField<String> photoPath = new ObservableField<>("");

    // 规格
    private Product product;

    public PhotoCameraViewModel(@NonNull Application application) {
        super(application);
    }

    public void setProduct(@NonNull Product product) {
        this.product = product;
    }

    public void setSelectedIndex(int index) {
        selectedIndex.set(index);
    }

    /**
     * 开始后期处理
     * @param imagePath 已拍照片路径
     */
    public void startProcessing(@NonNull String imagePath) {
        // The path is cleared after processing opens, so a later confirmPhoto with no new shot
        // does nothing.
        PhotoProcessingActivity.open(context, product, imagePath);
        // 重置
        photoPath.set("");
    }

    /**
     * 确认照片
     */
    public void confirmPhoto() {
        String imagePath = photoPath.get();
        // An empty string is the no-photo state: the initial value, or the value after
        // clearPhotoPath or after processing. Confirming in that state is ignored.
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }

        startProcessing(imagePath);
    }

    /**
     * 打开相册，无权限时先申请权限
     */
    public void openAlbum() {
        // Both storage permissions must be granted; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            // The context is cast to Activity, so this view model must be attached to its hosting
            // activity.
            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false,
                    GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            builder.start(200);

        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen permissionGen = PermissionGen.with((Activity) context);
                // The permission result arrives in the hosting activity's
                // onRequestPermissionsResult under this code.
                permissionGen.addRequestCode(102);
                permissionGen.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionGen.request();
            });

        }
    }

    public void clearPhotoPath() {
        photoPath.set("");
    }

    /**
     * 从相册获取照片
     */
    public void onGalleryClick() {
        String pageTitle = getApplication().getResources().getString(R.string.guide_page_gallery);
        HashMap<String, Object> map = new HashMap<>();
        map.put(pageTitle, pageTitle);
        // The page title serves as the event id and as both the key and the value of the attribute
        // map.
        MobclickAgent.onEventObject(context, pageTitle, map);

        openAlbum();
    }

    /**
     * 获取照片成功回调
     * @param filePath 已拍摄照片路径
     */
    public void onPhotoTaken(String filePath) {
        LogUtils.debug("took profile photo : " + filePath);
        photoPath.set(filePath);
    }
}
