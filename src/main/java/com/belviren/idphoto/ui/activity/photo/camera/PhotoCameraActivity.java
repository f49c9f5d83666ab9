/*
 * Runs an ID-photo capture screen. It asks for camera permission and then storage permission,
 * opens a CameraView preview, and takes a picture either at once or after a three-second
 * countdown. Captured bytes are decoded, cropped to the preview, mirrored for the front camera and
 * saved to the cache on a pool thread before the path goes to the view model. A photo picked from
 * the album under request code 200 is downsampled, saved and handed to startProcessing instead.
 * The view model's selectedIndex gates capture (1 starting, 2 open, 3 error), its photoPath
 * chooses between live preview and taken photo, and the isCapturing flag lets only one capture run
 * at a time.
 */
package com.belviren.idphoto.ui.activity.photo.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.bean.FlashMode;
import com.belviren.idphoto.databinding.ActivityPhotoCameraBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.dialog.PhotoGuideDialog;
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
import com.belviren.idphoto.utils.SPUtil;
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

/**
 * The generic arguments bind the layout's binding class and view model, and initContentView and
 * initVariableId supply the layout and binding variable for them.
 */
public class PhotoCameraActivity extends BaseActivity<ActivityPhotoCameraBinding, PhotoCameraViewModel> {

    /**
     * Read in onResume and restored in onPause, where it is multiplied by 255, so it is held as a
     * fraction with 1 meaning full brightness.
     */
    private float originalBrightness;
    /**
     * Kept with permissionAlertMessage so that a repeat of the same message reuses the built
     * dialog.
     */
    private AlertView permissionAlert;
    private String permissionAlertMessage;
    /**
     * Set when the user is sent to the app settings page, so that the next onResume reruns the
     * permission flow even if the camera never opened.
     */
    private boolean openedAppSettings;
    private PhotoGuideDialog guideDialog;
    /**
     * Reapplied on every camera start and facing change, so the choice survives both.
     */
    private FlashMode flashMode = FlashMode.Off;
    // 0: back camera, 1: front camera
    private int cameraFacing = 1;
    /**
     * Starts in timer mode, matching the setCaptureMode(true) call in initView.
     */
    private boolean isTimerMode = true;

    /**
     * True from the start of a countdown or capture until processCapturedPhoto finishes, a
     * countdown is cancelled or takePicture throws; while true, new captures and mode changes are
     * ignored.
     */
    private boolean isCapturing;

    /**
     * Non-null only while a countdown runs, which handleShutterClick uses to turn a second press
     * into a cancel.
     */
    private Disposable countdownTimer;
    private Disposable noteTimer;
    /**
     * Index into noteStringIds, also read by the switcher factory when it builds its views.
     */
    private int noteIndex = 0;

    /**
     * The five tips cycled by startNoteRotation, in this order.
     */
    private final static int[] noteStringIds = new int[] {
            R.string.camera_notes_1,
            R.string.camera_notes_2,
            R.string.camera_notes_3,
            R.string.camera_notes_4,
            R.string.camera_notes_5,
    };


