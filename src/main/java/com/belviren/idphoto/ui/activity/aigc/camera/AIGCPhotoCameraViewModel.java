/*
 * Holds the camera screen's observable state: cameraState, set from the activity's camera
 * callback, and photoPath, where an empty string means no photo is on screen. Album picking and
 * returning a result both go back through the hosting activity, so the context must be an
 * AIGCPhotoCameraActivity.
 */
package com.belviren.idphoto.ui.activity.aigc.camera;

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
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PermissionUtils;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AIGCPhotoCameraViewModel extends BaseViewModel {

    /**
     * cameraState moves from LOADING to STARTED or ERROR; captures need STARTED.
     */
    final public static int STATE_LOADING = 1;
    final public static int STATE_STARTED = 2;
    final public static int STATE_ERROR = 3;
    final public ObservableInt cameraState = new ObservableInt(STATE_LOADING);

    /**
     * Starts empty; the activity's photoPathCallback reacts to each set.
     */
    final public ObservableField<String> photoPath = new ObservableField<>("");


    public AIGCPhotoCameraViewModel(@NonNull Application application) {
        super(application);
    }

    public void setCameraState(int state) {
        cameraState.set(state);
    }

    void setPhotoPath(String newPath) {
        LogUtils.log("took profile photo : " + newPath);
        photoPath.set(newPath);
    }

    public void submitPhoto() {
        final String selected = photoPath.get();
        // Does nothing without a photo; otherwise returns it to the caller.
        if (TextUtils.isEmpty(selected))
            return;
        returnPhoto(selected);
    }

    public void openAlbum() {
        // Both storage permissions are needed; the album result comes back to the activity's
        // onActivityResult under request code 200.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            builder.start(200);
        } else {
            // Otherwise asks for storage with request code 102, whose result the activity's
            // onRequestPermissionsResult handles.
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                PermissionGen permissionGen = PermissionGen.with((Activity) context);
                permissionGen.addRequestCode(102);
                permissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionGen.request();
            });
        }
    }

    public void clearPhotoPath() {
        photoPath.set("");
    }

    public void onAlbumClicked() {
        openAlbum();
    }

    void returnPhoto(@NonNull String result) {
        // Stored first so the activity's returnPhotoResult reads this path, then finishes with it.
        photoPath.set(result);

        ((AIGCPhotoCameraActivity) context).returnPhotoResult();
    }
}
