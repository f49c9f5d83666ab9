/*
 * Holds the app's base data (home page info, channel prices and system configs) as one snapshot.
 * The snapshot is restored from SPUtil JSON when the singleton is built and replaced each time
 * fetchAppBaseData emits. Fetching combines the three API calls into a single snapshot only when
 * all three produce a result. That snapshot is then cached and its address download URL is handed
 * to AddressUpdateManager. The getters return null until a cached or fetched snapshot exists.
 */
package com.belviren.idphoto.api.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.HomePageInfo;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.bean.address.AddressUpdateManager;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class AppBaseDataModel {

    private AppBaseData appBaseData = null;
    private final SPUtil spUtil = SPUtil.getInstance();

    /**
     * Holder idiom: the JVM builds the instance once, on the first call, through class
     * initialization, which needs no explicit locking.
     */
    public static AppBaseDataModel getInstance() {
        return InstanceHolder.instance;
    }

    @Nullable
    private AppBaseData loadCachedAppBaseData() {
        // An empty default lets TextUtils.isEmpty treat a missing entry and a blank one alike.
        // Malformed JSON is not caught here, so it propagates out of the constructor.
        String dataJsonStr = spUtil.getString("KEY_APP_BASE_DATA", "");
        if (TextUtils.isEmpty(dataJsonStr)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(dataJsonStr, AppBaseData.class);
    }

    /**
     * 从接口获取所有数据
     */
    public Observable<AppBaseData> fetchAppBaseData() {
        ApiService apiService = ApiClient.getInstance().getApiService();
        // Each raw response passes through ApiRetMapperFunction before being combined.
        Observable<HomePageInfo> homePageInfoObservable = apiService.queryHomePage()
                .map(ApiRetMapperFunction.create());
        Observable<ChannelPrice> channelPriceObservable = apiService.getChannelPrice()
                .map(ApiRetMapperFunction.create());
        Observable<SystemConfigs> systemConfigsObservable = apiService.getSystemConfigs()
                .map(ApiRetMapperFunction.create());
        LogUtils.debug("fetching all app base data");
        // zip pairs one item from each of the three sources and builds AppBaseData from them; an
        // error from any source ends the stream with no snapshot and no cache write. The cache is
        // written before the address update runs, so it is kept even if that step throws.
        return Observable
                .zip(homePageInfoObservable, channelPriceObservable, systemConfigsObservable, AppBaseData::new)
                .doOnNext((Consumer<AppBaseData>) appBaseData -> saveAppBaseData(appBaseData))
                .doOnNext((Consumer<AppBaseData>) appBaseData -> AddressUpdateManager.getInstance().updateAddress(appBaseData.systemConfigs.addr_download_url));
    }

    @Nullable
    public ChannelPrice getChannelPrice() {
        // Null both before any data is loaded and when the snapshot lacks this part.
        return appBaseData != null ? appBaseData.channelPrice : null;
    }

    @Nullable
    public HomePageInfo getHomepageInfo() {
        return appBaseData != null ? appBaseData.homepage : null;
    }

    @Nullable
    public SystemConfigs getSystemConfigs(){
        return appBaseData != null ? appBaseData.systemConfigs : null;
    }

    private AppBaseDataModel() {
        // Reads the cache once at construction; each later successful fetch overwrites both the
        // field and the cache.
        appBaseData = loadCachedAppBaseData();
    }

    /**
     * 缓存 APP 基础信息到 SP
     */
    private void saveAppBaseData(@NonNull AppBaseData appBaseData) {
        this.appBaseData = appBaseData;
        // 缓存到本地
        Gson gson = new Gson();
        spUtil.putString("KEY_APP_BASE_DATA", gson.toJson(appBaseData));
    }

    private static class InstanceHolder {
        private static final AppBaseDataModel instance = new AppBaseDataModel();
    }

    /**
     * The serialized names fix the JSON keys used in the cache. Changing them would make
     * previously cached entries load with these fields null.
     */
    public final static class AppBaseData {
        @SerializedName("homepage")
        public final HomePageInfo homepage;
        @SerializedName("channel_price")
        public final ChannelPrice channelPrice;
        @SerializedName("system_configs")
        public final SystemConfigs systemConfigs;

        public AppBaseData(HomePageInfo homepage, ChannelPrice channelPrice,SystemConfigs systemConfigs) {
            this.homepage = homepage;
            this.channelPrice = channelPrice;
            this.systemConfigs = systemConfigs;
        }
    }
}