    /**
     * Keeps photoPreview exactly the size of cameraView on every layout pass, so a taken photo
     * covers the live preview. It is removed in onDestroy. Only a changed size is set, since
     * setLayoutParams requests another layout pass.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = () -> {
        ViewGroup.LayoutParams stripParams = binding.photoPreview.getLayoutParams();
        if (stripParams.width != binding.cameraView.getMeasuredWidth() || stripParams.height != binding.cameraView.getMeasuredHeight()) {
            stripParams.width = binding.cameraView.getMeasuredWidth();
            stripParams.height = binding.cameraView.getMeasuredHeight();
            binding.photoPreview.setLayoutParams(stripParams);
        }
    };



    /**
     * Closes the camera screen on the main thread once an order is submitted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent e) {
        finish();
    }

    @Override
    public void init() {
        super.init();
        // The isRegistered check matters because EventBus throws when the same subscriber
        // registers twice.
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected photo is used; with an empty list no processing follows, so the
        // dialog shown above is dismissed here.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            if (dialogAllowed) {
                progressDialog.show(getString(R.string.loading));
            }
            List<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                processSelectedPhoto(photos.get(0).path);
            } else {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With a photo on screen, back returns to the live camera; only from the live camera does
        // it leave.
        if (TextUtils.isEmpty(viewModel.photoPath.get())) {
            finish();
        } else {
            viewModel.clearPhotoPath();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(this)) {
            bus.unregister(this);
        }
        // Listeners added in initView and initViewObservable are removed here and any countdown is
        // disposed, so they stop firing into a destroyed activity.
        viewModel.photoPath.removeOnPropertyChangedCallback(hintTextCallback);
        resetCaptureState(false);
        if (guideDialog != null) {
            guideDialog.dismiss();
            guideDialog = null;
        }
        binding.cameraView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // For example, a stored 0.5 becomes (int) 127.5 = 127.
        ScreenUtil.setScreenBrightness(this, (int) (originalBrightness * 255.0F));
        // selectedIndex stays 2 after stopping, which is what lets onResume restart the camera.
        stopCamera();
        stopNoteRotation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Checked in order: no results shows the combined message, a denied camera request (101)
        // the camera message, and a storage request (102) with either result denied the storage
        // message. Otherwise the flow is rerun and rechecks, so a granted camera leads on to the
        // storage request and granted storage starts the camera.
        if (grantResults.length < 1) {
            showPermissionAlert(
                    getString(R.string.permission_dialog_content_require_camera_and_storage));
        } else if (requestCode == 101 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            showPermissionAlert(
                    getString(R.string.permission_dialog_content_require_camera));
        } else if (requestCode == 102
                && grantResults.length >= 2 &&
                (grantResults[0] != PackageManager.PERMISSION_GRANTED ||
                        grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
            showPermissionAlert(
                    getString(R.string.permission_dialog_content_require_storage));
        } else {
            requestPermissionsAndStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Brightness is forced to the maximum of 255 while the screen is in front.
        originalBrightness = ScreenUtil.getScreenBrightness(this);
        ScreenUtil.setScreenBrightness(this, 255);
        try {
            // selectedIndex is 2 only after the camera has opened, and closing it does not change
            // that value. So the camera is restarted here when it had been running before the
            // pause, or on return from the app settings page. Note rotation starts only on this
            // path.
            if (viewModel.selectedIndex.get() == 2 || openedAppSettings) {
                openedAppSettings = false;
                requestPermissionsAndStart();
                startNoteRotation();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void requestPermissionsAndStart() {
        // Camera permission is asked first; each branch returns after showing its explanation
        // dialog, whose callback sends the system request with a code that
        // onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // camera permission
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_camera, () -> {
                PermissionGen permission = PermissionGen.with(PhotoCameraActivity.this);
                permission.addRequestCode(101);
                permission.permissions(Manifest.permission.CAMERA);
                permission.request();
            });
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // storage permission
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_storage,
                    () -> {
                        PermissionGen permission = PermissionGen.with(PhotoCameraActivity.this);
                        permission.addRequestCode(102);
                        permission.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                        permission.request();
                    });
            return;
        }
        // Reached only with all three permissions granted; the gallery thumbnail needs storage
        // read access.
        startCamera();
        loadLatestGalleryThumbnail();
        showGuideIfNeeded();
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        ImmersionBar
                .with(this)
                .navigationBarColor(R.color.white)
                .init();
        binding.notesSwitcher.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        binding.notesSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        // The factory builds the switcher's text views; each starts on the tip at the current
        // noteIndex with 10 dp side margins.
        binding.notesSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(PhotoCameraActivity.this);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setText(noteStringIds[noteIndex]);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                lp.leftMargin = ScreenUtil.dpToPx(10.0F);
                lp.rightMargin = ScreenUtil.dpToPx(10.0F);
                tv.setLayoutParams(lp);
                return tv;
            }
        });
        binding.backButton.setOnClickListener(view -> onBackPressed());
        binding.flashButton.setOnClickListener(view -> toggleFlash());
        binding.switchCameraButton.setOnClickListener(view -> switchCamera());
        binding.timerModeTab.setOnClickListener(view -> setCaptureMode(true));
        binding.normalModeTab.setOnClickListener(view -> setCaptureMode(false));
        binding.shutterButton.setOnClickListener(view -> handleShutterClick());
        binding.guideButton.setOnClickListener(view -> showGuideDialog());
        // Added on the same observer it is removed from in onDestroy.
        binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        binding.cameraView.addCallback(cameraCallback);
        // Timer mode is set before the first start, so the camera first opens front-facing.
        setCaptureMode(true);
        requestPermissionsAndStart();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Removed in onDestroy.
        viewModel.photoPath.addOnPropertyChangedCallback(hintTextCallback);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photo_camera;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The extra key must match the one read in initData().
     */
    public static void launch(@NonNull Activity activity, @NonNull Product product) {
        Intent intent = new Intent(activity, PhotoCameraActivity.class);
        intent.putExtra("EXTRA_PRODUCT", product);
        activity.startActivity(intent);
    }

