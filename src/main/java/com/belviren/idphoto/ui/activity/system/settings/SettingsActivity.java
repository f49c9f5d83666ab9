/*
 * Hosts the settings screen. It binds SettingsViewModel to the layout's viewModel variable, closes
 * on the title bar's left button, and refreshes the login flag on every resume.
 */
package com.belviren.idphoto.ui.activity.system.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivitySettingsBinding;
import com.belviren.idphoto.utils.ViewUtils;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 设置界面
 */
public class SettingsActivity extends BaseActivity<ActivitySettingsBinding, SettingsViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initView() {
        // 标题栏管理
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each return to the foreground, so loggedIn reflects account changes made while
        // another screen was on top.
        viewModel.refreshLoginState();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }
}
