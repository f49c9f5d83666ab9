/*
 * Builds the home screen: a rotating image banner, an optional express banner ad, stacked product,
 * category, tool and question modules, a new-user and coupon area, and a privacy dialog shown
 * until it is accepted. i() prepares the status bar spacer, creates the module holders and wires
 * touch and refresh handlers, while k() observes two LiveData fields on c; each non-null goods
 * value rebuilds the banner views, restarts rotation, binds the modules and recomputes visibility.
 * Rotation is a self-rescheduling chain: message 113 on bannerHandler posts a ChangeBannerTask,
 * which advances the pager and sends 113 again after 5000 ms. Touch, refresh and new data remove
 * pending 113 messages before scheduling, and the isTouching and isDestroyed flags let a queued
 * task stop without rescheduling.
 */
package com.belviren.idphoto.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.Banner;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.Questions;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.databinding.FragHomeBinding;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.ui.activity.webview.WebViewActivity;
import com.belviren.idphoto.ui.adapter.PromotionInformationAdapter;
import com.belviren.idphoto.ui.fragment.home.HomeFragViewModel;
import com.belviren.idphoto.ui.holder.CategoryGoodsHolder;
import com.belviren.idphoto.ui.holder.FirstProductListHolder;
import com.belviren.idphoto.ui.holder.PictureToolsHolder;
import com.belviren.idphoto.ui.holder.QuestionListHolder;
import com.belviren.idphoto.ui.view.ScrollViewPager;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseFragment;

public class HomeFragment extends BaseFragment<FragHomeBinding, HomeFragViewModel> {
    private PromotionInformationAdapter promotionAdapter;
    /**
     * The same list instance is handed to the adapter once and refilled in place by handleGoods,
     * so later goods values only need notifyDataSetChanged rather than a new adapter.
     */
    private List<View> bannerViews; // Banner的ViewList
    private FirstProductListHolder firstProductListHolder;
    private CategoryGoodsHolder categoryGoodsHolder;
    private PictureToolsHolder pictureToolsHolder;
    private QuestionListHolder questionListHolder;
    private AlertView privacyAlertView;
    /**
     * Holds the ad returned by the latest load callback; handleGoods destroys it before each
     * reload and onDestroy destroys it when the fragment goes away.
     */
    private TTNativeExpressAd bannerAd;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL on the banner pager; while set,
     * ChangeBannerTask returns without advancing or rescheduling.
     */
    private boolean isTouching = false;
    /**
     * Set at the end of onDestroy so a delayed 113 message that still arrives ends the rotation
     * chain instead of touching the pager.
     */
    private boolean isDestroyed = false;

    /**
     * Kept on the fragment rather than per ad, so the "downloading" toast appears at most once per
     * fragment instance even after the ad is reloaded.
     */
    private boolean downloadToastShown = false;

