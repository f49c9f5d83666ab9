/*
 * Shows the settings screen. startActivity opens it with no extras, k() sets up the window and
 * makes the title bar's left button finish the activity, and every onResume calls
 * c.refreshLoginState() so the login state is re-read whenever the screen returns to the front,
 * for example after coming back from the sign-off page.
 */
package com.belviren.idphoto.ui.activity.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivitySettingsBinding;
import com.belviren.idphoto.utils.ViewUtils;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SettingsActivity extends BaseActivity<ActivitySettingsBinding, SettingsViewModel> {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    @Override
    public int a(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    public void k() {
        ViewUtils.setupWindow(this);
        b.titleBar.setOnLeftButtonClickListener(view -> finish());
    }

    @Override
    public int j() {
        return 2;
    }

    @Override
    protected void onResume() {
        super.onResume();
        c.refreshLoginState();
    }
}
