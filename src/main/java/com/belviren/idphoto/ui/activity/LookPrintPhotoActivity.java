/*
 * Shows the photos of a list of print items in a swipeable pager, opened at the item the user
 * tapped, with an "n/total" counter in the title bar. It has two launch modes: view-only, or with
 * a right title button that deletes the page on screen. The intent extras are turned into paths
 * and currentIndex by loadPrintItems before any view is bound, and initTitleBar and initViewPager
 * then read that state. Every exit path goes through finishWithPaths, which hands back whatever
 * paths remain.
 */
package com.belviren.idphoto.ui.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.AnimationUtil;
import com.belviren.idphoto.utils.LogUtils;
import com.tencent.stat.StatService;

import java.util.ArrayList;

import me.iwf.photopicker.adapter.PhotoPagerAdapter;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_look_print_photo)
public class LookPrintPhotoActivity extends BaseActivity {
    private static final String TAG = LookPrintPhotoActivity.class.getSimpleName();
    @ViewById(R.id.look_print_photo_vp)
    ViewPager viewPager;
    @ViewById(R.id.look_print_photo_title)
    TitleBarView titleBar;

    ArrayList<String> paths;
    PhotoPagerAdapter pagerAdapter;
    /**
     * Zero-based position of the tapped item within paths. It stays 0 when no path matches.
     */
    private int currentIndex = 0;

    /**
     * Launches with LOOK_TYPE 2, which enables deletion. The caller receives the possibly
     * shortened list under RESULT_PATHS in onActivityResult with this request code.
     */
    public static void startForResult(Activity activity, int reqCode
            , ArrayList<PrintItemBean> photos, PrintItemBean currentItem) {
        Intent i = new Intent(activity, LookPrintPhotoActivity_.class);
        i.putExtra("INTENT_PRINT_ITEM", photos);
        i.putExtra("INTENT_CURRENT_ITEM", currentItem);
        i.putExtra("LOOK_TYPE", 2);
        activity.startActivityForResult(i, reqCode);
    }

    /**
     * @param activity    启动此个Activity
     * @param photos      查看的图片
     * @param currentItem 图片列表当前点击的图片项
     */
    public static void start(Activity activity, ArrayList<PrintItemBean> photos, PrintItemBean currentItem) {
        Intent i = new Intent(activity, LookPrintPhotoActivity_.class);
        i.putExtra("INTENT_PRINT_ITEM", photos);
        i.putExtra("INTENT_CURRENT_ITEM", currentItem);
        // LOOK_TYPE 1 keeps the right button hidden. Because this starts without a result, the
        // result set on exit reaches no one.
        i.putExtra("LOOK_TYPE", 1);
        activity.startActivity(i);
    }

    @AfterInject
    protected void loadPrintItems() {
        LogUtils.log(TAG, "------------------------1");
        PrintItemBean currentItem = (PrintItemBean) getIntent().getSerializableExtra("INTENT_CURRENT_ITEM");
        ArrayList<PrintItemBean> items = (ArrayList<PrintItemBean>) getIntent().getSerializableExtra("INTENT_PRINT_ITEM");
        paths = new ArrayList<>();
        // Both extras must be present, since items.size() and currentItem.path are dereferenced.
        // If several items share the tapped path, the last match sets currentIndex.
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).path, currentItem.path)) {
                currentIndex = i;
            }
            paths.add(items.get(i).path);
        }
    }

    @AfterViews
    protected void initTitleBar() {
        // 1--只有查看
        // 2--同时进行编辑操作
        int type = getIntent().getIntExtra("LOOK_TYPE", 1);
        titleBar.setOnLeftButtonClickListener(leftClickListener);
        if (type == 2) {
            titleBar.setOnRightButtonClickListener(rightClickListener);
        } else {
            titleBar.setRightEnabled(false);
            titleBar.setRightVisible(false);
        }
        // Tapping the third of five photos gives currentIndex 2, so the title reads "3/5".
        String text = (currentIndex + 1) + "/" + paths.size();
        titleBar.setTitleText(text);
    }

    @AfterViews
    protected void initViewPager() {
        /* 初始化ViewPager */
        pagerAdapter = new PhotoPagerAdapter(this, paths);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to four pages on each side of the visible one alive.
        viewPager.setOffscreenPageLimit(4);
        /*ViewPager 的页卡改变监听*/
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentIndex);
    }

    /* TitleBar 左侧按钮点击 */
    View.OnClickListener leftClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithPaths();
        }
    };

    /* TitleBar 右侧按钮点击 */
    View.OnClickListener rightClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The index is captured at tap time so the removal after the fade targets the page
            // that was shown when the button was pressed.
            final int currentItem = viewPager.getCurrentItem();
            AnimationUtil.fadeOut(viewPager, 300L, new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The button stays disabled for the 300 ms fade so a second tap cannot queue
                    // another removal.
                    titleBar.setRightEnabled(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Deleting the only remaining photo leaves an empty list and closes the
                    // screen, returning that empty list.
                    if (paths.size() == 1) {
                        paths.remove(currentItem);
                        finishWithPaths();
                    } else {
                        titleBar.setRightEnabled(true);
                        if (!paths.isEmpty()) {
                            paths.remove(currentItem);
                        }
                        String text = (currentItem + 1) + "/" + pagerAdapter.getCount();
                        titleBar.setTitleText(text);
                        // Tells the pager its data changed so the removed page disappears.
                        pagerAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }
    };

    /* ViewPager 页卡改变监听 */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // The position is zero-based, so page 0 shows as "1/n".
            String text = (position + 1) + "/" + pagerAdapter.getCount();
            titleBar.setTitleText(text);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public void onBackPressed() {

        finishWithPaths();
    }

    /**
     * Returns RESULT_OK with the current, possibly shortened, paths list. The left button, the
     * back key and deleting the last photo all end here.
     */
    final void finishWithPaths() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("RESULT_PATHS", paths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking that onResume begins under the same TAG.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

}
