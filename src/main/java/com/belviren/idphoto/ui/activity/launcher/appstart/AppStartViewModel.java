/*
 * Holds the launch screen's loading and navigation logic: load fetches app base data, then checks
 * for updates, and publishes the result in appUpdateInfo for the activity to observe. Navigation
 * goes to the guide on first run and to the main screen after that, either on the activity's
 * request after a one second delay or at once when loading fails.
 */
package com.belviren.idphoto.ui.activity.launcher.appstart;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AppUpdateInfo;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.launcher.guide.GuideActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AppStartViewModel extends BaseViewModel {

    /**
     * Set by loadAppData; the activity observes it and decides between update dialogs and
     * navigation.
     */
    public final ObservableField<AppUpdateInfo> appUpdateInfo = new ObservableField<>();

    public AppStartViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    private Observable<AppUpdateInfo> requestUpdateInfo() {
        return ApiClient.getInstance().getApiService().checkAppUpdate().map(ApiRetMapperFunction.create());
    }

    private void navigateNext() {
        // IS_FIRST defaults to true, so a fresh install goes to the guide; GuideActivity stores
        // false in init.
        boolean isFirst = SPUtil.getInstance().getBoolean("IS_FIRST", true);
        Class<?> targetActivity = isFirst ? GuideActivity.class :  MainActivity.class;
        startActivity(targetActivity);
    }

    @SuppressLint("CheckResult")
    private void loadAppData() {
        // The update check starts only after base data is fetched, and the base data value itself
        // is not passed on.
        AppBaseDataModel.getInstance()
                .fetchAppBaseData()
                .flatMap((Function<AppBaseDataModel.AppBaseData, ObservableSource<AppUpdateInfo>>) appBaseData -> requestUpdateInfo())
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<AppUpdateInfo>(this) {
                    @Override
                    public void onNext(@NonNull AppUpdateInfo updateInfo) {
                        LogUtils.debug(updateInfo + "");
                        appUpdateInfo.set(updateInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showShortToast(R.string.net_error);
                        // On failure, navigation happens at once, without the delay used by
                        // scheduleNavigation.
                        navigateNext();
                    }
                });
    }

    public void load() {
        this.loadAppData();
    }

    public void scheduleNavigation() {
        // RxJava's delay emits on a computation thread by default, so observeOn moves the emission
        // to the main thread before starting an activity.
        Observable.just("")
                .delay(1000, TimeUnit.MILLISECONDS)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImpDisposableObserver<String>(this) {
                    @Override
                    public void onNext(@NonNull String s) {
                        navigateNext();
                    }
                });
    }
}
