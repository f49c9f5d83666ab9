/*
 * Runs a pose-guided camera screen: it checks camera and storage permissions, starts the
 * CameraView, and turns a captured shot or a photo picked from the gallery into a JPEG in the
 * cache directory. A capture goes from the shutter through takePicture and the camera callback to
 * savePictureData on a background pool. That method posts the saved path to the view model, whose
 * photoPath callback then loads the file into the preview. A gallery pick comes back through
 * onActivityResult to loadPhotoFromPath, which resamples the image and opens processing directly.
 * Camera state, the chosen pose option and the photo path live in PoseCameraViewModel and drive
 * the views through property callbacks.
 */
package com.belviren.idphoto.ui.activity.pose.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.cameraview.CameraView;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.bean.FlashMode;
import com.belviren.idphoto.databinding.ActivityPoseCameraBinding;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOption;
import com.belviren.idphoto.ui.dialog.PoseCameraGuideDialog;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.GalleryEntity;
import com.belviren.idphoto.utils.GalleryUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Date;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoseCameraActivity extends BaseActivity<ActivityPoseCameraBinding, PoseCameraViewModel> {

    /**
     * Intent keys shared by startActivity and initData, where both values are read back with
     * getSerializableExtra.
     */
    private static final String EXTRA_GOODS = "EXTRA_GOODS";
    private static final String EXTRA_SELECTED_POSE_OPTION = "EXTRA_SELECTED_POSE_OPTION";

    /**
     * Screen brightness saved in onResume before it is forced to full, and restored in onPause.
     */
    private float brightness;

    /**
     * Flash setting kept across camera restarts and facing switches; startCamera and switchCamera
     * both reapply it to the camera.
     */
    private FlashMode flashMode = FlashMode.Off;
    /**
     * True while a shot is in flight, so a second shutter tap is ignored; it is cleared in
     * savePictureData's finally block or when takePicture throws.
     */
    private boolean capturing;

    /**
     * initData dereferences the pose option to read its gender, so poseOption must not be null.
     */
    public static void startActivity(@NonNull Activity activity, @NonNull Goods goods, PoseOption poseOption) {
        Intent intent = new Intent(activity, PoseCameraActivity.class);
        intent.putExtra(EXTRA_GOODS, goods);
        intent.putExtra(EXTRA_SELECTED_POSE_OPTION, poseOption);
        activity.startActivity(intent);
    }

    /**
     * Maps camera events onto the view model's cameraState: 2 when the camera opens and 3 on
     * error, while startCamera sets 1 before starting. Closing leaves the state unchanged.
     */
    private final CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onCameraError(CameraView cameraView) {
            super.onCameraError(cameraView);
            viewModel.setCameraState(3);
        }

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            viewModel.setCameraState(2);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            if (dialogAllowed) {
                progressDialog.show(getString(R.string.loading));
            }
            // Decoding and saving run on a background pool. The progress indicator shown above is
            // dismissed in savePictureData's finally block.
            ThreadUtils.executeOnFivePool(() -> savePictureData(data));
        }

    };

    private void startCamera() {
        // State 1 is set before start, so takePicture refuses to shoot until onCameraOpened
        // reports state 2. The flash mode is applied before start so the opening camera gets it.
        viewModel.setCameraState(1);
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.cameraView.start();
    }

    private void stopCamera() {
        binding.cameraView.stop();
    }

    private void takePicture() {
        // Only an opened camera (state 2) with no capture in flight may shoot. If takePicture
        // throws, capturing is reset here so the shutter works again.
        if (viewModel.cameraState.get() != 2 || capturing) return;
        capturing = true;
        try {
            binding.cameraView.takePicture();
        } catch (Exception e) {
            capturing = false;
        }
    }

    private void toggleFlash() {
        // Flips between Off and On only, then updates both the camera and the button icon so the
        // two stay in step.
        if (flashMode == FlashMode.Off) {
            flashMode = FlashMode.On;
        } else {
            flashMode = FlashMode.Off;
        }
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.flashButton.setImageResource(flashMode == FlashMode.On
                ? R.drawable.flash_lamp_on
                : R.drawable.flash_lamp_off);
    }

    /**
     * Registered in init and unregistered in onDestroy; a PAY event closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(Event event) {
        if (event.event == Event.PAY) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first photo returned under the EasyPhotos result key is used. An empty list
        // only dismisses the loading indicator.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (dialogAllowed) {
                progressDialog.show(getString(R.string.loading));
            }
            List<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                loadPhotoFromPath(photos.get(0).path);
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases what init and showGuideDialog set up, before the base class teardown runs.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this); // 统计
        // Restores the brightness saved in onResume, scaled by 255; a saved 0.5 becomes 127 after
        // truncation. The camera is stopped here so onResume can restart it.
        ScreenUtil.setScreenBrightness(this, (int) (brightness * 255F));
        stopCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array gets the combined camera-and-storage message. A denied camera
        // request (101), or a storage request (102) with either permission denied, gets its own
        // message. Any other case re-runs checkPermissions to ask for the next permission or to
        // start the camera. That covers a grant, and also any other request code with results,
        // such as 321 from the gallery picker.
        if (grantResults.length < 1) {
            showPermissionDeniedAlert(getString(R.string.permission_dialog_content_require_camera_and_storage));
        } else {
            if (requestCode == 101
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDeniedAlert(getString(R.string.permission_dialog_content_require_camera));
            } else if (requestCode == 102
                    && grantResults.length >= 2
                    && (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                showPermissionDeniedAlert(getString(R.string.permission_dialog_content_require_storage_and_other));
            } else {
                checkPermissions();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this); // 统计
        // Saved before the screen is forced to full brightness (255) while the camera is showing.
        brightness = ScreenUtil.getScreenBrightness(this);
        ScreenUtil.setScreenBrightness(this, 255);
        try {
            // A camera that had opened (state 2) is restarted here, and permissions are checked
            // again on return from the app settings page. The first start goes through the setup
            // call to checkPermissions, and a camera in the error state is not retried.
            if (viewModel.cameraState.get() == 2 || openedAppSettings) {
                openedAppSettings = false;
                checkPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void init() {
        super.init();
        EventBus eventBus = EventBus.getDefault();
        // Guarded so a repeated init does not register this subscriber twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        Goods business = (Goods) intent.getSerializableExtra(EXTRA_GOODS);
        viewModel.setGoods(business);

        PoseOption poseOption = (PoseOption) intent.getSerializableExtra(EXTRA_SELECTED_POSE_OPTION);
        // The gender is set before the option is selected. The selection callbacks in
        // initViewObservable then update the pose images and the bold tab.
        viewModel.poseOptionViewModel.setGender(poseOption.gender);
        viewModel.poseOptionViewModel.selectOption(poseOption);
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white)
                .init();

        binding.backButton.setOnClickListener(v -> finish());
        binding.flashButton.setOnClickListener(v -> toggleFlash());
        binding.switchCameraButton.setOnClickListener(v -> switchCamera());
        binding.shutterButton.setOnClickListener(v -> takePicture());
        binding.guideButton.setOnClickListener(v -> showGuideDialog());

        // 让预览图与相机画面大小一致
        binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first, so the layout pass caused by setLayoutParams below does not run
                // this again.
                binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup.LayoutParams layoutParams = binding.photoPreview.getLayoutParams();
                layoutParams.width = binding.cameraView.getMeasuredWidth();
                layoutParams.height = binding.cameraView.getMeasuredHeight();
                binding.photoPreview.setLayoutParams(layoutParams);
            }
        });

        // Added before checkPermissions can reach startCamera, so the opened and error events
        // update cameraState.
        binding.cameraView.addCallback(cameraCallback);
        checkPermissions();
    }

    private AlertView permissionAlert;

    private String permissionAlertMessage;

    private boolean openedAppSettings;

    private void checkPermissions() {
        // Asks for one group at a time: the camera first (code 101), then both storage permissions
        // (code 102). Each request returns early, and onRequestPermissionsResult calls back here.
        // The camera starts and the thumbnail loads only once every check passes.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen
                    .with(this)
                    .addRequestCode(101)
                    .permissions(Manifest.permission.CAMERA)
                    .request();
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionGen
                    .with(this)
                    .addRequestCode(102)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
            return;
        }
        startCamera();
        loadLastPhotoThumbnail();
    }

    private void switchCamera() {
        // The front camera disables the flash button but keeps flashMode, so switching back to the
        // rear camera restores the earlier setting.
        if (binding.cameraView.getFacing() == CameraView.FACING_BACK) {
            binding.flashButton.setEnabled(false);
            binding.cameraView.setFacing(CameraView.FACING_FRONT);
        } else {
            binding.flashButton.setEnabled(true);
            binding.cameraView.setFacing(CameraView.FACING_BACK);
        }
        // Reapplied after the facing changes so the newly selected camera gets the current mode.
        binding.cameraView.setFlash(flashMode.modeValue);
    }

    private void loadLastPhotoThumbnail() {
        // Shows the first entry returned by GalleryUtils.loadImages, and an empty list leaves the
        // thumbnail as it was. Memory and disk caching are off, so the file is read afresh on each
        // load.
        List<GalleryEntity> photos = GalleryUtils.loadImages(this);
        if (!photos.isEmpty()) {
            Glide.with(this)
                    .load(photos.get(0).getPath())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.take_photo_no_photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(binding.galleryThumbnail);

        }
    }

    private PoseCameraGuideDialog guideDialog;

    private void showGuideDialog() {
        // The dialog is built once and reused until onDestroy dismisses it and drops the
        // reference.
        if (guideDialog == null) {
            guideDialog = new PoseCameraGuideDialog(this);
        }
        guideDialog.show();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pose_camera;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.poseOptionViewModel.selectedGender.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Gender 1 bolds the female tab and 2 bolds the male tab. Any other value leaves
                // both tabs normal.
                int selectedGender = viewModel.poseOptionViewModel.selectedGender.get();
                setBoldStyle(binding.optionPanel.femaleTab, selectedGender == 1);
                setBoldStyle(binding.optionPanel.maleTab, selectedGender == 2);
            }
        });
        viewModel.poseOptionViewModel.selectedOption.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                PoseOption poseOption = viewModel.poseOptionViewModel.selectedOption.get();
                // A null selection clears both pose images.
                if (poseOption != null) {
                    binding.poseOptionImage.setImageResource(poseOption.optionImageResId);
                    binding.poseFrameImage.setImageResource(poseOption.frameImageResId);
                } else {
                    binding.poseOptionImage.setImageBitmap(null);
                    binding.poseFrameImage.setImageBitmap(null);
                }
            }
        });

        viewModel.photoPath.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String path = viewModel.photoPath.get();
                // An empty path, as set by clearPhotoPath, clears the preview. Caches are bypassed
                // because savePictureData writes every capture to the same file name, so a copy
                // cached under that path would show the previous shot.
                if (!TextUtils.isEmpty(path)) {
                    Glide.with(PoseCameraActivity.this)
                            .load(path)
                            .apply(new RequestOptions()
                                    .placeholder(R.mipmap.take_photo_no_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true))
                            .into(binding.photoPreview);
                } else {
                    binding.photoPreview.setImageBitmap(null);
                }
            }
        });
    }

    /**
     * Resamples the picked image to fit within 1280 by 1280 and writes it to a cache file named
     * after the current time in milliseconds. It then opens processing with that copy instead of
     * showing it in the preview. A null decode shows an error toast on the main thread.
     */
    private void loadPhotoFromPath(final String imgPath) {
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(imgPath, 1280, 1280);
                if (bitmap != null) {
                    String selectedPhotoPath = FileUtils.getCacheDirPath()
                            + "/"
                            + (new Date()).getTime() + ".jpg";
                    ImageUtils.saveBitmap(bitmap, selectedPhotoPath, 100);
                    progressDialog.dismiss();
                    viewModel.openProcessing(selectedPhotoPath);
                } else {
                    // 弹个提示
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShortToast(R.string.error_invalid_image_path);
                        }
                    });
                }
            }
        });
    }

    private void showPermissionDeniedAlert(String message) {
        // The alert is rebuilt when the message changes, so it always shows the current one.
        if (permissionAlert == null || !TextUtils.equals(message, permissionAlertMessage)) {
            permissionAlertMessage = message;
            permissionAlert = new AlertView(getString(R.string.permission_dialog_title),
                    message, getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                    null, this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int pos) {
                            // Cancel closes the screen. The settings button (position 0) sets
                            // openedAppSettings, so onResume re-runs checkPermissions when the
                            // user returns.
                            if (pos == AlertView.CANCELPOSITION) {
                                finish();
                            } else {
                                if (pos == 0) {
                                    openedAppSettings = true;
                                    ApkUtils.openAppSettings(PoseCameraActivity.this, getPackageName());
                                }
                            }
                        }
                    });
        }
        permissionAlert.show();
    }

    /**
     * Runs on the background pool. The decoded bitmap is cropped to the camera view's shape and
     * mirrored for the front camera so the saved photo matches the preview. Any exception shows a
     * toast, and the finally block clears capturing and dismisses the progress dialog in every
     * case.
     */
    private void savePictureData(byte[] data) {
        try {
            Bitmap bitmap = ImageUtils.decodeCameraBitmap(data, binding.cameraView.getFacing(), binding.cameraView.getCameraRotation());
            if (bitmap != null) {
                Bitmap temp = null;
                try {
                    temp = ImageUtils.cropToView(bitmap, binding.cameraView);
                } finally {
                    // The full decoded bitmap is recycled once cropping ends, whether or not
                    // cropToView threw.
                    bitmap.recycle();
                }
                Bitmap bitmap1 = null;
                final boolean mirror = binding.cameraView.getFacing() == CameraView.FACING_FRONT;
                try {
                    bitmap1 = mirror ? ImageUtils.mirrorBitmap(temp) : temp;
                } finally {
                    // Recycled only when mirrored, because otherwise bitmap1 is the same object as
                    // temp and is still needed for saving.
                    if (mirror) {
                        temp.recycle();
                    }
                }
                String cacheDir = FileUtils.getCacheDirPath();
                LogUtils.debug("PoseCameraActivity", "cacheDir:" + cacheDir);
                String photoPath;
                // The name is derived from a fixed string, so every capture uses the same file
                // path in the cache directory.
                String imgName = Md5.md5String("com.belviren.idphoto").substring(0, 10);
                photoPath = new File(cacheDir, imgName + ".jpg").getAbsolutePath();
                ImageUtils.saveBitmap(bitmap1, photoPath, 100);
                // Posted to the UI thread because setting photoPath fires the preview callback set
                // up in initViewObservable.
                runOnUiThread(() -> viewModel.setPhotoPath(photoPath));
            } else {
                ToastUtils.showShortToast(R.string.take_photo_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getString(R.string.take_photo_fail));
        } finally {
            capturing = false;
            // 处理进度条
            LogUtils.debug("PoseCameraActivity", "dismiss progress");
            this.progressDialog.dismiss();
        }
    }

    private void setBoldStyle(TextView textView, boolean bold) {
        // Builds the style from the current typeface, so the family is kept and only the weight
        // changes.
        textView.setTypeface(Typeface.create(textView.getTypeface(), bold ? Typeface.BOLD : Typeface.NORMAL));
    }

}
