/*
 * Holds the state behind the pose camera screen: the camera state code, the path of the captured
 * photo, whether the pose options panel shows, and a nested PoseOptionViewModel. The activity
 * writes cameraState and photoPath and observes them to update its views. confirmPhoto and gallery
 * picks hand a photo path to PoseProcessingActivity together with the Goods taken from the intent.
 * onCreate ties the nested view model to the activity's lifecycle, and onDestroy undoes that.
 */
package com.belviren.idphoto.ui.activity.pose.camera;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOptionViewModel;
import com.belviren.idphoto.ui.activity.pose.processing.PoseProcessingActivity;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.base.BaseViewModel;

public class PoseCameraViewModel extends BaseViewModel {

    private Goods goods;

    /**
     * Starts at 1, the same value startCamera sets, so no shot can be taken until the camera
     * reports state 2.
     */
    public final ObservableInt cameraState = new ObservableInt(1);

    /**
     * An empty string means no captured photo: confirmPhoto ignores it and the activity clears the
     * preview.
     */
    public final ObservableField<String> photoPath = new ObservableField<>("");

    public final ObservableBoolean optionsVisible = new ObservableBoolean(false);

    public final PoseOptionViewModel poseOptionViewModel;

    public PoseCameraViewModel(@NonNull Application application) {
        super(application);
        // The nested view model is created here, and its context and lifecycle wiring waits for
        // onCreate.
        poseOptionViewModel = new PoseOptionViewModel(application);
        poseOptionViewModel.setNotifyOnSelect(false);
        poseOptionViewModel.setAutoSelectFirst(true);
    }

    public void setGoods(Goods goods) {
        this.goods = goods;
    }

    public void setPhotoPath(String photoPath) {
        LogUtils.info("took pose photo : " + photoPath);
        this.photoPath.set(photoPath);
    }

    public void openProcessing(String photoPath) {
        PoseProcessingActivity.startActivity(context, goods, photoPath);
    }

    public void confirmPhoto() {
        // Opens processing with the captured photo, then clears the path so the preview empties;
        // nothing happens when no photo is held.
        String photoPath = this.photoPath.get();
        if (TextUtils.isEmpty(photoPath)) return;
        openProcessing(photoPath);
        clearPhotoPath();
    }

    public void pickFromGallery() {
        // With both storage permissions granted, it opens the EasyPhotos album with request code
        // 100, which the activity's onActivityResult handles. Otherwise it requests them with code
        // 321, and the activity answers any non-empty result for that code by re-running its
        // checkPermissions.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            builder.start(100);
        } else {
            PermissionGen
                    .with((Activity) context)
                    .addRequestCode(321)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        }
    }

    public void clearPhotoPath() {
        photoPath.set("");
    }

    public void onGalleryClicked() {
        // The localized label is used as the event id and as both key and value of the attribute
        // map.
        String label = getApplication().getResources().getString(R.string.guide_page_gallery);
        HashMap<String, Object> map = new HashMap<>();
        map.put(label, label);
        MobclickAgent.onEventObject(context, label, map);
        pickFromGallery();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The nested view model gets the context, is added as an observer of the hosting
        // activity's lifecycle, and receives the lifecycle provider.
        poseOptionViewModel.setContext(context);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().addObserver(poseOptionViewModel);
        }
        poseOptionViewModel.injectLifecycleOwner(getLifecycleProvider());
        poseOptionViewModel.selectedOption.addOnPropertyChangedCallback(optionChangedCallback);
    }

    /**
     * Hides the options panel whenever selectedOption changes, so picking a pose closes the panel.
     */
    private final Observable.OnPropertyChangedCallback optionChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            setOptionsVisible(false);
        }
    };

    @Override
    public void onDestroy() {
        // Reverses onCreate: removes the lifecycle observer and the option callback, then clears
        // the nested view model.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).getLifecycle().removeObserver(poseOptionViewModel);
        }
        if (poseOptionViewModel != null) {
            poseOptionViewModel.selectedOption.removeOnPropertyChangedCallback(optionChangedCallback);
            poseOptionViewModel.clear();
        }
        super.onDestroy();
    }

    public void setCameraState(int cameraState) {
        this.cameraState.set(cameraState);
    }

    public void setOptionsVisible(boolean optionsVisible) {
        this.optionsVisible.set(optionsVisible);
    }
}
