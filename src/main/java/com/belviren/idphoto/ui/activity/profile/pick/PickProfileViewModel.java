/*
 * View model for the profile pick screen that gates the camera and album routes behind a login
 * check and owns a child option model. setProduct stores the product and preselects gender 1 and
 * the first item. The camera route shows a guide dialog once per stored flag before opening
 * ProfileCameraActivity with the product and the selected option. The album route opens the photo
 * picker or requests storage access, and PickProfileActivity handles the results under codes 200
 * and 102. goToProcessing is then called by the activity with the prepared cache path.
 */
package com.belviren.idphoto.ui.activity.profile.pick;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.profile.camera.ProfileCameraActivity;
import com.belviren.idphoto.ui.activity.profile.processing.ProfileProcessingActivity;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOptionViewModel;
import com.belviren.idphoto.ui.dialog.ProfileCameraGuidePopDialog;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Objects;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class PickProfileViewModel extends BaseViewModel {
    public final ProfileOptionViewModel optionViewModel;
    private ProfileCameraGuidePopDialog guideDialog;
    private ProfileProduct product;

    public PickProfileViewModel(@NonNull Application application) {
        super(application);
        optionViewModel = new ProfileOptionViewModel(application);
        // Same setup as in ProfileCameraViewModel, except that notifyOnSelect is false here.
        optionViewModel.setAutoSelectFirst(false);
        optionViewModel.setNotifyOnSelect(false);
    }

    private void openProfileCamera() {
        // Passes whatever option is selected at that moment, including one changed after
        // setProduct's default.
        ProfileCameraActivity.start((Activity) context, this.product, optionViewModel.selectedOption.get());
    }

    public void setProduct(@NonNull ProfileProduct product) {
        // requireNonNull throws NullPointerException on a null product before any option state is
        // changed. Setting gender 1 before selectItemAt(0) makes index 0 refer to that gender's
        // list.
        this.product = Objects.requireNonNull(product);
        optionViewModel.setGender(1);
        optionViewModel.selectItemAt(0);
    }

    public void goToProcessing(String photoPath) {
        ProfileProcessingActivity.start(context, product, photoPath);
    }

    public void openAlbum() {
        int r1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int r2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (r1 == PackageManager.PERMISSION_GRANTED && r2 == PackageManager.PERMISSION_GRANTED) {
            final AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            // Results come back to PickProfileActivity.onActivityResult under code 200. A denied
            // request under code 102 comes back to its onRequestPermissionsResult, which calls
            // this method again once access is granted.
            builder.start(200);
        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen
                        .with((Activity) context)
                        .addRequestCode(102)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            });
        }
    }

    public void showCameraGuide() {
        // The dialog and its listeners are created once. OK dismisses it and opens the camera,
        // while close only dismisses it.
        if (guideDialog == null) {
            guideDialog = new ProfileCameraGuidePopDialog(context);
            guideDialog.setOkListener(v -> {
                guideDialog.dismiss();
                this.openProfileCamera();
            });
            guideDialog.setCloseListener(v -> {
                guideDialog.dismiss();
            });
        }
        // The flag is cleared before the dialog shows, so the guide is not shown automatically
        // again whichever button the user presses.
        SPUtil.getInstance().putBoolean("SP_SHOW_PROFILE_CAMERA_GUIDE", false);
        guideDialog.show();
    }

    public void onGalleryClick() {
        // A user who is not logged in is sent to login, and nothing is logged or opened.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        String eventName = getApplication().getResources().getString(R.string.guide_page_gallery);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventName, eventName);
        MobclickAgent.onEventObject(getContext(), eventName, map);

        this.openAlbum();
    }

    public void onCameraClick() {
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        // The flag defaults to true, so the first camera tap shows the guide, and later taps go
        // straight to the camera.
        if (SPUtil.getInstance().getBoolean("SP_SHOW_PROFILE_CAMERA_GUIDE", true)) {
            this.showCameraGuide();
        } else {
            this.openProfileCamera();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        optionViewModel.setContext(context);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().addObserver(optionViewModel);
        }
        optionViewModel.injectLifecycleOwner(getLifecycleProvider());
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving its activity. The option model is
        // detached and cleared before super.onDestroy, mirroring onCreate.
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().removeObserver(optionViewModel);
        }
        if (optionViewModel != null) {
            optionViewModel.clear();
        }
        super.onDestroy();
    }
}