    private void toggleFlash() {
        // Flips only between Off and On; the enum's modeValue is what CameraView receives, and the
        // icon follows the new mode.
        if (flashMode == FlashMode.Off) {
            flashMode = FlashMode.On;
        } else {
            flashMode = FlashMode.Off;
        }
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.flashButton.setImageResource(flashMode == FlashMode.On ? R.drawable.flash_lamp_on : R.drawable.flash_lamp_off);
    }

    private void handleShutterClick() {
        // In timer mode a press during a countdown cancels it and clears isCapturing; normal mode
        // captures straight away.
        if (isTimerMode) {
            if (countdownTimer != null) {
                resetCaptureState(true);
            } else {
                startCountdown();
            }
        } else {
            startCapture();
        }
    }

    private void switchCamera() {
        // Flips to the other facing (0 back, 1 front) through setCameraFacing, so flash
        // availability follows.
        if (binding.cameraView.getFacing() == 0) {
            setCameraFacing(1);
        } else {
            setCameraFacing(0);
        }

    }

    private void loadLatestGalleryThumbnail() {
        // Only the first entry returned is shown; with caching off, a changed file at the same
        // path is reloaded, and an empty list leaves the view as it was.
        List<GalleryEntity> images = GalleryUtils.loadImages(this);
        if (!images.isEmpty()) {
            Glide.with(this)
                    .load(images.get(0).getPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.take_photo_no_photo).diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .into(binding.galleryThumbnail);
        }
    }

    private void showGuideDialog() {
        if (guideDialog == null) {
            guideDialog = new PhotoGuideDialog(this);
        }
        // The guide variant matches the current capture mode.
        if (isTimerMode) {
            guideDialog.showSelfTimerGuide();
        } else {
            guideDialog.showNormalGuide();
        }
        // Showing the guide in any way, automatically or from the button, clears the flag, so
        // showGuideIfNeeded will not open it again.
        SPUtil.getInstance().putBoolean("SP_SHOW_CAMERA_GUIDE", false);
        guideDialog.show();
    }

    private void showGuideIfNeeded() {
        // Defaults to true, so the guide opens once on first use.
        boolean needGuide = SPUtil.getInstance().getBoolean("SP_SHOW_CAMERA_GUIDE", true);
        if (needGuide) {
            showGuideDialog();
        }
    }

    private void startCamera() {
        // 1 marks the camera as starting; onCameraOpened moves it to 2, the only state in which
        // capture is allowed.
        viewModel.setSelectedIndex(1);
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.cameraView.setFacing(cameraFacing);
        binding.cameraView.start();
    }

