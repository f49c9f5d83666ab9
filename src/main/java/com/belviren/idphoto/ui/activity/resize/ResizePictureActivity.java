package com.belviren.idphoto.ui.activity.resize;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.OrderItem;
import com.belviren.idphoto.databinding.ActivityResizePictureBinding;
import com.belviren.idphoto.ui.dialog.LoadingDialog;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.SoftKeyboardStateHelper;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 图片调整大小页（尺寸调整 + 裁剪预览）。
 * <p>
 * 用户选图或从订单进入后，可切换单位、选择压缩档位、设置目标宽高，
 * 实时裁剪并压缩到指定大小，支持重置。
 */
public class ResizePictureActivity extends BaseActivity<ActivityResizePictureBinding, ResizePictureViewModel> {

    /**
     * Tag for the timing and compression logs written by loadCroppedImage and compressToTemp.
     */
    private static final String TAG = "ResizePictureActivity";

    /** DataBinding 回调：单位切换时刷新范围提示 */
    final Observable.OnPropertyChangedCallback unitCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Recomputes min and max bounds and the range labels in the new unit; it reads
            // imageWidth, imageHeight and aspectRatio, so it only gives real ranges once an image
            // is loaded.
            refreshDimensionHints();
        }
    };

    /** DataBinding 回调：宽度输入变化时同步高度或校验上限 */
    final Observable.OnPropertyChangedCallback widthCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only edits made while the width field has focus are handled. When
            // syncHeightFromWidth writes heightInput, heightCallback fires but returns here
            // because the height field is not focused, so width and height do not keep rewriting
            // each other.
            if (!binding.etWidth.isFocused()) return;
            boolean isPixel = viewModel.isPixelMode.get();
            String widthText = viewModel.widthInput.get();
            // With isPixelMode on, height follows width at the image's aspect ratio; with it off,
            // only the upper bound is enforced here and the lower bound waits for clampWidth when
            // the keyboard hides.
            if (isPixel) {
                syncHeightFromWidth(widthText);
            } else if (!TextUtils.isEmpty(widthText)) {
                int widthValue = Integer.parseInt(widthText);
                if (widthValue > maxWidth) {
                    // Writing maxWidth re-enters this callback while the field still has focus,
                    // but that value passes the check, so it settles after one extra call.
                    viewModel.widthInput.set(maxWidth + "");
                    ToastUtils.showShortToast("超出最大范围");
                }
            }
        }
    };

    /** DataBinding 回调：高度输入变化时同步宽度或校验上限 */
    final Observable.OnPropertyChangedCallback heightCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Mirror of widthCallback: focus on the height field is the only gate that stops the
            // two fields from updating each other in turn.
            if (!binding.etHeight.isFocused()) return;
            boolean isPixel = viewModel.isPixelMode.get();
            String heightText = viewModel.heightInput.get();
            if (isPixel) {
                syncWidthFromHeight(heightText);
            } else if (!TextUtils.isEmpty(heightText)) {
                int heightValue = Integer.parseInt(heightText);
                if (heightValue > maxHeight) {
                    // Re-enters once with maxHeight, which passes the check and stops.
                    viewModel.heightInput.set(maxHeight + "");
                    ToastUtils.showShortToast("超出最大范围");
                }
            }
        }
    };
    /**
     * Set only when the screen is opened with EXTRA_ORDER_ITEM; loadOrderImage reads its processed
     * image URI and the reset button reloads from it.
     */
    private OrderItem orderItem;
    /**
     * Image that every resize reloads from: the picked file, its copy capped at 4000 px, or the
     * order's processed image. Compression never changes it.
     */
    private Uri sourceUri;
    /**
     * Latest image to preview: it starts equal to sourceUri and is moved to each new compressed
     * temp file by loadCroppedImage.
     */
    private Uri outputUri;
    /**
     * Picked file, or its downscaled copy; its path becomes the view model's front path.
     */
    private File imageFile;
    private File croppedFile;
    /**
     * Pixel size of the source after any 4000 px cap; it is the basis for aspectRatio, the input
     * bounds, the preview layout and the default inputs.
     */
    private int imageWidth;
    private int imageHeight;
    /**
     * Preview container size minus 56 dp across and 32 dp down, measured once on first layout;
     * loadPreview fits the crop view inside it.
     */
    private int viewportWidth;
    private int viewportHeight;
    /**
     * Width divided by height of the source. It starts at 1 so the ratio math never divides by
     * zero before an image loads.
     */
    private float aspectRatio = 1f;

    /**
     * Input bounds in the current unit, set by refreshDimensionHints; the reset dialog sets the
     * two max values to 0.
     */
    int minWidth;
    int maxWidth;
    int minHeight;
    int maxHeight;
    /**
     * Laid-out size of the crop view from the first preview; updateShadow scales the shadow band
     * against it.
     */
    private int cropWidth;
    private int cropHeight;
    /** 当前压缩档位（默认 5=最高质量） */
    private int degree = 5;
    /**
     * Records the level after each change on the quality picker; the reset dialog puts it back to
     * 5.
     */
    private int lastDegree = 5;
    /**
     * Set by onImageLoaded so that the next loadPreview lays out the crop view and runs the first
     * compression; cleared once that has started.
     */
    private boolean needsInitialLoad = false;
    /**
     * Set by applyInputSize when a field is empty, so that the next loadPreview compresses again
     * at full image size; cleared after use.
     */
    private boolean needsReload = false;

    /** 上次成功应用的输入尺寸（与 currentSpec 对比避免重复处理） */
    private final ResizeSpec lastSpec = new ResizeSpec();
    /** 当前输入尺寸 */
    private final ResizeSpec currentSpec = new ResizeSpec();
    /**
     * Reset dialog, built on first use and then reused.
     */
    private AlertView alertView;

    // ==================== 路由入口 ====================

    /** 空 Intent 启动（用户手动选图） */
    public static void start(@NonNull Context context) {
        // A null order makes initView choose picker mode, where isResultReady is true and the
        // reset button starts dimmed.
        startWithOrder(context, null);
    }

    /** 携带订单数据启动（用户从订单入口进入，自动加载已有图片） */
    public static void startWithOrder(@NonNull Context context, @Nullable OrderItem orderItem) {
        Intent intent = new Intent(context, ResizePictureActivity.class);
        // The extra is added only for a real order, because initView uses hasExtra to choose
        // between order mode and picker mode.
        if (orderItem != null) {
            intent.putExtra("EXTRA_ORDER_ITEM", orderItem);
        }
        context.startActivity(intent);
    }

    // ==================== Activity 生命周期 ====================

    public LoadingDialog loadingDialog = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with request code 200 are handled; the loading dialog shown here is
        // closed by the compression pipeline or by a failure path.
        if (resultCode == RESULT_OK && requestCode == 200) {
            showLoading();
            handlePickerResult(data);
        }
    }

    @Override
    protected void onDestroy() {
        // These are the same callback instances added in initViewObservable(), so the fields stop calling into the
        // destroyed activity.
        viewModel.isMillimeterMode.removeOnPropertyChangedCallback(unitCallback);
        viewModel.widthInput.removeOnPropertyChangedCallback(widthCallback);
        viewModel.heightInput.removeOnPropertyChangedCallback(heightCallback);
        // Called before super.onDestroy, after the callbacks are detached.
        FileUtils.clearTempFiles();
        // The dialog is closed before the activity goes so it is not left attached to a destroyed
        // window.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which Android returns when the request is cancelled, is treated
        // the same as a denial.
        if (grantResults.length < 1) {
            showPermissionDialog();
            return;
        }

        // For request 102, a dialog is shown if any of one or two results is denied; otherwise the
        // user data is refreshed.
        if (requestCode == 102) {
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else if (grantResults.length == 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                showPermissionDialog();
            } else if (viewModel != null) {
                viewModel.refreshUser();
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_resize_picture;
    }

    /**
     * @return ViewModel 在布局中的绑定变量 id
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // Starts each screen with cleared view model state.
        viewModel.resetState();
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        Intent intent = getIntent();
        // In order mode isResultReady is false; the preview layout listener checks it and loads
        // the order image once the viewport has a size.
        if (intent.hasExtra("EXTRA_ORDER_ITEM")) {
            orderItem = (OrderItem) intent.getSerializableExtra("EXTRA_ORDER_ITEM");
            viewModel.isResultReady.set(false);
        } else {
            viewModel.isResultReady.set(true);
        }

        // Both range labels show the default hint until refreshDimensionHints has bounds.
        String pt = getString(R.string.resize_picture_dimens_hint_default);
        viewModel.widthLabel.set(pt);
        viewModel.heightLabel.set(pt);

        // Sizes coverView to match contentLayout after the first layout, then removes itself so
        // this happens only once.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams layoutParams = binding.coverView.getLayoutParams();
                layoutParams.width = binding.contentLayout.getWidth();
                layoutParams.height = binding.contentLayout.getHeight();
                binding.coverView.setLayoutParams(layoutParams);
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // getWidth and getHeight are 0 before layout, so the viewport is measured here. The order
        // image is loaded only after this, so that loadPreview never fits against a zero viewport.
        binding.previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewportWidth = binding.previewContainer.getWidth() - ScreenUtil.dpToPx(56.0F);
                viewportHeight = binding.previewContainer.getHeight() - ScreenUtil.dpToPx(32.0F);

                if (!viewModel.isResultReady.get()) {
                    loadOrderImage();
                }
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // In picker mode the reset button stays dimmed at 0.3 until loadPreview sets alpha to 1;
        // the click handler treats any alpha other than 1 as disabled.
        if (orderItem == null) {
            binding.tvReset.setAlpha(0.3f);
            binding.tvTitle.setText("图片改大小");
        } else {
            // In order mode the button is relabelled and reloads the order image instead of
            // clearing it.
            binding.tvReset.setText("重置");
            Drawable top = getResources().getDrawable(R.drawable.icon_adjust_picture_reset);
            binding.tvReset.setCompoundDrawablesRelativeWithIntrinsicBounds(top, null, null, null);
            binding.tvTitle.setText("调整大小");
        }
        bindListeners();
    }

    /**
     * 注册单位切换与宽高输入的属性回调。
     */
    @Override
    public void initViewObservable() {
        viewModel.isMillimeterMode.addOnPropertyChangedCallback(unitCallback);
        viewModel.widthInput.addOnPropertyChangedCallback(widthCallback);
        viewModel.heightInput.addOnPropertyChangedCallback(heightCallback);
    }

    /**
     * 绑定所有视图层事件监听器。
     * 涵盖返回键、重置、裁剪结果回调、单位切换、宽高联动、档位变化、键盘隐藏处理等。
     */
    protected void bindListeners() {
        binding.ivBack.setOnClickListener(view -> onBackPressed());

        // Picker mode asks before clearing, and only when the button is active; order mode reloads
        // the processed image straight away.
        binding.tvReset.setOnClickListener(view -> {
            if (viewModel.isResultReady.get()) {
                if (binding.tvReset.getAlpha() != 1) return;
                showResetDialog();
            } else if (orderItem != null) {
                loadOrderImage();
            }
        });

        // Turning isPixelMode on snaps the inputs to the image ratio. Example: a 3000×2000 image
        // (ratio 1.5) with inputs 300 and 100 gives 300/100 = 3 > 1.5, so height becomes
        // round(300/1.5) = 200. Turning it off only stores the flag.
        binding.cbPixelMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.isPixelMode.set(isChecked);
            String widthText = viewModel.widthInput.get();
            String heightText = viewModel.heightInput.get();

            if (isChecked) {
                if (!TextUtils.isEmpty(widthText) && TextUtils.isEmpty(heightText)) {
                    // With only one field filled, the other is derived from aspectRatio and no
                    // reload happens here.
                    int value = Math.round(Integer.parseInt(widthText) / aspectRatio);
                    viewModel.heightInput.set(value + "");
                } else if (TextUtils.isEmpty(widthText) && !TextUtils.isEmpty(heightText)) {
                    int value = Math.round(Integer.parseInt(heightText) * aspectRatio);
                    viewModel.widthInput.set(value + "");
                } else if (!TextUtils.isEmpty(widthText) && !TextUtils.isEmpty(heightText)) {
                    int width = Integer.parseInt(widthText);
                    int height = Integer.parseInt(heightText);
                    if (1f * width / height == aspectRatio) return;
                    if (1f * width / height > aspectRatio) {
                        height = Math.round(width / aspectRatio);
                        viewModel.heightInput.set(height + "");
                    } else {
                        width = Math.round(height * aspectRatio);
                        viewModel.widthInput.set(width + "");
                    }
                    // When isMillimeterMode is false, values go through ScreenUtil.ptToPx; when
                    // true, they are already pixel counts.
                    int realHeight = !viewModel.isMillimeterMode.get() ? ScreenUtil.ptToPx(height) : height;
                    int realWidth = !viewModel.isMillimeterMode.get() ? ScreenUtil.ptToPx(width) : width;
                    // A reload happens only in the both-filled case and only when the ratio had to
                    // change.
                    loadCroppedImage(sourceUri, realWidth, realHeight, false);
                }
            }
        });

        // isMillimeterMode.set runs unitCallback first, so the bounds already use the new unit
        // when the existing values are converted below.
        binding.cbMillimeterMode.setOnCheckedChangeListener((buttonView, isChecked) -> {
            viewModel.isMillimeterMode.set(isChecked);
            String widthText = viewModel.widthInput.get();
            String heightText = viewModel.heightInput.get();

            if (!TextUtils.isEmpty(widthText)) {
                int width = Integer.parseInt(widthText);
                if (isChecked) {
                    // Switching to pixel counts caps the converted value at the image's own width,
                    // so it can never exceed the source.
                    width = Math.min(ScreenUtil.ptToPx(width), imageWidth);
                    viewModel.widthInput.set(width + "");
                } else {
                    viewModel.widthInput.set(ScreenUtil.pxToMm(width) + "");
                }
            }

            if (!TextUtils.isEmpty(heightText)) {
                int height = Integer.parseInt(heightText);
                if (isChecked) {
                    height = Math.min(ScreenUtil.ptToPx(height), imageHeight);
                    viewModel.heightInput.set(height + "");
                } else {
                    viewModel.heightInput.set(ScreenUtil.pxToMm(height) + "");
                }
            }
        });

        // Focus on the width field turns hasCustomSize on and isCropping off; the height field's
        // listener sets the opposite pair.
        binding.etWidth.setOnFocusChangeListener((v, hasFocus) -> {
            viewModel.hasCustomSize.set(hasFocus);
            viewModel.isCropping.set(!hasFocus);
        });

        binding.etHeight.setOnFocusChangeListener((v, hasFocus) -> {
            viewModel.isCropping.set(hasFocus);
            viewModel.hasCustomSize.set(!hasFocus);
        });

        // currentSpec includes the level in its dpi slot, so a new level alone makes it differ
        // from lastSpec and triggers a reload at the same size.
        binding.degreeView.setOnDegreeListener(value -> {
            degree = value;
            applyInputSize();
            lastDegree = degree;
        });

        // Lifting a finger on the crop view re-crops and saves at the last applied size.
        binding.cropImageView.setOnUpListener(() -> {
            cropAndSave();
        });

        setupKeyboardListener(binding.rootLayout);
    }

    // ==================== 业务辅助方法 ====================

    /**
     * 加载订单中处理后的图片，获取宽高后进入预览。
     */
    private void loadOrderImage() {
        // Glide's blocking FutureTarget.get may not run on the main thread, so the load runs on
        // the pool.
        binding.pickLayout.setVisibility(View.GONE);
        ThreadUtils.executeOnThreePool(() -> {
            // Order images use pixel-count bounds.
            viewModel.isMillimeterMode.set(true);

            // The processed image serves as both source and first preview, so resizes always start
            // from it.
            outputUri = Uri.parse(orderItem.images.processed);
            sourceUri = outputUri;
            RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this.getApplicationContext()).asBitmap();
            bitmapRequestBuilder.load(outputUri);
            FutureTarget<Bitmap> future = bitmapRequestBuilder.submit();
            Bitmap source = null;
            try {
                source = future.get();
                if (source != null) {
                    imageWidth = source.getWidth();
                    imageHeight = source.getHeight();
                    // The inputs start at the full image size.
                    viewModel.widthInput.set(imageWidth + "");
                    viewModel.heightInput.set(imageHeight + "");
                } else {
                    ToastUtils.showShortToast("图片加载失败，请退出当前页重试");
                }
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("图片加载失败，请退出当前页重试");
                // If the load throws, the method stops before onImageLoaded, so the screen keeps
                // its previous state.
                return;
            }

            // Clears the crop view before the new image is fitted into it.
            binding.cropImageView.reset();
            onImageLoaded();
        });
    }

    /**
     * 弹窗确认后清空尺寸输入和范围提示，并恢复初始的选图状态。
     */
    private void showResetDialog() {
        // The dialog is built once, so repeated taps reuse the same instance; show is skipped
        // while it is already open.
        if (alertView == null) {
            alertView = new AlertView(getString(R.string.delete_picture),
                    null,
                    getString(R.string.cancel).toString(),
                    null,
                    new String[]{getString(R.string.confirm)},
                    this,
                    AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position -1 is the cancel button, which leaves everything as it is.
                            if (position == -1) return;
                            String pt = getString(R.string.resize_picture_dimens_hint_default);
                            viewModel.widthLabel.set(pt);
                            viewModel.heightLabel.set(pt);

                            // Restores the picker-mode start state: reset dimmed, bounds zeroed,
                            // crop view hidden, quality picker disabled at index 0, cover shown.
                            binding.tvReset.setAlpha(0.3f);
                            viewModel.hasCustomSize.set(false);
                            viewModel.widthInput.set("");
                            maxWidth = 0;
                            maxHeight = 0;
                            viewModel.isCropping.set(false);
                            viewModel.heightInput.set("");
                            lastDegree = 5;
                            binding.pickLayout.setVisibility(View.VISIBLE);
                            binding.cropImageView.setVisibility(View.GONE);
                            binding.cropImageView.reset();
                            viewModel.isPixelMode.set(true);
                            binding.degreeView.setAvailable(false).setSelectedIndex(0).refresh();
                            binding.coverView.setVisibility(View.VISIBLE);
                            // Both specs are zeroed so that the next image is not compared against
                            // the last applied size.
                            lastSpec.setHeight(0);
                            lastSpec.setWidth(0);
                            lastSpec.setDpi(0);
                            currentSpec.setHeight(0);
                            currentSpec.setWidth(0);
                            currentSpec.setDpi(0);
                        }
                    });
        }
        if (!alertView.isShowing()) alertView.show();
    }

    /**
     * 权限被拒时的引导弹窗。
     * 用户可选择去设置授权或退出当前页。
     */
    private void showPermissionDialog() {
        // Builds a new dialog on each call; nothing holds it after show.
        new AlertView(getString(R.string.permission_dialog_title),
                getString(R.string.permission_dialog_content_require_storage),
                getString(R.string.cancel).toString(),
                new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                null,
                this,
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        switch (position) {
                            // Cancel closes the screen, since the image cannot be read without the
                            // permission.
                            case -1: // 取消
                                finish();
                                break;

                            case 0: // 去授权
                                ApkUtils.openAppSettings(ResizePictureActivity.this, getPackageName());
                                break;

                            default:
                                break;
                        }
                    }
                }).show();
    }

    // ==================== 图片加载流水线 ====================

    /**
     * 图片加载完成回调：校验 ViewModel 合法性、计算宽高比、触发裁剪预览。
     * 是所有图片加载入口（相册返回、订单加载）的汇聚点。
     */
    private void onImageLoaded() {
        // Called from pool threads by both loaders; with no view model left the screen finishes.
        if (viewModel != null) {
            viewModel.specWidth = imageWidth;
            viewModel.specHeight = imageHeight;
            // The ratio comes from the spec fields set just above; for example, 3000×2000 gives
            // 1.5.
            aspectRatio = viewModel.specWidth * 1f / viewModel.specHeight;
            refreshDimensionHints();
            // Every new image starts at level 5; loadPreview later selects picker index degree - 1
            // = 4.
            degree = 5;  // 首次加载强制重置为最高档位
            needsInitialLoad = true;
            // needsInitialLoad makes this preview also lay out the crop view and run the first
            // compression.
            loadPreviewAsync(outputUri);
        } else finish();
    }

    /**
     * 根据当前单位计算宽高的可输入范围，并更新范围提示。
     */
    private void refreshDimensionHints() {
        // Example for a 3000×2000 image (ratio 1.5) with isMillimeterMode true: width 15-3000,
        // since 1.5×10 rounds to 15, and height 10-2000. The long side's minimum is scaled so the
        // short side's minimum stays 10, or 1 when the flag is false; the max values then go
        // through ScreenUtil.pxToMm.
        boolean isMillimeter = viewModel.isMillimeterMode.get();
        if (imageWidth > imageHeight) {
            maxWidth = !isMillimeter ? ScreenUtil.pxToMm(imageWidth) : imageWidth;
            minWidth = Math.round(isMillimeter ? aspectRatio * 10f : aspectRatio * 1f);
            maxHeight = isMillimeter ? imageHeight : ScreenUtil.pxToMm(imageHeight);
            minHeight = !isMillimeter ? 1 : 10;
        } else {
            // For a portrait 2000×3000 image (ratio 0.667) with the flag true: width 10-2000 and
            // height round(10/0.667) = 15, up to 3000.
            maxWidth = !isMillimeter ? ScreenUtil.pxToMm(imageWidth) : imageWidth;
            minWidth = !isMillimeter ? 1 : 10;
            maxHeight = isMillimeter ? imageHeight : ScreenUtil.pxToMm(imageHeight);
            minHeight = isMillimeter ? Math.round(10f / aspectRatio) : Math.round(1f / aspectRatio);
        }
        // Labels use the form min-max, for example "15-3000".
        viewModel.widthLabel.set(minWidth + "-" + maxWidth);
        viewModel.heightLabel.set(minHeight + "-" + maxHeight);
    }

    // ==================== 核心流程: 加载 → 裁剪 → 压缩 ====================

    /**
     * 压缩当前裁剪结果，再按上次应用的尺寸重新采样并保存。
     */
    public void cropAndSave() {

        // The dialog shown here is closed by the Glide callback below, with a 1 s delay on
        // success.
        showLoading();
        // 1. 获取裁剪后的 Bitmap
        Bitmap cropBitmap = binding.cropImageView.getCropBitmap();

        // 2. 压缩至临时文件
        Pair<String, File> result = compressToTemp(cropBitmap);

        // 3. 用 Glide 按目标尺寸重采样
        // 注意：目标宽高需与 ResizeSpec 一致，不要用 cropBitmap 的尺寸
        int targetW = lastSpec.getWidth();
        // ResizeSpec's height slot holds the requested width everywhere in this class (see
        // loadCroppedImage and applyInputSize), so override gets the width first and the height
        // second.
        int targetH = lastSpec.getHeight();
        // Glide.with(this) ties the request to this activity, so Glide clears it when the activity
        // is destroyed.
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        bitmapRequestBuilder.load(Uri.fromFile(result.second));
        bitmapRequestBuilder
                .apply(new RequestOptions().override(targetH, targetW).centerCrop())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (viewModel != null) {
                            // The second compression uses the current level again on the resampled
                            // bitmap, and its file becomes the back path.
                            compressedResult = compressToTemp(bitmap);
                            viewModel.setBackPath(compressedResult.second.getAbsolutePath());
                            binding.degreeView
                                    .setSizeText(compressedResult.first)
                                    .refresh();
                            dismissLoading(true);
                        }else {
                            // With the view model gone, the dialog closes at once, without the
                            // delay.
                            dismissLoading(false);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissLoading(false);
                    }
                });

    }

    Pair<String, File> compressedResult = null;

    /**
     * 按目标尺寸加载原图，压缩到临时文件并更新 ViewModel 和档位视图。
     * 流程: 计算输出尺寸 → 加载 → 更新阴影遮罩 → 压缩到临时文件 → 更新 ViewModel。
     *
     * @param source          原图 URI
     * @param width           目标宽（由调用方换算为像素）
     * @param height          目标高
     * @param skipPreviewLoad true 时不再用压缩结果刷新预览，false 时压缩完成后重新加载预览
     */
    public void loadCroppedImage(Uri source, int width, int height, boolean skipPreviewLoad) {
        // The dialog opened here is closed on failure, by the pixel-mode branch, or by
        // cropAndSave.
        showLoading();

        // Without isPixelMode the load size is widened to keep the image ratio. The bitmap Glide
        // returns is sized from that pair, so updateShadow receives both the requested size and
        // the bitmap's real size.
        Pair<Integer, Integer> targetPair = computeOutputSize(width, height);
        long start = new Date().getTime();
        // Glide 按目标像素加载
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this).asBitmap();
        bitmapRequestBuilder.load(source);
        bitmapRequestBuilder
                .apply(new RequestOptions().override(targetPair.first, targetPair.second))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        if (viewModel != null) {
                            // This callback runs on the main thread, so the crop view's shadow is
                            // updated directly.
                            updateShadow(width, height, bitmap.getWidth(), bitmap.getHeight());

                            long start1_5_2 = new Date().getTime();

                            // Logs the time from request to bitmap.
                            Log.e(TAG, "持续时间" + "111：：" + (start1_5_2 - start));
                            // JPEG encoding runs on the pool, and the results are posted back with
                            // runOnUiThread.
                            ThreadUtils.executeOnThreePool(() -> {
                                viewModel.isResultReady.get();
                                Pair<String, File> pair = compressToTemp(bitmap);

                                // Only a save that produced size text updates the view model and
                                // files.
                                if (viewModel != null && !TextUtils.isEmpty(pair.first)) {

                                    runOnUiThread(() -> {
                                        // With isPixelMode on, the compressed size is shown
                                        // directly. With it off, cropAndSave re-crops from the
                                        // crop view and resamples to lastSpec, then closes the
                                        // dialog itself.
                                        if (viewModel.isPixelMode.get()) {
                                            binding.degreeView
                                                    .setSizeText(pair.first)
                                                    .refresh();
                                            dismissLoading(true);
                                        } else {
                                            // lastSpec is written later in this same main-thread
                                            // callback, before the posted runnable can run, so
                                            // cropAndSave already reads the new size.
                                            cropAndSave();
                                        }

                                        // The new temp file becomes the back path and the next
                                        // preview; the preview is reloaded from it unless
                                        // skipPreviewLoad is set.
                                        croppedFile = pair.second;
                                        viewModel.setBackPath(croppedFile.getAbsolutePath());
                                        outputUri = Uri.fromFile(pair.second);
                                        if (!skipPreviewLoad) loadPreviewAsync(outputUri);
                                    });
                                }
                            });

                            // The height slot takes the width and the width slot takes the height,
                            // in the same order applyInputSize fills currentSpec; keep both in
                            // step or equals stops matching.
                            lastSpec.setHeight(width);
                            lastSpec.setWidth(height);
                            // The dpi slot holds the quality level.
                            lastSpec.setDpi(degree);

                            long start1_5 = new Date().getTime();
                            Log.e(TAG, "持续时间" + "222：：" + (start1_5 - start));
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        dismissLoading(false);
                    }
                });
    }

    /**
     * 根据请求尺寸与实际加载的 bitmap 尺寸，设置裁剪视图的阴影遮罩。
     *
     * @return Pair(requestedW, requestedH)
     */
    public Pair<Integer, Integer> updateShadow(int requestedW, int requestedH,
                                               int actualW, int actualH) {
        // With isPixelMode on, the whole bitmap is the result, so no shadow is drawn.
        if (viewModel.isPixelMode.get()) {
            binding.cropImageView.setPaintShadow(false);
            binding.cropImageView.setshadowSize(0);
        } else {
            binding.cropImageView.setPaintShadow(true);
            // A request wider than the image gets a height shadow of half the unused crop height.
            // Example: cropHeight 400, request 300×100 at ratio 1.5, bitmap 300×200 gives (400 -
            // 400×100/200)/2 = 100.
            if (1f * requestedW / requestedH > aspectRatio) {
                binding.cropImageView.setHeightShadow(true);
                binding.cropImageView.setshadowSize(Math.round((1f * cropHeight - cropHeight * requestedH / (1f * actualH)) * 1f / 2));
            } else if (1f * requestedW / requestedH < aspectRatio) {
                binding.cropImageView.setHeightShadow(false);
                binding.cropImageView.setshadowSize(Math.round((1f * cropWidth - cropWidth * requestedW / (1f * actualW)) * 1f / 2));
            } else {
                binding.cropImageView.setPaintShadow(false);
                binding.cropImageView.setshadowSize(0);
            }
        }
        // Redraws so the new shadow shows at once.
        binding.cropImageView.invalidate();
        return new Pair<>(requestedW, requestedH);
    }

    /**
     * 将 Bitmap 压缩写入临时文件。
     * 质量根据档位映射: 5→100, 4→90, 3→80, 2→70, 其余→60。
     *
     * @param bitmap 裁剪后的原始 Bitmap
     * @return Pair(文件大小文本, 临时文件 File)，压缩失败时文本为空字符串但 second 仍有效
     */
    private Pair<String, File> compressToTemp(Bitmap bitmap) {
        // Each file is named from the current millisecond under the cache's compress folder, so
        // each call normally writes a new file.
        String tempPath = FileUtils.getCacheDirPath() + "/compress/" + new Date().getTime() + "temp_compress.jpg";
        File tempFile = new File(tempPath);
        // The level is read when the call runs; it is called from the pool in loadCroppedImage and
        // from the main thread in cropAndSave.
        int quality = degree == 5 ? 100 : degree == 4 ? 90 : degree == 3 ? 80 : degree == 2 ? 70 : 60;
        // A non-null result from saveBitmap counts as written; only then is the size measured and
        // formatted.
        if (ImageUtils.saveBitmap(bitmap, tempPath, quality) != null) {
            String fileSize = FileUtils.formatFileSize(FileUtils.getFileSize(tempFile));
            Log.e(TAG, Thread.currentThread().getName() + "===" + quality + "===" + fileSize);
            return new Pair<>(fileSize, tempFile);
        }

        // On failure the text is empty, and callers check that text rather than the file.
        return new Pair<>("", tempFile);
    }

    public void showLoading() {
        // The dialog is created once with the processing message and reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage(ResourceUtils.getString2(R.string.picture_handlering));
        }
        // Calling again while it is showing, or while the activity is finishing, does nothing.
        if (!loadingDialog.isShowing() && !isFinishing())
            loadingDialog.show();
    }

    /**
     * Lets only one delayed dismiss wait at a time; other success calls during that second are
     * ignored, but a failure call still closes the dialog at once.
     */
    private boolean canDismissLoading = true;
    /**
     * Created during activity construction, so it posts to the main thread's looper.
     */
    public Handler handler = new Handler();

    public void dismissLoading(boolean success) {
        if (null != loadingDialog && loadingDialog.isShowing() && !isFinishing()) {
            // Success waits 1000 ms before closing; failure closes the dialog at once.
            if (success && canDismissLoading) {
                canDismissLoading = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the dialog is already closed or the activity is finishing, the
                        // runnable removes itself; the flag is reset in either case.
                        if (loadingDialog.isShowing() && !isFinishing())
                            loadingDialog.dismiss();
                        else handler.removeCallbacks(this);
                        canDismissLoading = true;
                    }
                }, 1000);
            } else {
                loadingDialog.dismiss();
            }
        }
    }

    // ==================== 宽高输入处理 ====================

    private void syncWidthFromHeight(String heightText) {
        // An empty height clears the width. Example: ratio 1.5 and height 200 give width
        // round(200×1.5) = 300, capped at maxWidth.
        if (!TextUtils.isEmpty(heightText)) {
            int input = Integer.parseInt(heightText);
            if (input > maxHeight) {
                // Writing maxHeight re-enters heightCallback while the field has focus, and that
                // second call sets the width from the capped height.
                viewModel.heightInput.set(maxHeight + "");
                ToastUtils.showShortToast("超出最大范围");
                return;
            }
            int value = Math.round(input * aspectRatio);
            value = maxWidth < value ? maxWidth : value;
            viewModel.widthInput.set(value + "");
        } else viewModel.widthInput.set("");
    }

    /**
     * Mirror of syncWidthFromHeight: ratio 1.5 and width 300 give height round(300/1.5) = 200,
     * capped at maxHeight.
     */
    private void syncHeightFromWidth(String widthText) {
        if (!TextUtils.isEmpty(widthText)) {
            int input = Integer.parseInt(widthText);
            if (input > maxWidth) {
                viewModel.widthInput.set(maxWidth + "");
                ToastUtils.showShortToast("超出最大范围");
                return;
            }
            int value = Math.round(input / aspectRatio);
            value = value > maxHeight ? maxHeight : value;
            viewModel.heightInput.set(value + "");
        } else viewModel.heightInput.set("");
    }

    /**
     * Hiding the keyboard is the point where the typed sizes are committed: fields are filled or
     * clamped, then applyInputSize runs.
     */
    private void setupKeyboardListener(View listenerView) {
        new SoftKeyboardStateHelper(listenerView).addListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {}

            @Override
            public void onKeyboardHidden() {
                if (viewModel.widthInput != null && viewModel.heightInput != null && !isFinishing()) {
                    String widthText = viewModel.widthInput.get();
                    String heightText = viewModel.heightInput.get();
                    // Two empty fields fall back to the image's full pixel size.
                    if (TextUtils.isEmpty(widthText) && TextUtils.isEmpty(heightText)) {
                        viewModel.widthInput.set(imageWidth + "");
                        viewModel.heightInput.set(imageHeight + "");
                    } else if (!TextUtils.isEmpty(widthText) && TextUtils.isEmpty(heightText)) {
                        // With one field filled, it is clamped and the empty one takes its max
                        // value.
                        clampWidth(widthText);
                        viewModel.heightInput.set(maxHeight + "");
                    } else if (TextUtils.isEmpty(widthText) && !TextUtils.isEmpty(heightText)) {
                        clampHeight(heightText);
                        viewModel.widthInput.set(maxWidth + "");
                    } else {
                        // With both filled, each is clamped on its own; the ratio is not enforced
                        // here.
                        clampWidth(widthText);
                        clampHeight(heightText);
                    }
                    applyInputSize();
                }
            }
        });
    }

    private void clampHeight(String heightText) {
        // Clamps to the min and max from refreshDimensionHints and shows a toast when a value
        // moves.
        int height = Integer.parseInt(heightText);
        if (height > maxHeight) {
            viewModel.heightInput.set(maxHeight + "");
            ToastUtils.showShortToast("超出最大范围");
        } else if (height < minHeight) {
            viewModel.heightInput.set(minHeight + "");
            ToastUtils.showShortToast("超出最小范围");
        }
    }

    private void clampWidth(String widthText) {
        // Same clamping for width, against minWidth and maxWidth.
        int width = Integer.parseInt(widthText);
        if (width > maxWidth) {
            viewModel.widthInput.set(maxWidth + "");
            ToastUtils.showShortToast("超出最大范围");
        } else if (width < minWidth) {
            viewModel.widthInput.set(minWidth + "");
            ToastUtils.showShortToast("超出最小范围");
        }
    }

    private void applyInputSize() {
        String widthText = viewModel.widthInput.get();
        String heightText = viewModel.heightInput.get();

        // With a field empty, the spec becomes the full image at the current level; if it differs
        // from lastSpec, needsReload makes loadPreview compress again from sourceUri.
        if (TextUtils.isEmpty(widthText) || TextUtils.isEmpty(heightText)) {
            currentSpec.setHeight(imageWidth);
            currentSpec.setWidth(imageHeight);
            currentSpec.setDpi(degree);
            if (!currentSpec.equals(lastSpec)) {
                needsReload = true;
                loadPreviewAsync(sourceUri);
            }
        } else if (!TextUtils.isEmpty(widthText) && !TextUtils.isEmpty(heightText)) {
            // reqHeight takes the width text, following the height-slot convention of ResizeSpec,
            // and pxH reaches loadCroppedImage as its width argument.
            int reqHeight = Integer.parseInt(widthText);
            int reqWidth = Integer.parseInt(heightText);
            currentSpec.setHeight(reqHeight);
            currentSpec.setWidth(reqWidth);
            currentSpec.setDpi(degree);
            if (!currentSpec.equals(lastSpec)) {
                // When isMillimeterMode is false, values go through ScreenUtil.ptToPx; when true,
                // they are used as pixel counts.
                int pxH = !viewModel.isMillimeterMode.get() ? ScreenUtil.ptToPx(reqHeight) : reqHeight;
                int pxW = !viewModel.isMillimeterMode.get() ? ScreenUtil.ptToPx(reqWidth) : reqWidth;
                loadCroppedImage(sourceUri, pxH, pxW, false);
            }
        }
    }

    /**
     * 计算加载图片时使用的输出尺寸。
     * 未锁定像素模式时按原图宽高比放大较短的一边，保证宽高比不变；
     * 像素模式下直接使用目标宽高。
     *
     * @param requestedWidth  目标宽度
     * @param requestedHeight 目标高度
     * @return Pair(输出宽, 输出高)
     */
    public Pair<Integer, Integer> computeOutputSize(int requestedWidth, int requestedHeight) {
        // Example at ratio 1.5: a 300×100 request gives 300×200, and a 100×300 request gives
        // 450×300. The output covers the requested box at the image ratio, and equal ratios pass
        // through unchanged.
        int previewW = requestedWidth;
        int previewH = requestedHeight;
        // 像素模式：直接使用目标尺寸
        if (!viewModel.isPixelMode.get()) {
            // 按宽高比缩放，保证宽高比不变
            if (1f * requestedWidth / requestedHeight > aspectRatio) {
                previewW = requestedWidth;
                previewH = Math.round(requestedWidth / aspectRatio);
            } else if (1f * requestedWidth / requestedHeight < aspectRatio) {
                previewH = requestedHeight;
                previewW = Math.round(requestedHeight * aspectRatio);
            }
        }
        return new Pair<>(previewW, previewH);
    }

    // ==================== 裁剪预览与 Bitmap 加载 ====================

    /**
     * 加载图片到 CropImageView：按可视区域适配尺寸并设置 bitmap，
     * 首次加载或需要重新加载时再触发按原图尺寸的压缩流程。
     *
     * @param source 图片 URI
     */
    private void loadPreview(Uri source) {
        // The application context keeps this load running independent of this activity's
        // lifecycle.
        binding.cropImageView.setVisibility(View.VISIBLE);
        RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(this.getApplicationContext()).asBitmap();
        bitmapRequestBuilder.load(source);
        bitmapRequestBuilder.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                ViewGroup.LayoutParams layoutParams = binding.cropImageView.getLayoutParams();
                float scale;
                // A landscape image fills the viewport width, and a portrait one its height.
                // Example: viewport 900×1200 and image 3000×2000 give 900×600.
                if (imageWidth > imageHeight) {
                    scale = Math.min(1f * viewportWidth / imageWidth, 1f * imageWidth / viewportWidth);
                    layoutParams.width = viewportWidth;
                    layoutParams.height = (int) (1f * imageHeight / imageWidth * viewportWidth);
                } else {
                    scale = Math.min(1f * viewportHeight / imageHeight, 1f * imageHeight / viewportHeight);
                    layoutParams.width = (int) (1f * imageWidth / imageHeight * viewportHeight);
                    layoutParams.height = viewportHeight;
                }
                // The bitmap is scaled to exactly the laid-out size of the crop view.
                Bitmap resized = ImageUtils.scaleBitmap(bitmap, layoutParams.width, layoutParams.height);

                // First preview only: stores cropWidth and cropHeight, hides the picker and cover,
                // and enables the quality picker at index degree - 1.
                if (needsInitialLoad) {
                    binding.tvReset.setAlpha(1f);
                    int cropW = layoutParams.width;
                    int cropH = layoutParams.height;
                    binding.cropImageView.setLayoutParams(layoutParams);
                    cropWidth = cropW;
                    cropHeight = cropH;
                    binding.pickLayout.setVisibility(View.GONE);
                    binding.coverView.setVisibility(View.GONE);
                    if (viewModel != null && viewModel.hasCustomSize != null) {
                        viewModel.hasCustomSize.set(true);
                    }
                    binding.degreeView.setAvailable(true).setSelectedIndex(degree - 1);
                    // needsInitialLoad is still true here, so skipPreviewLoad is true and the
                    // compression does not call back into loadPreview.
                    loadCroppedImage(source, imageWidth, imageHeight, needsInitialLoad);
                    needsInitialLoad = false;
                } else if (needsReload) {
                    // A reload from applyInputSize compresses at full size without reloading the
                    // preview again.
                    loadCroppedImage(source, imageWidth, imageHeight, true);
                    needsReload = false;
                }
                // The bitmap is set after the layout params are applied.
                binding.cropImageView.setDefineImageBitmap(resized);
            }
        });
    }

    /**
     * 切到主线程加载预览图。
     *
     * @param source 图片 URI
     */
    private void loadPreviewAsync(Uri source) {
        // Callers include pool threads; Glide's into must run on the main thread, so the load is
        // posted there.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadPreview(source);
            }
        });
    }

    // ==================== 文件选择器结果处理 ====================

    /**
     * 处理 EasyPhotos 返回的图片选择结果（后台线程处理）。
     * 流程: 校验文件大小(≤10MB) → 检测图片尺寸（无效则提示重新选择）
     * → 若超 4000px 则压缩到 4000px 上限 → 暂存为 imageFile → 进入 onImageLoaded 并更新输入框。
     *
     * @param data EasyPhotos 返回的 Intent 数据
     */
    private void handlePickerResult(final Intent data) {
        ThreadUtils.executeOnThreePool(new Runnable() {

            @Override
            public void run() {
                // Only the first picked photo is used.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    String imagePath = resultPhotos.get(0).path;
                    int[] imageSize = ImageUtils.getImageSize(imagePath);
                    imageFile = new File(imagePath);
                    // Files over 10485760 bytes (10 × 1024 × 1024) are refused before any
                    // decoding.
                    if (imageFile.length() > 10485760L) {
                        dismissLoading(false);
                        ToastUtils.showShortToast(R.string.resize_picture_upload_size_tip);
                        return;
                    }
                    outputUri = Uri.fromFile(imageFile);
                    sourceUri = outputUri;
                    // Non-positive dimensions mean the file could not be read as an image.
                    if (imageSize[0] > 0 && imageSize[1] > 0) {
                        imageWidth = imageSize[0];
                        imageHeight = imageSize[1];
                        aspectRatio = imageWidth * 1f / imageHeight;

                        // Example: 6000×4000 (ratio 1.5) becomes 4000×(int)(4000/1.5) = 4000×2666;
                        // portrait 3000×6000 (ratio 0.5) becomes 2000×4000.
                        if (imageHeight > 4000 || imageWidth > 4000) {
                            FutureTarget<Bitmap> future;
                            if (aspectRatio > 1f) {
                                imageWidth = 4000;
                                imageHeight = (int) (4000f / aspectRatio);
                                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(getApplicationContext()).asBitmap();
                                bitmapRequestBuilder.load(sourceUri);
                                future = bitmapRequestBuilder.submit(imageWidth, imageHeight);
                            } else {
                                imageWidth = (int) (4000f * aspectRatio);
                                imageHeight = 4000;
                                RequestBuilder<Bitmap> bitmapRequestBuilder = Glide.with(getApplicationContext()).asBitmap();
                                bitmapRequestBuilder.load(sourceUri);
                                future = bitmapRequestBuilder.submit(imageWidth, imageHeight);
                            }
                            Bitmap source = null;
                            try {
                                // The blocking get is allowed because this runs on the pool; the
                                // copy is saved at quality 100 and becomes the new source.
                                source = future.get();
                                String path = FileUtils.getCacheDirPath() + "/compress/" + new Date().getTime() + "temp_compress.jpg";
                                ImageUtils.saveBitmap(source, path, 100);
                                imageFile = new File(path);
                                outputUri = Uri.fromFile(imageFile);
                                sourceUri = outputUri;
                            } catch (Exception e) {
                                e.printStackTrace();
                                // If downscaling fails, the original size and file are kept, and
                                // aspectRatio is the same either way.
                                imageWidth = imageSize[0];
                                imageHeight = imageSize[1];
                            }
                        }

                        // The front path points at whichever file is now the source.
                        viewModel.setFrontPath(imageFile.getAbsolutePath());
                        // 计算宽高比并加载预览
                        onImageLoaded();

                        // Inputs are filled only after onImageLoaded has computed the bounds.
                        viewModel.widthInput.set(imageWidth + "");
                        viewModel.heightInput.set(imageHeight + "");
                    } else {
                        // The toast and dialog dismiss run on the main thread, since this method
                        // runs on the pool.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ResizePictureActivity.this.progressDialog.dismiss();
                                ToastUtils.showLongToast("所选图片路径无效，请重新选择");
                            }
                        });
                    }
                }
            }
        });
    }
}
