/*
 * Drives the ID-photo capture screen. It asks for camera permission, then storage permission, then
 * starts the camera preview, and overlays a head-outline frame with three guide lines sized after
 * the first layout. A captured picture arrives in onPictureTaken and is decoded, cropped, scaled
 * and processed on a worker pool in savePhoto. The result is stored in the Model singleton and
 * PhotoShowActivity is opened on the main thread; a picked album image (request code 100) takes a
 * parallel path through onActivityResult. A Timer posts message 1 every three seconds so
 * handleMessage rotates the tip text, and onResume raises screen brightness to full while onPause
 * restores the saved value.
 */
package com.belviren.idphoto.camera;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.cameraview.CameraView;
import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.ui.activity.photoShow.PhotoShowActivity;
import com.belviren.idphoto.ui.dialog.TakePictureGuideDialog;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.GalleryEntity;
import com.belviren.idphoto.utils.GalleryUtils;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.namee.permissiongen.PermissionGen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the ViewFactory that builds the text views the tip switcher alternates between.
 */
public class CameraActivity extends BaseActivity implements ViewSwitcher.ViewFactory, CameraInterface.CamOpenOverCallback {

    CameraView camera;
    ImageButton changeCameraButton;
    ImageButton flashButton;
    ImageView headFrame;
    View lineLeft;
    View lineRight;
    View lineTop;
    ImageView takeButton;
    ImageView tipButton;
    RelativeLayout dockTop;
    TextView noCameraTip;
    TextSwitcher tipSwitcher;
    RelativeLayout dockBottom;
    private ImageView albumButton;   //相册
    private View addLine; //添加的
    private ConstraintLayout headPortrait;  //头像
    private ImageView cancelButton;  //取消
    boolean takingPicture = false;
    /*运营小贴士*/
    private Timer timer;
    /**
     * Screen brightness read in onResume and given back in onPause, where it is multiplied by 255.
     */
    private float brightness;
    /**
     * 用于表示 onResume 时是否需要重新判断、请求权限；
     * 用户点击“去设置”后置为 true。
     */
    private boolean permissionPending = true;
    /**
     * Stays 0 when the extra is absent; in updateCameraViews only the value 1 shows the extra
     * controls.
     */
    private int cameraType;// 启动类型（TYPE）

    /**
     * One listener shared by all six buttons, dispatching on the clicked view's id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.button_flash_lamp:
                    toggleFlash();
                    break;

                case R.id.change_camera:
                    // Front facing disables the flash button; switching back to the rear camera
                    // enables it again.
                    if (camera.getFacing() == CameraView.FACING_BACK) {
                        flashButton.setEnabled(false);
                        camera.setFacing(CameraView.FACING_FRONT);
                    } else {
                        flashButton.setEnabled(true);
                        camera.setFacing(CameraView.FACING_BACK);
                    }
                    // When flash mode is On, FLASH_ON is applied to the camera again after the
                    // facing change.
                    if (flashMode == MyCameraView.FlashMode.On) {
                        flashMode = MyCameraView.FlashMode.On;
                        camera.setFlash(CameraView.FLASH_ON);
                    }
                    break;

                case R.id.button_take:
                    // The picture comes back asynchronously through onPictureTaken, registered in
                    // bindListeners.
                    camera.takePicture();
                    break;

                case R.id.button_tip:
                    TakePictureGuideDialog.create(CameraActivity.this).show();
                    break;

                case R.id.phone_alume:
                    AlbumBuilder builder = EasyPhotos.createAlbum(CameraActivity.this, false, GlideEngine.getInstance());
                    builder.a(false);
                    builder.b(false);
                    builder.b(100);

                    break;

                //取消
                case R.id.cancel:
                    finish();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * Starts Off; toggleFlash flips it between Off and On.
     */
    private MyCameraView.FlashMode flashMode = MyCameraView.FlashMode.Off;

