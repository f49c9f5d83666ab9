/*
 * Shows the photo with a processing animation while its view model uploads and enhances it. The
 * file path from the intent is shown and passed to enhanceImage. The view model then calls
 * showProgress, hideProgress and showError here, or on success opens the preview and finishes this
 * screen. The screen also closes on an order-submitted event. On destroy it unregisters, stops the
 * animation and dismisses any open dialog.
 */
package com.belviren.idphoto.ui.activity.enhance.processing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.databinding.ActivityEnhanceProcessingBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnhanceProcessingActivity extends BaseActivity<ActivityEnhanceProcessingBinding, EnhanceProcessingViewModel> {

    /**
     * The error dialog on screen, kept so a new error replaces it and onDestroy can dismiss it.
     */
    private AlertView alertView;

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_enhance_processing;
    }

    @Override
    public void initData() {
        super.initData();

        // Without this extra the path is null, and enhanceImage fails at requireNonNull in
        // decodeSize.
        String filepath = getIntent().getStringExtra("EXTRA_FILEPATH");
        binding.processingView.setPhoto(filepath);
        viewModel.enhanceImage(filepath);
    }

    /**
     * Closes this screen when any order is submitted, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }

    @Override
    public void init() {
        super.init();
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void showProgress() {
        binding.processingView.startProcessing();
    }

    public void hideProgress() {
        binding.processingView.stopProcessing();
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // Stops the processing animation in case the screen is destroyed while work is still in
        // progress.
        binding.processingView.stopProcessing();
        if (alertView != null) {
            alertView.dismiss();
        }
        super.onDestroy();
    }

    public static void start(@NonNull Context context, @NonNull String filePath) {
        Intent intent = new Intent(context, EnhanceProcessingActivity.class);
        intent.putExtra("EXTRA_FILEPATH", filePath);
        context.startActivity(intent);
    }

    /**
     * Replaces any open dialog with one showing msg and a single acknowledge button.
     */
    public void showError(String msg) {
        if (alertView != null) {
            alertView.dismiss();
        }

        alertView = new AlertView(msg, null,
                getString(R.string.dialog_button_i_know),
                null, null, this, AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only a click reported with position -1 closes the screen; other
                        // positions leave it open.
                        if (position == -1) {
                            finish();
                        }
                    }
                });
        alertView.show();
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
}
