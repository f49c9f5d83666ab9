/*
 * Shows the account page and keeps it in step with login and premium state. The fragment binds its
 * layout to MineFragmentViewModel and asks it to load once in initData(). It then refreshes the
 * login and premium flags on every onResume(), so changes made in other screens show up on return.
 * It also builds a customer-service call dialog on first tap from the cached system configuration
 * and releases it in onDestroy().
 */
package com.belviren.idphoto.ui.activity.main.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.PhoneUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.SystemConfigs;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.databinding.FragmentMineBinding;
import com.belviren.idphoto.ui.dialog.CallPhoneDialog;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseFragment;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineFragmentViewModel> {

    private CallPhoneDialog callPhoneDialog;

    @Override
    public void initData() {
        super.initData();
        viewModel.loadData();
    }

    @Override
    protected void initView() {
        super.initView();
        // Size the top placeholder to the status bar height
        ViewGroup.LayoutParams layoutParams = binding.statusBarView.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        binding.statusBarView.setLayoutParams(layoutParams);
        binding.callPhoneView.setOnClickListener(view -> {
            // The dialog is built and given the phone number and work hours once, at the first
            // tap; later taps reopen the same instance without passing the notice data again.
            if (callPhoneDialog == null) {
                callPhoneDialog = new CallPhoneDialog();
                SystemConfigs.Notice noticeData = AppBaseDataModel.getInstance().getSystemConfigs().notice;
                callPhoneDialog.showPhoneDialog(getContext(), noticeData.customerPhone, noticeData.workTime, unused -> {
                }, unused -> {
                    // Only the second callback acts: it hands the customer phone number to the
                    // dialer.
                    PhoneUtils.dial(noticeData.customerPhone);
                });
            }
            callPhoneDialog.showDialog();
        });
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    /**
     * Public so a host can force a refresh; the null check skips any call made before the view
     * model has been set.
     */
    public void refreshPremiumStatus() {
        if (viewModel != null) {
            viewModel.refreshUserState();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing and clearing the dialog before super.onDestroy() keeps it from outliving the
        // fragment.
        if (callPhoneDialog != null) {
            callPhoneDialog.dismissDialog();
            callPhoneDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getContext());
        // Runs on every return to the page, for example after coming back from login or purchase,
        // so the premium flag is re-read each time.
        refreshPremiumStatus();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
