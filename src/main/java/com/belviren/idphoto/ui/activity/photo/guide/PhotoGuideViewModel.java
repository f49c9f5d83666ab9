/*
 * Turns a Product into the bindable texts and flags of the guide screen and puts its camera and
 * gallery actions behind a login check. bindProduct must run before either action, because the
 * camera launch and startProcessing both pass on the stored product. Gallery access checks both
 * storage permissions, then starts the album picker with request 200 or, after an explanation
 * dialog, requests them with code 102. PhotoGuideActivity handles both results and calls back into
 * openAlbum and startProcessing. context is cast to Activity, so it must be the hosting activity.
 */
package com.belviren.idphoto.ui.activity.photo.guide;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.photo.camera.PhotoCameraActivity;
import com.belviren.idphoto.ui.activity.photo.processing.PhotoProcessingActivity;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Objects;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * 拍照指南 ViewModel，用于展示规格信息
 */
public class PhotoGuideViewModel extends BaseViewModel {
    /**
     * All four texts are set only by bindProduct and stay null until it runs.
     */
    public final ObservableField<String> nameText = new ObservableField<>(),
            sizeInMmText = new ObservableField<>(),
            sizeInPxText = new ObservableField<>(),
            dpiText = new ObservableField<>();

    // Visibility Settings
    public final ObservableBoolean bgColor1Enabled = new ObservableBoolean(false),
            bgColor2Enabled = new ObservableBoolean(false),
            bgColor3Enabled = new ObservableBoolean(false),
            bgColor4Enabled = new ObservableBoolean(false),
            customSize = new ObservableBoolean(false);

    // 规格
    private Product product;

    public PhotoGuideViewModel(@NonNull Application application) {
        super(application);
    }

    private void openCamera() {
        // Passes the product stored by bindProduct; called only after the login check in
        // onCameraClick.
        PhotoCameraActivity.launch((Activity) context, product);
    }

    public void bindProduct(@NonNull Product product) {
        // requireNonNull makes a null product fail immediately, before any field changes.
        this.product = Objects.requireNonNull(product);
        // Each flag mirrors containsBgColor for colour slots 1 to 4.
        bgColor1Enabled.set(product.containsBgColor(1));
        bgColor2Enabled.set(product.containsBgColor(2));
        bgColor3Enabled.set(product.containsBgColor(3));
        bgColor4Enabled.set(product.containsBgColor(4));
        customSize.set(product.isCustom);
        nameText.set(product.name);
        sizeInMmText.set(context.getString(R.string.photo_guide_size_in_mm,
                        product.mmWidth, product.mmHeight));
        sizeInPxText.set(context.getString(R.string.photo_guide_size_in_px,
                        product.pxWidth, product.pxHeight));
        // The DPI text appears only for standard sizes with a positive dpi: dpi 300 gives the
        // formatted photo_guide_dpi string, while a custom product or dpi 0 leaves it empty.
        if (!product.isCustom && product.dpi > 0) {
            dpiText.set(context.getString(R.string.photo_guide_dpi, product.dpi));
        } else {
            dpiText.set(""); // 自定义尺寸或没有 DPI
        }
    }

    /**
     * 仅开始后期处理
     * @param imagePath 源路径
     */
    public void startProcessing(String imagePath) {
        // Opens processing with the bound product; unlike the camera view model, this one keeps no
        // photo path to reset.
        PhotoProcessingActivity.open(context, product, imagePath);
    }

    /**
     * 申请访问相册
     */
    public void openAlbum() {
        // Both storage permissions must be granted; if either is missing, both are requested
        // together.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {

            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false,
                    GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            // The picker result comes back to PhotoGuideActivity.onActivityResult under request
            // 200.
            builder.start(200);

        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen permissionGen = PermissionGen.with((Activity) context);
                permissionGen.addRequestCode(102);
                permissionGen.permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionGen.request();
            });
        }
    }

    public void onGalleryClick() {
        // A logged-out user is sent to login, and no analytics event is recorded; the tap has to
        // be repeated after login.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            String pageTitle = getApplication().getResources().getString(R.string.guide_page_gallery);
            HashMap<String, Object> map = new HashMap<>();
            map.put(pageTitle, pageTitle);
            MobclickAgent.onEventObject(context, pageTitle, map);

            openAlbum();
        }
    }

    public void onCameraClick() {
        // Same login check as the gallery action, followed by the camera event and launch.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
        } else {
            String pageTitle = getApplication().getResources().getString(R.string.guide_page_camera);
            HashMap<String, Object> map = new HashMap<>();
            map.put(pageTitle, pageTitle);
            MobclickAgent.onEventObject(context, pageTitle, map);

            openCamera();
        }
    }

}
