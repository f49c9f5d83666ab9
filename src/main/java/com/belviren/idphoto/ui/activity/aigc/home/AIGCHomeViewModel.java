/*
 * Drives the AIGC home screen by exposing bindable banners, a product list, the selected
 * classification and secondary tab, and a flag for existing orders. refresh loads banners and
 * products, and the two select methods store the new tab and then reload products. onResume
 * rechecks whether the logged-in user has orders. Products are cached per classification and
 * secondary tab, so a switch first shows the cached items and then replaces them when the network
 * answer for the same pair arrives. Each request runs on an IO scheduler, delivers on the main
 * thread and is bound to the lifecycle provider.
 */
package com.belviren.idphoto.ui.activity.aigc.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AIGCBannerList;
import com.belviren.idphoto.api.bean.AIGCOrderBriefQueryResult;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.AIGCProductBriefQueryResult;
import com.belviren.idphoto.api.bean.Banner;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.params.AIGCOrderBriefQueryParams;
import com.belviren.idphoto.api.params.AIGCProductBriefQueryParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.aigc.order.list.AIGCOrdersActivity;
import com.belviren.idphoto.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AIGCHomeViewModel extends BaseViewModel {

    /**
     * True only when the last order query returned a non-empty list; it is cleared without any
     * request when no user is logged in.
     */
    public final ObservableBoolean hasOrders = new ObservableBoolean(false);
    public final ObservableField<List<Banner>> banners = new ObservableField<>();
    /**
     * Starts at Hot and All, so loadProducts can requireNonNull both selection fields before the
     * user has chosen anything.
     */
    public final ObservableField<AIGCHomeClassificationTabs> classificationTab =
            new ObservableField<>(AIGCHomeClassificationTabs.Hot);
    public final ObservableField<AIGCHomeTabs> tab = new ObservableField<>(AIGCHomeTabs.All);
    /**
     * The list is cleared and refilled in place, so bound observers get change events rather than
     * a new list object.
     */
    public final ObservableList<AIGCProduct> products = new ObservableArrayList<>();

    /*
    根据分类标签和二级标签缓存的数据
     */
    private final Map<AIGCHomeClassificationTabs, Map<AIGCHomeTabs, List<AIGCProduct>>> productCache =
            new HashMap<>();

    public AIGCHomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * A failure shows the network-error toast and leaves the previous banners in place.
     */
    private void loadBanners() {
        ApiClient.getInstance().getApiService()
                .queryAigcBanners()
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCBannerList>(this) {

                    @Override
                    public void onNext(@NonNull AIGCBannerList list) {
                        banners.set(list.getBanners());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    private void loadProducts() {
        // Captures the selection now, so the callback below keeps the pair this request was made
        // for even if the user switches tabs meanwhile.
        AIGCHomeClassificationTabs classification = Objects.requireNonNull(classificationTab.get());
        AIGCHomeTabs selectedTab = Objects.requireNonNull(tab.get());

        // 优先尝试从缓存中加载数据
        if (productCache.containsKey(classification)) {
            Map<AIGCHomeTabs, List<AIGCProduct>> map = productCache.get(classification);
            // On a cache hit the cached items show at once; on a miss the list keeps its current
            // contents until the network reply arrives.
            if (map != null && map.containsKey(selectedTab)) {
                products.clear();
                products.addAll(Objects.requireNonNull(map.get(selectedTab)));
            }
        }

        // 显示加载框，同时从网络中获取新数据
        showDialog(R.string.loading);

        // The enum value fields are the query keys sent to the server.
        AIGCProductBriefQueryParams params = new AIGCProductBriefQueryParams(classification.value, selectedTab.value);

        ApiClient.getInstance().getApiService()
                .queryAigcProductBrief(params)
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCProductBriefQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull AIGCProductBriefQueryResult result) {

                        // 每次加载数据都更新缓存
                        Map<AIGCHomeTabs, List<AIGCProduct>> map = productCache.get(classification);
                        // Creates the inner map on the first result for this classification; it is
                        // put back into the cache below in either case.
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        map.put(selectedTab, result.getProducts());
                        productCache.put(classification, map);

                        // 用最新数据替换当前列表
                        if (classification == classificationTab.get() && selectedTab == tab.get()) {
                            products.clear();
                            products.addAll(result.getProducts());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }

    private void loadOrderStatus() {

        // When logged out, no request is made.
        if (!AccountModel.getInstance().isLoggedIn()) {
            hasOrders.set(false);
            return;
        }

        ApiClient.getInstance().getApiService()
                .queryAigcOrderBrief(AIGCOrderBriefQueryParams.empty())
                .map(ApiRetMapperFunction.create())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AIGCOrderBriefQueryResult>(this) {
                    @Override
                    public void onNext(@NonNull AIGCOrderBriefQueryResult result) {
                        // Any returned order sets the flag, and an empty list clears it.
                        hasOrders.set(!result.getOrders().isEmpty());
                    }
                });
    }

    /*
    刷新所有数据
     */
    public void refresh() {
        // Order status is not part of this refresh; onResume reloads it.
        loadBanners();
        loadProducts();
    }

    /*
    查看所有订单
     */
    public void openOrders() {
        AIGCOrdersActivity.start(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks the order flag every time the screen resumes, such as after returning from the
        // orders page.
        loadOrderStatus();
    }

    /*
    切换分类标签
     */
    public void selectClassificationTab(@NonNull AIGCHomeClassificationTabs tabs) {
        // The field must be set before loading because loadProducts reads the current selection;
        // the secondary tab stays as it was.
        classificationTab.set(tabs);
        loadProducts();
    }

    /*
    切换二级标签
     */
    public void selectTab(@NonNull AIGCHomeTabs tabs) {
        // Keeps the current classification and reloads only for the new secondary tab.
        tab.set(tabs);
        loadProducts();
    }

}
