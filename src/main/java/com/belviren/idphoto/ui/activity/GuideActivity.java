/*
 * Runs the intro pager. init records "IS_FIRST" as false through SPUtil and sets a translucent
 * status bar before the layout is set. initPager builds pages from three parallel resource arrays
 * of icons, titles and hints, links a CirclePageIndicator, installs CustomPageTransformer, and
 * adds a scroll listener that blends the background between the colors of neighboring pages. The
 * enter button becomes visible only on the last page and opens MainActivity. animationDisabled
 * gates both transformer helpers and is carried across recreation through the saved state bundle.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.ui.view.appintroanimation.ColorShades;
import com.belviren.idphoto.ui.view.appintroanimation.CirclePageIndicator;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.tencent.stat.StatService;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_guide)
public class GuideActivity extends BaseActivity {
    private static final String TAG = GuideActivity.class.getSimpleName();
    @ViewById(R.id.entry_home)
    Button enterButton;
    /**
     * While true, fadeView and translateView do nothing; its value is read back in
     * onRestoreInstanceState.
     */
    private boolean animationDisabled = false;

    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity_.class);
        context.startActivity(intent);
    }

    private void fadeView(View view, float alpha) {
        // setAlpha and setTranslationX exist from API 11, so older devices, and the disabled mode,
        // leave the view unchanged.
        if (Build.VERSION.SDK_INT >= 11 && !animationDisabled) {
            view.setAlpha(alpha);
        }
    }

    private void translateView(View view, float offset) {
        if (Build.VERSION.SDK_INT >= 11 && !animationDisabled) {
            view.setTranslationX(offset);
        }
    }

    @AfterInject
    protected void init() {
        LogUtils.log(TAG, "---------------------------1");
        // Written as soon as the guide starts, before the user reaches the last page.
        SPUtil.getInstance().putBoolean("IS_FIRST", false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @AfterViews
    protected void initPager() {
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        // All three array ids are read by position in instantiateItem, but the page count comes
        // from the icon array alone.
        final ViewPagerAdapter adapter = new ViewPagerAdapter(R.array.icons, R.array.titles, R.array.hints);
        viewPager.setAdapter(adapter);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        circlePageIndicator.setCentered(true);
        circlePageIndicator.setFillColor(getResources().getColor(R.color.light_color));
        circlePageIndicator.setStrokeColor(getResources().getColor(R.color.light_color));
        circlePageIndicator.setStrokeWidth(1);
        circlePageIndicator.setPageColor(getResources().getColor(R.color.white));
        circlePageIndicator.setViewPager(viewPager);
        // The true argument makes ViewPager draw pages from last to first.
        viewPager.setPageTransformer(true, new CustomPageTransformer());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                View backgroundView = findViewById(R.id.landing_backgrond);
                int[] colors = getResources().getIntArray(R.array.landing_bg);
                ColorShades shades = new ColorShades();
                // Colors wrap with modulo: with 3 colors, position 2 and offset 0.4 blend from
                // colors[2] toward colors[0], with 0.4 passed as the shade.
                shades.setFromColor(colors[position % colors.length]).setToColor(colors[(position + 1) % colors.length]).setShade(positionOffset);
                backgroundView.setBackgroundColor(shades.generate());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                // With 4 icons the last index is 3; every other page hides the button with
                // INVISIBLE, so the layout does not shift.
                if (position == adapter.getCount() - 1) {
                    enterButton.setVisibility(View.VISIBLE);
                } else {
                    enterButton.setVisibility(View.INVISIBLE);
                }
            }

        });

    }

    @Click(R.id.entry_home)
    protected void onEnterClick() {
        // finish removes the guide, so pressing back from the main screen does not return here.
        MainActivity.start(this);
        finish();
    }

    /**
     * Holds each page frame in place by cancelling ViewPager's own shift, and moves and fades only
     * the image and text inside it.
     */
    public class CustomPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            View imageView = view.findViewById(R.id.landing_img_slide);
            View textHeaderView = view.findViewById(R.id.landing_txt_hint);
            View textHeaderView1 = view.findViewById(R.id.landing_txt_title);

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
            } else if (position <= 0) { // [-1,0]
                //use default slide transition when moving to left page
                translateView(view, pageWidth * -position);

                // At position -0.25 the frame is shifted by +0.25 widths, cancelling its motion,
                // while the title and hint move by -0.25 widths and, with the image, fade to alpha
                // 0.75.
                if (textHeaderView != null){
                    translateView(textHeaderView, pageWidth * position);
                    translateView(textHeaderView1, pageWidth * position);
                    fadeView(textHeaderView, 1 + position);
                    fadeView(textHeaderView1, 1 + position);
                }
                if (imageView != null) fadeView(imageView, 1 + position);
            } else if (position <= 1) { // (0,1]
                //fade out the right page when moving to next
                translateView(view, pageWidth * -position);

                // At 0.5 the frame is held by a shift of -0.5 widths, the text slides right by
                // half a width, and the text and image fade to alpha 0.5.
                if (textHeaderView != null) {
                    translateView(textHeaderView, pageWidth * position);
                    translateView(textHeaderView1, pageWidth * position);
                    fadeView(textHeaderView, 1 - position);
                    fadeView(textHeaderView1, 1 - position);
                }
                if (imageView != null) fadeView(imageView, 1 - position);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
            }
        }
    }

    /**
     * getCount uses the icon array, so the title and hint arrays must be at least as long, or
     * instantiateItem throws ArrayIndexOutOfBoundsException.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private int imagesArrayId;
        private int titlesArrayId;
        private int hintsArrayId;

        public ViewPagerAdapter(int imagesArrayId, int titlesArrayId, int hintsArrayId) {
            this.imagesArrayId = imagesArrayId;
            this.titlesArrayId = titlesArrayId;
            this.hintsArrayId = hintsArrayId;
        }

        @Override
        public int getCount() {
            return getResources().getIntArray(imagesArrayId).length;
        }

        @Override
        public boolean isViewFromObject(View pageView, Object object) {
            return pageView == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            TypedArray images = getResources().obtainTypedArray(imagesArrayId);
            Drawable image = images.getDrawable(position);
            // The TypedArray is recycled as soon as the drawable is read and must not be used
            // after this line.
            images.recycle();
            String title = getResources().getStringArray(titlesArrayId)[position];
            String hint = getResources().getStringArray(hintsArrayId)[position];

            // Inflated with attachToRoot false and added explicitly below, so the page view itself
            // becomes the returned key that isViewFromObject compares by identity.
            View pageView = getLayoutInflater().inflate(R.layout.viewpager_item, container, false);

            ImageView imageView = (ImageView) pageView.findViewById(R.id.landing_img_slide);
            TextView titleView = (TextView) pageView.findViewById(R.id.landing_txt_title);
            TextView hintView = (TextView) pageView.findViewById(R.id.landing_txt_hint);

            imageView.setImageDrawable(image);
            titleView.setText(title);
            hintView.setText(hint);

            container.addView(pageView);
            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast requires the root of viewpager_item to be a RelativeLayout; any other root
            // type throws ClassCastException here.
            container.removeView((RelativeLayout) object);
        }
    }


    @Override
    public void onSaveInstanceState(Bundle state) {
        if (state != null) {
            // Stored before super so the flag goes into the same bundle that
            // onRestoreInstanceState later receives.
            state.putBoolean("SliderAnimationSavingState", animationDisabled);
        }
        super.onSaveInstanceState(state);
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state != null) {
            // Falls back to false when the key is absent.
            animationDisabled = state.getBoolean("SliderAnimationSavingState", false);
        }
        super.onRestoreInstanceState(state);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing that onResume began under TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }
}
