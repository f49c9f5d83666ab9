/*
 * Shows a processed profile photo for a chosen product, with beauty and enhance toggles, scaled to
 * fit its container and labelled with the product's millimetre and pixel sizes. initData passes
 * the intent's product and make result to the view model, and initViewObservable subscribes to the
 * view model's image URL and beautify flag. The container's first global layout records its size
 * and starts the first image load. Each load goes through Glide into the single target held in
 * previewTarget, and the bitmap then drives adjustPreviewSize and updatePreview. An
 * OrderSubmittedEvent closes the screen, and onDestroy drops the EventBus registration and both
 * callbacks.
 */
package com.belviren.idphoto.ui.activity.profile.preview;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileMakeResult;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.databinding.ActivityProfilePreviewBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.belviren.idphoto.utils.animation.Size;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfilePreviewActivity extends
        BaseActivity<ActivityProfilePreviewBinding, ProfilePreviewViewModel> {

    /**
     * Reloads the preview each time the view model's processedImageUrl changes; added in
     * initViewObservable and removed in onDestroy.
     */
    final Observable.OnPropertyChangedCallback imageChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            loadPreviewImage();
        }
    };

    /**
     * Reacts only to beautify being switched on, which hides the hint bubble and stores false
     * under the bubble key so initData will not show it again; switching beautify off leaves the
     * bubble alone.
     */
    final Observable.OnPropertyChangedCallback beautifyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            if (viewModel.beautifyEnabled.get()) {
                binding.beautyBubble.setVisibility(View.GONE);
                hideBubble();
                // 标记美颜开启过
                SPUtil.getInstance().putBoolean("SP_KEY_PROFILE_BEAUTY_BUBBLE", false);
            }
        }
    };

    /**
     * Setting GONE also ends the restart loop in showBubble, whose delayed runnable checks for
     * VISIBLE before replaying.
     */
    private void hideBubble() {
        ImageView bubble = binding.beautyBubble;
        bubble.clearAnimation();
        bubble.setVisibility(View.GONE);
    }

    private void showBubble() {
        final View bubble = binding.beautyBubble;
        bubble.setVisibility(View.VISIBLE);
        // Moves the bubble down by 18% of its own height and back: REVERSE with three repeats
        // gives four 300 ms legs, two bounces in about 1.2 s per round.
        final TranslateAnimation translateAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,
                0, TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0.18f);
        translateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        translateAnim.setRepeatMode(Animation.REVERSE);
        translateAnim.setRepeatCount(3);
        translateAnim.setDuration(300);
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // 暂停后重新播放，直到气泡被隐藏
                bubble.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (bubble.getVisibility() == View.VISIBLE) {
                            // The same Animation object is restarted, so its repeat count, mode
                            // and listener carry over into every round.
                            bubble.startAnimation(animation);
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        bubble.startAnimation(translateAnim);
    }

    /**
     * Called both from the first layout and from the URL callback; an empty URL blanks the preview
     * instead of loading.
     */
    private void loadPreviewImage() {
        String imageUrl = viewModel.processedImageUrl.get();
        if (!TextUtils.isEmpty(imageUrl)) {
            // Clearing the previous target cancels its request, so an older, slower load cannot
            // replace the newer image.
            Glide.with(this).clear(previewTarget);
            previewTarget = Glide.with(this)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions.downsampleOf(DownsampleStrategy.NONE))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The view is resized before the bitmap is set, so the new image
                            // appears at its fitted size.
                            adjustPreviewSize(resource);
                            updatePreview(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Once Glide clears the request its bitmap may be reused, so the view
                            // is emptied rather than left holding it.
                            updatePreview(null);
                        }
                    });
        } else {
            updatePreview(null);
        }
    }

    /**
     * Delivered on the main thread while this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_profile_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // Read with the same keys start writes; the product extra must be present, since its name
        // is used right away.
        ProfileProduct product = (ProfileProduct) intent.getSerializableExtra("EXTRA_PROFILE_PRODUCT");
        ProfileMakeResult result = (ProfileMakeResult) intent.getSerializableExtra("EXTRA_PROFILE_MAKE_RESULT");
        viewModel.setup(product, result);
        binding.titleBar.setTitleText(product.name);

        // 气泡显示
        boolean bubbleVisibility = viewModel.beautifyAvailable.get() &&
                SPUtil.getInstance().getBoolean("SP_KEY_PROFILE_BEAUTY_BUBBLE", true);
        // The bubble shows only when beautify is available and the stored flag is still at its
        // default true, which beautifyChangedCallback clears once beautify has been switched on.
        binding.beautyBubble.setVisibility(bubbleVisibility ? View.VISIBLE : View.GONE);
        if (bubbleVisibility) {
            showBubble();
        }
    }

    @Override
    public void init() {
        super.init();
        // eventbus注册
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered guard is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener((view) -> onBackPressed());
        // Each toggle flips the view model flag, which refreshes the processed URL and reloads the
        // image through imageChangedCallback. The animation plays only when a feature is switched
        // on, with true for beautify and false for enhance.
        binding.beautyButton.setOnClickListener((view) -> {
            boolean enabled = !viewModel.beautifyEnabled.get();
            viewModel.setBeautifyEnabled(enabled);
            if (enabled) {
                binding.beautyAnimation.playAnimation(true);
            }
        });
        binding.enhanceButton.setOnClickListener((view) -> {
            boolean enabled = !viewModel.enhanceEnabled.get();
            viewModel.setEnhanceEnabled(enabled);
            if (enabled) {
                binding.beautyAnimation.playAnimation(false);
            }
        });

        // The container has no measured size until its first layout, so the listener removes
        // itself on the first call, stores the size and loads with it.
        binding.previewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                previewSize = new Size(binding.previewContainer.getMeasuredWidth(), binding.previewContainer.getMeasuredHeight());
                loadPreviewImage();
            }
        });

        // Starts empty, with the mark and size labels hidden until a bitmap arrives.
        updatePreview(null);
    }

    /**
     * Null until the container's first layout.
     */
    private Size previewSize;

    /**
     * Current Glide request, kept so the next loadPreviewImage can clear it.
     */
    private CustomTarget<Bitmap> previewTarget;

    /**
     * 调整预览区域大小，使根据图片实际大小和快洗大小来适应正好显示完图片
     * @param image 图片
     */
    private void adjustPreviewSize(Bitmap image) {
        // previewSize stays null until the container's first layout, so an image that arrives
        // earlier is resized when that layout loads it again.
        if (previewSize == null || image == null) {
            return;
        }
        // The space left for the bitmap is the container size minus the container's and the image
        // view's padding, less the width of the height labels and the height of the width labels.
        int containerWidth = previewSize.getWidth(), containerHeight = previewSize.getHeight();
        final View previewImage = binding.previewImage, previewContainer = binding.previewContainer,
                mmWidthView = binding.mmWidthText, mmHeightView = binding.mmHeightText,
                pxWidthView = binding.pxWidthText, pxHeightView = binding.pxHeightText;
        int peadingImageTop = previewImage.getPaddingTop(), paddingImageBottom = previewImage.getPaddingBottom(),
                paddingImageStart = previewImage.getPaddingStart(), paddingImageEnd = previewImage.getPaddingEnd();
        int paddingTop = previewContainer.getPaddingTop(), paddingBottom = previewContainer.getPaddingBottom(),
                paddingStart = previewContainer.getPaddingStart(), paddingEnd = previewContainer.getPaddingEnd();
        // 预览图
        int realContainerWidth = containerWidth - paddingStart - paddingEnd
                - paddingImageStart - paddingImageEnd
                // 辅助数据宽度
                - mmHeightView.getMeasuredWidth() - pxHeightView.getMeasuredWidth();

        int realContainerHeight = containerHeight - paddingTop - paddingBottom
                - peadingImageTop - paddingImageBottom
                // 辅助数据高度
                - mmWidthView.getMeasuredHeight() - pxWidthView.getMeasuredHeight();

        // 图片的宽高
        int bitmapHeight = image.getHeight(), bitmapWidth = image.getWidth();
        // 使用缩放比适配图片的宽高
        double widthRatio = bitmapWidth * 1.0 / realContainerWidth;
        double heightRatio = bitmapHeight * 1.0 / realContainerHeight;

        int imageWidth, imageHeight;
        // When the bitmap is smaller both ways, it is enlarged so the side with the larger ratio
        // (width on a tie) equals the container's shorter side: a 300x500 bitmap in 600x800 gives
        // ratios 0.5 and 0.625, so height 600 and width 360.
        if (widthRatio < 1 && heightRatio < 1) {
            // 如果图片宽和高均小于容器，那么直接截取预览区域中最小的长度
            if (widthRatio < heightRatio) {
                imageHeight = Math.min(realContainerWidth, realContainerHeight);
                imageWidth = (int) (imageHeight * (double) bitmapWidth / bitmapHeight);
            } else {
                imageWidth = Math.min(realContainerWidth, realContainerHeight);
                imageHeight = (int) (imageWidth * (double) bitmapHeight / bitmapWidth);
            }
        } else {
            // 选择最大值缩放
            double scale = Math.max(widthRatio, heightRatio);
            // Otherwise dividing by the larger ratio makes the limiting side fit exactly:
            // 1200x1000 in 600x800 gives ratios 2.0 and 1.25, scale 2, hence 600x500.
            imageWidth = (int)(bitmapWidth / scale);
            imageHeight = (int)(bitmapHeight / scale);
        }

        // The layout params size includes the view's own padding, so the padding taken off earlier
        // is added back around the fitted bitmap.
        imageWidth += paddingImageStart + paddingImageEnd;
        imageHeight += peadingImageTop + paddingImageBottom;

        ViewGroup.LayoutParams params = previewImage.getLayoutParams();
        params.width = imageWidth;
        params.height = imageHeight;
        previewImage.setLayoutParams(params);

        // The square mark is capped at 94 dp and at 80% of the image view's shorter side; for a
        // 360x600 px view the cap is at most 288 px.
        int maxMarkSize = ScreenUtil.dpToPx(94);
        if (imageWidth > imageHeight) {
            maxMarkSize = (int)Math.min(imageHeight * 0.8f, maxMarkSize);
        } else {
            maxMarkSize = (int)Math.min(imageWidth * 0.8f, maxMarkSize);
        }
        ViewGroup.MarginLayoutParams markParams = (ViewGroup.MarginLayoutParams) binding.previewMark.getLayoutParams();
        markParams.width = maxMarkSize;
        markParams.height = maxMarkSize;
        binding.previewMark.setLayoutParams(markParams);
    }

    /**
     * The mark and size labels follow the bitmap. They are hidden as INVISIBLE, not GONE, so they
     * keep their measured size, which adjustPreviewSize subtracts from the container.
     */
    private void updatePreview(Bitmap bitmap) {
        binding.previewImage.setImageBitmap(bitmap);
        if (bitmap != null) {
            boolean beautifyEnabled = viewModel.beautifyEnabled.get();
            boolean enhanceEnabled = viewModel.enhanceEnabled.get();

            int markResId;
            // The mark drawable covers all four on and off combinations of beautify and enhance,
            // read when the bitmap is set.
            if (beautifyEnabled && enhanceEnabled) {
                markResId = R.drawable.photo_preview_mark_hd_beauty;
            } else if (beautifyEnabled) {
                markResId = R.drawable.photo_preview_mark_beauty;
            } else if (enhanceEnabled) {
                markResId = R.drawable.photo_preview_mark_hd;
            } else {
                markResId = R.drawable.photo_preview_mark;
            }

            binding.previewMark.setImageResource(markResId);
            binding.previewMark.setVisibility(View.VISIBLE);
            // refreshUser returns the product given to setup, which supplies the sizes shown in
            // the labels.
            ProfileProduct profileProduct = viewModel.refreshUser();
            binding.mmWidthText.setVisibility(View.VISIBLE);
            binding.mmHeightText.setVisibility(View.VISIBLE);
            binding.pxWidthText.setVisibility(View.VISIBLE);
            binding.pxHeightText.setVisibility(View.VISIBLE);
            binding.mmWidthText.setText(getString(R.string.product_size_mm, profileProduct.mmWidth));
            binding.mmHeightText.setText(getString(R.string.product_size_mm, profileProduct.mmHeight));
            binding.pxWidthText.setText(getString(R.string.product_size_px, profileProduct.pxWidth));
            binding.pxHeightText.setText(getString(R.string.product_size_px, profileProduct.pxHeight));
        } else {
            binding.previewMark.setVisibility(View.INVISIBLE);
            binding.mmWidthText.setVisibility(View.INVISIBLE);
            binding.mmHeightText.setVisibility(View.INVISIBLE);
            binding.pxWidthText.setVisibility(View.INVISIBLE);
            binding.pxHeightText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        hideBubble();

        // eventbus注销
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Removes the callbacks added in initViewObservable so the view model no longer calls into
        // this activity.
        viewModel.processedImageUrl.removeOnPropertyChangedCallback(imageChangedCallback);
        viewModel.beautifyEnabled.removeOnPropertyChangedCallback(beautifyChangedCallback);
        super.onDestroy();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // These callbacks fire only on later changes; the first load comes from the layout
        // listener in initView.
        viewModel.processedImageUrl.addOnPropertyChangedCallback(imageChangedCallback);
        viewModel.beautifyEnabled.addOnPropertyChangedCallback(beautifyChangedCallback);
    }

    /**
     * Puts the product and make result under the keys initData reads back with
     * getSerializableExtra.
     */
    public static void start(@NonNull Context context, @NonNull ProfileProduct product,
                             @NonNull ProfileMakeResult makeResult) {
        Intent intent = new Intent(context, ProfilePreviewActivity.class);
        intent.putExtra("EXTRA_PROFILE_PRODUCT", product);
        intent.putExtra("EXTRA_PROFILE_MAKE_RESULT", makeResult);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng analytics pairs onResume with onPause for each activity to track page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
