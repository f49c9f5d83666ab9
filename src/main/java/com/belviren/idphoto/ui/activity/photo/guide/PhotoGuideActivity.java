/*
 * Shows the shooting guide for one product: a three-card pager (sample image, cautions and a
 * looping video) sized from the measured container, with the camera and gallery actions handled by
 * PhotoGuideViewModel. The product arrives in the intent and is bound to the view model in
 * initData. The pager and the title width are built only after their first global layout, because
 * both depend on measured sizes. Album results (request 200) are decoded off the main thread,
 * saved as a new JPEG and handed to the view model to open processing. Storage permission results
 * (request 102) either retry the album or show a settings dialog, and an OrderSubmittedEvent
 * closes the screen.
 */
package com.belviren.idphoto.ui.activity.photo.guide;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.loopeer.shadow.ShadowView;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.databinding.ActivityPhotoGuideBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.adapter.TabAssociatedPageAdapter;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拍照指南
 */
public class PhotoGuideActivity extends BaseActivity<ActivityPhotoGuideBinding, PhotoGuideViewModel> {
    // 卡片内容宽高比
    private static final float RATIO = 0.871875F;
    // 翻页旋转角度
    private static final float ROTATE_DEGREE = 15.0F;

    // 视频播放封装
    private static class VideoViewHolder {
        /**
         * rootView is the whole page placed in the pager; play() and pause() swap which of the two
         * buttons is visible.
         */
        public VideoView videoView;
        public View rootView, playButton, pauseButton;

        /**
         * Inflates the video card and sizes both the content and the placeholder to the given
         * maximum minus the shadow on each side. For example, 680×780 with a 10 px shadow leaves
         * 660×760.
         */
        public VideoViewHolder(Context context, Uri videoUri, int maxContentWidth, int maxContentHeight,
                               int shadowRadius) {
            rootView = View.inflate(context, R.layout.item_take_picture_guide_video_page, null);
            ShadowView pagerItem = rootView.findViewById(R.id.pager_item);
            pagerItem.setShadowMargin(shadowRadius, shadowRadius, shadowRadius, shadowRadius);

            View pagerContent = rootView.findViewById(R.id.content);
            ViewGroup.LayoutParams pagerContentLayoutParams = pagerContent.getLayoutParams();
            pagerContentLayoutParams.width = maxContentWidth - shadowRadius * 2;
            pagerContentLayoutParams.height = maxContentHeight - shadowRadius * 2;
            pagerContent.setLayoutParams(pagerContentLayoutParams);

            View placeholder = rootView.findViewById(R.id.placeholder);
            ViewGroup.LayoutParams placeholderLayoutParams = placeholder.getLayoutParams();
            placeholderLayoutParams.width = pagerContentLayoutParams.width;
            placeholderLayoutParams.height = pagerContentLayoutParams.height;
            placeholder.setLayoutParams(placeholderLayoutParams);

            videoView = rootView.findViewById(R.id.video);
            playButton = rootView.findViewById(R.id.video_play);
            pauseButton = rootView.findViewById(R.id.video_pause);

            videoView.setVideoURI(videoUri);
            // The video stays paused until play() is called, which the pager does when the video
            // card is selected.
            videoView.pause();
            videoView.setOnPreparedListener(mp -> {
                // Looping is set once the player is prepared, so the clip repeats for as long as
                // the card is playing.
                mp.setLooping(true);
            });

            pauseButton.setVisibility(View.VISIBLE);
            pauseButton.setOnClickListener(v -> {
                pause();
            });
            playButton.setVisibility(View.GONE);
            playButton.setOnClickListener(v -> {
                play();
            });
        }

        public void play() {
            // The early return keeps a repeated play() from touching the buttons or the player
            // while it already runs.
            if (videoView.isPlaying()) return;

            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            videoView.start();
        }

        public void pause() {
            // Mirrors play(): a pause() on a stopped video changes nothing.
            if (!videoView.isPlaying()) return;

            playButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.GONE);
            videoView.pause();
        }

