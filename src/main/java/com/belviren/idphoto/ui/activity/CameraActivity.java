/*
 * Shows a live camera preview with a head-position frame, or switches to the system image picker.
 * A captured frame or a picked image path is decoded to a Bitmap, stored on the App instance and
 * handed to the photo editing screen along with the photo type from the launching intent. The
 * click, flash-mode, camera-creation and picture callbacks are separate objects. Each is built in
 * a field initializer with a reference to this activity, so it can reach the package-visible
 * fields and methods. Preview is stopped on pause and destroy, and restarted on resume only while
 * the camera view is visible.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belviren.idphoto.App;
import com.belviren.idphoto.AppConfig;
import com.belviren.idphoto.R;
import com.belviren.idphoto.data.model.Photo;
import com.belviren.idphoto.util.BitmapHelper;
import com.belviren.idphoto.util.PathUtils;
import com.belviren.idphoto.ui.model.ImageItem;
import com.belviren.idphoto.ui.utils.PhotoBitmapLoader;
import com.belviren.idphoto.ui.utils.ToastUtils;
import com.belviren.idphoto.ui.view.CameraCreatingListener;
import com.belviren.idphoto.ui.view.CameraView;

import java.io.File;
import java.util.List;

/**
 * 相机拍摄界面
 */
public class CameraActivity extends AppBaseActivity {
    /**
     * Registered on cameraView in setupViewsAndEvents. It is created here, before onCreate, so it
     * receives the activity before any view has been bound.
     */
    private CameraCreatingListener cameraCreatingListener = new CameraCreatingListenerImpl(this);

    /**
     * Read from the INTENT_TYPE extra in onCreate, defaulting to 1. It is passed unchanged to
     * EditPhotoActivity.start.
     */
    int photoType;

    /**
     * One listener serves the back, flash, toggle, album, system album, take, tip and close
     * buttons, so it has to tell the clicked views apart itself.
     */
    private View.OnClickListener clickListener = new CameraClickListener(this);

    /**
     * Attached to all four mode rows each time showFlashLampMenu builds the menu.
     */
    private View.OnClickListener flashModeClickListener = new FlashModeListener(this);

    /**
     * Passed to cameraView.takePicture, which delivers the captured bytes to it.
     */
    private Camera.PictureCallback pictureCallback = new PictureCallbackImpl(this);

    /** 相机切换按钮 */
    private TextView cameraToggleView;
    /** 系统相册切换按钮 */
    private TextView albumToggleView;

    /** 闪光灯按钮 */
    ImageButton flashLampButton;
    /** 相机预览视图 */
    CameraView cameraView;
    /** 没有相机提示视图 */
    View noCameraTipView;
    /** 头像框视图，供用户摆位置 */
    View headFrameView;

    /** 相册选择，最后一个缩略图按钮 */
    private ImageView albumButton;

    /** 系统相册视图 */
    private View systemAlbumView;

    /** 整个底部视图 */
    private View dockBottomView;

    /** 拍摄提示视图 */
    View tipView;

    /** 闪光灯选择提示浮层 */
    Dialog flashLampDialog;

    /** 正在拍照中，防止重复拍照 */
    boolean isTakingPicture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        Intent intent = getIntent();
        // If the extra is absent, the type falls back to 1.
        photoType = intent.getIntExtra("INTENT_TYPE", 1);

        // The views must be bound first, because showCamera dereferences view fields that are null
        // until setupViewsAndEvents runs.
        setupViewsAndEvents();
        showCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the preview when the screen is torn down.
        cameraView.stopPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview whenever another screen, such as the picker or the editor, comes to
        // the front.
        cameraView.stopPreview();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 显示最后一张拍摄的图片缩略图
        Photo photo = App.getInstance().getDataHelper().getLastPhoto();
        // With no saved photo, or a blank path, the empty-album drawable is shown. Otherwise the
        // thumbnail is loaded from the photo's file.
        if (photo == null || TextUtils.isEmpty(photo.filePath)) {
            Glide.with(this).load(Integer.valueOf(R.drawable.icon_album_empty)).into(albumButton);
        } else {
            Glide.with(this).load(new File(photo.filePath)).a(R.drawable.icon_album_empty).into(albumButton);
        }