    /**
     * Updates the camera flash setting, flashMode and the button icon together, so the icon
     * follows the mode.
     */
    private void toggleFlash() {
        if (flashMode == MyCameraView.FlashMode.Off) {
            LogUtils.info("CameraActivity", "=======  on");
            flashMode = MyCameraView.FlashMode.On;
            camera.setFlash(CameraView.FLASH_ON);
            flashButton.setImageResource(R.drawable.flash_lamp_on);
        } else if (flashMode == MyCameraView.FlashMode.On) {
            LogUtils.info("CameraActivity", "=======  off");
            camera.setFlash(CameraView.FLASH_OFF);
            flashMode = MyCameraView.FlashMode.Off;
            flashButton.setImageResource(R.drawable.flash_lamp_off);
        }
    }

    /**
     * Requests one group at a time: camera first (code 101), then read and write storage together
     * (code 102). Only when both are granted does it start the camera and load the album
     * thumbnail. onRequestPermissionsResult calls it again after a grant, so a user who has just
     * granted the camera is then asked for storage.
     */
    private void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionGen aGen = PermissionGen.with(this);
            aGen.addRequestCode(101);//请求码
            aGen.permissions(Manifest.permission.CAMERA);
            aGen.request();


        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            PermissionGen aGen = PermissionGen.with(this);
            aGen.addRequestCode(102);
            aGen.permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            aGen.request();


        } else {
            //开启相机
            startCamera();
            //加载最后一张图片
            loadLatestPhoto();
        }
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        flashButton.setOnClickListener(clickListener);
        changeCameraButton.setOnClickListener(clickListener);
        tipButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        takeButton.setOnClickListener(clickListener);
        /*拍照、相机*/
        camera.addCallback(new CameraView.Callback() {

            @Override
            public void onCameraClosed(CameraView cameraView) {
                super.onCameraClosed(cameraView);
            }

            @Override
            public void onCameraError(CameraView cameraView) {
                // On an error the preview and head frame are hidden and the no-camera tip is shown
                // instead.
                super.onCameraError(cameraView);
                noCameraTip.setVisibility(View.VISIBLE);
                camera.setVisibility(View.GONE);
                headPortrait.setVisibility(View.GONE);

            }

            @Override
            public void onCameraOpened(CameraView cameraView) {
                // showCameraViews shows every control whatever cameraType is, unlike
                // updateCameraViews.
                super.onCameraOpened(cameraView);
                camera.setVisibility(View.VISIBLE);
                showCameraViews();
            }

            @Override
            public void onPictureTaken(CameraView cameraView, final byte[] bytes) {
                super.onPictureTaken(cameraView, bytes);
                // The loading dialog is shown only while the activity is active. savePhoto does
                // heavy bitmap work on the pool, and its result reaches the main thread through
                // openPhotoShow or hideLoadingOnMainThread.
                takingPicture = false;
                if (isActive) {
                    loadingDialog.show(getString(R.string.loading));
                }
                ThreadUtils.executeOnFivePool(new Runnable() {
                    @Override
                    public void run() {
                        savePhoto(bytes);

                    }
                });
            }

        });

    }

    /**
     * Shown by tipIndex; nextTipIndex wraps around the array length.
     */
    String[] tips = new String[]{
            " 注意光线均匀",
            "不要佩戴眼镜",
            "正对镜头，双耳漏出",
            "注意纯色墙做背景",
            "避免衣服和背景同色"
    };

    /**
     * Wraps after the last tip: with five tips and tipIndex 4, num is 5, which exceeds 4, so 5 - 5
     * gives 0. It expects tipIndex to already lie in 0..length-1.
     */
    private int nextTipIndex() {
        int num = tipIndex + 1;
        if (num > tips.length - 1) {
            num = num - tips.length;
        }
        return num;
    }


    /**
     * 显示相机页面
     */
    private void showCameraViews() {
        //显示3根辅助线
        showGuideLines();

        changeCameraButton.setVisibility(View.VISIBLE);
        flashButton.setVisibility(View.VISIBLE);
        noCameraTip.setVisibility(View.GONE);
        camera.setVisibility(View.VISIBLE);
        headFrame.setVisibility(View.VISIBLE);
        tipButton.setVisibility(View.VISIBLE);
        headPortrait.setVisibility(View.VISIBLE);
        tipSwitcher.setVisibility(View.VISIBLE);
        dockBottom.setVisibility(View.VISIBLE);
    }

    /**
     * Reads measured sizes, so it must run after layout; onCreate calls it from a one-shot global
     * layout listener.
     */
    private void adjustHeadFrame() {
        ConstraintLayout layRoot = findViewById(R.id.head_portrait);
        int layRootWidth = layRoot.getMeasuredWidth();
        int layRootHeight = layRoot.getMeasuredHeight();
        ImageView imgFrame = findViewById(R.id.view_head_frame);
        int frameWidth = imgFrame.getDrawable().getIntrinsicWidth();
        int frameHeight = imgFrame.getDrawable().getIntrinsicHeight();
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgFrame.getLayoutParams();
        layoutParams.width = layRootWidth;
        // The frame fills the container width and keeps the drawable's aspect ratio: a 600x800
        // drawable in a 1080-wide container gets a height of 1080*800/600 = 1440.
        layoutParams.height = layoutParams.width * frameHeight / frameWidth;
        double centerF = 0.4;
        // Places the frame 40% of the way down the free vertical space: a container 1800 high
        // leaves 360, so topMargin is 144.
        layoutParams.topMargin = (int) ((layRootHeight - layoutParams.height) * centerF);
        imgFrame.setLayoutParams(layoutParams);

        // 调整裁剪线位置
        int headLineTopMargin = getResources().getDimensionPixelSize(R.dimen.camera_head_line_top_margin);
        int headLineHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.camera_head_line_horizontal_margin);
        View lineTop = findViewById(R.id.line_top);
        ConstraintLayout.LayoutParams topLayoutParams = (ConstraintLayout.LayoutParams) lineTop.getLayoutParams();
        // The resource margin is scaled by the frame's height factor: 1440/800 = 1.8 times the
        // dimension value.
        topLayoutParams.topMargin = (int) (headLineTopMargin * (((float) layoutParams.height) / frameHeight));
        lineTop.setLayoutParams(topLayoutParams);

        View lineLeft = findViewById(R.id.line_left);
        ConstraintLayout.LayoutParams leftLayoutParams = (ConstraintLayout.LayoutParams) lineLeft.getLayoutParams();
        // The horizontal margin is scaled by the width ratio: a margin of 60 on a 600-wide
        // drawable shown 1080 wide gives 108.
        leftLayoutParams.leftMargin = (int) (layoutParams.width * (((float) headLineHorizontalMargin) / frameWidth));
        lineLeft.setLayoutParams(leftLayoutParams);

        View lineRight = findViewById(R.id.line_right);
        ConstraintLayout.LayoutParams rightLayoutParams = (ConstraintLayout.LayoutParams) lineRight.getLayoutParams();
        // The right line copies the left margin so the two side guides stay symmetric.
        rightLayoutParams.rightMargin = leftLayoutParams.leftMargin;
        lineRight.setLayoutParams(rightLayoutParams);
    }


    /**
     * 显示摄像头权限对话框
     */
    private void showCameraPermissionDialog() {
        // Cancel closes the screen; the settings button opens app settings and sets
        // permissionPending, so onResume checks again on return.
        new AlertView("权限管理", "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限\",将相机及相关权限开关设为打开", "取消", new String[]{"去设置"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == AlertView.CANCELPOSITION) {
                    finish();
                } else if (position == 0) {
                    openAppSettings();
                    permissionPending = true;
                }
            }
        }).show();
    }

    /**
     * 显示相机存储卡权限对话框
     */
    private void showCameraStorageDialog() {
        // Shown when a permission result arrives with no grant entries; cancel and settings behave
        // as in the camera dialog.
        new AlertView("权限管理", "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限\",将相机、存储读写及相关权限开关设为打开", "取消", new String[]{"去设置"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == AlertView.CANCELPOSITION) {
                    finish();
                } else if (position == 0) {
                    permissionPending = true;
                    openAppSettings();
                }
            }
        }).show();
    }


    /**
     * 显示辅助线
     */
    private void showGuideLines() {
        lineTop.setVisibility(View.VISIBLE);
        lineLeft.setVisibility(View.VISIBLE);
        lineRight.setVisibility(View.VISIBLE);
    }

    private void showStorageDialog() {
        // Shown when storage request 102 is denied; cancel and settings behave as in the other two
        // dialogs.
        new AlertView("权限管理", "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限\",将存储读写及相关权限开关设为打开", "取消", new String[]{"去设置"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == AlertView.CANCELPOSITION) {
                    finish();
                } else if (position == 0) {
                    permissionPending = true;
                    openAppSettings();
                }
            }
        }).show();
    }

    /*调整高度*/
    private void adjustAddLineHeight() {
        // Only with a translucent status bar is addLine given the status bar height, reserving
        // that strip at the top; otherwise its height is left unchanged.
        if (isStatusBarTranslucent(this)) {
            int statusBarHeight = getStatusBarHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) addLine.getLayoutParams();
            lp.height = statusBarHeight;
            addLine.setLayoutParams(lp);
        }
    }

    private void startCamera() {
        // Views are set from isCameraOpened before start, then onCameraOpened or onCameraError
        // adjusts them once the camera reports back.
        updateCameraViews();
        camera.start();
    }

    private void loadLatestPhoto() {
        // Uses the first entry GalleryUtils returns as the album button image; an empty list
        // leaves the button's current image.
        List<GalleryEntity> listTempPhotos = GalleryUtils.getGalleryPhotos(this);
        if (!listTempPhotos.isEmpty()) {
            Glide.with(this).load(listTempPhotos.get(0).getPath())
                    .apply(
                            new RequestOptions()
                                    .b(R.mipmap.take_photo_no_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.b)
                                    .a(true)
                    )
                    .into(albumButton);
        }
    }

    /**
     * 跳转应用详情界面，以供用户设置权限
     */
    private void openAppSettings() {
        ApkUtils.openAppSettings(this, getPackageName());
    }

    private void updateCameraViews() {
        // The flash button and bottom dock are shown in both branches; when the camera is open,
        // only cameraType 1 shows the tip button, head frame, switch button and tip switcher here.
        flashButton.setVisibility(View.VISIBLE);
        if (!camera.isCameraOpened()) {
            noCameraTip.setVisibility(View.VISIBLE);
            camera.setVisibility(View.GONE);
            headPortrait.setVisibility(View.GONE);
        } else {
            if (cameraType == 1) {
                tipButton.setVisibility(View.VISIBLE);
                headPortrait.setVisibility(View.VISIBLE);
                changeCameraButton.setVisibility(View.VISIBLE);
                tipSwitcher.setVisibility(View.VISIBLE);
            }
            noCameraTip.setVisibility(View.GONE);
            camera.setVisibility(View.VISIBLE);

        }
        dockBottom.setVisibility(View.VISIBLE);


    }

    private void updateTip() {
        tipSwitcher.setText(tips[tipIndex]);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Event code 103 closes this screen and other codes are ignored; the subscription delivers
        // events on the main thread.
        switch (event.event) {
            case 103:
                finish();
                break;
        }
    }

    /**
     * The factory is set before the timer starts, so the switcher has its views when the first tip
     * message arrives. The timer fires after 1 ms and then every 3000 ms on its own thread.
     */
    public void initTipSwitcher() {
        //设置填充器
        tipSwitcher.setFactory(this);
        //设置显示动画
        tipSwitcher.setInAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_in));
        //设置隐藏动画
        tipSwitcher.setOutAnimation(AnimationUtils.loadAnimation(this,android.R.anim.fade_out));
        timer = new Timer();
        timer.scheduleAtFixedRate(new TextShowTask(), 1, 3000);
    }

    public void initViews() {

    }


    @Override
    public View makeView() {
        // Called by the switcher for each child it alternates between; each child starts with the
        // current tip, in white and centered, with 10 dp side margins.
        TextView t = new TextView(this);
        t.setTextColor(Color.WHITE);
        t.setGravity(Gravity.CENTER);
        t.setText(tips[tipIndex]);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.leftMargin = ScreenUtil.dpToPx(10f);
        params.rightMargin = ScreenUtil.dpToPx(10f);
        t.setLayoutParams(params);
        return t;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 100 are handled; any other result is ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                if (isActive) {
                    loadingDialog.show(getString(R.string.loading));
                }
                //做 耗时 的 逻辑 操作：
                ThreadUtils.executeOnFivePool(new Runnable() {
                    @Override
                    public void run() {
                        //处理结果
                        ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                        // Only the first selected photo is used; a null or empty list just hides
                        // the loading dialog.
                        if (resultPhotos != null && !resultPhotos.isEmpty()) {
                            Photo photo = resultPhotos.get(0);

                            // Decoded within a 1280 by 1280 bound, then written as a JPEG at
                            // quality 100 under the image directory and named by the current time
                            // in milliseconds, so each pick gets a new file.
                            Bitmap bitmap = ImageUtils.decodeSampledBitmap(photo.path, 1280, 1280);
                            if (bitmap != null) {
                                String filePath = FileUtils.getImageDir() + "/" + new Date().getTime() + ".jpg";
                                ImageUtils.saveBitmap(bitmap, filePath, 100);

                                // The path is stored in the Model before PhotoShowActivity is
                                // opened with the album type.
                                Model.getInstance().setOriginalBitmapPath(filePath);
                                openPhotoShow(true);
                            } else {
                                // This runs on the pool, so dismissing the dialog and showing the
                                // toast are posted to the main thread.
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadingDialog.dismiss();
                                        ToastUtils.showShortToast("所选图片路径无效，请重新选择");
                                    }
                                });
                            }
                        } else {
                            hideLoadingOnMainThread();
                        }
                    }
                });


            }
        }
    }

    /**
     * Window features and flags are set before setContentView, as requestWindowFeature requires.
     * The isRegistered guard keeps EventBus from registering this activity twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置透明导航栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        /*拿到启动类型*/
        cameraType = getIntent().getIntExtra("TYPE", 0);

        // Views are looked up by hand after the ButterKnife bind.
        headFrame = findViewById(R.id.view_head_frame);
        lineRight = findViewById(R.id.line_right);
        lineLeft = findViewById(R.id.line_left);
        camera = findViewById(R.id.view_camera);
        changeCameraButton = findViewById(R.id.change_camera);
        dockTop = findViewById(R.id.view_dock_top);
        lineTop = findViewById(R.id.line_top);
        flashButton = findViewById(R.id.button_flash_lamp);
        takeButton = findViewById(R.id.button_take);
        tipButton = findViewById(R.id.button_tip);
        noCameraTip = findViewById(R.id.view_no_camera_tip);
        tipSwitcher = findViewById(R.id.roll_warn);
        dockBottom = findViewById(R.id.view_dock_bottom);
        albumButton = findViewById(R.id.phone_alume);  //相册
        cancelButton = findViewById(R.id.cancel);      //取消
        headPortrait = findViewById(R.id.head_portrait);  //头像
        addLine = findViewById(R.id.add_line);
        // One-shot: the listener removes itself before adjusting, so adjustHeadFrame runs once,
        // after the first layout has given real measured sizes.
        headPortrait.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headPortrait.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                adjustHeadFrame();
            }
        });
        /*初始相机*/
        camera.setVisibility(View.GONE);
        /*初始化头部滚动条*/
        initTipSwitcher();
        initViews();
        //绑定监听
        bindListeners();
        //调整addLine高度
        adjustAddLineHeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus to match onCreate; the timer and camera are stopped only when
        // both references are non-null.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (timer != null && camera != null) {
            timer.cancel();
            camera.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // The camera is stopped on every pause and onResume starts it again; brightness is
        // restored from the value saved in onResume.
        camera.stop();
        //暂停恢复系统亮度
        ScreenUtil.setScreenBrightness(this, (int) (255 * brightness));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Missing or empty results show the combined camera-and-storage dialog.
        if (grantResults != null && grantResults.length >= 1) {
            // Camera request denied: the camera permission dialog is shown.
            if ((requestCode == 101)
                    && (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                showCameraPermissionDialog();

            } else if ((requestCode == 102)
                    && (grantResults.length >= 2)
                    && ((grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    || (grantResults[1] != PackageManager.PERMISSION_GRANTED))) {
                showStorageDialog();

            } else {
                // Any other outcome, including a grant or a 102 result with fewer than two
                // entries, rechecks, so the next missing group is requested or the camera starts.
                checkPermissions();
            }
        } else {
            showCameraStorageDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Current brightness is saved before it is forced to full, so onPause can put it back.
        brightness = ScreenUtil.getScreenBrightness(this);
        //设置app_level亮度
        ScreenUtil.setScreenBrightness(this, 255);
        try {
            // The first resume, or a return from a settings dialog, runs the full permission
            // check. The flag is cleared first, so the next resume only restarts the camera.
            if (permissionPending) {
                permissionPending = false;
                checkPermissions();
            } else {
                camera.start();
            }
        } catch (Exception e) {
            // A failure in the check or in the camera start is only printed, so onResume still
            // reaches MobclickAgent.onResume.
            e.printStackTrace();
        }
        MobclickAgent.onResume(this);
    }

    //启动拍照页面
    public static void start(Context context) {
        Intent addIntent = new Intent(context, CameraActivity.class);
        // TYPE 1 is the value that shows the extra controls in updateCameraViews.
        addIntent.putExtra("TYPE", 1);
        context.startActivity(addIntent);
    }


    /**
     * Index of the tip on screen; only handleMessage advances it.
     */
    int tipIndex = 0;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 1 comes from TextShowTask; it advances to the next tip and shows it.
        if (msg.what == 1) {
            tipIndex = nextTipIndex();
            updateTip();
        }
    }

    /**
     * Runs on the Timer thread and only sends message 1 through the handler, so the switcher is
     * updated in handleMessage rather than here.
     */
    private class TextShowTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    //处理拍摄的照片
    private void savePhoto(byte[] data) {
        try {
            // Runs on the pool thread. It decodes using the current facing and rotation, crops to
            // the preview, scales, processes, stores the result in the Model and opens
            // PhotoShowActivity. A null decode or any exception hides loading and shows a toast.
            Bitmap bitmapOriginal = ImageUtils.decodeBitmap(data, camera.getFacing(), camera.getCameraRotation());
            Bitmap bitmapPreviewCrop;
            if (bitmapOriginal != null) {
                try {
                    bitmapPreviewCrop = ImageUtils.cropToPreview(bitmapOriginal, camera);
                } finally {
                    // The original is recycled in finally, even if cropping throws, so only the
                    // cropped bitmap is used from here on.
                    bitmapOriginal.recycle();
                }

                //缩放
                final int scaleWidth = 1200;
                // The height keeps the aspect ratio at width 1200: a 1500x2000 crop gives
                // 1200/1500*2000 = 1600. Only crops at least 1200 wide are scaled, so narrower
                // ones keep their size.
                int scaleHeight = (int) (scaleWidth / (float) bitmapPreviewCrop.getWidth() * bitmapPreviewCrop.getHeight());
                if (bitmapPreviewCrop.getWidth() >= scaleWidth) {
                    bitmapPreviewCrop = ImageUtils.scaleBitmap(bitmapPreviewCrop, scaleWidth, scaleHeight);
                }
                bitmapPreviewCrop = ImageUtils.processBitmap(bitmapPreviewCrop);
                Model.getInstance().saveOriginalBitmap(bitmapPreviewCrop);
                openPhotoShow(false);
            } else {
                hideLoadingOnMainThread();
                ToastUtils.showShortToast(R.string.take_photo_error);
            }
        } catch (Exception e) {
            e.printStackTrace();
            hideLoadingOnMainThread();
            ToastUtils.showShortToast(getString(R.string.take_photo_fail));
        }
    }

    private void hideLoadingOnMainThread() {
        // Lets code running on the pool close the loading dialog on the main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        });
    }

    /**
     * 跳转 PhotoShowActivity
     */
    private void openPhotoShow(final boolean fromAlbum) {
        // Posted to the main thread because callers run on the pool. If the activity is finishing,
        // only the loading dialog is hidden; fromAlbum selects type 2, camera shots use type 1.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                hideLoading();
                LogUtils.debug("CameraActivity", "--------------------2");
                if (!isFinishing()) {
                    if (fromAlbum) {
                        PhotoShowActivity.startWithType2(CameraActivity.this);
                    } else {
                        PhotoShowActivity.startWithType1(CameraActivity.this);
                    }

                }
            }
        });
    }


}