        /**
         * 播放状态
         * @return 是否正在播放
         */
        public boolean isPlaying() {
            return videoView.isPlaying();
        }

    }

    // 视频播放封装
    private VideoViewHolder videoHolder;
    // 无权限弹窗
    private AlertView permissionDialog;

    public static void start(@NonNull Context context, @NonNull Product product) {
        Intent intent = new Intent(context, PhotoGuideActivity.class);
        // The product travels as a Serializable under "EXTRA_PRODUCT"; initData() reads it back with the
        // same key.
        intent.putExtra("EXTRA_PRODUCT", product);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_photo_guide;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // The extra is read back as the Serializable written by start(). bindProduct rejects null,
        // so opening this screen without the extra fails here.
        Product product = (Product) getIntent().getSerializableExtra("EXTRA_PRODUCT");
        viewModel.bindProduct(product);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        // Closes the guide once an order is submitted. The event is delivered on the main thread,
        // and only while the activity is registered between init() and onDestroy().
        finish();
    }

    @Override
    public void init() {
        super.init();

        // The isRegistered check keeps a repeated init() from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        String pageTitle = getString(R.string.guide_page);
        HashMap<String, Object> map = new HashMap<>();
        map.put(pageTitle, pageTitle);
        MobclickAgent.onEventObject(this, pageTitle, map);

        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());

        // 调整图片显示
        binding.pagerContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Measured sizes are zero before the first layout, so the pager is built
                        // here once, and the listener is removed so later layouts do not rebuild
                        // it.
                        binding.pagerContainer.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                        setupPager();
                    }
                });

        // 调整标题宽度
        binding.subTitle.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed after the first pass: setMaxWidth requests another layout, so a
                        // listener that stayed would lay the screen out again on every frame.
                        binding.subTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        adjustTitleWidth();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 200 is the request code both view models pass to the album picker's start(). Only
        // RESULT_OK with a non-empty photo list goes on; other request codes go to the base class.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                List<Photo> picked = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                if (picked == null || picked.isEmpty()) {
                    return;
                }
                String path = picked.get(0).path; // 只处理第一个

                processPickedImage(path);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // 解绑事件总线
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy().
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume so analytics can track time on this page.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Android delivers an empty result array when a request is cancelled; that case is treated
        // as a denial.
        if (grantResults.length < 1) {
            showPermissionDialog();
        } else if (requestCode == 102) {
            // For request 102, one denied result, or either of two results denied, shows the
            // settings dialog. Any other outcome calls openAlbum() again, which rechecks both
            // permissions before starting the picker.
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
                return;
            } else if (grantResults.length == 2 // 读、写存储两个权限
                    && (grantResults[0] != PackageManager.PERMISSION_GRANTED
                    || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                showPermissionDialog();
                return;
            }

            if (viewModel != null) {
                viewModel.openAlbum();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void processPickedImage(String path) {
        // The loading dialog covers the background decode and save.
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }

        ThreadUtils.executeOnThreePool(() -> {
            // Decoding runs on a pool thread, bounded to 1280×1280. A null bitmap is reported as
            // an invalid image with a toast.
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1280, 1280);
            if (bitmap != null) {
                // The copy goes into the app image directory under the current time in
                // milliseconds, with JPEG quality 100. Processing then works on its own file
                // rather than the gallery original.
                String imagePath = FileUtils.getImageDir() +
                        "/" + new Date().getTime() + ".jpg";
                ImageUtils.saveBitmap(bitmap, imagePath, 100);

                // startProcessing opens another activity, so it is posted back to the main thread.
                ThreadUtils.runOnMainThread(() -> {
                    viewModel.startProcessing(imagePath);
                });
            } else {
                ThreadUtils.runOnMainThread(() -> {
                    progressDialog.dismiss();
                    ToastUtils.showLongToast(R.string.error_invalid_image_path);
                });
            }
        });
    }

    /**
     * 设置指南翻页卡片
     */
    private void setupPager() {
        // Scale with ratio

        int shadowRadius = ScreenUtil.dpToPx(4),
                maxPagerHeight = ScreenUtil.dpToPx(360),
                layoutWidth = binding.pagerContainer.getMeasuredWidth(),
                layoutHeight = binding.pagerContainer.getMeasuredHeight(),
                sideWidth = (int) (layoutWidth * 0.12F),
                wantedContentWidth = layoutWidth - sideWidth * 2 - shadowRadius * 2,
                pagerHeight = Math.min(maxPagerHeight,
                        Math.min((int) (wantedContentWidth / RATIO),
                                layoutHeight - binding.tabLayout.getMeasuredHeight())),
                contentHeight = pagerHeight - shadowRadius * 2,
                contentWidth = (int) (contentHeight * RATIO),
                padding = (layoutWidth - contentWidth) / 2 - shadowRadius;
        // Worked example: a 1000 px wide container, 800 px of height below the tabs and a 10 px
        // shadow give sideWidth 120 and a wanted width of 740, which allows a height of 848.
        // pagerHeight is then the smallest of the 360 dp cap, 848 and 800; taking 800 gives
        // contentHeight 780, contentWidth 680 and padding 150. startX is 270 plus 340·(1 − cos
        // 15°) ≈ 11.6, so about 281.6.
        float startX = (float) (sideWidth + padding +
                contentWidth / 2.0F * (1 - Math.cos(Math.toRadians(ROTATE_DEGREE))));

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewPager.getLayoutParams();
        layoutParams.height = pagerHeight;
        binding.viewPager.setLayoutParams(layoutParams);

        // With a limit of three on each side, all three cards, including the video view, stay
        // attached and are never recreated.
        binding.viewPager.setOffscreenPageLimit(3);
        // true draws pages in reverse order; the last argument is the layer type used for pages
        // while they are transformed.
        binding.viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pages more than one page away are skipped and keep their last transform.
                if (position < -1 || position > 1) {
                    return;
                }

                // After negation, a page at position 0.5 moves by −0.5·startX, turns −7.5° and
                // fades to alpha 0.8. A neighbour at ±1 is pulled toward the centre by the full
                // startX, turned 15° and shown at alpha 0.6.
                position = -position; // 放反向

                // Animate Translation X
                float translationX = startX * position, alpha = 1.0f - Math.abs(0.4f * position);
                page.setTranslationX(translationX);
                page.setRotationY(ROTATE_DEGREE * position);
                View pagerItem = page.findViewById(R.id.content);
                pagerItem.setAlpha(alpha);
            }
        }, 2);

        List<TabAssociatedPageAdapter.Item> pagerItems = new ArrayList<>(3);
        TabAssociatedPageAdapter adapter = new TabAssociatedPageAdapter(pagerItems);
        View pagerItem;

        // Set Image Card
        pagerItem = createGuideItemView(R.drawable.guide_picture, contentWidth, contentHeight, shadowRadius);
        // The tag stores the card's index in the adapter list, and the equal start and end padding
        // centres the card within the full-width page.
        pagerItem.setTag(R.id.position, 0);
        pagerItem.setPaddingRelative(padding, 0, padding, 0);
        pagerItems.add(new TabAssociatedPageAdapter.Item(getString(R.string.photo_guide_tab_picture),
                pagerItem));

        // Set Cautions Card
        pagerItem = createGuideItemView(R.drawable.guide_cautions, contentWidth, contentHeight, shadowRadius);
        pagerItem.setTag(R.id.position, 1);
        pagerItem.setPaddingRelative(padding, 0, padding, 0);
        pagerItems.add(new TabAssociatedPageAdapter.Item(getString(R.string.photo_guide_tab_cautions),
                pagerItem));

        // Set Video Card
        Uri videoUri = Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.take_picture_guide_video);
        // Kept in a field because the page listener pauses and resumes this player.
        videoHolder = new VideoViewHolder(this, videoUri, contentWidth, contentHeight, shadowRadius);
        videoHolder.rootView.setTag(R.id.position, 2);
        videoHolder.rootView.setPaddingRelative(padding, 0, padding, 0);
        pagerItems.add(new TabAssociatedPageAdapter.Item(getString(R.string.photo_guide_tab_video),
                videoHolder.rootView));

        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // mDragging makes the pause logic run only on the first non-idle state of a scroll;
            // mWasPlaying remembers whether to resume afterwards.
            private boolean mDragging = false, mWasPlaying = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mDragging = false;
                    // Playback resumes only if it was playing before the drag and the pager
                    // settled on the video card; landing on another card leaves it paused.
                    if (mWasPlaying && binding.viewPager.getCurrentItem() == 2) { // If is playing before drag video
                        videoHolder.play();
                    }
                } else if (!mDragging) {
                    mDragging = true;
                    // Pause the video while dragging
                    if (videoHolder.isPlaying()) {
                        mWasPlaying = true;
                        videoHolder.pause();
                    } else {
                        mWasPlaying = false;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 2) { // Start video playing when the video page is selected
                    videoHolder.play();
                }
            }
        });
    }

    /**
     * Caps the title at the title layout's inner width minus the start and end margins of both
     * title and subtitle and titleEnd's measured width. For example, 1000 minus 32 padding per
     * side, four 8 px margins and a 100 px titleEnd gives 804.
     */
    private void adjustTitleWidth() {
        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) binding.title.getLayoutParams();
        ViewGroup.MarginLayoutParams subTitleLayoutParams = (ViewGroup.MarginLayoutParams) binding.subTitle.getLayoutParams();
        binding.title.setMaxWidth(binding.titleLayout.getMeasuredWidth() - binding.titleLayout.getPaddingStart() -
                binding.titleLayout.getPaddingEnd() - titleLayoutParams.getMarginStart() -
                titleLayoutParams.getMarginEnd() - subTitleLayoutParams.getMarginStart() -
                subTitleLayoutParams.getMarginEnd() - binding.titleEnd.getMeasuredWidth());
    }

    /**
     * 展示无权限弹窗
     */
    private void showPermissionDialog() {
        // Built once and reused for later denials.
        if (permissionDialog == null) {
            permissionDialog = new AlertView(getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content_require_storage),
                    getString(R.string.cancel),
                    new String[]{ getString(R.string.permission_dialog_button_goto_settings) },
                    null, this, AlertView.Style.Alert,
                    new OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position −1 finishes the guide; position 0, the only extra button,
                            // opens this app's system settings page.
                            switch (position) {
                                case -1:
                                    finish();
                                    break;
                                case 0:
                                    ApkUtils.openAppSettings(PhotoGuideActivity.this,
                                            PhotoGuideActivity.this.getPackageName());
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
        }

        permissionDialog.show();
    }

    // Use as View Pager item view
    private View createGuideItemView(@DrawableRes int drawable, int maxContentWidth,
                                     int maxContentHeight, int shadowRadius) {
        // Same sizing as the video card: the content area is the given maximum minus the shadow on
        // both sides.
        View rootView = View.inflate(this, R.layout.item_take_picture_guide_image_page, null);
        ShadowView pagerItem = rootView.findViewById(R.id.pager_item);
        pagerItem.setShadowMargin(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
        ImageView pagerContent = rootView.findViewById(R.id.content);
        ViewGroup.LayoutParams pagerContentLayoutParams = pagerContent.getLayoutParams();
        pagerContentLayoutParams.width = maxContentWidth - shadowRadius * 2;
        pagerContentLayoutParams.height = maxContentHeight - shadowRadius * 2;
        pagerContent.setLayoutParams(pagerContentLayoutParams);
        pagerContent.setImageResource(drawable);
        return rootView;
    }

}
