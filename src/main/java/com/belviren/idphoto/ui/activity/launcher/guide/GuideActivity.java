/*
 * Shows the first-run guide: a pager of slides built from the icons, titles and hints resource
 * arrays, with a blended background color, indicator dots and a button shown on the last slide.
 * init records that the guide was seen, so later launches skip it. The pager's adapter is created
 * only after the first layout pass, because slide size depends on the pager's measured height.
 * CustomPageTransformer moves and fades each slide's content, while the page listener blends
 * background colors and updates the dots.
 */
package com.belviren.idphoto.ui.activity.launcher.guide;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityGuideBinding;
import com.belviren.idphoto.ui.view.appintroanimation.ColorShades;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

public class GuideActivity extends BaseActivity<ActivityGuideBinding, GuideViewModel> {

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Saved and restored across recreation; while true, applyAlpha and applyTranslationX leave
     * views unchanged.
     */
    private boolean sliderSavingState = false;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public void init() {
        // Written at once on entry, so the guide counts as seen even if the user leaves before
        // finishing.
        SPUtil.getInstance().putBoolean("IS_FIRST", false);
        Window window = getWindow();
        // The translucent status bar flag exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= 19) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        indicatorLayout = (LinearLayout) findViewById(R.id.ll_indicator);
        viewPager = findViewById(R.id.pager);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed on the first call so the pager is set up only once, even though
                        // global layout fires many times.
                        viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        setupPager(viewPager.getMeasuredHeight());
                    }
                });
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            sliderSavingState = savedInstanceState.getBoolean("SliderAnimationSavingState", false);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("SliderAnimationSavingState", sliderSavingState);
        }
        super.onSaveInstanceState(outState);
    }

    private void applyAlpha(View view, float alpha) {
        if (!sliderSavingState)
            view.setAlpha(alpha);
    }

    private void applyTranslationX(View view, float translationX) {
        if (!sliderSavingState)
            view.setTranslationX(translationX);
    }

    public class ViewPagerAdapter extends PagerAdapter {

        /**
         * Side length in pixels of each slide's square content frame.
         */
        private final int size;

        private int iconsRes;
        private int titlesRes;
        private int hintsRes;

        ViewPagerAdapter(int size, int icons, int titles, int hints) {
            this.size = size;
            this.iconsRes = icons;
            this.titlesRes = titles;
            this.hintsRes = hints;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(((View) object));
        }

        @Override
        public int getCount() {
            // The slide count comes from the icons array alone; titles and hints must have at
            // least as many entries or instantiateItem fails at the higher positions.
            return getResources().getIntArray(iconsRes).length;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            TypedArray typedArray = getResources().obtainTypedArray(iconsRes);
            Drawable res = typedArray.getDrawable(position);
            // The TypedArray is recycled right after reading the one drawable it is needed for.
            typedArray.recycle();
            String title = getResources().getStringArray(titlesRes)[position];
            String hint = getResources().getStringArray(hintsRes)[position];

            View view = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);
            ImageView imageView = view.findViewById(R.id.landing_img_slide);
            TextView textViewTitle = view.findViewById(R.id.landing_txt_title);
            TextView textViewHint = view.findViewById(R.id.landing_txt_hint);

            imageView.setImageDrawable(res);
            textViewTitle.setText(title);
            textViewHint.setText(hint);

            container.addView(view);

            View frame = view.findViewById(R.id.content);
            ViewGroup.LayoutParams layoutparams = frame.getLayoutParams();
            // Width and height both get size, so the frame is square at every screen size.
            layoutparams.width = layoutparams.height = this.size;
            frame.setLayoutParams(layoutparams);

            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }

    public class CustomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {

            int pageWidth = view.getWidth();

            View imageView = view.findViewById(R.id.landing_img_slide);
            View textViewHint = view.findViewById(R.id.landing_txt_hint);
            View textViewTitle = view.findViewById(R.id.landing_txt_title);

            // Pages fully off to the left (below -1) are left as they are; values above 1 match
            // neither branch and are skipped too.
            if (position < -1) {
                return;
            }

            if (position <= 0)
            {
                // Shifting the page by -position*width cancels the pager's own slide, so the page
                // stays in place while its texts move against it and fade; e.g. position -0.25
                // with width 1000 gives page +250, texts -250, alpha 0.75.
                applyTranslationX(view, -position * pageWidth);
                if (textViewHint != null) {
                    applyTranslationX(textViewHint, pageWidth * position);
                    applyTranslationX(textViewTitle, pageWidth * position);
                    applyAlpha(textViewHint, position + 1);
                    applyAlpha(textViewTitle, position + 1);
                }
                if (imageView != null) {
                    applyAlpha(imageView, position + 1);
                }
            }
            else if (position <= 1)
            {
                // Same idea for the incoming page: position 0.5 with width 1000 gives page -500,
                // texts +500 and alpha 0.5 on texts and image.
                applyTranslationX(view, -position * pageWidth);
                if (textViewHint != null) {
                    applyTranslationX(textViewHint, pageWidth * position);
                    applyTranslationX(textViewTitle, pageWidth * position);
                    applyAlpha(textViewHint, 1 - position);
                    applyAlpha(textViewTitle, 1 - position);
                }
                if (imageView != null) {
                    applyAlpha(imageView, 1 - position);
                }
            }
        }

    }

    private void setupPager(int height) {
        // The square side is the measured height minus 120dp, with the navigation bar height added
        // back when it sits at the bottom, capped at 480dp; e.g. 1600px at density 2 gives 1360,
        // capped to 960.
        height -= ScreenUtil.dpToPx(120);
        if (ImmersionBar.hasNavigationBar(this) && ImmersionBar.isNavigationAtBottom(this)) {
            // The navigation bar height is added back only when both ImmersionBar checks pass.
            height += ImmersionBar.getNavigationBarHeight(this);
        }
        int maxHeight = ScreenUtil.dpToPx(480);
        int size = Math.min(height, maxHeight);
        final ViewPagerAdapter adapter = new ViewPagerAdapter(size, R.array.icons, R.array.titles, R.array.hints);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new CustomPageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                View background = findViewById(R.id.landing_backgrond);
                int[] colors = getResources().getIntArray(R.array.landing_bg);
                ColorShades colorEvaluator = new ColorShades();
                // The background blends from this page's color to the next one's, with indices
                // wrapping by modulo so fewer colors than pages still works.
                colorEvaluator.setFromColor(colors[position % colors.length]);
                colorEvaluator.setToColor(colors[(position + 1) % colors.length]);

                colorEvaluator.setShade(positionOffset);

                background.setBackgroundColor(colorEvaluator.generate());
            }

            @Override
            public void onPageSelected(int position) {
                // The action button shows only on the last slide; INVISIBLE rather than GONE keeps
                // its space in the layout.
                if (position == adapter.getCount() - 1) {
                    GuideActivity.this.binding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    GuideActivity.this.binding.actionButton.setVisibility(View.INVISIBLE);
                }
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // One dot per slide, 10dp square with a 3dp right margin, with the first marked selected
        // to match the starting page.
        for (int i = 0; i < adapter.getCount(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(i == 0 ? R.drawable.guide_indicator_select_shape : R.drawable.guide_indicator_un_select_shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(10), ScreenUtil.dpToPx(10));
            lp.rightMargin = ScreenUtil.dpToPx(3);
            imageView.setLayoutParams(lp);
            indicatorLayout.addView(imageView);
        }
    }

    private void updateIndicator(int position) {
        // Every dot is reset, so exactly the one at position ends up selected.
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
            imageView.setImageResource(i == position ? R.drawable.guide_indicator_select_shape : R.drawable.guide_indicator_un_select_shape);
        }
    }
}
