/*
 * Shows a processed ID photo for one product and lets the user switch between background, beauty
 * and clothes tabs and toggle beauty and enhancement. initData reads a Product and an
 * ImageProcessResult from the launch intent and passes them to the view model. From then on the
 * screen reacts through property-changed callbacks registered in initViewObservable and removed in
 * onDestroy. Each new preview URL is loaded with Glide into a custom target, scaled to the frame
 * measured once after first layout, and framed with size labels and a mark icon. The loading flag
 * drives a progress dialog and divider.
 */
package com.belviren.idphoto.ui.activity.photo.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.databinding.ActivityPhotoPreviewBinding;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.belviren.idphoto.utils.animation.Size;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * The binding and view model of the two generic types are reached through the inherited fields
 * binding and viewModel.
 */
public class PhotoPreviewActivity extends BaseActivity<ActivityPhotoPreviewBinding, PhotoPreviewViewModel> {

    /**
     * Created on the first back press and reused after that; onDestroy dismisses it and sets it to
     * null.
     */
    private AlertView exitDialog;

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the confirming item of the exit dialog
        // calls finish().
        showExitDialog();
    }

    @Override
    protected void onDestroy() {
        // Each callback added in initViewObservable is removed here with the same instance,
        // because the observable fields belong to the view model and hold their callbacks.
        // tabCallback is registered on two fields, so both removals are needed.
        viewModel.checkDescriptions.removeOnPropertyChangedCallback(qualityCallback);
        viewModel.backgroundColors.removeOnPropertyChangedCallback(backgroundCallback);
        viewModel.clothesVisible.removeOnPropertyChangedCallback(tabCallback);
        viewModel.beautyVisible.removeOnPropertyChangedCallback(tabCallback);
        viewModel.beautyEnabled.removeOnPropertyChangedCallback(beautyBubbleCallback);
        viewModel.previewImageUrl.removeOnPropertyChangedCallback(imagePathCallback);
        viewModel.typesetImageUrl.removeOnPropertyChangedCallback(thumbnailCallback);
        viewModel.loading.removeOnPropertyChangedCallback(processingCallback);
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        // Hiding the bubble also ends the animation loop, because the delayed restart in
        // showBeautyBubble only runs while the view is VISIBLE.
        hideBeautyBubble();
        hideProgressViews();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Closes a progress dialog that may still be showing when the screen comes back to the
        // front.
        dismissDialog();
    }

    /**
     * Inflates the layout as a wrap-content custom view and stores the type code as the tab's tag.
     * tabSelectedListener casts that tag back to int, so every tab must come from here.
     */
    private TabLayout.Tab createTab(@LayoutRes int layoutId, int type) {
        final View view = View.inflate(this, layoutId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        final TabLayout.Tab tab = binding.tabLayout.newTab();
        tab.setTag(type);
        tab.setCustomView(view);
        return tab;
    }

    private void hideBeautyBubble() {
        final ImageView imageView = binding.beautyFunction.beautyBubble;
        // The animation is cleared before the view is set to GONE, so the visibility check in the
        // restart runnable fails and the bounce stops.
        imageView.clearAnimation();
        imageView.setVisibility(View.GONE);
    }

    private void hideProgressViews() {
        binding.divider.setVisibility(View.GONE);
        binding.loadingGif.setVisibility(View.GONE);
    }

    private void showBeautyBubble() {
        final View view = binding.beautyFunction.beautyBubble;
        view.setVisibility(View.VISIBLE);
        // Moves the bubble down by 0.18 of its own height and back. With REVERSE and a repeat
        // count of 3 it plays 4 passes of 300 ms, 1200 ms in all, and ends where it started.
        final TranslateAnimation ani = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0.18f);
        ani.setInterpolator(new AccelerateDecelerateInterpolator());
        ani.setRepeatMode(TranslateAnimation.REVERSE);
        ani.setRepeatCount(3);
        ani.setDuration(300);
        ani.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // Waits 500 ms and then replays the same animation, but only if the bubble is
                // still VISIBLE. That check is the only thing that ends the loop.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (view.getVisibility() == View.VISIBLE) {
                            view.startAnimation(animation);
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        view.startAnimation(ani);
    }

    /**
     * 显示正在处理的提示
     */
    private void showProgress() {
        // Shows only the divider; hideProgressViews hides both the divider and loadingGif.
        binding.divider.setVisibility(View.VISIBLE);
    }

    /**
     * 显示退出确认对话框
     */
    private void showExitDialog() {
        // A single instance is built lazily, so repeated back presses show the same dialog.
        if (exitDialog == null) {
            exitDialog = new AlertView(getString(R.string.preview_exit_query_dialog_title), null,
                    getString(R.string.preview_exit_query_dialog_button_no), null, new String[]{getString(R.string
                    .preview_exit_query_dialog_button_yes)}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only position 0 finishes the activity; any other click just closes the
                    // dialog.
                    if (position == 0) {
                        finish();
                    }
                }
            });
        }

        exitDialog.show();
    }

    //质量问题
    final Observable.OnPropertyChangedCallback qualityCallback = new Observable.OnPropertyChangedCallback() {
        // Fires whenever the view model publishes a new list of quality descriptions.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateQualityText();
        }
    };

    /**
     * Joins the descriptions with the separator string and formats them into the subtitle. For
     * example, two entries A and B give A, the separator, then B, inside the template. A null or
     * empty list hides the subtitle.
     */
    private void updateQualityText() {
        List<String> qualities = viewModel.checkDescriptions.get();

        if (qualities == null || qualities.isEmpty()) {
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            final String qualityString = TextUtils.join(getString(R.string.photo_preview_quality_problem_desc_dot),
                    qualities);
            final String format = getString(R.string.photo_preview_quality_problem_desc, qualityString);
            binding.subtitleText.setText(format);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }
    }

    //可用颜色
    final Observable.OnPropertyChangedCallback backgroundCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateBackgroundTip();
        }
    };

    /**
     * The tip names the colour only when the view model reports a single supported background
     * colour. A null value or several colours clear the text.
     */
    private void updateBackgroundTip() {
        final PhotoPreviewViewModel.SupportedBackgroundColors bgColor = viewModel.backgroundColors.get();
        final TextView bgTipTextView = binding.backgroundFunction.backgroundTip;

        if (bgColor != null && bgColor.singleColor) {
            final String onlyOneTitle = getString(R.string.photo_preview_only_one_background_tip, TextUtil.getTextColor
                    (this, bgColor.singleColorValue));
            bgTipTextView.setText(onlyOneTitle);
        } else {
            bgTipTextView.setText("");
        }
    }

    //tab 显示或隐藏
    final Observable.OnPropertyChangedCallback tabCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updateTabs();
        }
    };

    private void updateTabs() {
        final TabLayout tabLayout = binding.tabLayout;
        // Removes every tab and rebuilds the set from the current visibility flags each time
        // either flag changes. Adding the first tab to an empty TabLayout selects it, so each
        // rebuild also reports the background tab, tag 0, to tabSelectedListener.
        tabLayout.removeAllTabs();

        final boolean clothesEnabled = viewModel.clothesVisible.get();
        final boolean beautyEnabled = viewModel.beautyVisible.get();

        //第一个永远是背景
        tabLayout.addTab(createTab(R.layout.layout_photo_preview_tab_background, 0));
        // Tags stay fixed while positions shift. With beauty hidden and clothes shown there are
        // two tabs, at positions 0 and 1, carrying tags 0 and 2.
        if (beautyEnabled) {
            tabLayout.addTab(createTab(R.layout.layout_photo_preview_tab_beauty, 1));
        }
        if (clothesEnabled) {
            tabLayout.addTab(createTab(R.layout.layout_photo_preview_tab_clothes, 2));
        }
    }

    //美容气泡
    final Observable.OnPropertyChangedCallback beautyBubbleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Only the change to enabled acts. The bubble is hidden and the preference is stored
            // as false, so initData will not show it on later launches; switching beauty off never
            // brings it back.
            final Boolean selected = viewModel.beautyEnabled.get();
            if (selected) {
                binding.beautyFunction.beautyBubble.setVisibility(View.GONE);
                hideBeautyBubble();

                SPUtil.getInstance().putBoolean("SP_KEY_BEAUTY_BUBBLE", false);
            }
        }
    };

    //预览图片的地址
    final Observable.OnPropertyChangedCallback imagePathCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Reads the beauty and enhance flags at the moment the URL changes, so the mark icon
            // matches the image being loaded.
            final String path = viewModel.previewImageUrl.get();
            loadImage(path, viewModel.beautyEnabled.get(), viewModel.enhanceEnabled.get());
        }
    };

    //模板图片地址
    final Observable.OnPropertyChangedCallback thumbnailCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // An empty or null URL hides cropButton. Otherwise the image is decoded at full size
            // (DownsampleStrategy.NONE) straight into the button.
            final String url = viewModel.typesetImageUrl.get();
            if (!TextUtils.isEmpty(url)) {
                binding.cropButton.setVisibility(View.VISIBLE);
                //加载图片
                Glide.with(PhotoPreviewActivity.this)
                        .asBitmap()
                        .load(url)
                        .apply(RequestOptions.downsampleOf(DownsampleStrategy.NONE))
                        .into(binding.cropButton);
            } else {
                binding.cropButton.setVisibility(View.GONE);
            }
        }
    };

    //是否正在处理
    final Observable.OnPropertyChangedCallback processingCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // While loading, the dialog is always shown, and the divider is shown only when
            // refreshing is also true. When loading ends, both the dialog and the progress views
            // are hidden.
            if (viewModel.loading.get()) {
                if (viewModel.refreshing.get()) {
                    showProgress();
                }

                showDialog(getString(R.string.picture_handlering));
            } else {
                dismissDialog();
                hideProgressViews();
            }
        }
    };

    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // The tag set in createTab, 0, 1 or 2, is passed to subscribePremium. Unselect and
            // reselect events are ignored.
            int index = (int) tab.getTag();
            viewModel.subscribePremium(index);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * Null until resultContainer has been measured; resizePreview returns early until then.
     */
    private Size previewSize;

    /**
     * The current Glide target, kept so that loadImage can clear it and cancel the previous
     * request before starting a new one.
     */
    private CustomTarget<Bitmap> previewTarget;

    @Override
    public void initData() {
        super.initData();

        // Reads the two extras that start() writes under the same keys.
        Intent intent = getIntent();
        Product product = (Product) intent.getSerializableExtra("EXTRA_PRODUCT");
        ImageProcessResult result = (ImageProcessResult) intent.getSerializableExtra("EXTRA_IMAGE_PROCESS_RESULT");

        binding.titleBar.setTitleText(product.name);

        //美容气泡
        boolean beautyEnabled = SPUtil.getInstance().getBoolean("SP_KEY_BEAUTY_BUBBLE", true);
        // The preference defaults to true, so the bubble shows until beauty has been turned on
        // once.
        binding.beautyFunction.beautyBubble.setVisibility(beautyEnabled ? View.VISIBLE : View.GONE);
        if (beautyEnabled) {
            showBeautyBubble();
        }

        //load data
        viewModel.loadProduct(product, result);

        // Runs after loadProduct so the tabs reflect whatever visibility flags are set by then;
        // later changes arrive through tabCallback.
        updateTabs();
    }

    //初始化视图
    @Override
    public void initView() {
        // Sets up the window, logs the page event, and wires the click handlers. It then registers
        // a one-shot layout listener to measure the preview frame and starts with the preview
        // hidden.
        ViewUtils.setupWindow(this);

        // The same page string serves as the event id and as both key and value of the attribute
        // map.
        String keywords = getString(R.string.optimize_page);
        HashMap<String, Object> map = new HashMap<>();
        map.put(keywords, keywords);
        MobclickAgent.onEventObject(this, keywords, map);

        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());

        binding.tabLayout.addOnTabSelectedListener(tabSelectedListener);

        // Flips the beauty flag through the view model. The completion callback plays the
        // animation with true only if beauty ended up enabled.
        binding.beautyFunction.beautyButton.setOnClickListener(v -> {
            final Boolean selected = viewModel.beautyEnabled.get();
            viewModel.setBeautyEnabled(!selected, () -> {
                if (viewModel.beautyEnabled.get()) {
                    binding.beautyAnimationView.playAnimation(true);
                }
            });
        });

        binding.bottomBar.setOnClickListener(v -> {
            final Boolean selected = viewModel.enhanceEnabled.get();
            // The bottom bar does the same for enhancement, playing the animation with false only
            // when enhancement ended up enabled.
            viewModel.setEnhanceEnabled(!selected, () -> {
                if (viewModel.enhanceEnabled.get()) {
                    binding.beautyAnimationView.playAnimation(false);
                }
            });
        });

        // Both the bubble and the progress views start hidden; initData shows the bubble again
        // when the preference allows it.
        hideBeautyBubble();
        hideProgressViews();

        //图片展示的容器
        binding.resultContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the frame size is computed only once.
                binding.resultContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                View resultContainer = binding.resultContainer;

                // The width is the inner width minus 96 dp. For example, an inner width of 1080 px
                // at density 3 leaves 1080 − 288 = 792 px.
                int width = resultContainer.getMeasuredWidth() - resultContainer.getPaddingStart()
                        - resultContainer.getPaddingEnd();
                width -= ScreenUtil.dpToPx(96.0F);

                int height = resultContainer.getMeasuredHeight() - resultContainer.getPaddingTop()
                        - resultContainer.getPaddingBottom();

                // Only standard products reserve room for the crop button, its measured width plus
                // 10 dp. A 200 px button at density 3 takes 230 px, leaving 562 px from the
                // example above.
                if (viewModel.isStandardProduct()) {
                    int cropWidth = binding.cropButton.getMeasuredWidth();
                    cropWidth += ScreenUtil.dpToPx(10.0F);
                    width -= cropWidth;
                }

                previewSize = new Size(width, height);

                // Loads the current image again, so one that arrived before this layout is sized
                // too.
                loadImage(viewModel.previewImageUrl.get(), viewModel.beautyEnabled.get(), viewModel.enhanceEnabled.get());
            }
        });

        //初始时隐藏预览图及尺寸标注
        showPreviewBitmap(null, false, false);
    }

    /**
     * Every callback registered here is removed in onDestroy. tabCallback listens to both the
     * clothes and the beauty visibility flags.
     */
    @Override
    public void initViewObservable() {
        super.initViewObservable();

        //监听得到质量
        viewModel.checkDescriptions.addOnPropertyChangedCallback(qualityCallback);

        //监听得到背景色
        viewModel.backgroundColors.addOnPropertyChangedCallback(backgroundCallback);

        //监听tab显示
        viewModel.clothesVisible.addOnPropertyChangedCallback(tabCallback);
        viewModel.beautyVisible.addOnPropertyChangedCallback(tabCallback);

        //监听美容开关
        viewModel.beautyEnabled.addOnPropertyChangedCallback(beautyBubbleCallback);

        //监听预览图显示
        viewModel.previewImageUrl.addOnPropertyChangedCallback(imagePathCallback);
        //监听模板图显示
        viewModel.typesetImageUrl.addOnPropertyChangedCallback(thumbnailCallback);
        //监听是否正在处理
        viewModel.loading.addOnPropertyChangedCallback(processingCallback);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photo_preview;
    }

    /**
     * Both extras must be present because initData casts and uses them without checks; the keys
     * must match the ones read there.
     */
    public static void start(@NonNull Context context, @NonNull Product product, @NonNull ImageProcessResult result) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putExtra("EXTRA_PRODUCT", product);
        intent.putExtra("EXTRA_IMAGE_PROCESS_RESULT", result);
        context.startActivity(intent);
    }

    /**
     * 加载并显示预览图
     *
     * @param imageUrl 预览图地址
     * @param beauty   是否美颜
     * @param enhance  是否高清加强
     */
    private void loadImage(String imageUrl, final boolean beauty, final boolean enhance) {
        // A null or empty URL skips Glide and hides the preview and its labels.
        if (!TextUtils.isEmpty(imageUrl)) {
            // Clearing the previous target cancels its load, and Glide calls that target's
            // onLoadCleared. The preview is therefore hidden until the new bitmap arrives.
            Glide.with(this).clear(previewTarget);
            previewTarget = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions.downsampleOf(DownsampleStrategy.NONE))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            showPreviewBitmap(null, false, false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The frame is resized before the bitmap is set, so the image appears
                            // at the size that fits its aspect ratio.
                            resizePreview(resource);

                            showPreviewBitmap(resource, beauty, enhance);
                        }
                    });
        } else {
            showPreviewBitmap(null, false, false);
        }
    }

    /**
     * Fits the bitmap into previewSize after subtracting rotateButton's padding and the measured
     * size of the four size-line labels. It then resizes rotateButton, held here as lotusBgView,
     * and scales zoomButton to match.
     */
    private void resizePreview(Bitmap bm) {
        if (previewSize == null || bm == null) {
            return;
        }

        int frameWidth = previewSize.getWidth();
        int frameHeight = previewSize.getHeight();

        ViewDataBinding binding = this.binding;
        final View lotusBgView = ((ActivityPhotoPreviewBinding) binding).rotateButton;
        final View lineBottomView = ((ActivityPhotoPreviewBinding) binding).sizeLineBottom;
        final View lineTopView = ((ActivityPhotoPreviewBinding) binding).sizeLineTop;
        final View lineEndView = ((ActivityPhotoPreviewBinding) binding).sizeLineRight;
        final View lineStartView = ((ActivityPhotoPreviewBinding) binding).sizeLineLeft;

        int paddingTop = lotusBgView.getPaddingTop();
        int paddingBottom = lotusBgView.getPaddingBottom();
        int paddingStart = lotusBgView.getPaddingStart();
        int paddingEnd = lotusBgView.getPaddingEnd();

        int availableWidth = frameWidth - paddingStart - paddingEnd - lineTopView.getMeasuredWidth() - lineStartView
                .getMeasuredWidth();
        int availableHeight = frameHeight - paddingBottom - paddingTop - lineBottomView
                .getMeasuredHeight() - lineEndView.getMeasuredHeight();

        //得到真实的尺寸
        int realWidth = bm.getWidth();
        int realHeight = bm.getHeight();

        // A scale above 1 means the bitmap is larger than the available space on that axis.
        double scaleWidth = (double) realWidth / availableWidth;
        double scaleHeight = (double) realHeight / availableHeight;

        //得到易于显示的尺寸
        int readyWidth;
        int readyHeight;

        // When the bitmap is smaller on both axes, the relatively longer side is set to the
        // smaller of the two available sizes. With 600×800 available, a 200×400 bitmap has scales
        // 0.33 and 0.5 and becomes 300×600; a 300×400 bitmap becomes 600×800.
        if (scaleWidth < 1 && scaleHeight < 1) {
            if (scaleWidth < scaleHeight) {
                readyHeight = Math.min(availableWidth, availableHeight);
                readyWidth = (int) ((double) readyHeight * realWidth / realHeight);
            } else {
                readyWidth = Math.min(availableWidth, availableHeight);
                readyHeight = (int) ((double) readyWidth * realHeight / realWidth);
            }
        } else {
            // Otherwise the bitmap is divided by the larger scale so that both sides fit. With
            // 600×800 available, a 1200×800 bitmap has scales 2 and 1 and becomes 600×400.
            double extremeScale = Math.max(scaleWidth, scaleHeight);

            readyWidth = (int) ((double) realWidth / extremeScale);
            readyHeight = (int) ((double) realHeight / extremeScale);
        }

        //加上内边距，再减去两侧各 12dp
        readyWidth = readyWidth + paddingStart + paddingEnd;
        // The padding is added back and 12 dp per side is subtracted. For example, 36 px of
        // padding per side at density 3 gives 600 + 72 − 72 = 600.
        readyWidth -= ScreenUtil.dpToPx(12.0F) * 2;

        readyHeight = readyHeight + paddingTop + paddingBottom;
        readyHeight -= ScreenUtil.dpToPx(12.0F) * 2;

        //重设预览图大小
        ViewGroup.LayoutParams layoutParams = lotusBgView.getLayoutParams();
        // The new size is applied through the existing layout params, so margins and other
        // settings stay as they are.
        layoutParams.width = readyWidth;
        layoutParams.height = readyHeight;

        lotusBgView.setLayoutParams(layoutParams);

        //标记图标随预览图大小变化，最大 94dp
        int maxZoomSize = ScreenUtil.dpToPx(94.0F);
        // The icon is 80% of the shorter side, capped at 94 dp. With a frame of 600×400 px at
        // density 3, 0.8 × 400 = 320 is capped to 282 px.
        int zoomSize = (int) Math.min(readyWidth * 0.8f, maxZoomSize);

        if (readyWidth > readyHeight) {
            zoomSize = (int) Math.min(readyHeight * 0.8f, maxZoomSize);
        }

        ViewGroup.MarginLayoutParams zoomParams = (ViewGroup.MarginLayoutParams) this.binding.zoomButton.getLayoutParams();
        zoomParams.width = zoomSize;
        zoomParams.height = zoomSize;

        this.binding.zoomButton.setLayoutParams(zoomParams);
    }

    /**
     * 显示预览图
     */
    private void showPreviewBitmap(Bitmap bitmap, final boolean beauty, final boolean enhance) {
        // A null bitmap clears the image, which is how the loading, cleared and empty-URL paths
        // hide the preview.
        binding.rotateButton.setImageBitmap(bitmap);

        if (bitmap != null) {
            //设置标记图标
            int res;
            // Picks one of four marks from the two flags; beauty and enhance together take the
            // combined mark.
            if (beauty && enhance) {
                res = R.drawable.photo_preview_mark_hd_beauty;
            } else if (beauty) {
                res = R.drawable.photo_preview_mark_beauty;
            } else if (enhance) {
                res = R.drawable.photo_preview_mark_hd;
            } else {
                res = R.drawable.photo_preview_mark;
            }
            binding.zoomButton.setImageResource(res);
            binding.zoomButton.setVisibility(View.VISIBLE);

            final Product product = viewModel.getProduct();

            // Bottom and top labels show the product's millimetre width and height; right and left
            // labels show its pixel width and height.
            binding.sizeLineBottom.setVisibility(View.VISIBLE);
            binding.sizeLineTop.setVisibility(View.VISIBLE);
            binding.sizeLineRight.setVisibility(View.VISIBLE);
            binding.sizeLineLeft.setVisibility(View.VISIBLE);

            binding.sizeLineBottom.setText(getString(R.string.product_size_mm, product.mmWidth));
            binding.sizeLineTop.setText(getString(R.string.product_size_mm, product.mmHeight));
            binding.sizeLineRight.setText(getString(R.string.product_size_px, product.pxWidth));
            binding.sizeLineLeft.setText(getString(R.string.product_size_px, product.pxHeight));
        } else {
            // INVISIBLE rather than GONE keeps these views in the layout, so their measured sizes
            // are still there for resizePreview.
            binding.zoomButton.setVisibility(View.INVISIBLE);

            binding.sizeLineBottom.setVisibility(View.INVISIBLE);
            binding.sizeLineTop.setVisibility(View.INVISIBLE);
            binding.sizeLineRight.setVisibility(View.INVISIBLE);
            binding.sizeLineLeft.setVisibility(View.INVISIBLE);
        }
    }
}
