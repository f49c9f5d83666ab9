/*
 * Drives the pick-pose screen's actions and owns a PoseOptionViewModel for the pose list. The
 * gallery and camera buttons both send logged-out users to login; otherwise they open the album or
 * the pose camera. Album access checks storage permissions and either starts the album with
 * request code 100 or requests both permissions with code 102, whose results come back to the
 * activity. A guide dialog is shown before the first camera launch, and a preference flag keeps it
 * from reappearing. The nested list view model is attached to the host activity's lifecycle in
 * onCreate and detached and cleared in onDestroy.
 */
package com.belviren.idphoto.ui.activity.pose.pick;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.pose.camera.PoseCameraActivity;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOption;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel;
import com.belviren.idphoto.ui.activity.pose.processing.PoseProcessingActivity;
import com.belviren.idphoto.ui.dialog.PoseCameraGuidePopDialog;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.SPUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class PickPoseViewModel extends BaseViewModel {

    /**
     * Set by the activity from the launch intent and may be null; it is forwarded unchanged to the
     * camera and processing screens.
     */
    private Goods goods;

    public final PoseOptionViewModel poseOptionViewModel;

    private PoseCameraGuidePopDialog guideDialog;

    public PickPoseViewModel(@NonNull Application application) {
        super(application);

        poseOptionViewModel = new PoseOptionViewModel(application);
        // Auto-select is off because setGoods selects index 0 itself; with notify off,
        // re-selecting the same option raises no property change.
        poseOptionViewModel.setAutoSelectFirst(false);
        poseOptionViewModel.setNotifyOnSelect(false);
    }

    private void startPoseCamera() {
        // context must be an Activity for this cast; the option passed is null if setGoods has not
        // run.
        PoseCameraActivity.startActivity((Activity) context, goods, poseOptionViewModel.selectedOption.get());
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
        // Gender is reset to female on each call. Because setGender returns early for an unchanged
        // gender, a second call keeps the existing list and only reselects index 0.
        poseOptionViewModel.setGender(PoseOption.GENDER_FEMALE);
        poseOptionViewModel.selectItem(0);
    }

    public void startProcessing(String photoPath) {
        PoseProcessingActivity.startActivity(context, goods, photoPath);
    }

    // Opens the album when storage access is granted, otherwise requests it
    public void openAlbum() {
        // Both storage permissions must be granted; if either is missing, both are requested
        // together under code 102, and the activity calls back into this method once the results
        // are granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            // Request code 100 is what PickPoseActivity.onActivityResult checks for.
            builder.start(100);
        } else {
            PermissionGen permissionGen = PermissionGen.with((Activity) context);
            permissionGen.addRequestCode(102);
            permissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            permissionGen.request();
        }
    }

    public void showCameraGuide() {
        if (guideDialog == null) {
            guideDialog = new PoseCameraGuidePopDialog(context);
            // Confirm closes the guide and opens the camera; cancel only closes it.
            guideDialog.setOnConfirmClickListener(v -> {
                guideDialog.dismiss();
                startPoseCamera();
            });
            guideDialog.setOnCancelClickListener(v -> {
                guideDialog.dismiss();
            });
        }
        // The flag is cleared as soon as the guide is shown, whether the user then confirms or
        // cancels, so onCameraClick skips the guide next time.
        SPUtil.getInstance().putBoolean("SP_SHOW_POSE_CAMERA_GUIDE", false);
        guideDialog.show();
    }

    public void onGalleryClick() {
        // A logged-out user is sent to login, and the click goes no further here.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        // Logs an analytics event whose id, parameter key and parameter value are all the same
        // localized string.
        String eventKey = getApplication().getResources().getString(R.string.guide_page_gallery);
        HashMap<String, Object> params = new HashMap<>();
        params.put(eventKey, eventKey);
        MobclickAgent.onEventObject(context, eventKey, params);
        openAlbum();
    }

    public void onCameraClick() {
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        // The preference defaults to true, so the guide appears on the first camera click.
        boolean showGuide = SPUtil.getInstance().getBoolean("SP_SHOW_POSE_CAMERA_GUIDE", true);
        if (showGuide) {
            showCameraGuide();
        } else {
            startPoseCamera();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The nested view model is built in the constructor, so it gets its context and lifecycle
        // hooks here; observing the lifecycle needs context to be a BaseActivity, otherwise that
        // step is skipped.
        poseOptionViewModel.setContext(context);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.getLifecycle().addObserver(poseOptionViewModel);
        }
        poseOptionViewModel.injectLifecycleOwner(getLifecycleProvider());
    }

    @Override
    public void onDestroy() {
        // Undoes onCreate's wiring before the base cleanup: the dialog is dismissed, the observer
        // removed and the nested view model cleared.
        if (guideDialog != null) {
            guideDialog.dismiss();
        }
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.getLifecycle().removeObserver(poseOptionViewModel);
        }

        if (poseOptionViewModel != null) {
            poseOptionViewModel.clear();
        }

        super.onDestroy();
    }
}
