/*
 * onGalleryClick is the entry point. A logged-out user is sent to login. Otherwise it logs an
 * analytics event and calls openAlbum. openAlbum either starts the album or asks for the storage
 * permissions, and its results go back to the activity under request codes 200 and 102.
 * goToProcessing starts enhance processing with the given path. openAlbum casts context to
 * Activity, so this view model needs an activity context.
 */
package com.belviren.idphoto.ui.activity.enhance.pick;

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
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.enhance.processing.EnhanceProcessingActivity;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.PermissionUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

/**
 * Backs the enhance pick page: a login check, then the album, and the picked photo goes on to
 * enhance processing.
 */
public class EnhancePickViewModel extends BaseViewModel {

    public EnhancePickViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The path goes to EnhanceProcessingActivity.start unchanged, with no null or file check here.
     */
    public void goToProcessing(String photoPath) {
        EnhanceProcessingActivity.start(context, photoPath);
    }

    public void openAlbum() {
        // Both storage permissions are needed; otherwise a dialog explains the use and then
        // requests them under 102, which the activity's permission callback handles.
        int r1 = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int r2 = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        // If either storage permission is missing, the code takes the else branch, which asks for
        // both again.
        if (r1 == PackageManager.PERMISSION_GRANTED && r2 == PackageManager.PERMISSION_GRANTED) {
            final AlbumBuilder builder = EasyPhotos.createAlbum((Activity) context, false, false, GlideEngine.getInstance());
            builder.a(false);
            builder.b(false);
            // 200 is the request code EnhancePickActivity.onActivityResult tests for album results.
            builder.start(200);
        } else {
            PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
                // The permission request runs only from the dialog's callback, so it waits until
                // the user goes through the explanation.
                PermissionGen
                        .with((Activity) context)
                        .addRequestCode(102)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request();
            });
        }
    }

    public void onGalleryClick() {
        // When logged out, the album is not opened, and the user must tap again after logging in.
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.start(context);
            return;
        }

        // The resource string is used as the event name and as both the key and the value of its
        // single map entry.
        String eventName = getApplication().getResources().getString(R.string.guide_page_gallery);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventName, eventName);
        MobclickAgent.onEventObject(getContext(), eventName, map);

        // The album opens only after the event has been sent.
        this.openAlbum();
    }
}
