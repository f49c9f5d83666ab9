/*
 * Hosts the app's main screen: a bottom navigation bar whose item selection is turned into a
 * MainViewModel.Tabs value, stored in the view model, and used to pick the status bar style. Other
 * screens reach it through startMain, startMainWithTab and startMainCategory. These use CLEAR_TOP
 * and SINGLE_TOP, so a first launch reads the "EXTRA_TAB" and "EXTRA_CATEGORY" extras in initData,
 * and a running instance reads them in onNewIntent. The category and mine tabs have extra hooks
 * that forward a category index to CategoryFragment or a premium refresh to MineFragment. The back
 * key asks for confirmation before all activities are finished.
 */
package com.belviren.idphoto.ui.activity.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityMainBinding;
import com.belviren.idphoto.ui.activity.account.premium.PremiumActivity;
import com.belviren.idphoto.ui.activity.main.category.CategoryFragment;
import com.belviren.idphoto.ui.activity.main.mine.MineFragment;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.AppManager;
import me.goldze.mvvmhabit.base.BaseActivity;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    /**
     * Tabs 枚举 → 导航项 ID 的映射
     */
    private int navIdForTab(MainViewModel.Tabs tab) {
        // A null tab would throw here, because switching on a null enum throws, so callers must
        // check for null first, as selectTab does; 0 is the fallback value that callers test for.
        switch (tab) {
            case home:
                return R.id.main_nav_home;
            case category:
                return R.id.main_nav_category;
            case orders:
                return R.id.main_nav_orders;
            case mine:
                return R.id.main_nav_mine;
        }
        return 0;
    }

    /**
     * 根据当前 Tab 设置状态栏样式
     */
    private void applyStatusBar(MainViewModel.Tabs tab) {
        // Only the mine tab drops the dark status bar font. Any other value, including null when
        // no tab extra was given, takes the dark-font branch.
        if (tab == MainViewModel.Tabs.mine) {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .fullScreen(true)
                    .transparentNavigationBar()
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0.2f)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .transparentStatusBar()
                    .fullScreen(true)
                    .statusBarDarkFont(true, 0.2f)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true, 0.2f)
                    .init();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        Intent serviceIntent = getIntent();
        // Only startMainWithTab and startMainCategory put this extra; startMain leaves it null, so
        // the view model keeps its default home tab.
        MainViewModel.Tabs targetTab = (MainViewModel.Tabs) serviceIntent.getSerializableExtra("EXTRA_TAB");
        if (targetTab != null) {
            BottomNavigationView bottomNavigation = ((ActivityMainBinding) binding).bottomNavigation;
            // Selecting the item goes through the navigation listener when one is set, which is
            // what updates the view model tab and the status bar.
            bottomNavigation.setSelectedItemId(navIdForTab(targetTab));
            if (targetTab == MainViewModel.Tabs.category) {
                // A category launch without an index falls back to 2. selectCategory selects the
                // category item again and forwards the index to the fragment.
                selectCategory(serviceIntent.getIntExtra("EXTRA_CATEGORY", 2));
            }
        }
    }

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void initView() {
        // At startup the status bar matches the requested tab; a missing extra gives null and
        // therefore the non-mine style.
        applyStatusBar((MainViewModel.Tabs) getIntent().getSerializableExtra("EXTRA_TAB"));
        // The bottom bar grows by the navigation bar height only when both checks hold; otherwise it
        // keeps its layout height.
        if (ImmersionBar.hasNavigationBar(this) && ImmersionBar.isNavigationAtBottom(this)) {
            ViewGroup.LayoutParams params = ((ActivityMainBinding) binding).bottomNavigation.getLayoutParams();
            params.height += ImmersionBar.getNavigationBarHeight(this);
            ((ActivityMainBinding) binding).bottomNavigation.setLayoutParams(params);
        }
        ((ActivityMainBinding) binding).bottomNavigation.setItemIconTintList(null);
        ((ActivityMainBinding) binding).bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                MainViewModel.Tabs targetTab = null;
                // Maps the menu item back to a tab; an unknown id leaves targetTab null, and
                // returning false leaves that item unselected.
                switch (item.getItemId()) {
                    case R.id.main_nav_category:
                        targetTab = MainViewModel.Tabs.category;
                        break;
                    case R.id.main_nav_home:
                        targetTab = MainViewModel.Tabs.home;
                        break;
                    case R.id.main_nav_mine:
                        // The mine tab refreshes premium status each time it is chosen, before the
                        // tab switch happens.
                        refreshMine();
                        targetTab = MainViewModel.Tabs.mine;
                        break;
                    case R.id.main_nav_orders:
                        targetTab = MainViewModel.Tabs.orders;
                        break;
                }
                if (targetTab == null) {
                    return false;
                }
                // switchTab returns true as written, so the status bar is restyled on every
                // recognized selection.
                boolean switched = ((MainViewModel) viewModel).switchTab(targetTab);
                if (switched) {
                    applyStatusBar(targetTab);
                }
                return switched;
            }
        });
    }

    public void refreshMine() {
        // Looks up the fragment under the menu item's id; if nothing is found, or it is not a
        // MineFragment, no refresh happens.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_nav_mine);
        if (fragment instanceof MineFragment) {
            ((MineFragment) fragment).refreshPremiumStatus();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1003 coming back with RESULT_OK opens the premium screen; any other
        // result is ignored.
        if (resultCode == RESULT_OK && requestCode != 1004 && requestCode == 1003) {
            PremiumActivity.launch(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so the activity never finishes directly; the exit dialog decides
        // instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理 SINGLE_TOP 模式下的新 Intent，切换对应 Tab
     */
    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // Arrives when a start* helper targets the running instance. The category case calls
        // selectCategory, which selects the nav item itself, so only the other tabs set the item
        // here.
        MainViewModel.Tabs targetTab = (MainViewModel.Tabs) newIntent.getSerializableExtra("EXTRA_TAB");
        if (targetTab != null) {
            if (targetTab == MainViewModel.Tabs.category) {
                selectCategory(newIntent.getIntExtra("EXTRA_CATEGORY", 2));
            } else {
                int navId = navIdForTab(targetTab);
                ((ActivityMainBinding) binding).bottomNavigation.setSelectedItemId(navId);
            }
        }
        // Runs even without a tab extra; null then gives the non-mine style, so a plain startMain
        // while on mine switches to dark status bar font.
        applyStatusBar(targetTab);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    private void showExitDialog() {
        AlertView alertView = new AlertView(getString(R.string.sure_exit),
                null,
                getString(R.string.cancel),
                null,
                new String[]{getString(R.string.sure_exit_yes)},
                this,
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position 0 closes the app, by finishing every activity tracked by
                        // AppManager; other positions do nothing here.
                        if (position == 0) {
                            AppManager.getAppManager().finishAllActivity();
                        }
                    }
                });
        alertView.show();
    }

    /**
     * 切换到指定主 Tab
     */
    public void selectTab(MainViewModel.Tabs tab) {
        // Null tabs and unmapped ids (0) are ignored, so the current selection stays.
        if (tab != null) {
            int navId = navIdForTab(tab);
            if (navId != 0)
                ((ActivityMainBinding) binding).bottomNavigation.setSelectedItemId(navId);
        }

    }

    /**
     * 选分类
     */
    public void selectCategory(int idx) {
        // tabIdx holds the menu item id, not a position; 0 means no mapping, and the method then
        // stops.
        int tabIdx = navIdForTab(MainViewModel.Tabs.category);
        if (tabIdx == 0) return;
        ((ActivityMainBinding) binding).bottomNavigation.setSelectedItemId(tabIdx);
        // If no CategoryFragment is found under this id, only the nav item changes and the index
        // is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_nav_category);
        if (fragment instanceof CategoryFragment) {
            ((CategoryFragment) fragment).selectCategory(idx);
        }
    }

    /**
     * 启动 MainActivity
     *
     * @param context 上下文
     */
    public static void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance through onNewIntent; NEW_TASK is
        // added because starting an activity from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context instanceof Activity == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMainWithTab(Context context, MainViewModel.Tabs tab) {
        Intent intent = new Intent(context, MainActivity.class);
        // The enum is Serializable, so it travels as an extra and is read back with
        // getSerializableExtra.
        intent.putExtra("EXTRA_TAB", tab);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context instanceof Activity == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startMainCategory(Context context, int index) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("EXTRA_TAB", MainViewModel.Tabs.category);
        // Read back with a default of 2 in both initData and onNewIntent.
        intent.putExtra("EXTRA_CATEGORY", index);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (context instanceof Activity == false) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
