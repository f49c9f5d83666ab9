/*
 * Runs the AIGC home screen: a banner, two rows of tabs, an orders button and a product grid,
 * driven by fields on AIGCHomeViewModel. initView paints the current state once,
 * initViewObservable registers callbacks that rerun the matching update method whenever a field
 * changes, and onDestroy removes those same callback instances before super.onDestroy. Whether
 * banners exist decides the header look: with banners the bars start transparent and turn white as
 * the content scrolls over the banner, without them both are plain white and the content starts
 * below the title bar. The grid's picture width is worked out once after the grid's first layout.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Observable;
import androidx.databinding.ObservableList;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.base.simpleimp.UnionListChangedCallback;
import com.belviren.idphoto.databinding.ActivityAigcHomeBinding;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Collections;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AIGCHomeActivity extends BaseActivity<ActivityAigcHomeBinding, AIGCHomeViewModel> {
    /**
     * One adapter for the activity's lifetime; updateProducts points it at the view model's list
     * and the layout listener in initView gives it the picture width.
     */
    private final ProductsAdapter productsAdapter = new ProductsAdapter();
    /**
     * Callbacks are kept in fields so onDestroy removes the same instances that initViewObservable() registered.
     */
    private final Observable.OnPropertyChangedCallback buttonVisibilityCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateButtonVisibility();
        }
    };
    private final Observable.OnPropertyChangedCallback bannerCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateBanner();
        }
    };
    private final Observable.OnPropertyChangedCallback classificationTabsCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateClassificationTabs();
        }
    };
    private final Observable.OnPropertyChangedCallback homeTabsCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            updateHomeTabs();
        }
    };
    private final UnionListChangedCallback<AIGCProduct> productsChangedCallback = new UnionListChangedCallback<AIGCProduct>() {
        @Override
        protected void onListUpdated(@NonNull ObservableList<AIGCProduct> observableList) {
            updateProducts();
        }
    };

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, AIGCHomeActivity.class));
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, activities above an existing instance of this screen in the
     * task are finished instead of a new screen being stacked on top.
     */
    public static void startClearTop(@NonNull Context context) {
        final Intent intent = new Intent(context, AIGCHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_aigc_home;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // When AIGC is turned off in the homepage info the content is hidden and no data is
        // requested; INVISIBLE keeps the content's space in the layout, unlike GONE.
        final boolean aigcEnabled = AppBaseDataModel.getInstance().getHomepageInfo().isAIGCEnabled();
        if (aigcEnabled) {
            binding.contentLayout.setVisibility(View.VISIBLE);
            viewModel.refresh();
        } else {
            binding.contentLayout.setVisibility(View.INVISIBLE);
            ToastUtils.showLongToast(R.string.toast_aigc_not_enabled);
        }
    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setupWindow(this);
        // The first header setup is full screen with transparent bars; updateBanner later switches
        // to a white, non-full-screen bar when there are no banners.
        ImmersionBar.with(this).transparentStatusBar().fullScreen(true).transparentNavigationBar().transparentBar().init();
        binding.backButton.setOnClickListener(view -> finish());
        binding.ordersButton.setOnClickListener(view -> viewModel.openOrders());
        binding.productsGrid.setAdapter(productsAdapter);
        // The grid has no width until it is laid out, so the column width is computed in the first
        // global layout pass.
        binding.productsGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the width is computed only once, not on every later layout.
                binding.productsGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int pictureMarginHorizontal = getResources().getDimensionPixelSize(R.dimen.aigc_home_product_item_margin_horizontal);
                final double measuredWidth = binding.productsGrid.getMeasuredWidth();
                // Two columns share the grid width minus one horizontal margin, rounded up: a 1080
                // px grid with a 30 px margin gives ceil(1050 / 2.0) = 525, and 1081 px gives
                // ceil(525.5) = 526.
                final int spanWidth = (int) Math.ceil((measuredWidth - pictureMarginHorizontal) / 2.0);
                productsAdapter.setPictureWidth(spanWidth);
                binding.productsGrid.postInvalidate();
            }
        });
        // Paints the current state once, since the callbacks only fire on later changes.
        updateButtonVisibility();
        updateBanner();
        updateClassificationTabs();
        updateHomeTabs();
        updateProducts();
    }

    private void updateButtonVisibility() {
        final boolean hasOrders = viewModel.hasOrders.get();
        binding.ordersButton.setVisibility(hasOrders ? View.VISIBLE : View.GONE);
    }

    private void updateProducts() {
        final ObservableList<AIGCProduct> products = viewModel.products;
        // The view model's live list itself is handed over, not a copy, so the adapter reads
        // whatever it holds at the next rebind.
        productsAdapter.setItems(products);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Each field change reruns only its own update method, and the callbacks stay registered
        // until onDestroy.
        viewModel.hasOrders.addOnPropertyChangedCallback(buttonVisibilityCallback);
        viewModel.banners.addOnPropertyChangedCallback(bannerCallback);
        viewModel.classificationTab.addOnPropertyChangedCallback(classificationTabsCallback);
        viewModel.tab.addOnPropertyChangedCallback(homeTabsCallback);
        viewModel.products.addOnListChangedCallback(productsChangedCallback);
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks stops the view model fields from calling back into this activity
        // after it is destroyed.
        viewModel.hasOrders.removeOnPropertyChangedCallback(buttonVisibilityCallback);
        viewModel.banners.removeOnPropertyChangedCallback(bannerCallback);
        viewModel.classificationTab.removeOnPropertyChangedCallback(classificationTabsCallback);
        viewModel.tab.removeOnPropertyChangedCallback(homeTabsCallback);
        viewModel.products.removeOnListChangedCallback(productsChangedCallback);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the page pause to MobclickAgent, paired with the onResume call below.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * Rebuilds the header for the current banner list: banner visibility and auto-scroll, status
     * and title bar style, the content and tabs top margins, and the scroll listener that fades
     * the header.
     */
    private void updateBanner() {
        final Resources res = getResources();
        final AIGCBannerView bannerView = binding.bannerView;
        final LinearLayout topLayout = binding.contentLayout;
        final LinearLayout tabsLayout = binding.classificationTabsLayout;
        final ConstraintLayout.LayoutParams topParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        final LinearLayout.LayoutParams tabsParams = (LinearLayout.LayoutParams) tabsLayout.getLayoutParams();
        final int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        final int titleBarHeight = res.getDimensionPixelSize(R.dimen.titleBarHeight);
        final List<Banner> banners = viewModel.banners.get();
        // No banners: a white status bar outside full-screen mode, a white title bar, and content
        // pushed down by status bar plus title bar height so nothing sits under them.
        if (banners == null || banners.isEmpty()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar.with(AIGCHomeActivity.this).transparentStatusBar().fullScreen(false).statusBarColorInt(Color.WHITE).init();
                }
            });
            binding.titleBar.setBackgroundColor(Color.WHITE);
            topParams.topMargin = statusBarHeight + titleBarHeight;
            tabsParams.topMargin = 0;
            // Clearing the banners as well as hiding the view drops the old pages and the
            // indicator.
            bannerView.setBanners(Collections.emptyList());
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoScroll();
            // Removing the listener keeps the header from fading once there is no banner behind
            // it.
            binding.scrollView.setOnScrollChangeListener(null);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ImmersionBar.with(AIGCHomeActivity.this).transparentStatusBar().fullScreen(true).transparentNavigationBar().transparentBar().init();
                }
            });
            binding.titleBar.setBackgroundColor(Color.TRANSPARENT);
            topParams.topMargin = res.getDimensionPixelSize(R.dimen.aigc_home_content_margin_top);
            tabsParams.topMargin = res.getDimensionPixelSize(R.dimen.aigc_home_classification_tabs_top);
            // setBanners does not start the timer, so startAutoScroll follows once the view holds
            // the new pages.
            bannerView.setBanners(banners);
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoScroll();
            final int bannerHeight = res.getDimensionPixelSize(R.dimen.aigc_home_banner_height);
            // As the content scrolls over the banner, the header background and title bar go from
            // transparent white to opaque white, and the status bar color follows.
            binding.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fades over the banner height minus the title bar height: with a 600 px
                    // banner and a 150 px title bar maxScroll is 450, and scrollY 225 gives alphaF
                    // 0.5, alpha 127 and color 0x7FFFFFFF; from 450 on the color is opaque white.
                    final int maxScroll = bannerHeight - titleBarHeight;
                    int color;
                    if (scrollY >= maxScroll) {
                        color = Color.WHITE;
                    } else {
                        final float alphaF = (float) scrollY / (float) maxScroll;
                        final int alpha = (int) (alphaF * 0xFF);
                        // Alpha sits in the top byte and the low 24 bits are all set, so the
                        // result is white at the computed opacity.
                        color = (alpha << 24) | 0xFFFFFF;
                    }
                    binding.headerBackground.setBackgroundColor(color);
                    binding.titleBar.setBackgroundColor(color);
                    final int barColor = color;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ImmersionBar.with(AIGCHomeActivity.this).statusBarColorInt(barColor).init();
                        }
                    });
                }
            });
        }
        // Reapplying the params makes the changed top margin take effect with a new layout pass.
        topLayout.setLayoutParams(topParams);
    }

    /**
     * Only the tab matching the view model's value is styled active; if the value is null all
     * three are styled inactive.
     */
    private void updateClassificationTabs() {
        final AIGCHomeClassificationTabs tab = viewModel.classificationTab.get();
        setClassificationTabStyle(binding.recommendTab, tab == AIGCHomeClassificationTabs.Recommend);
        setClassificationTabStyle(binding.hotTab, tab == AIGCHomeClassificationTabs.Hot);
        setClassificationTabStyle(binding.newTab, tab == AIGCHomeClassificationTabs.New);
    }

    private void setClassificationTabStyle(@NonNull TextView view, boolean active) {
        final Resources res = getResources();
        if (active) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.aigc_home_classification_tab_indicator);
            // getDimensionPixelSize already returns pixels, so the size is set in COMPLEX_UNIT_PX
            // to avoid scaling it a second time.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimensionPixelSize(R.dimen.aigc_home_classification_tab_text_size_selected));
            view.setTextColor(res.getColor(R.color.aigc_home_classification_tab_color_selected, null));
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.aigc_home_classification_tab_indicator_invisible);
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    res.getDimensionPixelSize(R.dimen.aigc_home_classification_tab_text_size_unselected));
            view.setTextColor(res.getColor(R.color.aigc_home_classification_tab_color_unselected, null));
        }
    }

    /**
     * Same scheme as the classification tabs: only the matching tab is active, and a null value
     * leaves all three inactive.
     */
    private void updateHomeTabs() {
        final AIGCHomeTabs tab = viewModel.tab.get();
        setHomeTabStyle(binding.allTab, tab == AIGCHomeTabs.All);
        setHomeTabStyle(binding.femaleTab, tab == AIGCHomeTabs.Female);
        setHomeTabStyle(binding.maleTab, tab == AIGCHomeTabs.Male);
    }

    private void setHomeTabStyle(@NonNull TextView view, boolean active) {
        if (active) {
            view.setBackgroundResource(R.drawable.aigc_home_tab_bg_selected);
            view.setTypeface(view.getTypeface(), Typeface.BOLD);
            view.setTextColor(0xFF7575F6);
        } else {
            view.setBackground(null);
            view.setTypeface(Typeface.create(view.getTypeface(), Typeface.NORMAL));
            view.setTextColor(0xFF222222);
        }
    }

    /**
     * Grid adapter whose item views are sized by the picture width measured in initView.
     */
    private final class ProductsAdapter extends SuperBaseAdapter<AIGCProduct> {
        /**
         * Stays -1 until the grid has been measured. setPictureWidth then rebinds the items with
         * the real width.
         */
        private int pictureWidth = -1;

        public ProductsAdapter() {
            // Starts empty; setItems later replaces dataList with the view model's list.
            super(Collections.<AIGCProduct>emptyList());
        }

        @Override
        public BaseHolder<AIGCProduct> createHolder() {
            final BaseHolder<AIGCProduct> holder = new AIGCHomeProductItemViewHolder(AIGCHomeActivity.this);
            ((AIGCProductItemView) holder.view).setPictureWidth(pictureWidth);
            return holder;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            final View itemView = super.getView(i, view, viewGroup);
            if (getItemViewType(i) == 1) {
                ((AIGCProductItemView) super.getView(i, view, viewGroup)).setPictureWidth(pictureWidth);
            }
            return itemView;
        }

        /**
         * notifyDataSetChanged makes the grid call getView again, so item views created before
         * measuring are refreshed with the new width.
         */
        public void setPictureWidth(int pictureWidth) {
            this.pictureWidth = pictureWidth;
            notifyDataSetChanged();
        }

        private void setItems(@NonNull List<AIGCProduct> products) {
            // The list is stored by reference, so later changes show after the next
            // notifyDataSetChanged, which productsChangedCallback triggers through updateProducts.
            dataList = products;
            notifyDataSetChanged();
        }
    }
}