    /**
     * Only what == 113 is acted on, as the rotation tick; any other message is passed to the
     * superclass and otherwise ignored.
     */
    Handler bannerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 113) { //滑动
                ThreadUtils.runOnMainThread(new ChangeBannerTask());
            }
        }
    };

    /**
     * Reports a home page analytics event whose id, key and value are all the same localized
     * string, then returns the layout resource for the fragment.
     */
    @Override
    public int a(LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String eventString = getString(R.string.home_page);
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put(eventString, eventString);
        MobclickAgent.onEventObject(getContext(), eventString, eventMap);
        return R.layout.frag_home;
    }

    @Override
    public int h() {
        return 2;
    }

    @Override
    public void f() {
        c.showGoods(Model.getInstance().getGoodsBean());
    }

    /**
     * setupViews must run before the goods observer calls bindGoodsViews, because that method
     * dereferences all four holders without null checks.
     */
    @Override
    protected void i() {
        super.i();
        ViewGroup.LayoutParams layoutParams = b.statusBarView.getLayoutParams();
        layoutParams.height = ImmersionBar.a(this);
        b.statusBarView.setLayoutParams(layoutParams);

        setupViews();

        setupRefresh();

        hideForGooglePlay();

        // 弹出隐私政策
        showPrivacyDialog();
    }

    @Override
    public void k() {
        // A null value is treated as false; the value goes straight to setRefreshing, so true
        // shows the spinner and false or null hides it.
        c.refreshFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isFinished) {
                if (isFinished == null) {
                    isFinished = false;
                }
                b.refreshLayout.setRefreshing(isFinished);
            }
        });

        c.goodsLiveData.observe(this, new Observer<GetGoodsBean>() {
            @Override
            public void onChanged(@Nullable GetGoodsBean goodsBean) {
                // On null only the error view is shown; banners, the rotation timer and the
                // modules keep whatever the previous value left.
                if (goodsBean == null) {
                    b.errorLayout.errorView.setVisibility(View.VISIBLE);
                    return;
                }

                handleGoods(goodsBean);

                // handleGoods has already made bannerViews non-null here, so the first value
                // creates the adapter and binds the indicator, and later values just refresh both.
                if (promotionAdapter == null) {
                    promotionAdapter = new PromotionInformationAdapter(bannerViews);
                    b.bannerPager.setAdapter(promotionAdapter);
                    b.bannerIndicator.setViewPager(b.bannerPager);
                } else {
                    promotionAdapter.notifyDataSetChanged();
                    b.bannerIndicator.refresh();
                }

                // 启动定时器轮播
                bannerHandler.removeMessages(113);
                // Clearing pending ticks first keeps a new goods value from queueing a second
                // chain beside one already waiting; the first advance happens 5000 ms later.
                bannerHandler.sendEmptyMessageDelayed(113, 5000);

                bindGoodsViews(goodsBean);

                updateVisibility();
            }
        });
    }

    @Override
    public HomeFragViewModel j() {
        return super.j();
    }

    /**
     * Refills bannerViews and reloads the ad on every goods value; the previous ad is destroyed
     * first because loadBannerAd will replace the field, and the ad load runs even when there are
     * no banner images.
     */
    private void handleGoods(GetGoodsBean goodsBean) {
        List<Banner> banners = goodsBean.banner;

        if (bannerViews == null) {
            bannerViews = new ArrayList<>();
        } else {
            bannerViews.clear();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        // A null or empty banner list hides the banner area and leaves bannerViews empty.
        if (banners != null && !banners.isEmpty()) {
            b.bannerLayout.setVisibility(View.VISIBLE);
            // banner
            addBannerImages(banners);
        } else {
            b.bannerLayout.setVisibility(View.GONE);
        }
        // 加载Banner广告
        loadBannerAd();

        // 适配只有1张图片，不显示指示条
        updateIndicatorVisibility();
    }

    /**
     * Binds data into the holders, then attaches their root views to moduleContainer once; the
     * first pass fixes the stacking order as products, categories, picture tools, then questions.
     */
    private void bindGoodsViews(GetGoodsBean goodsBean) {
        firstProductListHolder.bindData(goodsBean.goodsBeanList);
        // 分类商品
        categoryGoodsHolder.bindData(goodsBean.category);

        // 常见问题
        if (questions.isEmpty()) {
            String[] questionList = Questions.contents;
            for (int i = 0; i < questionList.length; i++) {
                String question = questionList[i];
                String detail = Questions.detailUrl[i];
                // Removes every occurrence of the substring "test", so "abtestcd" becomes "abcd"
                // and a string without it is unchanged.
                detail = detail.replace("test", "");
                Questions questionItem = new Questions();
                questionItem.questionContent = question;
                questionItem.questionDetail = detail;
                questions.add(questionItem);
            }
        }
        questionListHolder.bindData(questions);

        // 动态添加所有模块的view
        View view = firstProductListHolder.rootView;
        // Holder views persist across goods values, so a parent check prevents adding the same
        // view twice, which would throw IllegalStateException.
        if (view.getParent() == null) {
            b.moduleContainer.addView(view);
        }

        view = categoryGoodsHolder.rootView;
        if (view.getParent() == null) {
            // Margins are applied only on first attachment; each module after the first gets a 24
            // dp gap above it, while the first keeps the container's default parameters.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtil.dpToPx(24);
            view.setLayoutParams(layoutParams);
            b.moduleContainer.addView(view);
        }

        view = pictureToolsHolder.rootView;
        if (view.getParent() == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtil.dpToPx(24);
            view.setLayoutParams(layoutParams);
            b.moduleContainer.addView(view);
        }

        view = questionListHolder.rootView;
        if (view.getParent() == null) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = ScreenUtil.dpToPx(24);
            view.setLayoutParams(layoutParams);
            b.moduleContainer.addView(view);
        }


    }

    private void updateIndicatorVisibility() {
        // Hides the indicator only for exactly one view: one banner gives GONE, while zero or
        // three give VISIBLE (with zero the whole banner area is already hidden).
        b.bannerIndicator.setVisibility(bannerViews == null || bannerViews.size() != 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Holders are created only when null, so calling this again keeps the existing holders and the
     * views already attached to moduleContainer.
     */
    private void setupViews() {
        if (firstProductListHolder == null) {
            firstProductListHolder = new FirstProductListHolder(getContext());
        }
        if (categoryGoodsHolder == null) {
            categoryGoodsHolder = new CategoryGoodsHolder(getContext());
        }
        if (questionListHolder == null) {
            questionListHolder = new QuestionListHolder(getContext());
        }
        if (pictureToolsHolder == null) {
            pictureToolsHolder = new PictureToolsHolder(getContext());
        }
        b.bannerPager.setMyDispathTouchEvent(new ScrollViewPager.MyDispathTouchEvent() {
            private final MainActivity mainActivity = getMainActivity();

            @Override
            public void onTouchReleased() {
            }

            @Override
            public void onTouchPressed() {
            }
        });
        // Touch pauses rotation: ACTION_DOWN drops the pending tick, and release or cancel re-arms
        // it for 5000 ms; returning false leaves the event for the pager so swiping still works.
        b.bannerPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int if_action = event.getAction();
                if (if_action == MotionEvent.ACTION_DOWN) {
                    isTouching = true;
                    bannerHandler.removeMessages(113);
                } else if (if_action == MotionEvent.ACTION_CANCEL || if_action == MotionEvent.ACTION_UP) {
                    isTouching = false;
                    bannerHandler.removeMessages(113);
                    bannerHandler.sendEmptyMessageDelayed(113, 5000);
                }
                return false;
            }
        });
    }

    private void setupRefresh() {
        b.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rotation stops before the fetch and restarts only when the goods observer
                // receives a non-null value or the banner is touched and released.
                bannerHandler.removeMessages(113);
                c.fetchGoods(null, false, true);
            }
        });
    }

    /**
     * Throws ClassCastException if the host is not a MainActivity and returns null while the
     * fragment is detached.
     */
    private MainActivity getMainActivity() {
        return ((MainActivity) getActivity());
    }

    //region banner轮播
    private class ChangeBannerTask implements Runnable {
        //通过设置条目的方法实现轮播
        @Override
        public void run() {
            // These early returns do not reschedule, so the chain ends while the user is touching
            // (the touch listener restarts it) or after destruction.
            if (isTouching) {
                return;
            }
            if (isDestroyed) {
                return;
            }
            GetGoodsBean goodsBean = c.goodsLiveData.getValue();
            // Without banner data there is nothing to rotate, so pending ticks are dropped and the
            // chain stops until new goods arrive.
            if (goodsBean == null || goodsBean.banner == null) {
                bannerHandler.removeMessages(113);
                return;
            }

            // Wraps by the banner count of the current goods value: with 3 banners, item 2 goes to
            // 0 and item 0 goes to 1.
            if (b.bannerPager.getCurrentItem() == goodsBean.banner.size() - 1) {
                b.bannerPager.setCurrentItem(0);
            } else {
                b.bannerPager.setCurrentItem(b.bannerPager.getCurrentItem() + 1);
            }
            // Re-arming here keeps the rotation going one step every 5000 ms.
            bannerHandler.sendEmptyMessageDelayed(113, 5000);
        }

    }
    //endregion

    private void hideForGooglePlay() {
        // TextUtils.equals compares case-sensitively and returns false for a null channel, so only
        // an exact "googleplay" match hides the coupon area.
        String channel = ChannelUtils.getChannel();
        if (TextUtils.equals(channel, "googleplay")) {
            b.couponLayout.setVisibility(View.GONE);
        }
    }

    /**
     * popBackStack is asynchronous, so the count is read once and one pop request is queued per
     * entry; the ad is then destroyed and the flag set so any queued tick does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (getFragmentManager() != null) {
            int count = getFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < count; ++i) {
                getFragmentManager().popBackStack();
            }
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        isDestroyed = true;
    }

    /**
     * The analytics session pause and resume follow this fragment's lifecycle but are reported
     * against the host activity.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    /**
     * The new-user block needs both the show flag equal to 1 and a non-empty GIF URL; in either
     * branch the coupon layout and view follow the coupon entrance flag, and the badge is hidden
     * only when the new-user block is hidden.
     */
    private void updateVisibility() {
        boolean isCouponEntranceShown = DataManager.getInstance().getCouponEntrance() == 1;
        boolean isNewUserShown =
                DataManager.getInstance().getNewUserShow() == 1 && !TextUtils.isEmpty(DataManager.getInstance().getNewUserGifUrl());
        if (isNewUserShown) {
            b.newUserLayout.setVisibility(View.VISIBLE);

            RequestBuilder<GifDrawable> builder = Glide.with(this).asGif();
            builder.load(DataManager.getInstance().getNewUserGifUrl());
            builder.into(b.newUserGif);

            Glide.with(this).load(DataManager.getInstance().getNewUserImageUrl()).into(b.newUserImage);

            b.newUserText.setText(DataManager.getInstance().getNewUserText());

            if (isCouponEntranceShown) {
                b.couponView.setVisibility(View.VISIBLE);
                b.couponLayout.setVisibility(View.VISIBLE);
            } else {
                b.couponView.setVisibility(View.GONE);
                b.couponLayout.setVisibility(View.GONE);
            }
        } else {
            b.newUserLayout.setVisibility(View.GONE);
            b.newUserBadge.setVisibility(View.GONE);
            if (isCouponEntranceShown) {
                b.couponLayout.setVisibility(View.VISIBLE);
                b.couponView.setVisibility(View.VISIBLE);
            } else {
                b.couponLayout.setVisibility(View.GONE);
                b.couponView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An advertise value of 0 disables the ad; any other value loads one.
     */
    private void loadBannerAd() {
        DataManager dm = DataManager.getInstance();
        LogUtils.info("[ADS]", String.format("[Banner广告] dm.getAdvertise=%s", dm.getAdvertise()));
        if (dm.getAdvertise() == 0) {
            return;
        }

        FragmentActivity context = getActivity();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        // The height keeps a 640:100 ratio with integer division: a 1080 px container gives 108000
        // / 640 = 168 px, and an unmeasured width of 0 requests a 0 by 0 view.
        int containerViewWidth = b.adContainer.getMeasuredWidth();
        int containerViewHeight = containerViewWidth * 100 / 640;

        final AdSlot adSlot = new AdSlot.Builder().
                setCodeId(getString(R.string.pangle_ads_banner_code_id)).
                setNativeAdType(AdSlot.TYPE_BANNER).
                setSupportDeepLink(true).               // 支持Deeplink
                setAdCount(1).
                setExpressViewAcceptedSize(containerViewWidth, containerViewHeight). // 期望express广告view的size
                build();

        // Load errors and empty results clear the container; on success only the first ad is used,
        // and its view reaches the container later, in onRenderSuccess.
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                LogUtils.error("[ADS]", "[Banner广告] load error : " + code + ", " + message);
                b.adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    LogUtils.info("[ADS]", "[Banner广告] 没有广告");
                    b.adContainer.removeAllViews();
                    return;
                }

                LogUtils.info("[ADS]", "[Banner广告] 数量：" + ads.size());

                // Replaces the field that handleGoods and onDestroy destroy, so this ad is
                // released on the next goods value or when the fragment is destroyed.
                bannerAd = ads.get(0);

                // 显示30s的广告
                bannerAd.setSlideIntervalTime(30 * 1000);
                bindBannerAdListeners(bannerAd);

                // 主动渲染
                bannerAd.render();
            }
        });
    }

    /**
     * The parameter shadows the field; render success swaps the container's content for the ad
     * view and render failure empties it.
     */
    private void bindBannerAdListeners(TTNativeExpressAd bannerAd) {
        bannerAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                LogUtils.info("[ADS]", "[Banner广告] 广告被点击");
            }

            @Override
            public void onAdShow(View view, int type) {
                LogUtils.info("[ADS]", "[Banner广告] 广告展示");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                LogUtils.warn("[ADS]", "[Banner广告] render fail: " + code + ", " + msg);
                b.adContainer.removeAllViews();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogUtils.info("[ADS]", "[Banner广告] render successfully: w=" + width + ", h=" + height);
                b.adContainer.removeAllViews();
                b.adContainer.addView(view);
            }
        });

        // 如果不需要下载
        if (bannerAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        bannerAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Progress callbacks repeat while downloading, so the flag limits the toast to the
                // first one.
                if (!downloadToastShown) {
                    downloadToastShown = true;
                    ToastUtils.showShortToast("下载中，点击暂停");
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtils.showShortToast("下载暂停，点击继续");
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                ToastUtils.showShortToast("下载失败，点击重新下载");
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                ToastUtils.showShortToast("点击安装");
            }

            @Override
            public void onInstalled(String fileName, String appName) {
                ToastUtils.showShortToast("安装完成，点击图片打开");
            }
        });
    }

    /**
     * Filled once by bindGoodsViews from the static question arrays and rebound to the question
     * holder on every goods value.
     */
    private List<Questions> questions = new ArrayList<>();

    /**
     * Creates one center-cropped ImageView per banner, loads its image with rounded corners
     * through Glide tied to this fragment, and appends it to bannerViews, which handleGoods must
     * have created first.
     */
    private void addBannerImages(List<Banner> bannerList) {
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(getContext()); //初始化
            ImageView.ScaleType type = ImageView.ScaleType.CENTER_CROP;
            imageView.setScaleType(type);//设置图片的拉伸方式
            // Glide's RoundedCorners radius is in pixels, so the corners are 10 px on any screen
            // density.
            RoundedCorners bitmapTransform = new RoundedCorners(10);

            RequestOptions options = new RequestOptions().transform(new CenterCrop(), bitmapTransform);
            Glide.with(this).load(bannerList.get(i).imgUrl).apply(options).into(imageView);

            String actUrl = bannerList.get(i).actUrl;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A banner with an empty action URL ignores clicks; otherwise a banner
                    // analytics event is logged and the URL opens in WebViewActivity with an empty
                    // title.
                    if (TextUtils.isEmpty(actUrl)) {
                        return;
                    }
                    String eventString = getString(R.string.home_page_banner);
                    HashMap<String, Object> eventMap = new HashMap<>();
                    eventMap.put(eventString, eventString);
                    MobclickAgent.onEventObject(getContext(), eventString, eventMap);
                    WebViewActivity.startActivity(getActivity(), actUrl, "");
                }
            });
            bannerViews.add(imageView);
        }
    }

    /**
     * Returns early when a dialog already exists and its a() check is true; the "privacy_key"
     * preference defaults to true, so the dialog appears until it is accepted.
     */
    private void showPrivacyDialog() {
        if (privacyAlertView != null && privacyAlertView.a()) {
            return;
        }
        boolean isShowPrivacy = SPUtil.getInstance().getBoolean("privacy_key", true);
        if (!isShowPrivacy) {
            return;
        }
        privacyAlertView = new AlertView(getString(R.string.privacy_dialog_title), getString(R.string.privacy_dialog_message), getString(R.string.privacy_dialog_button_no), new String[]{getString(R.string.privacy_dialog_button_yes)}, null, getMainActivity(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void a(Object o, int position) {
                // Position 0, the single button in the array, stores false so later launches skip
                // the dialog, submits the policy grant and initializes the SDKs; position -1 calls
                // into AppManager without storing anything, so the dialog comes back next time.
                if (position != -1) {
                    if (position == 0) {
                        SPUtil.getInstance().putBoolean("privacy_key", false);
                        MobSDK.submitPolicyGrantResult(true, null);
                        BaseApplication.getInstance().initSdks();
                        privacyAlertView.b();
                    }
                } else {
                    AppManager.d().b();
                }
            }
        }, false);
        // The two lambdas open the privacy policy and the terms of use in
        // PrivacyPolicyWebViewActivity, each with its own localized title.
        privacyAlertView.a(() -> PrivacyPolicyWebViewActivity.startActivity(getMainActivity(), "https://docs.example/privacy-policy.html?brand=1&company=1"
                , getString(R.string.privacy_web_title)));
        privacyAlertView.b(() -> PrivacyPolicyWebViewActivity.startActivity(getMainActivity(), "https://docs.example/term-of-use.html?brand=1&company=1"
                , getString(R.string.term_of_use_web_title)));
        privacyAlertView.i();
    }

}