        // In album mode, or when the camera was busy, cameraView is GONE. The preview is therefore
        // not restarted behind those states.
        if (cameraView.getVisibility() == View.VISIBLE) {
            cameraView.startPreview();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the picker launched in showAlbum. Any other code goes to the
        // superclass.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                List<ImageItem> selectedImages = (List<ImageItem>) data.getSerializableExtra("DATA_IMAGES");

                // A cancelled or empty selection leaves the screen in album mode and does nothing
                // else.
                if (selectedImages == null || selectedImages.isEmpty()) {
                    return;
                }

                // Only the first selected image is used, even if the list holds more.
                String path = selectedImages.get(0).getPath();
                handleImagePath(path);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** 显示相机预览 */
    final void showCamera() {
        // Highlights the camera side of the toggle; showAlbum does the reverse.
        setToggleState(true);

        // 显示闪光灯按钮
        flashLampButton.setVisibility(View.VISIBLE);

        // When the camera reports busy, the tip replaces both the preview and the head frame. The
        // preview is started only in the other branch.
        if (cameraView.isBusy()) {// 相机没有准备好，显示提示
            noCameraTipView.setVisibility(View.VISIBLE);
            cameraView.setVisibility(View.GONE);
            headFrameView.setVisibility(View.GONE);
        } else {
            noCameraTipView.setVisibility(View.GONE);
            cameraView.setVisibility(View.VISIBLE);
            headFrameView.setVisibility(View.VISIBLE);
            cameraView.startPreview();
        }

        // The album placeholder is hidden and the bottom dock, which holds the shutter, comes
        // back.
        systemAlbumView.setVisibility(View.GONE);
        dockBottomView.setVisibility(View.VISIBLE);
    }

    /** 显示系统相册 */
    final void showAlbum() {
        setToggleState(false);

        // Read before systemAlbumView is made visible below. The picker therefore opens only when
        // the album view was not already showing.
        boolean needShow = systemAlbumView.getVisibility() != View.VISIBLE;

        // 隐藏闪光灯按钮
        flashLampButton.setVisibility(View.INVISIBLE);

        noCameraTipView.setVisibility(View.GONE);
        cameraView.setVisibility(View.GONE);
        // Stopped together with hiding, so the camera does not keep previewing off-screen.
        cameraView.stopPreview();
        headFrameView.setVisibility(View.GONE);
        systemAlbumView.setVisibility(View.VISIBLE);
        dockBottomView.setVisibility(View.GONE);

        if (needShow) {// 显示系统图库
            ImagePickerActivity.start(this, 100, true, 1);
        }
    }

    /** 拍照 */
    final void takePicture() {
        // Ignores shutter presses while a capture is in flight. The flag is set before the call,
        // so a second tap arriving meanwhile returns here.
        if (isTakingPicture) {
            return;
        }
        isTakingPicture = true;

        try {
            cameraView.takePicture(pictureCallback);
        } catch (Exception e) {
            // If takePicture throws, the flag is cleared so the shutter can be pressed again.
            isTakingPicture = false;
        }
    }

    /** 显示闪光灯模式选择菜单 */
    final void showFlashLampMenu() {
        // 设置浮层布局
        View view = View.inflate(this, R.layout.layout_flash_lamp_picker, null);
        // All four mode rows share one listener, which must distinguish them by view.
        view.findViewById(R.id.viewModeAuto)
                .setOnClickListener(flashModeClickListener);
        view.findViewById(R.id.viewModeOn)
                .setOnClickListener(flashModeClickListener);
        view.findViewById(R.id.viewModeStayOn)
                .setOnClickListener(flashModeClickListener);
        view.findViewById(R.id.viewModeOff)
                .setOnClickListener(flashModeClickListener);

        Dialog dialog = new Dialog(this, R.style.AppDialog);
        dialog.setContentView(view);
        // A tap outside the menu dismisses it.
        dialog.setCanceledOnTouchOutside(true);

        Resources resources = getResources();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        // With TOP|RIGHT gravity, lp.y shifts the window down from the top edge. Offsetting by the
        // title bar height places the menu just under the title bar, at the right.
        dialogWindow.setGravity(Gravity.TOP | Gravity.RIGHT);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A dim amount of 0 keeps the camera preview behind the menu undimmed.
        lp.dimAmount = 0f;
        lp.width = resources.getDimensionPixelSize(R.dimen.cameraFlashLampMenuWidth);
        lp.y = resources.getDimensionPixelSize(R.dimen.titleBarHeight);
        dialogWindow.setAttributes(lp);

        dialog.show();

        // 保存引用
        flashLampDialog = dialog;
    }

    /**
     * 显示拍照和图库切换
     * @param showCamera true - 相机预览，false - 系统相册
     */
    private void setToggleState(boolean showCamera) {
        Resources resources = getResources();

        // cameraToggleColor2 marks the selected side and cameraToggleColor1 the unselected one.
        // The left and right drawables together form a two-part switch.
        int toggleSelectedColor = resources.getColor(R.color.cameraToggleColor2);
        int toggleUnselectedColor = resources.getColor(R.color.cameraToggleColor1);

        if (showCamera) {
            cameraToggleView.setTextColor(toggleSelectedColor);
            cameraToggleView.setBackgroundResource(R.drawable.drawable_toggle_left_selected);

            albumToggleView.setTextColor(toggleUnselectedColor);
            albumToggleView.setBackgroundResource(R.drawable.drawable_toggle_right_unselected);
        } else {
            cameraToggleView.setTextColor(toggleUnselectedColor);
            cameraToggleView.setBackgroundResource(R.drawable.drawable_toggle_left_unselected);

            albumToggleView.setTextColor(toggleSelectedColor);
            albumToggleView.setBackgroundResource(R.drawable.drawable_toggle_right_selected);
        }
    }

    /**
     * Binds every view field and attaches listeners. It must run before showCamera or onResume
     * touches those fields.
     */
    private void setupViewsAndEvents() {
        // 返回按钮
        findViewById(R.id.buttonBack).setOnClickListener(clickListener);
        // 设置闪光灯按钮点击
        flashLampButton = (ImageButton) findViewById(R.id.buttonFlashLamp);
        // The flash button starts on the auto icon.
        flashLampButton.setImageResource(R.drawable.flash_lamp_auto);
        flashLampButton.setOnClickListener(clickListener);

        // 显示拍照和图库切换
        cameraToggleView = (TextView) findViewById(R.id.viewToggleCamera);
        cameraToggleView.setOnClickListener(clickListener);
        albumToggleView = (TextView) findViewById(R.id.viewToggleSystemAlbum);
        albumToggleView.setOnClickListener(clickListener);

        // 相机不可用时显示的提示视图
        noCameraTipView = findViewById(R.id.viewNoCameraTip);
        // Hidden here; showCamera decides whether it appears.
        noCameraTipView.setVisibility(View.GONE);

        // 相机预览视图
        cameraView = (CameraView) findViewById(R.id.viewCamera);
        cameraView.setOnCameraCreatingListener(cameraCreatingListener);

        // 头像框视图，供用户摆位置
        headFrameView = findViewById(R.id.viewHeadFrame);

        // 相册按钮，显示最后一张拍摄的图片缩略图
        albumButton = (ImageView) findViewById(R.id.buttonAlbum);
        albumButton.setOnClickListener(clickListener);

        // 系统相册视图
        systemAlbumView = findViewById(R.id.viewSystemAlbum);
        findViewById(R.id.buttonSystemAlbum).setOnClickListener(clickListener);

        // 拍照和提示按钮
        findViewById(R.id.buttonTake).setOnClickListener(clickListener);
        findViewById(R.id.buttonTip).setOnClickListener(clickListener);
        dockBottomView = findViewById(R.id.viewDockBottom);

        tipView = findViewById(R.id.viewTip);

        // The shooting tip appears only once. The shown flag is saved as soon as the tip is
        // displayed, so later launches hide it even if it was never closed.
        if (App.getInstance().getDataHelper().isTipShown()) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setVisibility(View.VISIBLE);

            App.getInstance().getDataHelper().setTipShown(true);
        }

        findViewById(R.id.buttonClose).setOnClickListener(clickListener);
    }

