/*
 * Runs the launch screen. Once the layout is bound, it checks runtime permissions, then either
 * shows a splash ad or goes straight to a chain of three async requests: price, then goods, then
 * an update check. Each success starts the next request. Any failure, and an update check with no
 * update, posts handler message 100, which opens the guide or main screen by the "IS_FIRST"
 * preference and finishes this activity. The priceRequested flag lets the chain start only once,
 * though ad callbacks and permission results can each call requestPrice. Meanwhile initWindow
 * resolves three cascade XML paths on a background pool.
 */
package com.belviren.idphoto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.example.photoseg.utils.GetFaceXmlUtils;
import com.example.photoseg.utils.GetHaarcascadeEyeXmlUtils;
import com.example.photoseg.utils.GetHaarcascadeFrontalfaceXmlUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.GetGoodsProtocol;
import com.belviren.idphoto.http.protocol.GetPriceProtocol;
import com.belviren.idphoto.http.protocol.UpdateProtocol;
import com.belviren.idphoto.model.bean.GetGoodsBean;
import com.belviren.idphoto.model.bean.GetPriceBean;
import com.belviren.idphoto.model.bean.UpdateBean;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.tencent.stat.StatService;

import kr.co.namee.permissiongen.PermissionGen;

import java.io.IOException;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_app_start)
public class AppStartActivity extends BaseActivity implements SplashADListener {
    /**
     * Used both as the log tag and as the page name passed to the begin/end page tracking in
     * onResume and onPause.
     */
    private static final String TAG = AppStartActivity.class.getSimpleName();
    @ViewById(R.id.splash_container)
    FrameLayout splashContainer;
    @ViewById(R.id.ad_btm_container)
    View adBtmContainer;
    /**
     * Held so loadSplashAd builds the ad at most once for this activity instance.
     */
    private SplashAD splashAD;
    /**
     * Guard for requestPrice, set before the first request so later triggers are ignored. It is
     * never cleared, so a failed chain is not retried from here; failures move on to the next
     * screen instead.
     */
    private boolean priceRequested;

    /**
     * The null check means a second call keeps the first ad object and ignores the new arguments.
     * Callers pass this activity as listener and 3000 as fetchDelay.
     */
    private void loadSplashAd(Activity activity, ViewGroup adContainer, String appId, String posId, SplashADListener adListener, int fetchDelay) {
        //参数：Activity参数，广告的父容器，开发者id，广告id，广告加载监听器，加载广告超时时间
        if (splashAD == null) {
            splashAD = new SplashAD(activity, adContainer, appId, posId, adListener, fetchDelay);
        }
    }

