/*
 * Decides whether a splash ad is due, runs the startup requests, and picks the next page.
 * checkAdAndLoad either sets hasShowAd, which the activity turns into an ad, or calls
 * requestStartupData. That method chains the price, goods, system config and update requests in
 * that order, stores each result, and posts the final UpdateBean to updateLiveData. On failure, or
 * when the activity calls navigateAfterDelay, startNextPage opens the guide or the main page.
 */
package com.belviren.idphoto.ui.activity.appstart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.example.photoseg.utils.ExtraFaceFileUtils;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.GetPrice;
import com.belviren.idphoto.bean.bean.SysConfig;
import com.belviren.idphoto.bean.bean.UpdateBean;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.guide.GuideActivity;
import com.belviren.idphoto.ui.activity.main.MainActivity;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class AppStartViewModel extends BaseViewModel {

  public AppStartViewModel(@NonNull Application application) {
    super(application);
  }

  public UiChangeObservable uiChangeObservable = new UiChangeObservable();
  public MutableLiveData<UpdateBean> updateLiveData = new MutableLiveData<>();
  public MutableLiveData<SysConfig> sysConfigLiveData = new MutableLiveData<>();


  public class UiChangeObservable {
    /**
     * Serves both as the record that the ad was tried and as the trigger the activity listens to;
     * it starts false, and this class only ever sets it to true.
     */
    public ObservableBoolean hasShowAd = new ObservableBoolean();
  }

  private boolean shouldShowAd() {
    int switchAds = DataManager.getInstance().getAdSwitch();
    // Only an ad switch of exactly 1 enables ads. E.g. switch 1 with hasShowAd false gives true;
    // once checkAdAndLoad sets the flag, the same switch gives false, so this view model asks for
    // the ad at most once.
    boolean requireShowAD = switchAds == 1;
    boolean hasShowAD = uiChangeObservable.hasShowAd.get();
    LogUtils.info("[ADS]", String.format("[开屏广告] requireShowAD=%s, hasShowAD=%s", requireShowAD, hasShowAD));
    return requireShowAD && !hasShowAD;
  }

  private void startNextPage() {
    // IS_FIRST defaults to true when never stored, so a fresh install opens GuideActivity; this
    // class only reads the key.
    boolean isFirst = SPUtil.getInstance().getBoolean("IS_FIRST", true);
    if (isFirst) {
      startActivity(GuideActivity.class);
    } else {
      startActivity(MainActivity.class);
    }
  }

  @NonNull
  private Function<GetGoodsBean, ObservableSource<BaseResponse<SysConfig>>> getSysConfigFunction() {
    return new Function<GetGoodsBean, ObservableSource<BaseResponse<SysConfig>>>() {
      @Override
      public ObservableSource<BaseResponse<SysConfig>> apply(GetGoodsBean getGoodsBean) throws Exception {
        return ApiClient.getInstance().getApiService().getSysConfig();
      }
    };
  }

  private Consumer<SysConfig> saveSysConfigConsumer() {
    return new Consumer<SysConfig>() {
      @Override
      public void accept(SysConfig sysConfig) throws Exception {
        DataManager.getInstance().setSysConfig(sysConfig);
      }
    };
  }

  @NonNull
  private Consumer<GetPrice> savePriceConsumer() {
    return new Consumer<GetPrice>() {
      @Override
      public void accept(GetPrice getPrice) throws Exception {
        DataManager.getInstance().setPrice(getPrice);
      }
    };
  }

  @SuppressLint("CheckResult")
  private void requestStartupData() {
    // Every response passes through HandleRetFunction before its Consumer stores it; the chain
    // ends with the update check, whose result reaches onNext.
    ApiClient.getInstance()
        .getApiService()
        .getPrice()
        .b(new HandleRetFunction<>())
        .b(savePriceConsumer())
        .b(getGoodsFunction())
        .b(new HandleRetFunction<>())
        .b(saveGoodsConsumer())
        .b(getSysConfigFunction())
        .b(new HandleRetFunction<>())
        .b(saveSysConfigConsumer())
        .b(getUpdateFunction())
        .b(new HandleRetFunction<>())
        .a(new IoMainScheduler())
        .a(RxUtils.a(c()))
        .a(new ImpDisposableObserver<UpdateBean>() {
          @Override
          public void onNext(UpdateBean updateBean) {
            LogUtils.log(updateBean + "");
            onStartupLoaded();

            // setValue is only allowed on the main thread; the activity's observer then picks
            // between the illegal-app dialog, an update dialog and navigation.
            updateLiveData.setValue(updateBean);
          }

          @Override
          public void onError(@NonNull Throwable e) {
            e.printStackTrace();
            // A failure anywhere in the chain skips the update check and goes straight to the next
            // page after a network-error toast.
            ToastUtils.showShortToast(com.belviren.idphoto.R.string.net_error);
            startNextPage();
          }
        });
  }

  @NonNull
  private Function<SysConfig, ObservableSource<BaseResponse<UpdateBean>>> getUpdateFunction() {
    return new Function<SysConfig, ObservableSource<BaseResponse<UpdateBean>>>() {
      @Override
      public ObservableSource<BaseResponse<UpdateBean>> apply(SysConfig sysConfig) throws Exception {
        return ApiClient.getInstance().getApiService().checkUpdate();
      }
    };
  }

  @NonNull
  private Consumer<GetGoodsBean> saveGoodsConsumer() {
    return new Consumer<GetGoodsBean>() {
      @Override
      public void accept(GetGoodsBean getGoodsBean) throws Exception {
        // The same goods object is handed to Model and to each of DataManager's setGoods,
        // cacheGoods and parseGoods.
        Model.getInstance().setGoodsBean(getGoodsBean);
        DataManager.getInstance().setGoods(getGoodsBean);
        DataManager.getInstance().cacheGoods(getGoodsBean);
        DataManager.getInstance().parseGoods(getGoodsBean);
      }
    };
  }

  @NonNull
  private Function<GetPrice, ObservableSource<BaseResponse<GetGoodsBean>>> getGoodsFunction() {
    return new Function<GetPrice, ObservableSource<BaseResponse<GetGoodsBean>>>() {
      @Override
      public ObservableSource<BaseResponse<GetGoodsBean>> apply(GetPrice getPrice) throws Exception {
        return ApiClient.getInstance().getApiService().getGoods();
      }
    };
  }

  public void navigateAfterDelay() {
    // Opens the guide or main page once its single item reaches the Android main thread; the
    // activity calls this when no update is needed or the optional update is declined.
    Observable.just("")
        .b(1000, TimeUnit.MILLISECONDS)
        .a(RxUtils.a(c()))
        .a(AndroidSchedulers.mainThread())
        .a(new ImpDisposableObserver<String>() {
          @Override
          public void onNext(String s) {
            startNextPage();
          }
        });
  }


  public void prepareFaceFile() {
    // The file work sits in onNext after observeOn, so it runs on that scheduler instead of the
    // calling thread.
    Observable.just("initFaceFile")
        .observeOn(Schedulers.c(), false, 100)
        .a(new ImpDisposableObserver<String>() {
          @Override
          public void onNext(String s) {
            ExtraFaceFileUtils.ensureExtraFacFile(getApplication());
          }
        });

  }

  public void checkAdAndLoad(Activity activity) {
    // With ads on, the first call only sets the flag and returns; the requests start on the next
    // call, which the activity makes when the ad ends. With ads off, they start at once.
    if (shouldShowAd()) {
      uiChangeObservable.hasShowAd.set(true);
    } else {
      requestStartupData();
    }
  }

  private void onStartupLoaded() {

  }
}