    /** 处理图片地址 */
    private void handleImagePath(String imagePath) {
        // 加载Bitmap
        Bitmap photoBitmap = PhotoBitmapLoader.load(imagePath, App.getScreenWidth(), App.getScreenHeight());
        // A null result from the loader is handled in handleBitmap.
        handleBitmap(photoBitmap);
    }

    /** 处理图片对象 */
    private void handleBitmap(Bitmap bitmap) {
        // On a failed load the user gets an error toast and stays on this screen.
        if (bitmap == null) {
            ToastUtils.show(CameraActivity.this, R.string.errorOccur);
        } else {
            // 转到编辑页面
            openEditPhoto(bitmap);
        }
    }

    /** 打开编辑照片 */
    private void openEditPhoto(Bitmap bitmap) {
        // The bitmap is passed through the App instance rather than the intent; only photoType
        // travels as an extra.
        App.getInstance().setPhotoBitmap(bitmap);
        EditPhotoActivity.start(CameraActivity.this, photoType);
    }

    /** 供拍照回调保存照片数据 */
    static void savePictureData(CameraActivity activity, byte[] photoData) {
        // Static entry point that reaches the private saveCapturedPhoto from outside this class.
        activity.saveCapturedPhoto(photoData);
    }

    /** 保存拍摄（cameraView预览尺寸的照片） */
    private void saveCapturedPhoto(final byte[] photoData) {
        // 保存目录
        String filePath = AppConfig.TEMP_DIR;

        // 以当前时间生成文件名
        String fileName = "photo" + System.currentTimeMillis() + ".tmp";
        // The name is "photo" plus the current millisecond time plus ".tmp". Two captures within
        // the same millisecond would get the same path.
        String savePath = PathUtils.join(filePath, fileName);

        // The decoded frame is written to disk and then reloaded through handleImagePath, so
        // captures and album picks go through the same loader. Any exception during decoding,
        // saving or loading ends in the processingPhotoError toast.
        try {
            // 保存图片
            Bitmap bitmap = BitmapFactory.decodeByteArray(photoData, 0, photoData.length);
            BitmapHelper.save(bitmap, savePath);

            // 加载并处理保存的图片
            handleImagePath(savePath);
        } catch (Exception e) {
            ToastUtils.show(this, R.string.processingPhotoError);
        }
    }

    /**
     * The type stored here is what onCreate reads back into photoType.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("INTENT_TYPE", type);
        context.startActivity(intent);
    }
}