    private void startNoteRotation() {
        // The guard keeps repeated onResume calls from stacking timers.
        if (noteTimer != null) {
            return;
        }
        noteIndex = 0;

        binding.notesSwitcher.setText(getString(noteStringIds[noteIndex]));
        binding.notesSwitcher.setVisibility(View.VISIBLE);
        // First tick after 3 s, then every 3 s; the index wraps, e.g. 4 + 1 = 5 % 5 = 0, and an
        // error stops rotation and hides the switcher.
        noteTimer = io.reactivex.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    noteIndex = ++noteIndex % noteStringIds.length;
                    binding.notesSwitcher.setText(getString(noteStringIds[noteIndex]));
                }, throwable -> {
                    stopNoteRotation();
                });
    }

    private void startCountdown() {
        // Needs an open camera and no capture already in progress.
        if (viewModel.selectedIndex.get() != 2 || isCapturing) {
            return;
        }
        isCapturing = true;
        long countdownSeconds = 3L;

        binding.countdownText.setVisibility(View.VISIBLE);
        binding.countdownText.setText(String.valueOf(countdownSeconds));
        binding.shutterButton.setText(R.string.photo_camera_cancel_take);

        // intervalRange(1, 3, 1, 1) emits 1, 2 and 3 one second apart, so the label goes 3, 2, 1,
        // 0. On 3 the timer is disposed without clearing isCapturing, which stays true until
        // processCapturedPhoto ends, unless takePicture throws.
        countdownTimer = io.reactivex.Observable.intervalRange(1L, 3L, 1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    binding.countdownText.setText(String.valueOf(countdownSeconds - aLong));
                    if (aLong == 3L) {
                        resetCaptureState(false);
                        try {
                            binding.cameraView.takePicture();
                        } catch (Exception e) {
                            isCapturing = false;
                        }
                    }
                }, throwable -> {
                    // A timer error is handled like a cancel press.
                    resetCaptureState(true);
                });
    }

    /**
     * Passing false keeps isCapturing, as when a picture is still being taken after the countdown.
     */
    private void resetCaptureState(boolean resetCaptureFlag) {
        if (resetCaptureFlag) {
            isCapturing = false;
        }
        binding.countdownText.setVisibility(View.GONE);
        // Only timer mode labels the shutter; normal mode leaves it blank.
        if (isTimerMode) {
            binding.shutterButton.setText(R.string.photo_camera_begin_take);
        }
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    private void stopCamera() {
        binding.cameraView.stop();
    }

    private void stopNoteRotation() {
        if (noteTimer != null) {
            noteTimer.dispose();
            noteTimer = null;
        }
        binding.notesSwitcher.setVisibility(View.GONE);
    }

    private void setCaptureMode(boolean timerMode) {
        // Ignored during a capture so that the facing cannot change mid-capture.
        if (isCapturing) {
            return;
        }
        isTimerMode = timerMode;
        if (timerMode) {
            binding.flashButton.setVisibility(View.INVISIBLE);
            binding.switchCameraButton.setVisibility(View.INVISIBLE);
            binding.headFrame.setImageResource(R.drawable.photo_camera_head_frame_self_timer);
            binding.timerModeTab.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.timerModeTab.setTextColor(0xFFFA5B53);
            binding.normalModeTab.setBackground(null);
            binding.normalModeTab.setTextColor(0xFF7E7E7E);
            binding.shutterButton.setText(R.string.photo_camera_begin_take);

            // Timer mode uses the front camera with flash and switch hidden; normal mode uses the
            // back camera with both shown.
            setCameraFacing(1);

        } else {
            binding.flashButton.setVisibility(View.VISIBLE);
            binding.switchCameraButton.setVisibility(View.VISIBLE);
            binding.headFrame.setImageResource(R.drawable.photo_camera_head_frame);
            binding.timerModeTab.setBackground(null);
            binding.timerModeTab.setTextColor(0xFF7E7E7E);
            binding.normalModeTab.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.normalModeTab.setTextColor(0xFFFA5B53);
            binding.shutterButton.setText("");

            setCameraFacing(0);

        }
    }

    private void setCameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
        binding.cameraView.setFacing(cameraFacing);
        // Flash is enabled only for the back camera (0), and the flash mode is reapplied after the
        // facing changes.
        binding.flashButton.setEnabled(cameraFacing == 0);
        binding.cameraView.setFlash(flashMode.modeValue);
    }

    private void showPermissionAlert(String content) {
        // A new dialog is built only when there is none yet or the message differs.
        if (permissionAlert == null || !TextUtils.equals(content, permissionAlertMessage)) {
            permissionAlertMessage = content;
            permissionAlert = new AlertView(
                    getString(R.string.permission_dialog_title),
                    content,
                    getString(R.string.cancel),
                    new String[]{
                            getString(R.string.permission_dialog_button_goto_settings),
                    },
                    null,
                    PhotoCameraActivity.this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Cancel (-1) closes the screen; the settings button (0) marks
                            // openedAppSettings so onResume retries on return.
                            if (position == -1) {
                                finish();
                            } else if (position == 0) {
                                openedAppSettings = true;
                                ApkUtils.openAppSettings(PhotoCameraActivity.this, getPackageName());
                            }
                        }
                    }
            );
        }
        permissionAlert.show();
    }

    @Override
    public void initData() {
        super.initData();
        // Reads the key written by launch; the cast needs the stored object to be a Product.
        Product product = (Product) getIntent().getSerializableExtra("EXTRA_PRODUCT");
        viewModel.setProduct(product);
    }

    private void processSelectedPhoto(String path) {
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }
        // Decoding and saving run off the main thread, with the image decoded at 1280 by 1280
        // bounds. It is saved under a timestamp name at quality 100, so each pick gets its own
        // file. The dialog is dismissed on the main thread in both outcomes.
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1280, 1280);
                if (bitmap != null) {
                    String outputPath = FileUtils.getCacheDirPath() + "/" + new Date().getTime() + ".jpg";
                    ImageUtils.saveBitmap(bitmap, outputPath, 100);
                    ThreadUtils.runOnMainThread(() -> {
                        progressDialog.dismiss();
                        viewModel.startProcessing(outputPath);
                    });
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        progressDialog.dismiss();
                        ToastUtils.showShortToast(R.string.error_invalid_image_path);
                    });
                }
            }
        });
    }

    /**
     * 开始拍照
     */
    private void startCapture() {
        if (viewModel.selectedIndex.get() != 2 || isCapturing) {
            return;
        }
        isCapturing = true;
        try {
            binding.cameraView.takePicture();
        } catch (Exception e) {
            isCapturing = false;
        }
    }

    private void processCapturedPhoto(byte[] data) {
        try {
            // The current facing and camera rotation are passed to the decoder along with the raw
            // bytes.
            Bitmap imageBitmap = ImageUtils.decodeCameraBitmap(data, binding.cameraView.getFacing(), binding.cameraView.getCameraRotation());
            if (imageBitmap != null) {
                Bitmap croppedBmp;
                try {
                    // The finally recycles the full decoded bitmap whether cropping succeeds or
                    // throws.
                    croppedBmp = ImageUtils.cropToView(imageBitmap, binding.cameraView);
                } finally {
                    imageBitmap.recycle();
                }

                Bitmap mirrorImg;
                // Front-camera shots are mirrored; the crop is recycled only when a mirrored copy
                // replaced it, since otherwise mirrorImg is that same bitmap.
                final boolean mirror = binding.cameraView.getFacing() == 1;
                try {
                    mirrorImg = mirror ? ImageUtils.mirrorBitmap(croppedBmp) : croppedBmp;
                } finally {
                    if (mirror) {
                        croppedBmp.recycle();
                    }
                }

                String cacheDir = FileUtils.getCacheDirPath();
                LogUtils.debug("AIGCPhotoCameraActivity", "cacheDir:" + cacheDir);
                // The name comes from a constant string, so every capture overwrites the same
                // file; hence photo loads here skip Glide's caches.
                String savePhotoName = new File(cacheDir,
                        Md5.md5String("com.belviren.idphoto").substring(0, 10) + ".jpg").getAbsolutePath();
                ImageUtils.saveBitmap(mirrorImg, savePhotoName, 100);

                // onPhotoTaken is posted to the UI thread because this method runs on a pool
                // thread.
                runOnUiThread(() -> {
                    viewModel.onPhotoTaken(savePhotoName);
                });
            } else {
                ToastUtils.showShortToast(R.string.take_photo_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast(getString(R.string.take_photo_fail));
        } finally {
            // Cleared on every outcome, including a null bitmap or an exception, so the shutter
            // works again.
            isCapturing = false;
            LogUtils.debug("AIGCPhotoCameraActivity", "dismiss progress");
            progressDialog.dismiss();
        }
    }

    /**
     * An empty photo path means back to the live camera: buttons are restored for the current mode
     * and the preview is cleared. Otherwise both buttons are hidden and the photo is shown over
     * the camera. Registered in initViewObservable() and removed in onDestroy.
     */
    final Observable.OnPropertyChangedCallback hintTextCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            String photoPath = viewModel.photoPath.get();
            boolean missingPath = TextUtils.isEmpty(photoPath);
            if (missingPath) {
                binding.flashButton.setVisibility(isTimerMode ? View.INVISIBLE : View.VISIBLE);
                binding.switchCameraButton.setVisibility(isTimerMode ? View.INVISIBLE : View.VISIBLE);
                binding.photoPreview.setImageBitmap(null);
            } else {
                binding.flashButton.setVisibility(View.INVISIBLE);
                binding.switchCameraButton.setVisibility(View.INVISIBLE);
                // Caches are skipped because camera captures reuse one file name, and a cached
                // copy would show the previous photo.
                Glide.with(PhotoCameraActivity.this)
                        .load(photoPath)
                        .apply(new RequestOptions().placeholder(R.mipmap.take_photo_no_photo).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true))
                        .into(binding.photoPreview);
            }
        }
    };

    /**
     * 相机状态回调
     */
    private final CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            // State 2 enables capture and lets onResume restart the camera after a pause.
            viewModel.setSelectedIndex(2);
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, byte[] imageByteArray) {
            super.onPictureTaken(cameraView, imageByteArray);
            // The dialog opened here is dismissed in processCapturedPhoto's finally block.
            if (dialogAllowed) {
                progressDialog.show(getString(R.string.loading));
            }
            ThreadUtils.executeOnFivePool(() -> processCapturedPhoto(imageByteArray));
        }

        @Override
        public void onCameraError(CameraView cameraView) {
            super.onCameraError(cameraView);
            // State 3 blocks captures, since they require 2.
            viewModel.setSelectedIndex(3);
        }
    };
}