    /**
     * Offers a "later" cancel button and one "update now" item. Position 0 starts UpdateService
     * with the download URL, a name built from the app name plus latest_ver, and the md5. Position
     * -1, the cancel button, posts message 100 after one second so startup goes on. Other
     * positions do nothing.
     */
    private void showForceUpdateDialog(final UpdateBean bean){
        new AlertView("发现新版本",bean.android_apk.update_content, "下次再说",
                new String[]{"立即更新"}, null, this,
                AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                switch (position){
                    case 0:
                        Intent intent=new Intent(AppStartActivity.this, UpdateService.class);
                        intent.putExtra("downurl", bean.android_apk.download_url);
                        intent.putExtra("app_name", getString(R.string.app_name)+bean.latest_ver);
                        intent.putExtra("md5", bean.android_apk.md5);
                        startService(intent);
                        break;

                    case -1:
                        handler.sendEmptyMessageDelayed(100, 1000);
                        break;
                }
            }
        }, false).show();
    }

    /**
     * No cancel text is passed, and any click starts UpdateService whatever the position. Nothing
     * here posts message 100, so the app stays on this screen while the service runs.
     */
    private void showOptionalUpdateDialog(final UpdateBean bean){
        new AlertView("发现新版本",bean.android_apk.update_content, null,
                new String[]{"立即更新"}, null, this,
                AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                Intent intent=new Intent(AppStartActivity.this, UpdateService.class);
                intent.putExtra("downurl", bean.android_apk.download_url);
                intent.putExtra("app_name", getString(R.string.app_name)+bean.latest_ver);
                intent.putExtra("md5", bean.android_apk.md5);
                startService(intent);
            }
        }, false).show();
    }

    /**
     * Only in debug mode; it is called once, at the start of the request chain.
     */
    private void showChannelInfo() {
        if (AppConfig.debugMode) {
            ToastUtils.showLongToast("channel:" + ChannelUtils.getChannel());
        }
    }

    /**
     * Shown when phone-state permission is still denied and no rationale should be shown. Cancel
     * (-1) finishes the activity without opening any other screen, and "go to settings" (0) opens
     * this app's settings page.
     */
    private void showPermissionDialog(){
        new AlertView("权限管理",
                "为能正常使用App，请前往\"设置-应用管理-证件照随拍-权限，将电话及相关权限开关设为打开", "取消",
                new String[]{"去设置"}, null, this,
                AlertView.Style.Alert, new OnItemClickListener(){
            @Override
            public void onItemClick(Object o, int position) {
                switch (position){
                    case -1:
                        finish();
                        break;
                    case 0:
                        openAppSettings();
                        break;
                }
            }
        }).show();
    }

    final void openAppSettings(){
        ApkUtils.openAppSettings(this, getPackageName());
    }

    /**
     * Entry point to the request chain; only the first call gets past the guard.
     */
    private void requestPrice() {
        if (priceRequested) {
            return;
        }
        priceRequested = true;
        showChannelInfo();
        new GetPriceProtocol(context).loadAsync(priceCallback, false);
    }

    /**
     * On success it stores the price bean and requests goods. Each failure toasts and posts
     * message 100 at once, so the user reaches the next screen without price or goods data.
     */
    ResultCallback<GetPriceBean> priceCallback = new ResultCallback<GetPriceBean>() {
        @Override
        public void onHttpError(int code) {
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            handler.sendEmptyMessage(100);
        }

        @Override
        public void onServerError(int code, String message) {
            ToastUtils.showShortToast(message);
            handler.sendEmptyMessage(100);
        }

        @Override
        public void onSuccess(GetPriceBean bean) {
            DataManager.getInstance().setPriceBean(bean);
            requestGoods();
        }

        @Override
        public void onNetworkError(Call call, IOException exception) {
            ToastUtils.showLongToast(R.string.net_error);
            handler.sendEmptyMessage(100);
        }
    };

    final void requestGoods() {
        new GetGoodsProtocol(this).loadAsync(goodsCallback, false);
    }

    /**
     * On success it posts the bean as a sticky EventBus event, so subscribers that register later
     * still receive it. It then stores the bean and derives prices and the goods list in
     * DataManager before starting the update check. Failures toast and navigate at once.
     */
    ResultCallback<GetGoodsBean> goodsCallback = new ResultCallback<GetGoodsBean>() {

        @Override
        public void onHttpError(int code) {
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            handler.sendEmptyMessage(100);
        }

        @Override
        public void onServerError(int code, String message) {
            ToastUtils.showShortToast(message);
            handler.sendEmptyMessage(100);
        }

        @Override
        public void onSuccess(GetGoodsBean bean) {
            EventBus.getDefault().postSticky(bean);
            DataManager.getInstance().setGoodsBean(bean);
            DataManager.getInstance().initGoodsPrices(bean);
            DataManager.getInstance().initGoodsList(bean);

            new UpdateProtocol(AppStartActivity.this)
                    .loadAsync(updateCallback, false);
        }

        @Override
        public void onNetworkError(Call call, IOException exception) {
            ToastUtils.showShortToast(R.string.net_error);
            handler.sendEmptyMessage(100);
        }
    };

    /**
     * Unlike the earlier steps, update failures show no toast and navigate after a one-second
     * delay.
     */
    ResultCallback<UpdateBean> updateCallback = new ResultCallback<UpdateBean>() {
        @Override
        public void onHttpError(int code) {
            handler.sendEmptyMessageDelayed(100, 1000);
        }

        @Override
        public void onServerError(int code, String message) {
            handler.sendEmptyMessageDelayed(100, 1000);
        }

        @Override
        public void onSuccess(final UpdateBean bean) {
            // Moves the dialog work onto the main thread, because the dialogs create and show
            // views.
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // When need_update is 1, force_update 1 picks showOptionalUpdateDialog, with
                    // no cancel button, and any other value picks showForceUpdateDialog, with
                    // "later". Any other need_update value continues after one second.
                    if (bean.need_update == 1) {
                        if (bean.force_update == 1) {
                            showOptionalUpdateDialog(bean);
                        } else {
                            showForceUpdateDialog(bean);
                        }
                    } else {
                        handler.sendEmptyMessageDelayed(100, 1000);
                    }
                }
            });
        }

        @Override
        public void onNetworkError(Call call, IOException exception) {
            handler.sendEmptyMessageDelayed(100, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    /**
     * Only message 100 is handled. IS_FIRST defaults to true, so with no stored value the guide
     * opens. finish() removes this screen so Back does not return to it.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 100:
                //跳转
                if (SPUtil.getInstance().getBoolean("IS_FIRST", true)) {
                    GuideActivity.start(this);
                } else {
                    MainActivity.start(this);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.trackEndPage(this, TAG);
    }

    /**
     * Runs after the views are bound, since the ad needs splashContainer. On API 23 and up, phone
     * state, camera and write storage must all be granted to go on. Otherwise it asks for six
     * permissions with request code 100 and waits for onRequestPermissionsResult. Below API 23 it
     * goes on at once. An ad switch of 0 skips the ad and starts the request chain.
     */
    @AfterViews
    protected void checkPermissionsAndLaunch(){
        if (Build.VERSION.SDK_INT >= 23){
            if (PackageManager.PERMISSION_GRANTED == ContextCompat
                    .checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) && ContextCompat
                    .checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat
                    .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
                if (DataManager.getInstance().getAdSwitch() == 0) {
                    requestPrice();
                } else {
                    loadSplashAd(this, splashContainer, ResourceUtils.getString2(R.string.gdt_appid), ResourceUtils.getString2(R.string.gdt_pos_id), this, 3000);
                }
            }else {
                PermissionGen.with(this)
                        .addRequestCode(100)
                        .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS,
                                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                        .request();
            }
        }else {
            if (DataManager.getInstance().getAdSwitch() == 0) {
                requestPrice();
            } else {
                loadSplashAd(this, splashContainer, ResourceUtils.getString2(R.string.gdt_appid), ResourceUtils.getString2(R.string.gdt_pos_id), this, 3000);
            }
        }
    }

    /**
     * Only the first result and phone state are checked. Because READ_PHONE_STATE is first in the
     * request, grantResults[0] is its result: granted → suc → requestPrice. If it is denied but
     * phone state is granted on a later check, the chain starts too. Otherwise phone state alone
     * is asked for again when a rationale should be shown, else the settings dialog appears. An
     * empty result array also starts the chain.
     */
    @Override
    public void onRequestPermissionsResult(final int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the results to PermissionGen before this method's own handling.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        boolean suc = false;
        if (grantResults.length == 0){
            requestPrice();
        }else {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                suc =true;
            }else {
                if (PackageManager.PERMISSION_GRANTED == ContextCompat
                        .checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)) {
                    requestPrice();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)){
                        //用户拒绝过但未选择不再询问，再次申请
                        PermissionGen.needPermission(this, 100, Manifest.permission.READ_PHONE_STATE);
                    }else {
                        //提示到设置界面开启权限
                        showPermissionDialog();
                    }
                }
            }
            if (suc){
                //权限通过，跳转流程
                requestPrice();
            }
        }
    }

    /**
     * Window features must be requested before any content view is set, which is why this runs
     * before the layout is applied.
     */
    @AfterInject
    protected void initWindow(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runs the three path lookups off the main thread. The returned paths are not used here.
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                GetFaceXmlUtils.getFaceXmlPath(AppStartActivity.this);
                GetHaarcascadeEyeXmlUtils.getHaarcascadeEyeXmlPath(AppStartActivity.this);
                GetHaarcascadeFrontalfaceXmlUtils.getHaarcascadeFrontalfaceXmlPath(AppStartActivity.this);
            }
        });
    }
    /**
     * Dismissal continues startup; the guard ignores it if the countdown already started the
     * chain.
     */
    @Override
    public void onADDismissed() {
        LogUtils.debug(TAG, "onADDismissed: 广告消失");
        requestPrice();
    }

    @Override
    public void onADPresent() {
        LogUtils.debug(TAG, "onADPresent: 广告展示");
        // The bottom area is revealed only once an ad is actually shown.
        adBtmContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {
        LogUtils.debug(TAG, "onADClicked: 广告点击");
    }

    /**
     * A tick value of 0 starts the chain. A later onADDismissed then finds priceRequested set and
     * does nothing.
     */
    @Override
    public void onADTick(long l) {
        LogUtils.debug(TAG, "onADTick: l->" + l);
        if (l == 0){
            requestPrice();
        }
    }

    /**
     * With no ad to show, startup goes straight to the request chain.
     */
    @Override
    public void onNoAD(int i) {
        Log.i("AD_DEMO", "LoadSplashADFail, eCode=" + i);
        LogUtils.debug(TAG, "onNoAD: 没有广告");
        requestPrice();
    }
}
