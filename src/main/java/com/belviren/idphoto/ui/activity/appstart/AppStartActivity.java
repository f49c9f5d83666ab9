/*
 * Startup screen that may show one splash ad, then acts on the update result from the view model.
 * On the first resume the view model either sets hasShowAd, whose change callback loads the ad, or
 * starts the startup requests. Each way the ad ends (error, timeout, skip, countdown over) calls
 * checkAdAndLoad again, which now sees the flag set and starts the requests. The result comes back
 * through updateLiveData. A hook/root check runs first, then a forced or optional update dialog or
 * a delayed move to the next page.
 */
package com.belviren.idphoto.ui.activity.appstart;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.UpdateBean;
import com.belviren.idphoto.databinding.ActivityAppStartBinding;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.HookAndRootHelperUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

@SuppressLint("Registered")
public class AppStartActivity extends BaseActivity<ActivityAppStartBinding, AppStartViewModel> {

  /**
   * Each dialog is built once on first need and reused after that, so its click listener keeps the
   * UpdateBean from that first build.
   */
  private AlertView optionalUpdateDialog = null;
  private AlertView forceUpdateDialog = null;

  /**
   * Set on the first resume, so later resumes don't run the ad check or the startup requests
   * again.
   */
  private boolean startupChecked = false;


  @Override
  public void g() {
    // requestWindowFeature must come before any content view is set, or the platform throws; the
    // fullscreen flag hides the status bar for the splash.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow()
        .setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);
    FileUtils.init();
  }


  @Override
  public int initContentView(Bundle bundle) {
    return R.layout.activity_app_start;
  }

  @Override
  public void h() {
    viewModel.prepareFaceFile();
  }

  @Override
  public void m() {
    // ObservableBoolean notifies only when its value actually changes, so this fires once, on the
    // false-to-true set in checkAdAndLoad; later calls leave it true and never reload the ad.
    viewModel.uiChangeObservable.hasShowAd.addOnPropertyChangedCallback(
        new Observable.OnPropertyChangedCallback() {
          @Override
          public void onPropertyChanged(Observable sender, int propertyId) {
            showSplashAd();
          }
        });

    viewModel.updateLiveData.observe(this, new Observer<UpdateBean>() {
      @Override
      public void onChanged(@Nullable UpdateBean updateBean) {
        // The hook/root check takes priority: on a flagged device no update dialog or navigation
        // happens, and the dialog's only button closes the screen.
        if (HookAndRootHelperUtils.isHookedOrRooted(AppStartActivity.this)) {
          showIllegalAppDialog();
        } else {
          handleUpdate(updateBean);
        }
      }
    });
  }

  private void handleUpdate(@Nullable UpdateBean updateBean) {
    // A null result leaves the screen as is, with no dialog and no navigation. The flags count
    // only 1 as yes, e.g. needUpdate 0 or 2 goes to the delayed navigation.
    if (updateBean != null) {
      if (updateBean.needUpdate == 1) {
        if (updateBean.forceUpdate == 1) {
          showForceUpdateDialog(updateBean);
        } else {
          showOptionalUpdateDialog(updateBean);
        }
      } else {
        viewModel.navigateAfterDelay();
      }
    }
  }


  private void showIllegalAppDialog() {
    new AlertView("温馨提示", "你所下载应用非法，请求应用市场下载合法版本！", null, new String[]{"好的"},
        null, this, AlertView.Style.Alert, new OnItemClickListener() {
      @Override
      public void onItemClick(Object o, int position) {
        finish();
      }
    }, false).i();
  }


  /**
   * The forced dialog has an update button and no cancel text, so this path never moves on to the
   * next page.
   */
  private void showForceUpdateDialog(UpdateBean updateBean) {
    if (forceUpdateDialog == null) {
      forceUpdateDialog = new AlertView("发现新版本", updateBean.androidApk.updateContent, null,
          new String[]{"立即更新"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
          startUpdateService(updateBean);
        }
      }, false);
    }

    if (forceUpdateDialog != null && !forceUpdateDialog.a()) {
      forceUpdateDialog.i();
    }
  }

  /**
   * Unlike the forced dialog, declining continues to the next page after the delay, while position
   * 0 starts the download; any other position does nothing.
   */
  private void showOptionalUpdateDialog(UpdateBean updateBean) {
    if (optionalUpdateDialog == null) {
      optionalUpdateDialog = new AlertView("发现新版本", updateBean.androidApk.updateContent, "下次再说",
          new String[]{"立即更新"}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
          switch (position) {
            // cancel button
            case -1:
              viewModel.navigateAfterDelay();
              break;
            case 0:
              startUpdateService(updateBean);
          }
        }
      }, false);
    }

    if (!optionalUpdateDialog.a()) {
      optionalUpdateDialog.i();
    }
  }

  private void startUpdateService(UpdateBean updateBean) {
    // 更新
    Intent intent = new Intent(this, UpdateService.class);
    // The service gets the download URL, a name made of the app name with latestVer appended
    // directly, and the APK's md5.
    intent.putExtra("downurl", updateBean.androidApk.downloadUrl);
    intent.putExtra("app_name", getString(R.string.app_name) + updateBean.latestVer);
    intent.putExtra("md5", updateBean.androidApk.md5);

    // From API 26 a background start must use startForegroundService, and the started service then
    // has to call startForeground soon after or the platform stops the app.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      startForegroundService(intent);
    } else {
      startService(intent);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Umeng session tracking relies on this call being paired with the onResume call below.
    MobclickAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);

    // This runs only on the first resume. With the ad on, the ad callbacks go on to the startup
    // requests.
    if (!startupChecked) {
      startupChecked = true;
      viewModel.checkAdAndLoad(this);
    }
  }

  // data binding variable id of the view model
  @Override
  public int j() {
    return 2;
  }


  @Override
  public void k() {
    super.k();

    // When another activity already sits below this one in its task, this copy closes instead of
    // running the startup flow a second time.
    if (!isTaskRoot()) {
      finish();
    }
  }

  private void showSplashAd() {
    // The ad is requested at full screen size and shown in binding.fl. Every ending path below
    // leads back to checkAdAndLoad, which by then sees hasShowAd set and starts the startup
    // requests.
    TTAdManager adManager = TTAdSdk.getAdManager();
    TTAdNative adNative = adManager.createAdNative(this);
    adNative.loadSplashAd(
        new AdSlot.Builder()
            .setCodeId(getString(R.string.pangle_ads_splash_code_id))
            .setImageAcceptedSize(ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this))
            .build(),
        new TTAdNative.SplashAdListener() {
          @Override
          @MainThread
          public void onError(int code, String message) {
            LogUtils.error("[ADS]", "[开屏广告] SplashAdListener#onError: " + code + ", " + message);
            viewModel.checkAdAndLoad(AppStartActivity.this);
          }

          @Override
          @MainThread
          public void onTimeout() {
            LogUtils.info("[ADS]", "[开屏广告] SplashAdListener#onTimeout");
            viewModel.checkAdAndLoad(AppStartActivity.this);
          }

          @Override
          @MainThread
          public void onSplashAdLoad(TTSplashAd ad) {
            LogUtils.info("[ADS]", String.format("[开屏广告] SplashAdListener#onSplashAdLoad: %s", ad));

            if (ad == null) {
              return;
            }

            View splashView = ad.getSplashView();
            // An ad without a view, or a screen already finishing, skips display and goes straight
            // to the startup requests.
            if (splashView == null || isFinishing()) {
              // 加载失败 走预请求流程
              viewModel.checkAdAndLoad(AppStartActivity.this);
            } else {
              LogUtils.info("[ADS]","[开屏广告] SplashAdListener#onSplashAdLoad: 展示广告");
              // 加载成功 show ad
              binding.fl.removeAllViews();
              binding.fl.addView(splashView);
            }
            //设置SplashView的交互监听器
            ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
              @Override
              public void onAdClicked(View view, int type) {
                LogUtils.debug("[ADS]", "[开屏广告] onAdClicked");
              }

              @Override
              public void onAdShow(View view, int type) {
                LogUtils.debug("[ADS]", "[开屏广告] onAdShow");
              }

              @Override
              public void onAdSkip() {
                LogUtils.debug("[ADS]", "[开屏广告] onAdSkip");
                // Skip and the countdown ending both continue the startup flow; clicks and shows
                // are only logged.
                viewModel.checkAdAndLoad(AppStartActivity.this);
              }

              @Override
              public void onAdTimeOver() {
                LogUtils.debug("[ADS]", "[开屏广告] onAdTimeOver");
                viewModel.checkAdAndLoad(AppStartActivity.this);
              }
            });
          }
        },
        3000);
  }
}
