package com.belviren.idphoto.ui.activity.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.api.bean.HomePageInfo;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.base.BaseHolder;
import com.belviren.idphoto.base.SuperBaseAdapter;
import com.belviren.idphoto.databinding.FragmentHomeBinding;
import com.belviren.idphoto.ui.activity.aigc.product.AIGCProductDetailsActivity;
import com.belviren.idphoto.ui.activity.enhance.pick.EnhancePickActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.ui.activity.resize.ResizePictureActivity;
import com.belviren.idphoto.ui.activity.webview.PrivacyPolicyWebViewActivity;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.belviren.idphoto.ui.holder.HomeProductItemHolder;
import com.belviren.idphoto.ui.holder.HomeQuestionItemHolder;
import com.belviren.idphoto.ui.holder.HomeToolsItemHolder;
import com.belviren.idphoto.ui.holder.HomeToolsItemHolder.ToolsItem;
import com.belviren.idphoto.ui.view.BannerView;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.PrivacyUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseFragment;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeFragmentViewModel> {

    /**
     * The three adapters live as long as the fragment; each bind swaps in a new list rather than
     * creating a new adapter.
     */
    private final HotProductsAdapter hotProductsAdapter = new HotProductsAdapter();
    private final ToolsAdapter toolsAdapter = new ToolsAdapter();
    private final QuestionsAdapter questionsAdapter = new QuestionsAdapter();
    /**
     * Kept so showPrivacyDialog can tell whether the consent dialog is already up, and so
     * onDestroy can dismiss it.
     */
    private AlertView alertView;

    /**
     * ObservableField notifies only when a different reference is set, so this runs once per new
     * HomePageInfo and rebuilds the whole page.
     */
    private final Observable.OnPropertyChangedCallback homePageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            bindHomePage(viewModel.homePageInfo.get());
        }
    };
    /**
     * Copies the view model's refreshing flag to the swipe layout, so after loadData(true) the
     * spinner stays up until onNext or onError clears the flag.
     */
    private final Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.refreshLayout.setRefreshing(viewModel.refreshing.get());
        }
    };
    /**
     * Created lazily on the first phone tap and reused for later taps.
     */
    private CallPhoneDialog callPhoneDialog;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Logs a home-page event each time the content view is created, using the event id as both
        // key and value of its single parameter.
        String eventId = getString(R.string.home_page);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventId, eventId);
        MobclickAgent.onEventObject(getContext(), eventId, map);
        return R.layout.fragment_home;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        super.initView();
        // Sizes the spacer view to the status bar height so the content below it clears the status
        // bar.
        ViewGroup.LayoutParams statusBarFixViewLP = binding.statusBarFixView.getLayoutParams();
        statusBarFixViewLP.height = ImmersionBar.getStatusBarHeight(this);
        binding.statusBarFixView.setLayoutParams(statusBarFixViewLP);

        // A retry from the error view is a non-refresh load, so the swipe spinner stays down.
        binding.errorView.setOnClickListener(v -> viewModel.loadData(false));

        binding.contentBinding.searchBar.searchBar.setOnClickListener(v -> viewModel.openSearch());
        binding.contentBinding.searchBar.iconPremium.setOnClickListener(v -> viewModel.openPremium());
        // Auto scroll is halted for the refresh; bindBanners restarts it only if the new data has
        // banners.
        binding.refreshLayout.setOnRefreshListener(() -> {
            binding.contentBinding.bannerView.stopAutoScroll();
            viewModel.loadData(true);
        });

        binding.contentBinding.sizeGrid.setAdapter(hotProductsAdapter);
        binding.contentBinding.functionGrid.setAdapter(toolsAdapter);
        binding.contentBinding.listView.setAdapter(questionsAdapter);
        binding.contentBinding.moreText.setOnClickListener(v -> viewModel.openAigcHome());

        showPrivacyDialog();
    }

    private void showPrivacyDialog() {
        // initView() can run again while the dialog is still up; this stops a second dialog from stacking
        // on the first.
        if (alertView != null && alertView.isShowing()) {
            return;
        }

        if (PrivacyUtils.isAgreed()) {
            return;
        }

        Activity activity = getActivity();
        alertView = new AlertView(getString(R.string.privacy_dialog_title), getString(R.string.privacy_dialog_message),
                getString(R.string.privacy_dialog_button_no), new String[]{getString(R.string.privacy_dialog_button_yes)}, null, activity, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the single entry in the button array: it saves consent, reports
                // the grant, initialises the SDKs and only then closes the dialog. Position -1
                // finishes every activity, and any other position does nothing.
                if (position != -1) {
                    if (position == 0) {
                        PrivacyUtils.agree();
                        MobSDK.submitPolicyGrantResult(true, null);
                        BaseApplication.getInstance().initSdks();
                        alertView.dismiss();
                    }
                } else {
                    AppManager.getAppManager().finishAllActivity();
                }
            }
        }, false);

        // Both links open the same web activity, each with its own page address and title.
        alertView.setOnPrivacyPolicyClickListener(() ->
                PrivacyPolicyWebViewActivity.start(activity, "https://legal.example/privacy-policy-terms-of-use/privacy-policy.html?brand=1&company=1", getString(R.string.privacy_web_title))
        );
        alertView.setOnTermsOfUseClickListener(() ->
                PrivacyPolicyWebViewActivity.start(activity, "https://legal.example/privacy-policy-terms-of-use/term-of-use.html?brand=1&company=1", getString(R.string.term_of_use_web_title))
        );
        alertView.show();
    }

    @Override
    public void initViewObservable() {
        // These pair with the removals in onDestroy; without the removals the view model would
        // keep calling into this fragment's binding.
        viewModel.homePageInfo.addOnPropertyChangedCallback(homePageCallback);
        viewModel.refreshing.addOnPropertyChangedCallback(refreshCallback);
    }

    @Override
    public void onDestroy() {
        viewModel.homePageInfo.removeOnPropertyChangedCallback(homePageCallback);
        viewModel.refreshing.removeOnPropertyChangedCallback(refreshCallback);

        // The reference is cleared only when the dialog was showing at destroy time.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
            alertView = null;
        }

        binding.contentBinding.bannerView.stopAutoScroll();

        // Pops the back stack of the fragment manager this fragment belongs to, one entry per pass
        // of the loop.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++)
                fragmentManager.popBackStack();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Cached page data is shown first, then fresh data is fetched; see loadCache.
        viewModel.loadCache();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the analytics agent receives both ends of each visible interval
        // of this page.
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
    }

    private void bindHomePage(HomePageInfo homePageInfo) {
        // A null value leaves the views as they were.
        if (homePageInfo == null) {
            return;
        }
        bindBanners(homePageInfo.getBanners());
        bindHotProducts(homePageInfo.getHotProducts());
        bindAigcProducts(homePageInfo);
        bindTools(homePageInfo);
        bindQuestions();
        bindContacts();
        bindCopyright();
    }

    private void bindTools(@NonNull HomePageInfo homePageInfo) {
        Context context = requireContext();
        // Tools are added in a fixed order (AIGC, custom, resize, enhance), each only when its
        // flag is on. With all four off the adapter gets an empty list, yet the container is still
        // made visible.
        List<ToolsItem> toolsItemList = new ArrayList<>();
        if (homePageInfo.isAIGCEnabled()) {
            toolsItemList.add(ToolsItem.createAigc(context, v -> {
                viewModel.openAigcHome();
            }));
        }
        if (homePageInfo.isCustomizeEnabled()) {
            toolsItemList.add(ToolsItem.createCustom(context, v -> {
                openCustomize();
            }));
        }
        if (homePageInfo.isResizeEnabled()) {
            toolsItemList.add(ToolsItem.createResize(context, v -> {
                openResize();
            }));
        }
        if (homePageInfo.isEnhanceEnabled()) {
            toolsItemList.add(ToolsItem.createEnhance(context, v -> {
                openEnhance();
            }));
        }

        toolsAdapter.updateTools(toolsItemList);
        binding.contentBinding.functionContainer.setVisibility(View.VISIBLE);
    }

    private void openCustomize() {
        Context context = requireContext();
        String eventId = context.getString(R.string.home_page_custom);
        Map<String, Object> map = new HashMap<>();
        map.put(eventId, eventId);
        MobclickAgent.onEventObject(context, eventId, map);
        // Logs the custom event, then opens MainActivity on category 4.
        MainActivity.startMainCategory(context, 4);
    }

    private void openEnhance() {
        Context context = requireContext();
        EnhancePickActivity.start(context);
    }

    private void openResize() {
        Context context = requireContext();
        ResizePictureActivity.start(context);
    }

    private void bindBanners(@NonNull List<Banner> data) {
        BannerView bannerView = binding.contentBinding.bannerView;
        // Banners are set even when the list is empty so the view drops the old set; the empty
        // case then hides the view and stops scrolling.
        bannerView.setBanners(data);
        if (data.isEmpty()) {
            bannerView.setVisibility(View.GONE);
            bannerView.stopAutoScroll();
        } else {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.startAutoScroll();
        }
    }

    private void bindHotProducts(@NonNull List<Product> data) {
        hotProductsAdapter.updateHotProducts(data);
        // The hot-size section is hidden whenever the list is empty.
        binding.contentBinding.recommendContainer.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void bindQuestions() {
        // A fixed-size list view backed by the static Question.questions array, not by page data.
        List<Question> questions = Arrays.asList(Question.questions);
        questionsAdapter.updateQuestions(questions);
        binding.contentBinding.listView.setVisibility(questions.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void bindContacts() {
        View view = binding.contentBinding.noticeContainer;
        TextView phoneValueTV = view.findViewById(R.id.phone_value);
        TextView qqValueTV = view.findViewById(R.id.qq_value);
        TextView workTimeValueTV = view.findViewById(R.id.work_time_value);
        TextView wechatValueTV = view.findViewById(R.id.wechat_value);
        String wechatValue = getString(R.string.home_customer_wechat);

        // Contact values come from the cached system configs, not from HomePageInfo. The listeners
        // below capture this notice object, so they keep the values bound in this call.
        SystemConfigs.Notice notice = AppBaseDataModel.getInstance().getSystemConfigs().notice;
        phoneValueTV.setText(notice.customerPhone);
        qqValueTV.setText(notice.cs_qq);
        workTimeValueTV.setText(notice.workTime);
        wechatValueTV.setText(wechatValue);

        phoneValueTV.setOnClickListener(v -> {
            showCallDialog(notice.customerPhone, notice.workTime);
        });

        view.findViewById(R.id.qq_copy).setOnClickListener(v -> {
            copyToClipboard(notice.cs_qq);
        });

        view.findViewById(R.id.wechat_copy).setOnClickListener(v -> {
            copyToClipboard(wechatValue);
        });
    }

    private void showCallDialog(String phone, String workTime) {
        Context context = requireContext();
        if (callPhoneDialog == null) {
            callPhoneDialog = new CallPhoneDialog();
        }
        // The first listener does nothing; the second dials the given number.
        callPhoneDialog.showPhoneDialog(context, phone,
                workTime, v -> {
                }, v -> PhoneUtils.dial(phone));
        callPhoneDialog.showDialog();
    }

    private void copyToClipboard(String value) {
        Context context = requireContext();
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(
                Context.CLIPBOARD_SERVICE);
        // The clip is labelled with the app name, and a short toast confirms the copy.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(context.getString(R.string.app_name), value));
        ToastUtils.showShortToast(R.string.toast_copied);
    }

    private void bindCopyright() {
        String copyright = getString(R.string.home_copyright, String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        binding.contentBinding.titleText.setText(copyright);
    }

    private void bindAigcProducts(@NonNull HomePageInfo homePageInfo) {
        Context context = requireContext();
        Resources resources = context.getResources();
        LinearLayout aigcGroupLayout = binding.contentBinding.historyContainer;
        // Old cards are removed first, so a rebind never stacks a second set.
        aigcGroupLayout.removeAllViews();

        List<AIGCProduct> data = homePageInfo.getHotAigcProducts();
        // The section is hidden when AIGC is disabled or there are no products, and the card loop
        // is skipped in both cases.
        if (!homePageInfo.isAIGCEnabled() || data.isEmpty()) {
            binding.contentBinding.topContainer.setVisibility(View.GONE);
            return;
        } else {
            binding.contentBinding.topContainer.setVisibility(View.VISIBLE);
        }

        final int width = resources.getDimensionPixelSize(R.dimen.home_page_aigc_product_item_width);
        final int height = resources.getDimensionPixelSize(R.dimen.home_page_aigc_product_item_height);
        final int corners = resources.getDimensionPixelSize(R.dimen.home_page_aigc_product_item_corners);
        final int textBGHeight = resources.getDimensionPixelSize(R.dimen.home_page_aigc_product_item_text_bg_height);
        // At most eight cards are built; for example, 12 products give 8 and 3 give 3.
        final int size = Math.min(data.size(), 8);

        for (int i = 0; i < size; i++) {
            final AIGCProduct product = data.get(i);
            View childView = View.inflate(context, R.layout.item_home_aigc_product, null);
            TextView productNameTV = childView.findViewById(R.id.product_name);
            final ImageView icon = childView.findViewById(R.id.product_icon);

            // Each card logs the hot-product event, then opens details for its own product id.
            childView.setOnClickListener(v -> {
                String eventId = resources.getString(R.string.home_page_hot);
                HashMap<String, Object> map = new HashMap<>();
                map.put(eventId, eventId);
                MobclickAgent.onEventObject(context, eventId, map);
                AIGCProductDetailsActivity.start(context, product.id);
            });
            productNameTV.setText(product.name);
            // The template is loaded at the item's pixel size, center-cropped and rounded, into a
            // custom target so the bitmap can also feed the name background.
            Glide.with(this)
                    .asBitmap()
                    .load(product.templateUrl)
                    .apply(new RequestOptions().override(width, height))
                    .transform(new CenterCrop(), new RoundedCorners(corners))
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            icon.setImageBitmap(resource);

                            // Scales the text-background height from the item width to the bitmap
                            // width, capped at the bitmap height. For example, textBGHeight 60,
                            // width 300 and a 600-wide bitmap give 120, and a 100-high bitmap caps
                            // that at 100. The strip is cut from y = height - bgHeight.
                            int bgHeight = (int) Math.min(textBGHeight / (float) width * resource.getWidth(), resource.getHeight());
                            Bitmap topBitmap = Bitmap.createBitmap(resource, 0,
                                    resource.getHeight() - bgHeight, resource.getWidth(), bgHeight);
                            // Blurred bottom strip of the icon becomes the background of the product name
                            Glide.with(HomeFragment.this).load(topBitmap)
                                    .transform(new BlurTransformation(corners, 3),
                                            new GranularRoundedCorners(0, 0, corners / 3f, corners / 3f))
                                    .into(new CustomTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            productNameTV.setBackground(resource);
                                        }

                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }
                                    });
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only cards after the first get the start spacing, so the row begins flush with its
            // container.
            if (i != 0) {
                lp.setMarginStart(resources.getDimensionPixelSize(R.dimen.home_page_aigc_product_item_spacing));
            } else {
                lp.setMarginStart(0);
            }
            childView.setLayoutParams(lp);
            aigcGroupLayout.addView(childView);
        }
    }

    /**
     * Grid adapter for the hot size products; it stays empty until the first bind.
     */
    private class HotProductsAdapter extends SuperBaseAdapter<Product> {

        public HotProductsAdapter() {
            super(Collections.emptyList());
        }

        @Override
        public BaseHolder<Product> createHolder() {
            return new HomeProductItemHolder(requireContext());
        }

        /**
         * Stores the caller's list itself as the data, without copying, and redraws the whole
         * grid.
         */
        private void updateHotProducts(@NonNull List<Product> data) {
            dataList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Grid adapter for the tool entries built in bindTools.
     */
    private class ToolsAdapter extends SuperBaseAdapter<ToolsItem> {

        public ToolsAdapter() {
            super(Collections.emptyList());
        }

        @Override
        public BaseHolder<ToolsItem> createHolder() {
            return new HomeToolsItemHolder(requireContext());
        }

        private void updateTools(@NonNull List<ToolsItem> data) {
            dataList = data;
            notifyDataSetChanged();
        }
    }

    /**
     * List adapter for the fixed questions; it stays empty until bindQuestions runs.
     */
    private class QuestionsAdapter extends SuperBaseAdapter<Question> {

        public QuestionsAdapter() {
            super(Collections.emptyList());
        }

        @Override
        public BaseHolder<Question> createHolder() {
            return new HomeQuestionItemHolder(requireContext());
        }

        private void updateQuestions(@NonNull List<Question> data) {
            dataList = data;
            notifyDataSetChanged();
        }
    }

}
