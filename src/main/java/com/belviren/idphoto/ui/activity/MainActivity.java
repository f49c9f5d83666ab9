/*
 * Hosts the home screen with a draggable side menu whose entries open orders, sharing, feedback,
 * an update check and an about page. initEventBus registers for the sticky goods event before the
 * views exist. initViews then fills the menu from buildMenuItems, links the drag layout, shows the
 * version text and wires the clicks. The positions handled in bindMenuClicks must match the order
 * buildMenuItems produces, and that order depends on the distribution channel. The back key asks
 * for confirmation before exiting, and a test switch stores a flag and then exits the app.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Switch;
import android.widget.TextView;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.UpdateProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.bean.GetGoodsBean;
import com.belviren.idphoto.model.bean.UpdateBean;
import com.belviren.idphoto.service.UpdateService;
import com.belviren.idphoto.ui.view.DragLayout;
import com.belviren.idphoto.ui.view.MyRelativeLayout;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.ChannelUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@EActivity(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    static final String TAG = MainActivity.class.getSimpleName();
    @ViewById(R.id.menu_listview)
    ListView menuListView;
    @ViewById(R.id.rl_layout)
    MyRelativeLayout rootLayout;
    @ViewById(R.id.dl)
    DragLayout dragLayout;
    /**
     * Looked up with findViewById in initViews rather than injected. It must be set before
     * loadTestSwitchState and onTestSwitchClick run.
     */
    private Switch netChangeSwitch;
    /**
     * Cached copy set by getGoodsList. getGoodsBean() reads the model instead of this field.
     */
    GetGoodsBean goodsBean;
    public static void start(Context context){
        Intent intent = new Intent(context, MainActivity_.class);
        context.startActivity(intent);
    }

    private void bindMenuClicks() {
        menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow buildMenuItems. Outside googleplay they are 0 orders, 1 share,
                // 2 feedback, 3 update check, 4 about. On googleplay the update entry is absent,
                // so about sits at 3, which is why case 3 tests the channel, and position 4 then
                // never arrives.
                switch (position) {
                    case 0:
                        openOrderList();
                        // Only the orders entry closes the drawer after opening its screen.
                        dragLayout.close();
                        break;
                    case 1:
                        shareApp();
                        break;
                    case 2:
                        openFeedback();
                        break;
                    case 3:
                        if (TextUtils.equals(ChannelUtils.getChannel(), "googleplay")) {
                            openAboutUs();
                        } else {
                            checkUpdate();
                        }
                        break;
                    case 4:
                        openAboutUs();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Queries update info asynchronously. An HTTP failure shows the description for its code, a
     * server error shows the server's message, and a network failure shows a fixed string.
     */
    final void checkUpdate() {
        new UpdateProtocol(this).loadAsync(new ResultCallback<UpdateBean>() {
            @Override
            public void onHttpError(int code) {
                ToastUtils.showShortToast(BaseProtocol.getCodeDescription(code));
            }

            @Override
            public void onServerError(int code, String message) {
                ToastUtils.showShortToast(message);
            }

            @Override
            public void onSuccess(final UpdateBean bean) {
                // Dialogs and toasts must be created on the UI thread, so the result handling is
                // posted there.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // need_update 1 offers an update; any other value reports that the latest
                        // version is installed.
                        if (bean.need_update == 1) {
                            if (bean.force_update == 1) {
                                // Forced update: no cancel text is passed, so the dialog offers
                                // only updating, and any click starts the download service.
                                new AlertView(getString(R.string.find_new), bean.android_apk.update_content
                                    , null
                                    , new String[]{getString(R.string.update_now)}
                                    , null
                                    , MainActivity.this
                                    , AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                    	// UpdateService receives the download URL, a display name
                                    	// made of the app name plus the latest version, and the
                                    	// package's md5.
                                    	Intent intent = new Intent(MainActivity.this,UpdateService.class);
                    					intent.putExtra("downurl", bean.android_apk.download_url);
                    					intent.putExtra("app_name", getString(R.string.app_name)+bean.latest_ver);
                    					intent.putExtra("md5", bean.android_apk.md5);
                    					startService(intent);
                                    }
                                }, false).show();
                            } else {
                                // Optional update: next_update serves as the cancel button.
                                // Position 0 starts the download and -1 just dismisses.
                                new AlertView(getString(R.string.find_new), bean.android_apk.update_content
                                    , getString(R.string.next_update)
                                    , new String[]{getString(R.string.update_now)}
                                    , null
                                    , MainActivity.this
                                    , AlertView.Style.Alert, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(Object o, int position) {
                                        switch (position) {
                                            case 0:
                                                LogUtils.log(TAG, "更新----------------");
                                                Intent intent = new Intent(MainActivity.this,UpdateService.class);
                             					intent.putExtra("downurl", bean.android_apk.download_url);
                             					intent.putExtra("app_name", getString(R.string.app_name)+bean.latest_ver);
                             					intent.putExtra("md5", bean.android_apk.md5);
                             					startService(intent);
                                                break;
                                            case -1:
                                                break;
                                        }
                                    }
                                }, false).show();
                            }
                        } else {
                            ToastUtils.showShortToast(getString(R.string.lastest_version));
                        }
                    }
                });

            }

            @Override
            public void onNetworkError(Call call, IOException e) {
                ToastUtils.showShortToast(R.string.net_error);
            }


        }, false);
    }

    final void openAboutUs() {
        // Opens the about page, with its URL and title taken from string resources.
        WebViewActivity.start(this,getString(R.string.about_us_url),getString(R.string.about_us));
    }

    final void openFeedback() {
        FeedbackActivity.start((Context) this);
    }

    final void shareApp() {
        ShareActivity.start(this);
    }

    final void openOrderList() {
    	OrderListActivity.launch((Context) this);
    }


    /**
     * Each row map carries "text" and "image" keys for the SimpleAdapter. There are four or five
     * rows depending on the channel.
     */
    private List<Map<String, Object>> buildMenuItems() {
        List<Map<String, Object>> items = new ArrayList<>();
        Map<String, Object> item = new HashMap<>();
        item.put("text", getString(R.string.my_order));
        item.put("image", R.mipmap.leftmenu_list);
        items.add(item);
        item = new HashMap<>();
        item.put("text", getString(R.string.recommend_to_friend));
        item.put("image", R.mipmap.leftmenu_share);
        items.add(item);
        item = new HashMap<>();
        item.put("text", getString(R.string.feedback));
        item.put("image", R.mipmap.leftmenu_reply);
        items.add(item);
        // On googleplay the update-check row is left out, which moves about up from position 4 to
        // 3.
        if (!TextUtils.equals(ChannelUtils.getChannel(), "googleplay")) {
            item = new HashMap<>();
            item.put("text", getString(R.string.update_check));
            item.put("image", R.mipmap.check_update);
            items.add(item);
        }
        item = new HashMap<>();
        item.put("text", getString(R.string.about_us));
        item.put("image", R.mipmap.leftmenu_us);
        items.add(item);
        return items;
    }


    /**
     * Runs before the views are bound. The isRegistered guard is there because EventBus throws if
     * the same subscriber registers twice.
     */
    @AfterInject
    protected void initEventBus() {
        LogUtils.log(TAG, "------------------------1");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @AfterViews
    protected void initViews() {
        List<Map<String, Object>> menus = buildMenuItems();
        // Keys and view ids pair up by array order: "image" fills the icon and "text" fills the
        // label.
        SimpleAdapter adapter = new SimpleAdapter(this, menus, R.layout.main_leftitem
            , new String[]{"image", "text"}
            , new int[]{R.id.left_menu_icon, R.id.left_menu_text});
        menuListView.setAdapter(adapter);
        /*设置跟随的对象*/
        rootLayout.setDragLayout(dragLayout);
        dragLayout.setOnLayoutDragingListener(dragListener);
        menuListView = (ListView) findViewById(R.id.menu_listview);
        TextView tv = (TextView) findViewById(R.id.version_code_info);
        // Assigned here because loadTestSwitchState, called at the end of this method, reads it.
        netChangeSwitch = (Switch) findViewById(R.id.net_change);
        // Debug builds show the build number and keep the test switch. Otherwise the switch is
        // hidden, though its stored state is still loaded.
        if (AppConfig.debugMode) {
            tv.setText(getString(R.string.version_info, ApkUtils.getVersionName(this)) + "build test:" + ApkUtils.getBuildNumber(this));
        } else {
            netChangeSwitch.setVisibility(View.GONE);
            tv.setText(getString(R.string.version_info, ApkUtils.getVersionName(this)));
        }
        bindMenuClicks();
        //网络测试环境状态
        loadTestSwitchState();
    }


    //监听dragLayout的打开状态
    DragLayout.OnLayoutDragingListener dragListener = new DragLayout.OnLayoutDragingListener() {

        @Override
        public void onDragStart() {

        }

        @Override
        public void onDragEnd() {

        }

        @Override
        public void onDragProgress(float progress) {
        }
    };


    /**
     * Sticky, so a GetGoodsBean posted before registration is delivered as soon as initEventBus
     * registers. The bean goes into the Model singleton and the field is read back from it.
     */
    @Subscribe(sticky = true)
    public void getGoodsList(GetGoodsBean getGoodsBean){
        Model.getInstance().setGoodsBean(getGoodsBean);
        goodsBean = Model.getInstance().getGoodsBean();
    }


    public void loadTestSwitchState() {
        //默认为false
        boolean switchState = SPUtil.getInstance().getBoolean(getString(R.string.sp_is_test), false);
        // A missing preference reads as false, so the switch starts off.
        if (switchState) {
            netChangeSwitch.setChecked(true);
        } else {
            netChangeSwitch.setChecked(false);
        }
    }

    @Click(R.id.net_change)
    public void onTestSwitchClick(){
        // Saves the new checked state under the same key that loadTestSwitchState reads.
        if (netChangeSwitch.isChecked()) {
            SPUtil.getInstance().putBoolean(getString(R.string.sp_is_test), true);
        } else {
            SPUtil.getInstance().putBoolean(getString(R.string.sp_is_test), false);
        }
        // The 500 ms wait runs on a pool thread so the UI thread is not blocked; afterwards the
        // app exits.
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(500);
                AppManager.getInstance().exitApp((Context) MainActivity.this);
            }
        });
    }

    public DragLayout getDragLayout() {
        return dragLayout;
    }

    /**
     * Returns the model's bean, not the cached goodsBean field.
     */
    public GetGoodsBean getGoodsBean() {

        return Model.getInstance().getGoodsBean();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 1022 and non-null data forwards the SELECTED_PHOTOS
        // list to PrintPhotoActivity; all other results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1022:
                    if (data != null) {
                        ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        PrintPhotoActivity.start(this, photos);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same guard as in initEventBus, pairing the registration with an unregister only when one
        // is in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        // Back always opens a confirmation and returns true, so the framework does not finish the
        // activity itself. Position -1 (cancel) does nothing; any other position finishes all
        // activities and exits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            new AlertView(getString(R.string.sure_exit), null, getString(R.string.cancel), null,
                new String[]{"退出"}, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        case -1:
                            break;
                        default:
                            AppManager.getInstance().finishAllActivities();
                            AppManager.getInstance().exitApp((Context) MainActivity.this);
                            break;
                    }

                }
            }).show();
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page tracking that onResume begins under the same TAG.
        StatService.trackEndPage(this,TAG);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this,TAG);
    }
}
