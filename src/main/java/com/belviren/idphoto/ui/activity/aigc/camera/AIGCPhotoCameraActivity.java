/*
 * Runs a capture screen with two modes: a self-timer that counts down three seconds on the front
 * camera, and a normal mode that shoots at once on the back camera. The user confirms the shot on
 * screen, or returns a photo picked from the album instead. Startup goes initView →
 * ensurePermissions, which asks for camera and then storage; permission results loop back into
 * ensurePermissions until the preview can start. Captured bytes are decoded, cropped, mirrored and
 * saved on a pool thread. The saved path goes into the view model's photoPath, whose change
 * callback swaps the preview for the still, while isCaptureBusy blocks a second shot until
 * processing ends.
 */
package com.belviren.idphoto.ui.activity.aigc.camera;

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
import com.belviren.idphoto.bean.FlashMode;
import com.belviren.idphoto.databinding.ActivityAigcCameraBinding;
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
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AIGCPhotoCameraActivity extends BaseActivity<ActivityAigcCameraBinding, AIGCPhotoCameraViewModel> {


    /**
     * Flash choice kept across facing changes and restarts; it is reapplied by setCameraFacing and
     * startCamera, but only the back camera can use it.
     */
    private FlashMode flashMode = FlashMode.Off;
    /**
     * Facing used by the next startCamera; switchCaptureMode sets it to front for self-timer mode
     * and back for normal mode.
     */
    private int cameraFacing = CameraView.FACING_FRONT;
    /**
     * Set from the start of a shot or countdown until processCapturedPhoto finishes or the attempt
     * fails; while set, capture taps and mode switches are ignored.
     */
    private boolean isCaptureBusy;
    /**
     * True for self-timer mode, false for normal shooting; read by the capture button, the guide
     * dialog and the photo callback to pick button visibility.
     */
    private boolean isPhotoMode = true;

    /**
     * Tips shown one after another in rollingNotes; noteIndex walks them in a loop.
     */
    private static final int[] noteStringIds = new int[]{
            R.string.camera_notes_1, R.string.camera_notes_2, R.string.camera_notes_3, R.string.camera_notes_4,
            R.string.camera_notes_5
    };
    private int noteIndex = 0;
    /**
     * countdownTimer is non-null only during a self-timer countdown, and onCaptureClicked uses
     * that to choose between starting and cancelling.
     */
    private Disposable noteTimer, countdownTimer;

    private AlertView permissionAlert;
    /**
     * Message of the current permissionAlert, so the same alert is reused for the same message and
     * rebuilt when the message differs.
     */
    private String permissionAlertMessage;
    /**
     * Set when the user leaves for the app settings page, so onResume checks permissions again on
     * return.
     */
    private boolean openedAppSettings;
    private PhotoGuideDialog guideDialog;
    /**
     * Brightness read in onResume before forcing full brightness, and scaled by 255 when restored
     * in onPause.
     */
    private float originalBrightness;

    /**
     * Copies binding.cameraView's measured size onto binding.confirmingPhoto after every layout
     * pass so both keep the same size; removed again in onDestroy.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            ViewGroup.LayoutParams params = binding.confirmingPhoto.getLayoutParams();
            params.width = binding.cameraView.getMeasuredWidth();
            params.height = binding.cameraView.getMeasuredHeight();
            binding.confirmingPhoto.setLayoutParams(params);
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {

        return R.layout.activity_aigc_camera;
    }

    @Override
    public int initVariableId() {

        return BR.viewModel;
    }

    @Override
    public void init() {
        super.init();
        // EventBus refuses a second registration of the same subscriber, hence the check.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the album started by the view model's openAlbum; a cancelled pick
        // does nothing.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            if (this.dialogAllowed) this.progressDialog.show(getString(R.string.loading));

            List<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            // Only the first picked photo is used; a missing or empty list only dismisses the
            // loading indicator.
            if (photos == null || photos.isEmpty()) {
                this.progressDialog.dismiss();
                return;
            }
            // The picked photo is handed straight back to the caller, so it skips the on-screen
            // confirmation used for camera shots.
            processPickedPhoto(photos.get(0).path);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        // Closes this screen once an order is submitted; ThreadMode.MAIN runs finish on the UI
        // thread.
        finish();
    }

    @Override
    public void onBackPressed() {
        // With a photo on screen, Back discards it and returns to the live preview instead of
        // leaving.
        if (TextUtils.isEmpty(viewModel.photoPath.get())) {
            finish();
        } else {
            // 如果已经选择了照片，则重新设置为空
            viewModel.clearPhotoPath();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this))
            eventBus.unregister(this);
        viewModel.photoPath.removeOnPropertyChangedCallback(photoPathCallback);
        // false leaves isCaptureBusy alone, since the activity is going away; a null timer is
        // simply skipped.
        cancelCountdown(false);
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
        // The stored value is scaled back to the 0–255 range used by setScreenBrightness, e.g. a
        // stored 0.5 gives (int)(0.5 * 255) = 127.
        ScreenUtil.setScreenBrightness(this, (int) (originalBrightness * 255));
        // Camera and tip cycle are released here; onResume brings them back only if the camera had
        // reached STATE_STARTED or the user returns from settings.
        stopCamera();
        stopNoteCycle();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // An empty result, as when the request is interrupted, gets the combined
        // camera-and-storage message.
        if (grantResults.length < 1) {
            showPermissionDialog(getString(R.string.permission_dialog_content_require_camera_and_storage));
        } else if (requestCode == 101 && grantResults[0] != PackageManager.PERMISSION_GRANTED)
            showPermissionDialog(getString(R.string.permission_dialog_content_require_camera));
        else if (requestCode == 102 && grantResults.length >= 2
                && (grantResults[0] != PackageManager.PERMISSION_GRANTED
                || grantResults[1] != PackageManager.PERMISSION_GRANTED))
            showPermissionDialog(getString(R.string.permission_dialog_content_require_storage));
        else
            ensurePermissions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        originalBrightness = ScreenUtil.getScreenBrightness(this);
        // Full brightness, 255, lights the subject for the preview until onPause restores the
        // saved level.
        ScreenUtil.setScreenBrightness(this, 255);
        try {

            // Restarts a camera that had opened, and checks permissions again on return from the
            // app settings page; the first start goes through ensurePermissions in initView(), and a
            // loading or failed camera is not retried here.
            if (viewModel.cameraState.get() == AIGCPhotoCameraViewModel.STATE_STARTED || openedAppSettings) {
                openedAppSettings = false;
                ensurePermissions();
                startNoteCycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .init();

        // The fade animations play each time rollingNotes switches text.
        binding.rollingNotes.setInAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        binding.rollingNotes.setOutAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        // The switcher builds its children from this factory; each child starts with the current
        // tip, and later setText calls alternate between them.
        binding.rollingNotes.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                TextView tv = new TextView(AIGCPhotoCameraActivity.this);
                tv.setTextColor(Color.WHITE);
                tv.setGravity(Gravity.CENTER);
                tv.setText(noteStringIds[noteIndex]);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                lp.gravity = Gravity.CENTER;
                lp.leftMargin = ScreenUtil.dpToPx(10.f);
                lp.rightMargin = ScreenUtil.dpToPx(10.f);
                tv.setLayoutParams(lp);
                return tv;
            }
        });

        binding.buttonBack.setOnClickListener(view -> onBackPressed());
        binding.buttonFlash.setOnClickListener(view -> toggleFlash()); //闪光灯按钮点击事件
        binding.buttonReverseCamera.setOnClickListener(view -> toggleFacing()); //翻转按钮点击事件
        binding.buttonModeSelfTimer.setOnClickListener(view -> switchCaptureMode(true)); //定时自拍模式
        binding.buttonModeNormal.setOnClickListener(view -> switchCaptureMode(false)); //普通拍照模式
        binding.buttonTake.setOnClickListener(view -> onCaptureClicked()); //拍照按钮
        binding.buttonGuide.setOnClickListener(view -> showGuideDialog()); //拍照指引按钮
        binding.cameraView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        // cameraCallback moves cameraState and receives the picture bytes after takePicture.
        binding.cameraView.addCallback(cameraCallback);

        // The screen opens in self-timer mode, so cameraFacing is already front when
        // ensurePermissions starts the camera.
        switchCaptureMode(true);
        // Starts the camera only if camera and storage permissions are already held; otherwise the
        // request result comes back through onRequestPermissionsResult.
        ensurePermissions();
    }


    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Every photoPath change goes through this callback, whether from a capture, a clear or a
        // picked photo; it is removed again in onDestroy.
        viewModel.photoPath.addOnPropertyChangedCallback(photoPathCallback);
    }

    /**
     * Called from the view model's returnPhoto after it stores the path; the caller reads the path
     * from the RESULT_PHOTO extra.
     */
    public void returnPhotoResult() {
        String selected = viewModel.photoPath.get();
        Intent data = new Intent();
        data.putExtra("RESULT_PHOTO", selected);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void switchCaptureMode(boolean photoMode) {
        // Ignored while a shot or countdown is running, so the facing cannot change under a
        // pending capture.
        if (isCaptureBusy) {
            return;
        }
        isPhotoMode = photoMode;
        if (photoMode) {
            binding.buttonFlash.setVisibility(View.INVISIBLE); //闪光灯按钮
            binding.buttonReverseCamera.setVisibility(View.INVISIBLE); //翻转按钮

            binding.photoFrame.setImageResource(R.drawable.photo_camera_head_frame_self_timer);
            binding.buttonModeSelfTimer.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.buttonModeSelfTimer.setTextColor(0xFFFA5B53);
            binding.buttonModeNormal.setBackground(null);
            binding.buttonModeNormal.setTextColor(0xFF7E7E7E);
            binding.buttonTake.setText(R.string.aigc_camera_begin_take);
            // Self-timer mode switches to the front camera and hides the flash and flip buttons.
            setCameraFacing(CameraView.FACING_FRONT);
        } else {
            binding.buttonFlash.setVisibility(View.VISIBLE);
            binding.buttonReverseCamera.setVisibility(View.VISIBLE);

            binding.photoFrame.setImageResource(R.drawable.photo_camera_head_frame);
            binding.buttonModeSelfTimer.setBackground(null);
            binding.buttonModeSelfTimer.setTextColor(0xFF7E7E7E);
            binding.buttonModeNormal.setBackgroundResource(R.drawable.shape_camera_mode_bar_active_bg);
            binding.buttonModeNormal.setTextColor(0xFFFA5B53);
            binding.buttonTake.setText("");
            // Normal mode shows an empty capture button and switches to the back camera.
            setCameraFacing(CameraView.FACING_BACK);
        }
    }

    private void onCaptureClicked() {
        // In self-timer mode, a tap while countdownTimer is set cancels the countdown and frees
        // the capture; otherwise the tap starts one. Normal mode shoots at once.
        if (isPhotoMode) {
            if (countdownTimer != null) {
                cancelCountdown(true);
            } else {
                startCountdownCapture();
            }
        } else {
            capturePhoto();
        }
    }

    private void setCameraFacing(int facing) {
        cameraFacing = facing;
        binding.cameraView.setFacing(cameraFacing);
        // Flash is enabled only for the back camera, and the stored flashMode is reapplied after
        // every facing change.
        binding.buttonFlash.setEnabled(cameraFacing == CameraView.FACING_BACK);
        binding.cameraView.setFlash(flashMode.modeValue);
    }

    private void capturePhoto() {
        // No shot until the camera has opened. The busy flag is cleared in processCapturedPhoto's
        // finally block, or below if takePicture throws.
        if (viewModel.cameraState.get() != AIGCPhotoCameraViewModel.STATE_STARTED || isCaptureBusy)
            return;
        isCaptureBusy = true;
        try {
            binding.cameraView.takePicture(); // trigger the cameraView's callback
        } catch (Exception e) {
            isCaptureBusy = false;
        }
    }

    private void startCountdownCapture() {
        // Same guard as capturePhoto; the busy flag stays set for the whole countdown, so mode
        // switches and repeated starts are ignored.
        if (viewModel.cameraState.get() != AIGCPhotoCameraViewModel.STATE_STARTED || isCaptureBusy)
            return;
        isCaptureBusy = true;
        binding.selfTimer.setVisibility(View.VISIBLE);
        binding.selfTimer.setText(String.valueOf(3L));
        binding.buttonTake.setText(R.string.aigc_camera_cancel_take);
        // intervalRange(1, 3, 1 s, 1 s) emits 1, 2, 3 one second apart, so the label reads 3, then
        // 2, 1, 0. At v == 3 the timer is disposed and the picture taken, about three seconds
        // after the tap; a timer error cancels and frees the capture.
        countdownTimer = io.reactivex.Observable.intervalRange(1L, 3L, 1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(v -> {
                    binding.selfTimer.setText(String.valueOf(3L - v));
                    if (v == 3L) {
                        // false keeps isCaptureBusy set, because the shot is now in flight and
                        // processCapturedPhoto clears the flag.
                        cancelCountdown(false);
                        try {
                            binding.cameraView.takePicture();
                        } catch (Exception e) {
                            isCaptureBusy = false;
                        }
                    }
                }, err -> cancelCountdown(true));
    }

    private void cancelCountdown(boolean resetIsCaptureBusy) {
        if (resetIsCaptureBusy)
            isCaptureBusy = false;
        binding.selfTimer.setVisibility(View.GONE);
        // The start label is restored only in self-timer mode, since normal mode keeps an empty
        // capture button.
        if (isPhotoMode)
            binding.buttonTake.setText(R.string.aigc_camera_begin_take);
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    /**
     * 翻转摄像头
     */
    private void toggleFacing() {
        // Decides from the view's current facing rather than cameraFacing, then goes through
        // setCameraFacing so flash enablement follows.
        if (binding.cameraView.getFacing() == CameraView.FACING_BACK) {
            setCameraFacing(CameraView.FACING_FRONT);
        } else {
            setCameraFacing(CameraView.FACING_BACK);
        }
    }

    /**
     * 切换闪光灯开关
     */
    private void toggleFlash() {
        // Flips between Off and On only; the value is applied at once and kept for later facing
        // changes and restarts.
        if (flashMode == FlashMode.Off) {
            flashMode = FlashMode.On;
        } else {
            flashMode = FlashMode.Off;
        }
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.buttonFlash.setImageResource(flashMode == FlashMode.On ? R.drawable.flash_lamp_on : R.drawable.flash_lamp_off);
    }

    private void startCamera() {
        // STATE_LOADING blocks captures until cameraCallback reports onCameraOpened
        // (STATE_STARTED) or onCameraError (STATE_ERROR).
        viewModel.setCameraState(AIGCPhotoCameraViewModel.STATE_LOADING);
        // Flash and facing are applied again before start, since the view was stopped in onPause.
        binding.cameraView.setFlash(flashMode.modeValue);
        binding.cameraView.setFacing(cameraFacing);
        binding.cameraView.start();
    }

    private void stopCamera() {
        binding.cameraView.stop();
    }


    private void startNoteCycle() {
        // Only one tip timer runs at a time; a running one is left as is.
        if (noteTimer != null)
            return;
        noteIndex = 0;
        binding.rollingNotes.setText(getString(noteStringIds[noteIndex]));
        binding.rollingNotes.setVisibility(View.VISIBLE);
        // The first change comes after 3 s and then every 3 s; with five tips, the index goes 0,
        // 1, 2, 3, 4, 0.
        noteTimer = io.reactivex.Observable.interval(3L, 3L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        noteIndex = (noteIndex + 1) % noteStringIds.length;
                        binding.rollingNotes.setText(getString(noteStringIds[noteIndex]));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A timer error stops the cycle and hides the tips.
                        stopNoteCycle();
                    }
                });
    }

    private void stopNoteCycle() {
        if (noteTimer != null) {
            noteTimer.dispose();
            noteTimer = null;
        }
        binding.rollingNotes.setVisibility(View.GONE);
    }

    /**
     * Keeps the confirmation image and the flash and flip buttons in step with photoPath: an empty
     * path means live preview, otherwise the saved still is shown.
     */
    final Observable.OnPropertyChangedCallback photoPathCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            final String path = viewModel.photoPath.get();

            if (TextUtils.isEmpty(path)) {
                // With no photo, the buttons return to their mode's visibility: hidden in
                // self-timer mode, shown in normal mode.
                binding.buttonFlash.setVisibility(isPhotoMode ? View.INVISIBLE : View.VISIBLE);
                binding.buttonReverseCamera.setVisibility(isPhotoMode ? View.INVISIBLE : View.VISIBLE);
                binding.confirmingPhoto.setImageBitmap(null);
            } else {
                binding.buttonFlash.setVisibility(View.INVISIBLE);
                binding.buttonReverseCamera.setVisibility(View.INVISIBLE);

                // Caching is off because each capture is written to the same file name, so a
                // cached copy would show the previous shot.
                Glide.with(AIGCPhotoCameraActivity.this)
                        .load(path)
                        .apply(new RequestOptions().placeholder(R.mipmap.take_photo_no_photo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))

                        .into(binding.confirmingPhoto); //imageview
            }
        }
    };


    /**
     * Asks for one group at a time: camera first, then both storage permissions. Each request ends
     * in onRequestPermissionsResult, which calls back here until all are granted; then the camera,
     * the gallery thumbnail and the first-run guide start.
     */
    private void ensurePermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // An explanation dialog appears first, and the system request runs from its callback.
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_camera, () -> {
                PermissionGen permissionGen = PermissionGen.with(this);
                permissionGen.addRequestCode(101);
                permissionGen.permissions(Manifest.permission.CAMERA);

                permissionGen.request();
            });
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.showPermissionDialog(this, R.string.permission_usage_storage, () -> {
                PermissionGen permissionGen = PermissionGen.with(this);
                permissionGen.addRequestCode(102);
                permissionGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                permissionGen.request();
            });
        } else {
            startCamera();
            loadLatestGalleryThumb();
            showGuideIfFirstTime();
        }
    }

    private void loadLatestGalleryThumb() {
        // The first entry of the gallery list becomes the album button's image; an empty list
        // leaves the layout's image in place.
        List<GalleryEntity> galleryEntities = GalleryUtils.loadImages(this);
        if (!galleryEntities.isEmpty())
            Glide.with(this)
                    .load(galleryEntities.get(0).getPath())
                    .apply(new RequestOptions().placeholder(R.mipmap.take_photo_no_photo).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(binding.buttonAlbum);
    }

    private void showGuideIfFirstTime() {
        // The flag defaults to true, so the guide opens on the first start; showGuideDialog clears
        // it.
        if (SPUtil.getInstance().getBoolean("SP_SHOW_CAMERA_GUIDE_AIGC", true)) {
            showGuideDialog();
        }
    }

    private void showGuideDialog() {
        // One dialog instance is kept and reused; its content follows the current mode each time.
        if (guideDialog == null)
            guideDialog = new PhotoGuideDialog(this);
        if (isPhotoMode)
            guideDialog.showSelfTimerGuide();
        else
            guideDialog.showNormalGuide();
        SPUtil.getInstance().putBoolean("SP_SHOW_CAMERA_GUIDE_AIGC", false);
        guideDialog.show();
    }

    private void showPermissionDialog(String content) {
        // A new AlertView is built only on the first call or when the message changes; otherwise
        // the existing one is shown again.
        if (permissionAlert == null || !TextUtils.equals(content, permissionAlertMessage)) {
            permissionAlertMessage = content;
            permissionAlert = new AlertView(getString(R.string.permission_dialog_title), content, getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)}, null, this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // -1 finishes the activity; 0, the go-to-settings button, sets
                    // openedAppSettings so onResume runs ensurePermissions on return.
                    switch (position) {
                        case -1:
                            finish();
                            break;
                        case 0:
                            openedAppSettings = true;
                            ApkUtils.openAppSettings(AIGCPhotoCameraActivity.this, getPackageName());
                            break;
                    }
                }
            });
        }

        permissionAlert.show();
    }

    private void processPickedPhoto(final String filePath) {
        if (this.dialogAllowed) this.progressDialog.show(getString(R.string.loading));
        // On a pool thread, decodes the picked file via decodeSampledBitmap with 1280 by 1280 and
        // saves it at quality 100 in the cache dir, named by a millisecond timestamp. A file that
        // cannot be decoded dismisses the loader and shows an error toast.
        ThreadUtils.executeOnThreePool(new Runnable() {
            @Override
            public void run() {
                Bitmap image = ImageUtils.decodeSampledBitmap(filePath, 1280, 1280);
                if (image != null) {
                    final String targetPath = FileUtils.getCacheDirPath()
                            + "/" + new Date().getTime() + ".jpg";
                    ImageUtils.saveBitmap(image, targetPath, 100);
                    // Back on the main thread, because returnPhoto sets an observable that updates
                    // views and then finishes the activity.
                    ThreadUtils.runOnMainThread(() -> viewModel.returnPhoto(targetPath));
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        progressDialog.dismiss();
                        ToastUtils.showLongToast(R.string.error_invalid_image_path);
                    });
                }
            }
        });
    }

    /**
     * Runs on a pool thread from onPictureTaken. It decodes with the current facing and rotation,
     * crops to the preview view, mirrors front-camera shots and saves to one fixed name in the
     * cache dir, so each capture replaces the last. The finally block clears isCaptureBusy and
     * dismisses the loader on every path, including errors and a null decode.
     */
    private void processCapturedPhoto(byte[] data) {
        try {
            Bitmap bitmap = ImageUtils.decodeCameraBitmap(data, binding.cameraView.getFacing(),
                    binding.cameraView.getCameraRotation());
            if (bitmap != null) {
                Bitmap retBmp;
                try {
                    retBmp = ImageUtils.cropToView(bitmap, binding.cameraView);
                } finally {
                    // The uncropped source is recycled even if cropping throws.
                    bitmap.recycle();
                }
                Bitmap faceBmp;
                final boolean mirror = binding.cameraView.getFacing() == CameraView.FACING_FRONT;
                try {
                    faceBmp = mirror ? ImageUtils.mirrorBitmap(retBmp) : retBmp;
                } finally {
                    // Only the intermediate is recycled when mirroring; without a mirror, faceBmp
                    // is retBmp and must survive until it is saved.
                    if (mirror)
                        retBmp.recycle();
                }

                final String cacheDir = FileUtils.getCacheDirPath();
                LogUtils.log("AIGCPhotoCameraActivity", "cacheDir:" + cacheDir);
                final String targetPath = new File(cacheDir,
                        Md5.md5String("com.belviren.idphoto").substring(0, 10)
                                + ".jpg").getAbsolutePath();
                ImageUtils.saveBitmap(faceBmp, targetPath, 100);
                // Setting photoPath on the UI thread fires photoPathCallback, which shows the
                // still for confirmation.
                runOnUiThread(() -> viewModel.setPhotoPath(targetPath));
                return;
            }
            // Reached only when decoding returned null.
            ToastUtils.showLongToast(R.string.take_photo_error);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showLongToast(getString(R.string.take_photo_fail));
            return;
        } finally {
            isCaptureBusy = false;
            LogUtils.log("AIGCPhotoCameraActivity", "dismiss progress");
            this.progressDialog.dismiss();
        }
    }

    /**
     * Moves cameraState with the camera's lifecycle and hands each picture to a pool thread.
     */
    private final CameraView.Callback cameraCallback = new CameraView.Callback() {
        @Override
        public void onCameraClosed(CameraView cameraView) {
            super.onCameraClosed(cameraView);
        }

        @Override
        public void onCameraError(CameraView cameraView) {
            super.onCameraError(cameraView);
            viewModel.setCameraState(AIGCPhotoCameraViewModel.STATE_ERROR);
        }

        @Override
        public void onCameraOpened(CameraView cameraView) {
            super.onCameraOpened(cameraView);
            viewModel.setCameraState(AIGCPhotoCameraViewModel.STATE_STARTED);
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            super.onPictureTaken(cameraView, data);
            // The loader shown here is dismissed at the end of processCapturedPhoto.
            if (AIGCPhotoCameraActivity.this.dialogAllowed)
                AIGCPhotoCameraActivity.this.progressDialog.show(getString(R.string.loading));
            ThreadUtils.executeOnThreePool(() -> processCapturedPhoto(data));
        }
    };
}
