/*
 * Shows the processed pose photo and lets the user toggle beauty and go on to payment. The
 * activity reads the goods and processing result from its launch extras and hands them to
 * PosePreviewViewModel.setup. It then reacts to the view model's observable fields: each new
 * processedImageUrl is loaded with Glide and sized to fit the measured preview container, and
 * checking beauty hides a hint bubble for good. Back navigation either opens a retention dialog,
 * while the view model reports a payment in progress, or posts a RE_PHOTO event and leaves. A PAY
 * event on the EventBus closes the screen.
 */
package com.belviren.idphoto.ui.activity.pose.preview;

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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.databinding.ActivityPosePreviewBinding;
import com.belviren.idphoto.ui.dialog.PremiumPersuationDialog;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.belviren.idphoto.utils.animation.Size;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PosePreviewActivity extends BaseActivity<ActivityPosePreviewBinding, PosePreviewViewModel> {

    /**
     * Measured size of the preview container. It stays null until the first global layout, and
     * layoutPreview does nothing while it is null.
     */
    @Nullable
    private Size previewSize;

    /**
     * Glide target of the latest image request, kept so the next request can clear it before
     * starting.
     */
    @Nullable
    private CustomTarget<Bitmap> previewTarget;

    /**
     * Created on the first back press during payment and then reused; only its price text is
     * refreshed on each show.
     */
    @Nullable
    private PremiumPersuationDialog premiumDialog;

    public static void startActivity(@NonNull Context context, @NonNull Goods goods,
                                     @NonNull ImageProcessResult businessImageGen) {
        // Goods and ImageProcessResult travel as Serializable extras, so initData reads them back
        // with getSerializableExtra.
        Intent intent = new Intent(context, PosePreviewActivity.class);
        // These extra keys must match the ones read back in initData().
        intent.putExtra("EXTRA_GOODS", goods);
        intent.putExtra("EXTRA_POSE_PHOTO", businessImageGen);
        context.startActivity(intent);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.belviren.idphoto.R.layout.activity_pose_preview;
    }

    @Override
    public void init() {
        super.init();

        // EventBus throws if the same subscriber is registered twice, hence the isRegistered
        // guard.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        Goods goods = (Goods) intent.getSerializableExtra("EXTRA_GOODS");
        ImageProcessResult businessImageGen = (ImageProcessResult) intent.
                getSerializableExtra("EXTRA_POSE_PHOTO");
        // Both extras must be present, because goods.goodsName is read right after and setup takes
        // non-null arguments.
        viewModel.setup(goods, businessImageGen);
        binding.titleBar.setTitleText(goods.goodsName);

        // bubble
        boolean showBubble = viewModel.beautyEnabled.get()
                && SPUtil.getInstance().getBoolean("SP_KEY_POSE_BEAUTY_BUBBLE", true);
        // The bubble is shown only while beauty is offered and its preference flag has not yet
        // been cleared by checking beauty; the flag defaults to true.
        binding.beautyBubble.setVisibility(showBubble ? View.VISIBLE : View.GONE);
        if (showBubble) {
            showBubble();
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());

        binding.beautyButton.setOnClickListener(v -> viewModel.toggleBeauty());

        // preview container, get size
        ViewTreeObserver viewTreeObserver = binding.previewContainer.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run once, for the first layout only.
                binding.previewContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                previewSize = new Size(binding.previewContainer.getMeasuredWidth(), binding.previewContainer.getMeasuredHeight());
                // Loads the current image again, so one that arrived before this layout is sized
                // too.
                viewModel.processedImageUrl.notifyChange();
            }
        });
        // Starts with no bitmap, which hides the capture view and overlay until an image is ready.
        showPreview(null);
    }

    /**
     * Kept as fields so onDestroy can detach exactly these callbacks from the view model's
     * observables.
     */
    private Observable.OnPropertyChangedCallback imageCallback, beautyCallback;

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // image
        imageCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                String imageUrl = viewModel.processedImageUrl.get();
                // An empty URL clears the preview instead of loading anything.
                if (!TextUtils.isEmpty(imageUrl)) {
                    RequestBuilder<Bitmap> builder = Glide.with(PosePreviewActivity.this).asBitmap();
                    builder.load(imageUrl);
                    // DownsampleStrategy.NONE keeps the bitmap at full resolution, so
                    // layoutPreview works with the image's real pixel size.
                    builder.apply(RequestOptions.downsampleOf(DownsampleStrategy.NONE));
                    // Clearing the previous target cancels its request, so an older, slower load
                    // cannot overwrite a newer image; the cleared target's onLoadCleared blanks
                    // the preview meanwhile.
                    Glide.with(PosePreviewActivity.this).clear(previewTarget);
                    previewTarget = builder.into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            showPreview(null);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The view is sized before the bitmap is set. If the container has not
                            // been measured yet, sizing is skipped, and the notifyChange in
                            // onGlobalLayout reloads the image later.
                            layoutPreview(resource);
                            showPreview(resource);
                        }
                    });
                } else {
                    showPreview(null);
                }
            }
        };
        viewModel.processedImageUrl.addOnPropertyChangedCallback(imageCallback);

        // beauty
        beautyCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only a change to checked acts here; unchecking beauty leaves the bubble and the
                // preference as they are.
                if (viewModel.beautyChecked.get()) {
                    binding.beautyBubble.setVisibility(View.GONE);
                    hideBubble();

                    // mark this
                    SPUtil.getInstance().putBoolean("SP_KEY_POSE_BEAUTY_BUBBLE", false);
                }
            }
        };
        viewModel.beautyChecked.addOnPropertyChangedCallback(beautyCallback);
    }

    @Override
    public void onBackPressed() {
        // 显示惊喜挽留
        if (viewModel.isPaying()) {
            // isPaying turns true once the view model has opened the premium pay dialog, so back
            // presses after that show the retention dialog instead of leaving.
            showPremiumDialog();
        } else {
            // RE_PHOTO is posted before the activity finishes, on this path and on the dialog's
            // decline path.
            EventBus.getDefault().post(new Event(Event.RE_PHOTO));
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The anonymous callbacks hold this activity, so they are detached before destruction to
        // stop later image loads or bubble updates on a dead view.
        viewModel.processedImageUrl.removeOnPropertyChangedCallback(imageCallback);
        viewModel.beautyChecked.removeOnPropertyChangedCallback(beautyCallback);
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (premiumDialog != null) {
            premiumDialog.dismiss();
        }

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
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(Event event) {
        // MAIN thread mode delivers on the UI thread, so finish() can be called directly; events
        // other than PAY are ignored.
        if (event.event == Event.PAY) {
            finish();
        }
    }

    private void showPreview(@Nullable Bitmap bitmap) {
        binding.previewImage.setImageBitmap(bitmap);

        // INVISIBLE rather than GONE keeps the capture view and overlay in the layout while no
        // image is shown.
        int visibility = bitmap != null ? View.VISIBLE : View.INVISIBLE;
        binding.captureView.setVisibility(visibility);
        binding.previewOverlay.setVisibility(visibility);
    }

    private void layoutPreview(@Nullable Bitmap bitmap) {
        if (previewSize == null) {
            return;
        }
        if (bitmap == null) {
            return;
        }

        // 94dp is used as the upper bound of the square capture view's side, not as a margin.
        final int captureHorizontalMargin = ScreenUtil.dpToPx(94f);
        int w = previewSize.getWidth();
        int h = previewSize.getHeight();
        final View image = binding.previewImage;
        final View container = binding.previewContainer;

        int imagePaddingTop = image.getPaddingTop();
        int imagePaddingBottom = image.getPaddingBottom();
        int imagePaddingLeft = image.getPaddingStart();
        int imagePaddingRight = image.getPaddingEnd();

        int containerPaddingTop = container.getPaddingTop();
        int containerPaddingBottom = container.getPaddingBottom();
        int containerPaddingLeft = container.getPaddingStart();
        int containerPaddingRight = container.getPaddingEnd();

        // The content area is the container's measured size minus the padding of both the
        // container and the image.
        w = w - (imagePaddingLeft + imagePaddingRight) - (containerPaddingLeft + containerPaddingRight);
        h = h - (imagePaddingTop + imagePaddingBottom) - (containerPaddingTop + containerPaddingBottom);
        int imgW = bitmap.getWidth();
        int imgH = bitmap.getHeight();

        double kw = imgW / (double) w;
        double kh = imgH / (double) h;
        // When the bitmap is smaller than the area on both axes, it is scaled up. The axis that is
        // relatively longer is set to the shorter side of the area. Example with area 1000x1200
        // and bitmap 500x800: kw 0.5, kh about 0.67, so h = min(1000, 1200) = 1000 and w =
        // 1000*500/800 = 625.
        if (kw < 1 && kh < 1) {
            if (kw < kh) {
                h = Math.min(w, h);
                w = (int) (h * (double) imgW / imgH);
            } else {
                w = Math.min(w, h);
                h = (int) (w * (double) imgH / imgW);
            }
        } else {
            // Otherwise the bitmap is shrunk by its larger ratio so it fits both axes. Example
            // with area 1000x1200 and bitmap 2000x1200: kw 2, kh 1, k 2, giving 1000x600.
            double k = Math.max(kw, kh);
            h = (int) (imgH / k);
            w = (int) (imgW / k);
        }

        // The image's own padding is added back, so the view's layout size includes it around the
        // fitted content.
        w += (imagePaddingLeft + imagePaddingRight);
        h += (imagePaddingTop + imagePaddingBottom);

        ViewGroup.LayoutParams imageParams = image.getLayoutParams();
        imageParams.width = w;
        imageParams.height = h;
        image.setLayoutParams(imageParams);

        // The capture side is 80% of the image view's shorter side, capped at 94dp. For a 625x1000
        // view that is min(500, 94dp in px).
        int captureSize = captureHorizontalMargin;
        if (w > h) {
            captureSize = (int) Math.min(h * 0.8f, captureHorizontalMargin);
        } else {
            captureSize = (int) Math.min(w * 0.8f, captureHorizontalMargin);
        }

        ViewGroup.MarginLayoutParams capturePP = (ViewGroup.MarginLayoutParams) binding.captureView.getLayoutParams();
        capturePP.width = captureSize;
        capturePP.height = captureSize;
        binding.captureView.setLayoutParams(capturePP);
    }

    private void showBubble() {
        final ImageView avatar = binding.beautyBubble;
        avatar.setVisibility(View.VISIBLE);
        // Moves the bubble down by 18% of its own height and back.
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0.18F);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.setRepeatMode(Animation.REVERSE);
        // With REVERSE and three repeats it plays four 300 ms passes, down, up, down, up, ending
        // where it started.
        anim.setRepeatCount(3);
        anim.setDuration(300);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarts the same animation after a 500 ms pause, looping as long as the bubble
                // stays visible; hideBubble makes it GONE, which ends the loop.
                avatar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (avatar.getVisibility() == View.VISIBLE) {
                            avatar.startAnimation(animation);
                        }
                    }
                }, 500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        avatar.startAnimation(anim);
    }

    private void hideBubble() {
        final ImageView avatar = binding.beautyBubble;
        // clearAnimation stops the pass that is running now; the visibility check in the delayed
        // restart stops the rest.
        avatar.clearAnimation();
        avatar.setVisibility(View.GONE);
    }

    private void showPremiumDialog() {
        if (premiumDialog == null) {
            premiumDialog = new PremiumPersuationDialog(this);
            premiumDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (premiumDialog != null) {
                        premiumDialog.dismiss();
                    }
                    // autoPay is set before confirmPay, which passes it to the premium pay dialog.
                    viewModel.autoPay = true;
                    viewModel.confirmPay();
                }
            });
            premiumDialog.setNoListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new Event(Event.RE_PHOTO));
                    finish();
                }
            });
        }
        // The price is read again on every show, from subscribe price 1 of the current channel
        // pricing.
        premiumDialog.setPrice(TextUtil.formatPrice(this,
                AppBaseDataModel.getInstance().getChannelPrice().getSubscribePrice(1).price));
        premiumDialog.show();
    }
}
