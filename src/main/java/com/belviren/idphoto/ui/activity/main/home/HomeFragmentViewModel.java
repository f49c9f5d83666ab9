/*
 * Holds the home page state for HomeFragment and fetches it. loadCache puts the cached
 * HomePageInfo in place and then calls loadData, which requests app base data on an IO scheduler
 * and stores its homepage part on the main thread. homePageInfo changes make the fragment rebuild
 * its views. The refreshing, loading and loadFailed flags are reset by each load and settled by
 * its result. The open methods start other screens from the view model's context, and openSearch
 * logs an analytics event first.
 */
package com.belviren.idphoto.ui.activity.main.home;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.HomePageInfo;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.aigc.home.AIGCHomeActivity;
import com.belviren.idphoto.ui.activity.search.SearchActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class HomeFragmentViewModel extends BaseViewModel {

    public final ObservableField<HomePageInfo> homePageInfo = new ObservableField<>();
    public final ObservableBoolean refreshing = new ObservableBoolean(false);
    /**
     * True only while a load runs and no page data has been set yet.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean loadFailed = new ObservableBoolean(false);

    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadData(boolean refresh) {
        // Flags are reset at the start so a retry clears an earlier failure; for example, a
        // pull-to-refresh with cached data gives refreshing true and loading false.
        refreshing.set(refresh);
        loading.set(homePageInfo.get() == null);
        loadFailed.set(false);
        // Bound to the lifecycle provider so the subscription ends with it; results arrive on the
        // main thread.
        AppBaseDataModel.getInstance().fetchAppBaseData()
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AppBaseDataModel.AppBaseData>(this) {
                    @Override
                    public void onNext(@NonNull AppBaseDataModel.AppBaseData appBaseData) {
                        refreshing.set(false);
                        loading.set(false);
                        loadFailed.set(false);
                        // The flags settle before the data is set, so the rebind this triggers
                        // sees them in their final state.
                        homePageInfo.set(appBaseData.homepage);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure the previous homePageInfo stays in place, so any shown
                        // content remains and only loadFailed turns on.
                        refreshing.set(false);
                        loading.set(false);
                        loadFailed.set(true);
                    }
                });
    }

    public void loadCache() {
        HomePageInfo homePageInfo = AppBaseDataModel.getInstance().getHomepageInfo();
        this.homePageInfo.set(homePageInfo);

        loadData(false);
    }

    public void openAigcHome() {
        AIGCHomeActivity.start(context);
    }

    public void openPremium() {
        PremiumActivity.launch(context);
    }

    public void openSearch() {
        String eventId = context.getResources().getString(R.string.home_page_search);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventId, eventId);
        MobclickAgent.onEventObject(context, eventId, map);

        SearchActivity.start(context);
    }
}
