/*
 * Shows an order's images in a swipeable pager, with a one-based position label, a page indicator
 * and a download button. initData takes the order and the starting index from the intent and
 * passes the order to the view model. initView sizes the pager once it has been laid out and binds
 * an empty list. After that, each change to the view model's image list rebuilds the pager through
 * bindImages. pageIndex carries the current position across rebuilds, and bindImages clamps it to
 * the new image count.
 */
package com.belviren.idphoto.ui.activity.aigc.order.preview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.viewpager.widget.ViewPager;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCOrder;
import com.belviren.idphoto.databinding.ActivityAigcImagePreviewBinding;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCImagePreviewActivity extends BaseActivity<ActivityAigcImagePreviewBinding, AIGCImagePreviewViewModel> {

    /**
     * Starts from the intent extra and is updated by showIndexText on each page selection.
     * bindImages reuses it, so a rebuilt pager reopens on the same page when that page still
     * exists.
     */
    private int pageIndex = 0;

    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Rebuilds the whole pager whenever the view model swaps its image list. It is added in initViewObservable()
     * and removed in onDestroy(), so it lives exactly as long as the screen.
     */
    final Observable.OnPropertyChangedCallback imagesCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            List<String> images = viewModel.images.get();
            // requireNonNull throws if the view model ever sets the list to null. Its initial
            // value is an empty list, so this only fails on an explicit null.
            bindImages(Objects.requireNonNull(images));
        }
    };

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // These extra keys must match the ones written in start(), or the order comes back null
        // and the index falls back to 0.
        AIGCOrder order = (AIGCOrder) intent.getSerializableExtra("INTENT_ORDER");
        pageIndex = intent.getIntExtra("INTENT_IMAGE_INDEX", 0);
        viewModel.setOrder(order);
    }

    @Override
    public void initView() {
        super.initView();

        ViewUtils.setupWindow(this);

        binding.titleBar.setOnLeftButtonClickListener(v -> onBackPressed());

        binding.downloadButton.setOnClickListener(v -> {
            viewModel.onDownloadClicked(binding.imagePager.getCurrentItem());
        });

        // The pager's measured width is only known after layout. The listener removes itself
        // first, so the height is set only once.
        binding.imagePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.imagePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                Resources resources = getResources();
                // Example: a 1080 px pager with 16 px pager padding and 8 px image padding gives
                // 1080 - 32 - 16 = 1032. The height is then 1032 * 1.5 + 16 = 1564, which is the
                // same height each adapter page gives its image.
                int imageWidth = binding.imagePager.getMeasuredWidth()
                        - resources.getDimensionPixelSize(R.dimen.aigc_image_preview_pager_padding) * 2
                        - resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2;
                int pagerHeight = (int) (imageWidth * 1.5f)
                        + resources.getDimensionPixelSize(R.dimen.aigc_image_preview_image_padding) * 2;

                ViewGroup.LayoutParams layoutParams = binding.imagePager.getLayoutParams();
                layoutParams.height = pagerHeight;

                binding.imagePager.setLayoutParams(layoutParams);
            }
        });

        // 初始状态，图片数量为空
        List<String> images = Collections.emptyList();
        // Binding the empty list still installs an adapter, the page listener and the indicator.
        // Because the count is 0, no index text is shown and no page is selected, and the button
        // is hidden while the view model has no order.
        bindImages(images);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_aigc_image_preview;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        viewModel.images.addOnPropertyChangedCallback(imagesCallback);
    }

    @Override
    protected void onDestroy() {
        // The callback is removed before super.onDestroy(), while viewModel is still in use. The
        // view model outlives nothing here, so the callback must not stay registered on its field.
        viewModel.images.removeOnPropertyChangedCallback(imagesCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void showIndexText(int current, int count) {
        this.pageIndex = current;

        // The position is zero-based and the label is one-based. For example, position 0 of 3
        // images is shown as 1 and 3.
        String text = getString(R.string.aigc_image_preview_image_index, current + 1, count);

        binding.imageIndexText.setText(text);
    }

    public static void start(@NonNull Context context,
                             @NonNull AIGCOrder order,
                             int pageIndex) {
        final Intent intent = new Intent(context, AIGCImagePreviewActivity.class);
        intent.putExtra("INTENT_ORDER", order);
        intent.putExtra("INTENT_IMAGE_INDEX", pageIndex);
        context.startActivity(intent);
    }

    /**
     * Builds a new adapter for each list instead of updating the old one. It also resets the page
     * listener, the indicator, the selected page and the download button text from the view
     * model's current order.
     */
    private void bindImages(@NonNull List<String> images) {
        int count = images.size();

        ImagePreviewPagerAdapter adapter = new ImagePreviewPagerAdapter(images);

        binding.imagePager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        binding.imagePager.setOffscreenPageLimit(4);

        // Each new listener captures its own count. The old listener is removed so it cannot write
        // a stale total into the label.
        if (pageChangeListener != null) {
            binding.imagePager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndexText(position, count);
            }
        };
        binding.imagePager.addOnPageChangeListener(pageChangeListener);

        // Reattaches the indicator so it reads the count from the new adapter.
        binding.pagerIndicator.setViewPager(binding.imagePager);

        if (count > 0) {
            // Clamps the index to the last page. For example, an index of 5 with 3 images becomes
            // 2.
            pageIndex = Math.min(pageIndex, count - 1);
            showIndexText(pageIndex, count);

            binding.imagePager.setCurrentItem(pageIndex);
        }

        AIGCOrder order = viewModel.getOrder();
        if (order == null) {
            binding.downloadButton.setVisibility(View.GONE);
            return;
        }

        binding.downloadButton.setVisibility(View.VISIBLE);

        // The regular download text is used only when payStatus is not 2 and totalAmount is
        // nonzero. Every other case gets the free-download text.
        if ((order.payStatus != 2)
                && (order.totalAmount != 0)) {
            binding.downloadButton.setText(R.string.aigc_image_preview_button_download);
        } else {
            binding.downloadButton.setText(R.string.aigc_image_preview_button_download_free);
        }
    }
}
