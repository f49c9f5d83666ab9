/*
 * Screen for choosing photo sizes per category, shown as tabs in a lazy view pager, with a running
 * price for the chosen goods. After injection it builds the tab list from the model's goods data
 * and registers on the EventBus, where a sticky event with code 101 supplies the pushed goods
 * list. Each tab fragment reports its category's picks through an event naming that category; the
 * activity stores them in goodsMap and redraws the total. Confirming posts goodsMap with code 100
 * and closes the screen, and the bus registration is dropped in onDestroy.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.astuetz.LazyViewPager;
import com.astuetz.PagerSlidingTabStrip;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.BaseFragment;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.bean.CategoryBean;
import com.belviren.idphoto.model.bean.GetGoodsBean;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.event.MorePhotoSizeEvent;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.fragment.MorePhotoSizeCommonUseFrag;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.tencent.stat.StatService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_more_photo_size)
public class MorePhotoSizeActivity
        extends BaseActivity {
    private static final String TAG = MorePhotoSizeActivity.class.getSimpleName();
    /**
     * Tabs in page order: a page position is an index into this list.
     */
    private List<CategoryBean> categories;
    /**
     * Page position to the fragment shown there; getCategoryName searches it by identity.
     */
    Map<Integer, BaseFragment> fragmentMap;
    /**
     * Category name to chosen goods; each tab's entry starts as null until its fragment reports.
     */
    private Map<String, List<GoodsBean>> goodsMap;
    private List<GoodsBean> pushGoodsList;
    @ViewById(R.id.more_photo_size_comfirm)
    Button confirmButton;

    @ViewById(R.id.total_text)
    TextView totalText;

    @ViewById(R.id.more_photo_size_total_fee)
    TextView totalFeeText;
    /**
     * Running sum in cents, reset to zero by each category update before it is recalculated.
     */
    private int totalPrice = 0;

    @ViewById(R.id.diff_size_tab)
    PagerSlidingTabStrip tabStrip;
    @ViewById(R.id.more_photo_size_title)
    TitleBarView titleBar;
    @ViewById(R.id.diff_size_container)
    LazyViewPager viewPager;

    // Only non-customizable categories get a tab; their goods are filled in later.
    private void loadCategories(GetGoodsBean getGoodsBean) {
        for (CategoryBean categoryBean : getGoodsBean.category) {
            LogUtils.log(this.TAG, "categoryBean:" + categoryBean.category_name + "  isCustom:" + (categoryBean.customizable==1? true : false));
            if (categoryBean.customizable == 0) {
                categories.add(categoryBean);
                goodsMap.put(categoryBean.category_name, null);
            }
        }
    }

    private void updateTotalFee() {
        if(pushGoodsList != null){

            // The price comes back in cents, so a result of 2500 passes 25.0 to FloatUtils.format.
            int i = Model.getInstance().calculatePrice(pushGoodsList, 0);
            totalFeeText.setText(this.getString(R.string.more_size_total_price, FloatUtils.format(Float.valueOf(i / 100.0F))));
        }else{
            // With no pushed goods the total is shown with the plain string 0.
            this.totalFeeText.setText(getString(R.string.more_size_total_price, String.valueOf(0)));
        }
    }

    // Adds the price of every category's goods to totalPrice (prices are in cents).
    private void recalculateTotalPrice() {
        int i, totalPrice1;
        Iterator<Map.Entry<String, List<GoodsBean>>> it = goodsMap.entrySet().iterator();
        // Both locals carry the same running sum, starting from totalPrice; with categories priced
        // 1200 and 800 and a start of 0, totalPrice ends at 2000 and 20.0 is formatted for
        // display.
        totalPrice1 = totalPrice;
        while (it.hasNext()) {
            i = Model.getInstance().calculatePrice(((List<GoodsBean>) ((Map.Entry<String, List<GoodsBean>>) it.next()).getValue()), 0);
            totalPrice = totalPrice1 + i;
            totalPrice1 = totalPrice;
        }
        LogUtils.log(this.TAG, "priceAll:" + totalPrice1);
        String str = getString(R.string.more_size_total_price, FloatUtils.format(Float.valueOf(totalPrice1 / 100.0F)));
        this.totalFeeText.setText(str);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MorePhotoSizeActivity_.class));
    }

    public String getCategoryName(BaseFragment baseFragment) {
        // Matches by identity, so it finds only the exact fragment instance the adapter stored;
        // the key is a page position that picks the category from the tab list. Returns an empty
        // string when the fragment is not in the map.
        for (Map.Entry<Integer, BaseFragment> entry : fragmentMap.entrySet()) {
            if (entry.getValue() == baseFragment) {
                return categories.get(entry.getKey()).category_name;
            }
        }
        return "";
    }

    @AfterInject
    protected void initData() {
        LogUtils.log(TAG, "------------------------1");
        categories = new ArrayList<>();
        goodsMap = new HashMap<>();
        fragmentMap = new HashMap<>();
        // Runs before the content view is set, so the tab list is filled before the adapter asks
        // for its count.
        loadCategories(Model.getInstance().getGoodsBean());
        // Registering here delivers any stored sticky event at once, so pushGoodsList is set
        // before initViewPager calls updateTotalFee; the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initTitleBar() {
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getDiffMorePhotoSizeGoods(MorePhotoSizeEvent photoSizeEvent) {
        // Both subscribers take MorePhotoSizeEvent, so every posted event reaches this one too; an
        // event whose category name matches no tab leaves goodsMap and the shown total untouched.
        totalPrice = 0;
        for (int j = 0; j < categories.size(); j++) {
            if(TextUtils.equals(photoSizeEvent.categoryName, categories.get(j).category_name)){
                goodsMap.remove(photoSizeEvent.categoryName);
                goodsMap.put(photoSizeEvent.categoryName, photoSizeEvent.mGoodsBeanList);
                recalculateTotalPrice();
                break;
            }
        }
    }

    /**
     * Sticky and delivered on the posting thread; only event code 101 is used, and other codes are
     * ignored here.
     */
    @Subscribe(sticky = true)
    public void getPushGoodsBeanList(MorePhotoSizeEvent morePhotoSizeEvent) {
        if (morePhotoSizeEvent.event == 101) {
            pushGoodsList = morePhotoSizeEvent.mGoodsBeanList;
        }
    }

    @AfterViews
    protected void initViewPager() {
        viewPager.setOffscreenPageLimit(4);
        tabStrip.setTextColor(getResources().getColor(R.color.main_text_color));
        tabStrip.setTextSize(ScreenUtil.dpToPx(15.0F));
        tabStrip.setTypeface(Typeface.DEFAULT, 0);
        MorePhotoSizeActivity.MorePhotoSizeVpAdapter vpAdapter = new MorePhotoSizeActivity.MorePhotoSizeVpAdapter(getSupportFragmentManager());
        viewPager.setAdapter(vpAdapter);
        // The adapter is set first because the tab strip reads its page count and titles from the
        // pager's adapter.
        tabStrip.setViewPager(viewPager);
        updateTotalFee();
    }

    @Click({R.id.more_photo_size_comfirm})
    public void onConfirmClick() {
        MorePhotoSizeEvent morePhotoSizeEvent = new MorePhotoSizeEvent();
        morePhotoSizeEvent.event = 100;
        // The map itself is posted, not a copy, and may still hold null lists for tabs that never
        // reported.
        morePhotoSizeEvent.goodsBeanListMap = goodsMap;
        EventBus.getDefault().post(morePhotoSizeEvent);
        finish();
    }

    public List<GoodsBean> getPushGoodsList() {
        return pushGoodsList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Timing starts in onResume and ends here under the same TAG, so the begin and end calls
        // pair up.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    /**
     * Supplies one MorePhotoSizeCommonUseFrag per category tab and records each page's fragment in
     * fragmentMap.
     */
    class MorePhotoSizeVpAdapter
            extends FragmentPagerAdapter {
        public MorePhotoSizeVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Reuses a fragment already cached for this position, otherwise creates and caches a
            // new one.
            BaseFragment baseFragment = fragmentMap.get(position);
            if (baseFragment == null) {
                baseFragment = new MorePhotoSizeCommonUseFrag();
                fragmentMap.put(position, baseFragment);
            }
            return baseFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment restored from the FragmentManager without
            // calling getItem, so the map is overwritten with the instance actually shown.
            BaseFragment baseFragment = (BaseFragment) super.instantiateItem(container, position);
            fragmentMap.put(position, baseFragment);
            return baseFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).category_name;
        }
    }
}
