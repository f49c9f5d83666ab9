/*
 * Screen where the user collects photos for an AIGC order. It opens a picker dialog for camera or
 * album, checks runtime permissions, and turns the returned images into compressed JPEG copies
 * that it hands to AIGCPickPhotoViewModel. The view model owns the photo list and its upload
 * state. This activity only listens to the selectedPhotos, failedPhotos and canSubmit observables
 * and redraws the upload grid, the failed grid, the title count and the submit button. Permission
 * requests made here or by the view model come back through onRequestPermissionsResult, which
 * calls openCamera or openAlbum again once granted.
 */
package com.belviren.idphoto.ui.activity.aigc.pick;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.databinding.ActivityAigcPickPhotoBinding;
import com.belviren.idphoto.ui.activity.aigc.pick.upload.FailItemAdapter;
import com.belviren.idphoto.ui.activity.aigc.pick.upload.UploadItemAdapter;
import com.belviren.idphoto.ui.activity.aigc.pick.upload.UploadPhoto;
import com.belviren.idphoto.ui.dialog.PhotoPickerDialog;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCPickPhotoActivity extends BaseActivity<ActivityAigcPickPhotoBinding, AIGCPickPhotoViewModel> {

  /**
   * These equal 200 and 201, the request codes the view model passes to the album builder and to
   * the capture intent, so both results arrive in onActivityResult here.
   */
  private static final int REQUEST_SELECT_IMAGES = 0x000000c8;
  private static final int REQUEST_CAMERA = 0x000000c9;

  /**
   * Sized for 20 photos, the same cap the view model applies when appending photos and when
   * setting how many the album may select.
   */
  private final UploadItemAdapter uploadAdapter = new UploadItemAdapter(20);
  private final FailItemAdapter failAdapter = new FailItemAdapter();

  /**
   * Target file for the camera shot. It is set in openCamera before capture starts and read back
   * in onActivityResult. It is also kept in the saved instance state, so an activity recreated
   * while the camera app is in front still knows where the image went.
   */
  private File photoFile;

  private PhotoPickerDialog photoPickerDialog;
  private AlertView alertView; // 权限被拒绝时的提示框

  /**
   * The product travels as a Serializable extra under INTENT_PRODUCT and is read back in initData,
   * which hands it to the view model.
   */
  public static void start(@NonNull Context context, @NonNull AIGCProduct product) {
    Intent intent = new Intent(context, AIGCPickPhotoActivity.class);
    intent.putExtra("INTENT_PRODUCT", product);
    context.startActivity(intent);
  }

  /**
   * The dialog is built once and reused on later calls. The album choice goes through the view
   * model's pickPhotos, which sends a logged-out user to login instead of opening the album.
   */
  private void showPhotoPicker() {
    if (photoPickerDialog == null) {
      photoPickerDialog = new PhotoPickerDialog(this);
      photoPickerDialog.setCancelable(true);
      photoPickerDialog.setCanceledOnTouchOutside(true);
      photoPickerDialog.setCallback(new PhotoPickerDialog.OnCallback() {
        @Override
        public void onCamera() {
          openCamera();
        }

        @Override
        public void onAlbum() {
          viewModel.pickPhotos();
        }

        @Override
        public void cancel() {

        }
      });
    }
    photoPickerDialog.show();
  }

  /**
   * Shown when the storage request comes back denied or with no results at all.
   */
  private void showStoragePermissionAlert() {
    if (alertView != null) {
      alertView.dismiss();
      alertView = null;
    }
    if (alertView == null) {
      // Rebuilt on each call, since showPermissionAlert keeps its own message in the same field.
      // Position -1 closes the activity and 0 opens this app's settings page.
      alertView = new AlertView(
        getString(R.string.permission_dialog_title),
        getString(R.string.permission_dialog_content_require_storage),
        getString(R.string.cancel),
        new String[]{getString(R.string.permission_dialog_button_goto_settings)},
        null,
        this,
        AlertView.Style.Alert,
        new OnItemClickListener() {
          @Override
          public void onItemClick(Object o, int position) {
            switch (position) {
              case -1: {
                finish();
                break;
              }

              case 0: {
                ApkUtils.openAppSettings(AIGCPickPhotoActivity.this, getPackageName());
                break;
              }

              default: {
                break;
              }
            }
          }
        });
    }
    alertView.show();
  }

  /**
   * When the camera permission is missing, this only asks for it under request code 101. A grant
   * reaches onRequestPermissionsResult, which calls this method again to take the photo.
   */
  private void openCamera() {
    // 检查相机权限
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
      PermissionUtils.showPermissionDialog(this, R.string.permission_usage_camera, () -> {
        PermissionGen
          .with(this)
          .addRequestCode(101)
          .permissions(Manifest.permission.CAMERA)
          .request();
      });
      return;
    }

    // Each shot gets a fresh name from the current time in milliseconds, inside a camera folder
    // under the external cache. The folder is created if needed, and any file already at that name
    // is deleted so the capture writes to an empty target.
    String photoName = System.currentTimeMillis() + ".jpg";
    String cameraPath = getExternalCacheDir() + "/camera";
    File imageFile = new File(cameraPath, photoName);
    if (!imageFile.getParentFile().exists()) {
      // noinspection ResultOfMethodCallIgnored
      imageFile.getParentFile().mkdirs();
    }
    if (imageFile.exists()) {
      imageFile.delete();
    }
    // Stored before the capture starts because the result intent carries no path; onActivityResult
    // reads this field instead.
    photoFile = imageFile;

    viewModel.startCapture(photoFile);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         @NonNull String[] permissions,
                                         @NonNull int[] grantResults) {

    // An empty result, which Android delivers when the request is interrupted, shows the storage
    // alert whatever the request code was.
    if (grantResults.length < 1) {
      showStoragePermissionAlert();
      return;
    }

    // Code 102 is the storage request from the view model's openAlbum. With one or two results,
    // any denial shows the alert; for example, granted plus denied gives the alert. Otherwise the
    // album opens.
    if (requestCode == 102) {
      if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        showStoragePermissionAlert();
      } else if (grantResults.length == 2
        && (grantResults[0] != PackageManager.PERMISSION_GRANTED
        || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
        showStoragePermissionAlert();
      } else {
        if (viewModel != null) {
          viewModel.openAlbum();
        }
      }

    } else if (requestCode == 101) {
      // Code 101 is the camera request from openCamera. A denial shows the camera alert; anything
      // else calls openCamera again, which rechecks the permission itself.
      if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
        showPermissionAlert(getString(R.string.permission_dialog_content_require_camera));
      } else {
        openCamera();
      }
    }
  }

  @Override
  public void initView() {
    super.initView();
    ViewUtils.setupWindow(this);

    binding.titleBar.setOnLeftButtonClickListener(view -> finish());

    // Both grids use four columns.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
    binding.uploadPhotosList.setLayoutManager(layoutManager);
    binding.uploadPhotosList.setAdapter(uploadAdapter);
    uploadAdapter.setListener(new UploadItemAdapter.OnViewEventListener() {
      @Override
      public void onAppendClick() {
        showPhotoPicker();
      }

      @Override
      public void onRemoveClick(@NonNull UploadPhoto photo) {
        viewModel.deletePhoto(photo);
      }
    });

    GridLayoutManager failedLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
    binding.failsPhotosList.setLayoutManager(failedLayoutManager);
    binding.failsPhotosList.setAdapter(failAdapter);

    // Starts from an empty state: the title shows a count of 0, the failed section is hidden and
    // submitting is off until the observables report otherwise.
    updateUploadTitle(Collections.emptyList());
    updateFailedList(Collections.emptyList());
    setSubmitEnabled(false);
  }

  @Override
  public void initData() {
    super.initData();

    Intent intent = getIntent();
    // Cast back from the extra written by start. setProduct must run before any submit, since the
    // view model's order call uses the product and the payer it creates.
    AIGCProduct product = (AIGCProduct)intent.getSerializableExtra("INTENT_PRODUCT");

    viewModel.setProduct(product);
  }

  /**
   * Each callback is kept in a field so onDestroy can remove exactly the same instance. Each one
   * ignores the event data and reads the current value from the view model.
   */
  final Observable.OnPropertyChangedCallback selectedPhotosCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      List<UploadPhoto> newPhotos = viewModel.selectedPhotos.get();
      updateUploadTitle(newPhotos);
    }
  };

  final Observable.OnPropertyChangedCallback failedPhotosCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      List<UploadPhoto> failed = viewModel.failedPhotos.get();
      updateFailedList(failed);
    }
  };

  final Observable.OnPropertyChangedCallback submitEnabledCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      setSubmitEnabled(viewModel.canSubmit.get());
    }
  };

  @Override
  public void initViewObservable() {
    super.initViewObservable();
    // From here on, every set on these three observables redraws the matching part of the screen.
    viewModel.selectedPhotos.addOnPropertyChangedCallback(selectedPhotosCallback);
    viewModel.failedPhotos.addOnPropertyChangedCallback(failedPhotosCallback);
    viewModel.canSubmit.addOnPropertyChangedCallback(submitEnabledCallback);
  }

  @Override
  protected void onDestroy() {
    // Removed before super.onDestroy so the view model's observables keep no callbacks into this
    // destroyed activity. The dialogs are dismissed and dropped for the same reason.
    viewModel.selectedPhotos.removeOnPropertyChangedCallback(selectedPhotosCallback);
    viewModel.failedPhotos.removeOnPropertyChangedCallback(failedPhotosCallback);
    viewModel.canSubmit.removeOnPropertyChangedCallback(submitEnabledCallback);

    if (photoPickerDialog != null) {
      photoPickerDialog.dismiss();
      photoPickerDialog = null;
    }

    if (alertView != null) {
      alertView.dismiss();
      alertView = null;
    }

    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Album results carry EasyPhotos Photo objects, and only their file paths are passed on. A
    // missing or empty list does nothing.
    if (requestCode == REQUEST_SELECT_IMAGES) {
      if (resultCode == RESULT_OK) {
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
        if (photos == null || photos.isEmpty()) {
          return;
        }
        List<String> imagePaths = photos.stream().map(o -> o.path).collect(Collectors.toList());
        compressAndUpload(imagePaths);
      }

    } else if (requestCode == REQUEST_CAMERA) {
      if (resultCode == RESULT_OK) {
        // The capture result carries no path, so the file chosen in openCamera is used, possibly
        // restored from the saved state.
        String photoPath = photoFile.getAbsolutePath();
        if (TextUtils.isEmpty(photoPath)) {
          return;
        }
        compressAndUpload(Collections.singletonList(photoPath));
      }

    } else {
      // Any other request code is left to the base class.
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved only once a capture has been prepared; onRestoreInstanceState puts it back under the
    // same key.
    if (photoFile != null) {
      outState.putString("photoFile", photoFile.getAbsolutePath());
    }
  }

  @Override
  protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    String path = savedInstanceState.getString("photoFile");
    if (path != null) {
      photoFile = new File(path);
    }
  }

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_aigc_pick_photo;
  }

  @Override
  public int initVariableId() {
    return BR.viewModel;
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The analytics SDK's page timing is paired between onPause and onResume.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  /**
   * A disabled button takes no clicks, so the listener attached on an earlier enable can stay in
   * place while the button is off.
   */
  private void setSubmitEnabled(boolean enabled) {
    binding.makeButton.setEnabled(enabled);
    if (enabled) {
      binding.makeButton.setOnClickListener(v -> viewModel.submitOrder());
    }
  }

  private void updateUploadTitle(@NonNull List<UploadPhoto> photos) {
    // The grid gets the full selected list, including photos still uploading, but the title counts
    // only the Uploaded ones.
    uploadAdapter.setPhotos(photos);

    long uploadedCount = photos.stream().filter(o -> o.state == UploadPhoto.State.Uploaded).count();
    // The title is formatted with the minimum of 4 and the maximum of 20 that the view model
    // enforces, plus the uploaded count. The count is then found in the text padded by spaces and
    // coloured, so with 3 uploaded the text " 3 " is highlighted.
    String title = getString(R.string.aigc_pick_photo_upload_title,
      4, 20, uploadedCount);
    SpannableStringBuilder ssb = new SpannableStringBuilder(title);
    ViewUtils.highlightText(ssb, String.format(Locale.getDefault(), " %d ", uploadedCount), 0xFF7575F6);
    binding.uploadTitle.setText(ssb);
  }

  private void updateFailedList(@NonNull List<UploadPhoto> photos) {
    failAdapter.setPhotos(photos);
    // The failed section is visible only while at least one photo has failed.
    binding.failsLayout.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
  }

  /**
   * Same layout and buttons as the storage alert, but with a message from the caller. It shares
   * the alertView field, so whichever alert is shown last replaces the other.
   */
  private void showPermissionAlert(String msg) {
    if (alertView != null) {
      alertView.dismiss();
      alertView = null;
    }
    if (alertView == null) {
      alertView = new AlertView(
        getString(R.string.permission_dialog_title),
        msg,
        getString(R.string.cancel),
        new String[]{getString(R.string.permission_dialog_button_goto_settings)},
        null,
        this,
        AlertView.Style.Alert,
        (o, position) -> {
          switch (position) {
            case -1: {
              finish();
              break;
            }

            case 0: {
              ApkUtils.openAppSettings(AIGCPickPhotoActivity.this, getPackageName());
              break;
            }

            default: {
              break;
            }
          }
        });
    }
    alertView.show();
  }

  /**
   * Decoding and saving run on a background pool. The results, or any error, are posted back to
   * the main thread, where the progress dialog is dismissed and the view model is updated.
   */
  private void compressAndUpload(@NonNull List<String> imagePaths) {
    // dialogAllowed and progressDialog come from the base activity. Dismiss is called later
    // whether or not the dialog was shown.
    if (dialogAllowed) {
      progressDialog.show(getString(R.string.loading));
    }

    ThreadUtils.executeOnThreePool(new Runnable() {
      @Override
      public void run() {
        try {
          List<String> compressedPaths = new ArrayList<>();
          for (String path : imagePaths) {
            // Each image is decoded sampled against a 1280 by 1280 bound and written as a new JPEG
            // at quality 100 in the app's image folder, named from the current time. A path that
            // fails to decode is skipped.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1280, 1280);
            if (bitmap != null) {
              String imagePath = FileUtils.getImageDir() + "/" + new Date().getTime() + ".jpg";
              ImageUtils.saveBitmap(bitmap, imagePath, 100);
              compressedPaths.add(imagePath);
            }
          }

          ThreadUtils.runOnMainThread(() -> {
            AIGCPickPhotoActivity.this.progressDialog.dismiss();
            viewModel.addPhotos(compressedPaths);
            // Any skipped path makes the two counts differ. For example, with three picks of which
            // one cannot be decoded, two photos are added and the invalid-path toast appears.
            if (compressedPaths.size() != imagePaths.size()) {
              ToastUtils.showLongToast(R.string.error_invalid_image_path);
            }
          });
        } catch (Exception e) {
          // On an exception nothing is added to the view model, including images already saved
          // earlier in this run.
          e.printStackTrace();
          ThreadUtils.runOnMainThread(() -> {
            AIGCPickPhotoActivity.this.progressDialog.dismiss();
            ToastUtils.showLongToast(R.string.error_invalid_image_path);
          });
        }
      }
    });
  }
}
