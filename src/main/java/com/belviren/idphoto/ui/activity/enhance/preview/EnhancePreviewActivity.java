/*
 * Shows an enhanced photo and lets the user hold a button to compare it with the original. The
 * activity reads an EnhanceResult from its launch intent and passes it to the view model. It then
 * redraws whenever the view model's result or showOriginal observable changes. Each redraw loads
 * the chosen URL with Glide into one tracked target. For the processed image it first sizes the
 * image view to fit the measured container and scales the corner mark to match. The screen closes
 * itself when an order-submitted event arrives on the event bus.
 */
package com.belviren.idphoto.ui.activity.enhance.preview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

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
import com.belviren.idphoto.databinding.ActivityEnhancePreviewBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.belviren.idphoto.utils.animation.Size;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnhancePreviewActivity extends BaseActivity<ActivityEnhancePreviewBinding, EnhancePreviewViewModel> {

    /**
     * Measured size of the preview container. It stays null until the first global layout
     * callback, and adjustPreviewSize does nothing while it is null.
     */
    private Size containerSize;

    /**
     * Target of the latest Glide load, kept so the next updatePreview can clear it before starting
     * another load.
     */
    private CustomTarget<Bitmap> previewTarget;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_enhance_preview;
    }

    @Override
    public void initData() {
        super.initData();

        // The cast relies on start() having stored an EnhanceResult under this same key.
        EnhanceResult result = (EnhanceResult) getIntent().getSerializableExtra("EXTRA_ENHANCE_RESULT");
        viewModel.loadResult(result);
    }

    /**
     * Any submitted order closes this screen; the event is delivered on the main thread, so
     * finish() runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }

    @Override
    public void init() {
        super.init();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if an already registered subscriber registers again, so registration is
        // checked first.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());
        // Pressing and releasing this button flips showOriginal through touchListener.
        binding.compareButton.setOnTouchListener(touchListener);

        ViewTreeObserver viewTreeObserver = binding.previewContainer.getViewTreeObserver();
        // The listener removes itself on its first call, so the container is measured once and
        // later layouts caused by resizing the image view do not start another reload.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                containerSize = new Size(binding.previewContainer.getMeasuredWidth(), binding.previewContainer.getMeasuredHeight());
                // Reloads now that containerSize is known, so a processed image gets its view
                // resized even if the result was set before layout.
                updatePreview();
            }
        });

        // Starts with an empty image and a hidden mark until a load finishes.
        showBitmapWithMark(null, false);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Both observables share one callback, so a change to either one starts a full reload
        // through updatePreview.
        viewModel.result.addOnPropertyChangedCallback(this.propertyChangedCallback);
        viewModel.showOriginal.addOnPropertyChangedCallback(this.propertyChangedCallback);
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // The callback calls back into this activity, so it is detached from the view model's
        // fields before teardown.
        viewModel.result.removeOnPropertyChangedCallback(this.propertyChangedCallback);
        viewModel.showOriginal.removeOnPropertyChangedCallback(this.propertyChangedCallback);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session reporting; onPause and onResume each make the matching call.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Held in a field so the same instance can be removed in onDestroy.
     */
    final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            updatePreview();
        }
    };

    private void updatePreview() {
        EnhanceResult result = viewModel.result.get();

        if (result == null) {
            showBitmapWithMark(null, false);
        } else {
            boolean showOriginal = viewModel.showOriginal.get();
            // showOriginal is true only while the compare button is held down.
            String url = showOriginal ? result.originalUrl : result.processedUrl;
            if (!TextUtils.isEmpty(url)) {
                // Clearing the previous target cancels its request, so a slower earlier load is
                // not delivered after the choice has changed.
                Glide.with(EnhancePreviewActivity.this).clear(previewTarget);
                // DownsampleStrategy.NONE keeps the bitmap at source resolution rather than
                // scaling it to the view, so adjustPreviewSize sees the real pixel dimensions.
                previewTarget = Glide.with(EnhancePreviewActivity.this).asBitmap()
                        .load(url)
                        .apply(RequestOptions.downsampleOf(DownsampleStrategy.NONE))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                // Called when Glide clears this target, for example from the clear
                                // call in the next updatePreview; the view empties and the mark
                                // hides.
                                showBitmapWithMark(null, false);
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // Only the processed image resizes the view. The original is drawn
                                // into the frame the last processed image set, so holding the
                                // button does not change the frame size.
                                if (!showOriginal) {
                                    adjustPreviewSize(resource);
                                }
                                showBitmapWithMark(resource, !showOriginal);
                            }
                        });
            } else {
                // A result with an empty URL for the chosen side shows nothing.
                showBitmapWithMark(null, false);
            }
        }
    }

    /**
     * Fits the image view to the bitmap's aspect ratio inside the container, after subtracting the
     * padding of both views. It then sizes the corner mark to 80% of the frame's shorter side,
     * capped at 94dp.
     */
    private void adjustPreviewSize(Bitmap bitmap) {
        if (containerSize != null && bitmap != null) {
            int containerWidth = containerSize.getWidth();
            int containerHeight = containerSize.getHeight();

            View imageView = binding.previewImage;
            View containerView = binding.previewContainer;

            final int imagePaddingTop = imageView.getPaddingTop();
            final int imagePaddingBottom = imageView.getPaddingBottom();
            final int imagePaddingStart = imageView.getPaddingStart();
            final int imagePaddingEnd = imageView.getPaddingEnd();

            final int containerPaddingTop = containerView.getPaddingTop();
            final int containerPaddingBottom = containerView.getPaddingBottom();
            final int containerPaddingStart = containerView.getPaddingStart();
            final int containerPaddingEnd = containerView.getPaddingEnd();

            // For example, a 1080x1400 container with 20px padding on each side of both views
            // leaves 1000x1320.
            final int availableWidth = containerWidth
                    - imagePaddingStart - imagePaddingEnd
                    - containerPaddingStart - containerPaddingEnd;
            final int availableHeight = containerHeight
                    - imagePaddingTop - imagePaddingBottom
                    - containerPaddingTop - containerPaddingBottom;

            final int bitmapWidth = bitmap.getWidth();
            final int bitmapHeight = bitmap.getHeight();

            final int width;
            final int height;

            // A ratio above 1 means the bitmap is larger than the space on that axis.
            final double scaleX = (double)bitmapWidth / (double)availableWidth;
            final double scaleY = (double)bitmapHeight / (double)availableHeight;

            // When the bitmap is smaller on both axes, it is enlarged. With 1000x1320 space and a
            // 400x600 bitmap, scaleX 0.4 < scaleY 0.45, so height = min(1000,1320) = 1000 and
            // width = 666. A 600x400 bitmap takes the other branch and becomes 1000x666.
            if (scaleX < 1 && scaleY < 1) {
                if (scaleX < scaleY) {
                    height = Math.min(availableWidth, availableHeight);
                    width = (int) (height * (double) bitmapWidth / (double) bitmapHeight);
                } else {
                    width = Math.min(availableWidth, availableHeight);
                    height = (int) (width * (double) bitmapHeight / (double) bitmapWidth);
                }
            } else {
                // Otherwise both sides are divided by the larger ratio so the whole bitmap fits.
                // With 1000x1320 space and a 2000x1500 bitmap, the scale is 2 and the result is
                // 1000x750.
                final double scale = Math.max(scaleX, scaleY);
                height = (int)((double)bitmapHeight / scale);
                width = (int)((double) bitmapWidth / scale);
            }

            // Layout params include the view's own padding, so it is added back around the fitted
            // content size.
            final int finalWidth = width + imagePaddingStart + imagePaddingEnd;
            final int finalHeight = height + imagePaddingTop + imagePaddingBottom;

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = finalWidth;
            layoutParams.height = finalHeight;
            imageView.setLayoutParams(layoutParams);

            // With a 1000x750 frame, 80% of 750 is 600px, and the 94dp cap then decides the final
            // size.
            final int size;
            final int maxSize = ScreenUtil.dpToPx(94f);
            if (finalWidth > finalHeight) {
                size = (int) Math.min((float) finalHeight * 0.8f, maxSize);
            } else {
                size = (int) Math.min((float) finalWidth * 0.8f, maxSize);
            }

            // The cast requires the mark's parent layout to supply MarginLayoutParams.
            ViewGroup.MarginLayoutParams markLayoutParams = (ViewGroup.MarginLayoutParams) binding.markImage.getLayoutParams();
            markLayoutParams.width = size;
            markLayoutParams.height = size;
            binding.markImage.setLayoutParams(markLayoutParams);
        }
    }

    /**
     * Sets the bitmap and picks the mark icon: the enhance mark when enhanced is true, otherwise
     * the original mark. A null bitmap hides the mark.
     */
    private void showBitmapWithMark(Bitmap bitmap, boolean enhanced) {
        binding.previewImage.setImageBitmap(bitmap);
        if (bitmap != null) {
            int markResId = enhanced ? R.drawable.photo_preview_mark_enhance
                    : R.drawable.photo_preview_mark_original;
            binding.markImage.setImageResource(markResId);
            binding.markImage.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's layout space.
            binding.markImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pressing the button sets showOriginal; releasing it or having the gesture cancelled clears
     * it. Returning false leaves the button's own touch handling in place.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    viewModel.showOriginal.set(true);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    viewModel.showOriginal.set(false);
                default:
                    break;
            }
            return false;
        }
    };

    /**
     * Launches the preview with the result serialized into the intent under the key initData
     * reads.
     */
    public static void start(@NonNull Context context, @NonNull EnhanceResult result) {
        Intent intent = new Intent(context, EnhancePreviewActivity.class);
        intent.putExtra("EXTRA_ENHANCE_RESULT", result);
        context.startActivity(intent);
    }
}
