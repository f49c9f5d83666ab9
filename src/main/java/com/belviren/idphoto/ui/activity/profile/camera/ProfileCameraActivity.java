/*
 * Runs a camera screen for taking a profile photo over a pose overlay and frame, and also takes a
 * photo picked from the gallery (result code 200). initView wires the controls, the layout
 * listener and the camera callback, then checks permissions. Once camera and storage access are
 * held, startCamera sets page index 1, and the camera callback moves it to 2 when the camera opens
 * or 3 on error. In timer mode the shutter runs a three-second countdown; in instant mode it
 * shoots at once. Captured bytes are decoded, cropped, mirrored and saved on a worker pool, then
 * handed to the view model on the main thread. The isCapturing flag, shared by the main and worker
 * threads, keeps a second capture from starting while one is in flight.
 */
package com.belviren.idphoto.ui.activity.profile.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.cameraview.CameraView;
import com.gyf.immersionbar.ImmersionBar;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.bean.FlashMode;
import com.belviren.idphoto.databinding.ActivityProfileCameraBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOption;
import com.belviren.idphoto.ui.dialog.ProfileCameraGuideDialog;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.GalleryEntity;
import com.belviren.idphoto.utils.GalleryUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileCameraActivity extends BaseActivity<ActivityProfileCameraBinding, ProfileCameraViewModel> {
    /**
     * Set when a countdown or a shot starts, and cleared by processCapturedPicture's finally
     * block, by a failed takePicture call or by resetCaptureState(true); while set, mode changes,
     * new countdowns and new shots are ignored.
     */
    private boolean isCapturing;
    /**
     * Cached together with permissionAlertMessage, so the same message reuses one dialog and a
     * different message builds a new one.
     */
    private AlertView permissionAlert;
    private String permissionAlertMessage;
    /**
     * Set when the user leaves for the app settings page from the permission alert; onResume
     * clears it and checks permissions again.
     */
    private boolean openedAppSettings;

    /**
     * Only Off and On are used here, and the value is pushed to the camera again on every start
     * and facing change.
     */
    private FlashMode flashMode = FlashMode.Off;
    /**
     * Read in onResume and written back in onPause scaled by 255, so a stored 0.5 is restored as
     * 127.
     */
    private float originalBrightness;
    // 1 为前置摄像头，0 为后置摄像头
    private int cameraFacing = 1;
    /**
     * Created on first use, reused on later taps, and dismissed and dropped in onDestroy.
     */
    private ProfileCameraGuideDialog guideDialog;
    /**
     * True for timer mode, which uses the front camera and hides the flash and switch buttons;
     * false for instant mode, which uses the back camera and shows them.
     */
    private boolean isPhotoMode = true;
    /**
     * Non-null only while a countdown is running; onShutterClick uses this to choose between
     * cancelling and starting one.
     */
    private Disposable countdownDisposable;


    /**
     * Flips between the two flash modes, then sends the new mode to the camera and swaps the
     * button icon to match; the button is only enabled for the back camera (see setCameraFacing).
     */
    private void toggleFlash() {
        if (flashMode == FlashMode.Off) {
            flashMode = FlashMode.On;
        } else {
            flashMode = FlashMode.Off;
        }
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.flashButton.setImageResource(
                flashMode == FlashMode.On ? R.drawable.flash_lamp_on : R.drawable.flash_lamp_off);
    }

    /**
     * Only delivered while this activity is registered, which is from init until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        // 成功提交订单之后，销毁此页面
        finish();
    }

    @Override
    public void init() {
        super.init();
        // EventBus rejects registering the same subscriber twice, so the check lets init run again
        // without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_profile_camera;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled pick, is ignored here.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (dialogAllowed) {
                progressDialog.show(getString(R.string.loading));
            }
            // Only the first selected photo is used; a missing or empty result list only dismisses
            // the loading indicator.
            final List<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (resultPhotos == null || resultPhotos.isEmpty()) {
                progressDialog.dismiss();
                return;
            }
            // The path is handed to processPickedImage, which downsamples and copies the image on
            // a worker thread.
            final String selectedPicturePath = resultPhotos.get(0).path;
            processPickedImage(selectedPicturePath);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * With a photo on screen, back discards it and returns to the live camera; only with no photo
     * (null or empty path) does it close the page.
     */
    @Override
    public void onBackPressed() {
        if (TextUtils.isEmpty(viewModel.photoPath.get())) {
            finish();
        } else {
            viewModel.clearPhoto();
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removes the three observers added in initViewObservable so the view model fields stop
        // calling into this destroyed activity.
        viewModel.optionViewModel.genderType.removeOnPropertyChangedCallback(modeTabCallback);
        viewModel.optionViewModel.selectedOption.removeOnPropertyChangedCallback(optionImageCallback);
        viewModel.photoPath.removeOnPropertyChangedCallback(photoPathCallback);
        // Passing false leaves isCapturing untouched, but any running countdown is still disposed,
        // so no tick reaches the binding after destroy.
        resetCaptureState(false);
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        // 移除 GlobalLayout
        binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Undoes the full brightness set in onResume and releases the camera; onResume raises
        // brightness again and restarts the camera.
        ScreenUtil.setScreenBrightness(this, (int) (originalBrightness * 255));
        stopCamera();
    }

    /**
     * Each grant re-enters checkPermissions, which asks for the next missing permission or starts
     * the camera; for example, with the camera granted but storage missing, it shows the storage
     * dialog and requests code 102.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, gets the combined
        // camera-and-storage message.
        if (grantResults.length < 1) {
            showPermissionAlert(getString(R.string.permission_dialog_content_require_camera_and_storage));
            return;
        }
        if (requestCode == 101) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionAlert(getString(R.string.permission_dialog_content_require_camera));
            } else {
                checkPermissions();
            }
            return;
        }
        if (requestCode == 102) {
            // Storage is only treated as denied when both results are present and either one is
            // denied; a single result falls through to checkPermissions.
            if (grantResults.length >= 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                showPermissionAlert(getString(R.string.permission_dialog_content_require_storage));
            } else {
                checkPermissions();
            }
            return;
        }
        // Any other request code simply re-runs the permission chain.
        checkPermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        originalBrightness = ScreenUtil.getScreenBrightness(this);
        // Full brightness lights the face for the front camera; the previous level is kept so
        // onPause can restore it.
        ScreenUtil.setScreenBrightness(this, 255);

        try {
            // The camera is restarted here if it had already opened (state 2), and permissions are
            // checked again on return from the app settings page. The first start comes from the
            // permission check in setup, and onCameraClosed never changes the state.
            if (viewModel.pageIndex.get() == 2 || openedAppSettings) {
                openedAppSettings = false;
                checkPermissions();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for permissions one group at a time, camera first, then read and write storage. Each
     * missing group shows an explanation dialog whose callback requests it, with code 101 or 102
     * matched in onRequestPermissionsResult. Only when all three are held does the camera start
     * and the gallery thumbnail load.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_camera, () -> {
                PermissionGen permissionGen = PermissionGen.with(ProfileCameraActivity.this);
                permissionGen.addRequestCode(101);
                permissionGen.permissions(new String[]{Manifest.permission.CAMERA});
                permissionGen.request();
            });
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_storage, () -> {
                PermissionGen permissionGen = PermissionGen.with(ProfileCameraActivity.this);
                permissionGen.addRequestCode(102);
                permissionGen.permissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
                permissionGen.request();
            });
        } else {
            startCamera();
            loadLatestGalleryImage();
        }
    }

    /**
     * Observes the gender value, which also selects which pose tab is bold.
     */
    final Observable.OnPropertyChangedCallback modeTabCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final int selectedPosition = viewModel.optionViewModel.genderType.get();
            // Value 1 (ProfileOption.GENDER_FEMALE) bolds the first tab and 2 (GENDER_MALE) the
            // second; any other value leaves both normal.
            setTextBold(binding.genderBar.firstGenderTab, selectedPosition == 1);
            setTextBold(binding.genderBar.secondGenderTab, selectedPosition == 2);
        }
    };

    /**
     * A null option clears both the pose overlay and the frame image, so no stale overlay stays
     * over the preview.
     */
    final Observable.OnPropertyChangedCallback optionImageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final ProfileOption option = viewModel.optionViewModel.selectedOption.get();
            if (option != null) {
                binding.optionImage.setImageResource(option.optionImageResId);
                binding.frameImage.setImageResource(option.frameImageResId);
            } else {
                binding.optionImage.setImageBitmap(null);
                binding.frameImage.setImageBitmap(null);
            }
        }
    };

    final Observable.OnPropertyChangedCallback photoPathCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final String imagePath = viewModel.photoPath.get();
            // With no photo, the flash and switch buttons return to the state of the current mode,
            // hidden in timer mode and visible in instant mode, and the preview is cleared.
            if (TextUtils.isEmpty(imagePath)) {
                binding.flashButton.setVisibility(isPhotoMode ? View.INVISIBLE : View.VISIBLE);
                binding.switchCameraButton.setVisibility(isPhotoMode ? View.INVISIBLE : View.VISIBLE);
                binding.photoPreview.setImageBitmap(null);
            } else {
                binding.flashButton.setVisibility(View.INVISIBLE);
                binding.switchCameraButton.setVisibility(View.INVISIBLE);
                // Both caches are skipped because captures are saved under one fixed file name, so
                // a cached copy would show the previous shot.
                Glide.with(ProfileCameraActivity.this)
                        .load(imagePath)
                        .apply(new RequestOptions()
                                .placeholder(R.mipmap.take_photo_no_photo)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(binding.photoPreview);
            }
        }
    };

    // 让预览图与 CameraView 的大小保持一致
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener =  new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            final ViewGroup.LayoutParams layoutParams = binding.photoPreview.getLayoutParams();
            // Copied when the camera area's size changes, so the preview always covers exactly
            // it; setting the same size again would request a new layout pass on every frame.
            if (layoutParams.width == binding.cameraView.getMeasuredWidth()
                    && layoutParams.height == binding.cameraView.getMeasuredHeight()) {
                return;
            }
            layoutParams.width = binding.cameraView.getMeasuredWidth();
            layoutParams.height = binding.cameraView.getMeasuredHeight();
            binding.photoPreview.setLayoutParams(layoutParams);
        }
    };

    /**
     * Drives the page index that startCountdown and takePicture check: 2 means opened and ready, 3
     * means the camera failed.
     */
    private final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            viewModel.setPageIndex(2);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onCameraError(CameraView cameraView) {
            super.onCameraError(cameraView);
            viewModel.setPageIndex(3);
        }

        // Shows progress on the main thread, then decodes on the worker pool;
        // processCapturedPicture dismisses the progress in its finally block.
        @Override
        public void onPictureTaken(CameraView cameraView, byte[] data) {
            super.onPictureTaken(cameraView, data);
            if (ProfileCameraActivity.this.dialogAllowed) {
                ProfileCameraActivity.this.progressDialog.show(getString(R.string.loading));
            }
            ThreadUtils.executeOnFivePool(() -> processCapturedPicture(data));
        }

    };

    /**
     * Does nothing unless the camera is open (page 2) and no shot is in progress. The shutter
     * label becomes a cancel label until resetCaptureState restores it.
     */
    private void startCountdown() {
        if (viewModel.pageIndex.get() != 2 || isCapturing) {
            return;
        }
        isCapturing = true;
        binding.countdownText.setVisibility(View.VISIBLE);
        binding.countdownText.setText(String.valueOf(3L));
        binding.shutterButton.setText(R.string.photo_camera_cancel_take);
        // 每秒更新一次倒计时，倒数结束时拍照
        countdownDisposable = io.reactivex.Observable
                .intervalRange(1L, 3L, 1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    binding.countdownText.setText(String.valueOf(3L - count));
                    if (count == 3L) {
                        // Passing false hides the countdown and disposes it but keeps isCapturing
                        // set, so the shot now in flight blocks another until
                        // processCapturedPicture clears the flag.
                        resetCaptureState(false);
                        try {
                            binding.cameraView.takePicture();
                        } catch (Exception e) {
                            isCapturing = false;
                        }
                    }
                }, throwable -> resetCaptureState(true));
    }

    /**
     * Page 1 marks the camera as starting until onCameraOpened sets 2. Flash and facing are
     * reapplied from the fields so a restart after onPause keeps the user's choices.
     */
    private void startCamera() {
        viewModel.setPageIndex(1);
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.cameraView.setFacing(cameraFacing);
        binding.cameraView.start();
    }

    private void stopCamera() {
        binding.cameraView.stop();
    }

    /**
     * Used by instant mode. On success, isCapturing stays set until processCapturedPicture
     * finishes; only a throwing call clears it here.
     */
    private void takePicture() {
        if (viewModel.pageIndex.get() == 2 && !isCapturing) {
            isCapturing = true;
            try {
                this.binding.cameraView.takePicture();
            } catch (Exception e) {
                isCapturing = false;
            }
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.navigationBarColor(R.color.white);
        immersionBar.init();
        this.binding.backButton.setOnClickListener(v -> onBackPressed());
        this.binding.flashButton.setOnClickListener(v -> toggleFlash());
        this.binding.switchCameraButton.setOnClickListener(v -> switchCamera());
        this.binding.timerModeTab.setOnClickListener(v -> setCaptureMode(true));
        this.binding.instantModeTab.setOnClickListener(v -> setCaptureMode(false));
        this.binding.shutterButton.setOnClickListener(v -> onShutterClick());
        this.binding.guideButton.setOnClickListener(v -> showGuideDialog());
        // The layout listener keeps the photo preview the same size as the camera area; onDestroy
        // removes it again.
        this.binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        this.binding.cameraView.addCallback(cameraCallback);

        // Timer mode is the starting mode, which also selects the front camera before permissions
        // start it.
        setCaptureMode(true);
        // 注意：检测权限方法需在回调之后
        checkPermissions();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // 模特切换
        viewModel.optionViewModel.genderType.addOnPropertyChangedCallback(modeTabCallback);
        // 姿势选择图片
        viewModel.optionViewModel.selectedOption.addOnPropertyChangedCallback(optionImageCallback);
        // 拍摄/删除图片
        viewModel.photoPath.addOnPropertyChangedCallback(photoPathCallback);
    }

    /**
     * Ignored while a capture is running, so the mode and the camera facing cannot change
     * mid-countdown. The chosen tab gets the active background and colour while the other is
     * cleared, and the facing follows the mode: front (1) for timer mode, back (0) for instant
     * mode.
     */
    private void setCaptureMode(boolean isPhotoMode) {
        if (isCapturing) {
            return;
        }
        this.isPhotoMode = isPhotoMode;
        if (isPhotoMode) {
            binding.flashButton.setVisibility(View.INVISIBLE);
            binding.switchCameraButton.setVisibility(View.INVISIBLE);

            binding.timerModeTab.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.timerModeTab.setTextColor(0xFFFA5B53);

            binding.instantModeTab.setBackground(null);
            binding.instantModeTab.setTextColor(0xFF7E7E7E);

            binding.shutterButton.setText(R.string.photo_camera_begin_take);
            setCameraFacing(1);
        } else {
            binding.flashButton.setVisibility(View.VISIBLE);
            binding.switchCameraButton.setVisibility(View.VISIBLE);

            binding.timerModeTab.setBackground(null);
            binding.timerModeTab.setTextColor(0xFF7E7E7E);

            binding.instantModeTab.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.instantModeTab.setTextColor(0xFFFA5B53);

            // Instant mode shows no label on the shutter; resetCaptureState also restores the
            // label only in timer mode.
            binding.shutterButton.setText("");
            setCameraFacing(0);
        }
    }

    private void setTextBold(TextView textView, boolean active) {
        // Building from the current typeface keeps its family and changes only the bold or normal
        // style.
        textView.setTypeface(Typeface.create(textView.getTypeface(), active ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * The field and the view are both updated so a later startCamera reuses this facing. Flash is
     * enabled only for the back camera (0), and the flash mode is sent again after the switch.
     */
    private void setCameraFacing(int targetFacing) {
        cameraFacing = targetFacing;
        binding.cameraView.setFacing(targetFacing);
        binding.flashButton.setEnabled(targetFacing == 0);
        binding.cameraView.setFlash(flashMode.modeValue);
    }

    private void showPermissionAlert(String message) {
        // A new dialog is built only when none exists or the message differs; otherwise the cached
        // one is shown again.
        if (permissionAlert == null || !TextUtils.equals(message, permissionAlertMessage)) {
            permissionAlertMessage = message;
            permissionAlert = new AlertView(
                    getString(R.string.permission_dialog_title),
                    message,
                    getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                    null, ProfileCameraActivity.this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position -1 is the cancel button, which leaves the page; position 0
                            // opens the app settings and sets the flag that makes onResume
                            // recheck.
                            if (position == -1) {
                                finish();
                            } else if (position == 0) {
                                openedAppSettings = true;
                                ApkUtils.openAppSettings(ProfileCameraActivity.this, getPackageName());
                            }
                        }
                    });
        }
        permissionAlert.show();
    }

    @Override
    public void initData() {
        super.initData();
        final Intent intent = getIntent();
        // The extras are the ones put by start(); the option is dereferenced directly, so it must
        // be present.
        final ProfileProduct profileProduct = (ProfileProduct) intent.getSerializableExtra("EXTRA_PROFILE_PRODUCT");
        viewModel.setProduct(profileProduct);
        final ProfileOption profileOption = (ProfileOption) intent.getSerializableExtra("EXTRA_SELECTED_PROFILE_OPTION");
        viewModel.optionViewModel.setGender(profileOption.gender);
        viewModel.optionViewModel.selectOption(profileOption);
    }

    /**
     * Puts the product and selected option under the keys that initData reads back.
     */
    public static void start(
            @NonNull Activity activity, @NonNull ProfileProduct profileProduct, ProfileOption profileOption) {
        final Intent intent = new Intent(activity, ProfileCameraActivity.class);
        intent.putExtra("EXTRA_PROFILE_PRODUCT", profileProduct);
        intent.putExtra("EXTRA_SELECTED_PROFILE_OPTION", profileOption);
        activity.startActivity(intent);
    }

    private void switchCamera() {
        // Reads the facing from the view rather than the field, and any value other than 0
        // switches to the back camera (0).
        if (binding.cameraView.getFacing() == 0) {
            setCameraFacing(1);
        } else {
            setCameraFacing(0);
        }
    }

    /**
     * In timer mode the same button starts a countdown or, while one runs, cancels it;
     * resetCaptureState(true) also clears isCapturing. Instant mode shoots directly.
     */
    private void onShutterClick() {
        if (isPhotoMode) {
            if (countdownDisposable != null) {
                resetCaptureState(true);
            } else {
                startCountdown();
            }
        } else {
            takePicture();
        }
    }

    /**
     * Shows the first entry GalleryUtils returns as the gallery thumbnail; an empty list leaves
     * the thumbnail as it was.
     */
    private void loadLatestGalleryImage() {
        List<GalleryEntity> galleryEntities = GalleryUtils.loadImages(this);
        if (!galleryEntities.isEmpty()) {
            GalleryEntity galleryEntity = galleryEntities.get(0);
            Glide.with(this)
                    .load(galleryEntity.getPath())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.take_photo_no_photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(binding.galleryThumbnail);
        }
    }

    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new ProfileCameraGuideDialog(this);
        }
        guideDialog.show();
    }

    /**
     * True is used for user cancels and stream errors, which end the capture; false is used just
     * before a shot and on destroy, keeping isCapturing as it is.
     */
    private void resetCaptureState(boolean fromUserInteraction) {
        if (fromUserInteraction) isCapturing = false;
        binding.countdownText.setVisibility(View.GONE);
        if (isPhotoMode) {
            binding.shutterButton.setText(R.string.photo_camera_begin_take);
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Runs on the worker pool. It decodes the JPEG bytes using the current facing and rotation,
     * crops to the camera view's shape and mirrors front-camera shots. Each intermediate bitmap is
     * recycled once the next exists; for the back camera no mirror copy is made, so nothing is
     * recycled at that step. The finally block clears isCapturing and dismisses progress on every
     * path, including failures.
     */
    private void processCapturedPicture(byte[] capturedData) {
        try {
            Bitmap capturedBitmap = ImageUtils.decodeCameraBitmap(
                    capturedData, binding.cameraView.getFacing(), binding.cameraView.getCameraRotation());
            if (capturedBitmap != null) {
                Bitmap verticalBitmap;
                try {
                    verticalBitmap = ImageUtils.cropToView(capturedBitmap, binding.cameraView);
                } finally {
                    capturedBitmap.recycle();
                }

                Bitmap mirroredBitmap;
                final boolean mirror = binding.cameraView.getFacing() == 1;
                try {
                    mirroredBitmap = mirror ? ImageUtils.mirrorBitmap(verticalBitmap) : verticalBitmap;
                } finally {
                    if (mirror) {
                        verticalBitmap.recycle();
                    }
                }
                final String cacheDirPath = FileUtils.getCacheDirPath();
                LogUtils.info("ProfileCameraActivity", "cacheDir:" + cacheDirPath);
                // The name comes from hashing a constant, so every capture gets the same
                // ten-character name and overwrites the previous file.
                final String fileName = Md5.md5String("com.example.idphoto").substring(0, 10) + ".jpg";
                final String targetFilePath = new File(cacheDirPath, fileName).getAbsolutePath();
                ImageUtils.saveBitmap(mirroredBitmap, targetFilePath, 100);
                // go back to Main Thread
                runOnUiThread(() -> viewModel.onPhotoTaken(targetFilePath));
            } else {
                // A null decode is reported as a capture error; a thrown exception gets the
                // separate failure message below.
                ToastUtils.showShortToast(R.string.take_photo_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getString(R.string.take_photo_fail));
        } finally {
            isCapturing = false;
            LogUtils.info("ProfileCameraActivity", "dismiss progress");
            this.progressDialog.dismiss();
        }
    }

    /**
     * Downsamples the picked image against 1280 by 1280 bounds on the worker pool, saves it to the
     * cache, then on the main thread dismisses progress and calls startProcessing, unlike the
     * camera path, which calls onPhotoTaken. An undecodable file only shows a toast.
     */
    private void processPickedImage(String imagePath) {
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(imagePath, 1280, 1280);
                if (bitmap != null) {
                    // A millisecond timestamp name gives each pick its own file, unlike the fixed
                    // name used for camera shots.
                    final String result = FileUtils.getCacheDirPath() + "/" + new Date().getTime() + ".jpg";
                    ImageUtils.saveBitmap(bitmap, result, 100);
                    ThreadUtils.runOnMainThread(() -> {
                        ProfileCameraActivity.this.progressDialog.dismiss();
                        viewModel.startProcessing(result);
                    });
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        ProfileCameraActivity.this.progressDialog.dismiss();
                        ToastUtils.showShortToast(R.string.error_invalid_image_path);
                    });
                }
            }
        });
    }
}
