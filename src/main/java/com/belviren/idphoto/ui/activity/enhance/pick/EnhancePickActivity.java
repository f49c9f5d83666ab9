/*
 * The view model's openAlbum either opens the album under request 200 or asks for storage
 * permissions under 102. onRequestPermissionsResult calls openAlbum again when every permission is
 * granted, and otherwise shows the settings alert. onActivityResult takes the first picked photo,
 * and processPhoto decodes it on a pool thread and writes a JPEG to the cache. It then switches
 * back to the main thread to close the loading dialog and call viewModel.goToProcessing. The one
 * permission alert is created on first need, reused after that and dismissed in onDestroy.
 */
package com.belviren.idphoto.ui.activity.enhance.pick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityEnhancePickBinding;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * First page of the photo enhance tool: a sample and an album button. The picked photo is scaled
 * down, cached and handed to enhance processing.
 */
public class EnhancePickActivity extends BaseActivity<ActivityEnhancePickBinding, EnhancePickViewModel> {
    /**
     * Null until the first denial, then kept for later denials.
     */
    private AlertView permissionAlert;

    @Override
    public int initVariableId() {
        // The view model is bound to the layout's viewModel variable.
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_enhance_pick;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only album results are handled here; a cancelled pick does nothing.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                // Only the first photo is used, even if several come back.
                processPhoto(photos.get(0).path);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void processPhoto(String photoPath) {
        // Each branch below closes this dialog, whether the image decodes or not.
        showDialog(getString(R.string.loading));
        ThreadUtils.executeOnThreePool(() -> {
            // A null bitmap means the path could not be decoded, which leads to the error toast.
            Bitmap bm = ImageUtils.decodeSampledBitmap(photoPath, 1280, 1280);
            if (bm != null) {
                // The name uses the current time in milliseconds, so each pick writes a new cache
                // file instead of overwriting the last one.
                String cachePath = FileUtils.getCacheDirPath() + "/" + new Date().getTime() + ".jpg";
                ImageUtils.saveBitmap(bm, cachePath, 100);
                // Closing the dialog and starting the next screen happen on the main thread, not
                // on the pool thread.
                ThreadUtils.runOnMainThread(() -> {
                    dismissDialog();
                    viewModel.goToProcessing(cachePath);
                });
            } else {
                ThreadUtils.runOnMainThread(() -> {
                    dismissDialog();
                    ToastUtils.showLongToast(R.string.error_invalid_image_path);
                });
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as a denial.
        if (grantResults.length < 1) {
            showPermissionDialog();
            return;
        }
        // 102 is the request code used by openAlbum in the view model.
        if (requestCode == 102) {
            // A single denied permission is enough to show the alert instead of the album.
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                    return;
                }
            }
            // Both permissions are granted now, so this call goes straight to the album.
            viewModel.openAlbum();
        }
    }

    private void showPermissionDialog() {
        if (permissionAlert == null) {
            permissionAlert = new AlertView(
                    getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content_require_storage),
                    getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                    null,
                    this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 closes this page and position 0, the only other button, opens
                    // the app's system settings.
                    if (position == -1) {
                        finish();
                    } else if (position == 0) {
                        ApkUtils.openAppSettings(EnhancePickActivity.this, getPackageName());
                    }
                }
            });
        }
        permissionAlert.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the alert does not stay open after the activity is gone.
        if (permissionAlert != null) {
            permissionAlert.dismiss();
        }
        super.onDestroy();
    }

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, EnhancePickActivity.class));
    }
}
