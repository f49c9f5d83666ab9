/*
 * Shows the feedback form and keeps its title-bar submit button in step with the view model. The
 * right title-bar button starts disabled and calls viewModel.submit(). Two property callbacks are
 * registered in initViewObservable and removed in onDestroy. One mirrors submitEnabled onto that
 * button's enabled state and text colour, and the other mirrors phoneNotEmpty onto the visibility
 * of imageView. Screen visits are reported to the analytics agent in onResume and onPause.
 */
package com.belviren.idphoto.ui.activity.system.feddback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityFeedbackBinding;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 用户反馈界面
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        // The layout must declare a variable with this feedViewModel id for the view model to be
        // bound; it differs from the viewModel id used by the settings screen.
        return BR.feedViewModel;
    }

    @Override
    public void initView() {
        // 标题栏管理
        ViewUtils.setupWindow(this);
        binding.titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
        // Disabled until submitEnabledListener sees both fields filled, so the starting state
        // matches the view model's false default.
        binding.titleBar.setRightEnabled(false);
        binding.titleBar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewModel.submit();
            }
        });

    }

    final Observable.OnPropertyChangedCallback submitEnabledListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // The enabled state uses a pressed-state colour selector and the disabled state uses
            // plain gray, so colour and clickability always change together.
            if (viewModel.submitEnabled.get()) {
                binding.titleBar.setRightEnabled(true);
                binding.titleBar.setRightTextColor(R.color.selector_light_to_dark_red);
            } else {
                binding.titleBar.setRightEnabled(false);
                binding.titleBar.setRightTextColor(R.color.gray);
            }
        }
    };

    final Observable.OnPropertyChangedCallback phoneVisibilityListener = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            // GONE rather than INVISIBLE, so the image also gives up its layout space while the
            // phone field is empty.
            binding.imageView.setVisibility(viewModel.phoneNotEmpty.get() ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.submitEnabled.addOnPropertyChangedCallback(submitEnabledListener);
        viewModel.phoneNotEmpty.addOnPropertyChangedCallback(phoneVisibilityListener);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy because the anonymous callbacks hold this activity, and
        // the observables would otherwise keep reaching it.
        viewModel.submitEnabled.removeOnPropertyChangedCallback(submitEnabledListener);
        viewModel.phoneNotEmpty.removeOnPropertyChangedCallback(phoneVisibilityListener);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
//==========================================================================================/
// 友盟统计
//==========================================================================================/
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
//==========================================================================================/
// 友盟统计
//==========================================================================================/
        MobclickAgent.onResume(this);
    }

    public static void start(Context context) {
        // A plain explicit intent with no extras, since the screen needs no input.
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
