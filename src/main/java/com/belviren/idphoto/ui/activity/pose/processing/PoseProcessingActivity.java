/*
 * Shows a processing screen while its view model checks, uploads and processes one photo.
 * startActivity puts a Goods and a file path into the intent, and initParam reads them back. It
 * shows the photo in the processing view and then starts viewModel.processPhoto, which calls back
 * into startLoading, stopLoading and showErrorAlert on this activity. The screen closes when the
 * alert's listener gets position -1, when a PAY event arrives on the EventBus, or when the view
 * model finishes it after a result. onDestroy unregisters from the bus, stops the processing view
 * and dismisses any alert before the base teardown.
 */
package com.belviren.idphoto.ui.activity.pose.processing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.databinding.ActivityPoseProcessingBinding;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PoseProcessingActivity extends BaseActivity<ActivityPoseProcessingBinding, PoseProcessingViewModel> {
    /**
     * Both extras are read back in initParam() under these same keys; renaming a key on only one side
     * leaves the view model with null.
     */
    public static void startActivity(@NonNull Context context, @NonNull Goods goods, @NonNull String filePath) {
        Intent intent = new Intent(context, PoseProcessingActivity.class);
        intent.putExtra("EXTRA_GOODS", goods);
        intent.putExtra("EXTRA_FILEPATH", filePath);
        context.startActivity(intent);
    }

    private AlertView mAlertView;

    public void showErrorAlert(String msgId) {
        // Only the newest alert is kept in the field, so any earlier one is dismissed before
        // its reference is overwritten.
        if (mAlertView != null) {
            mAlertView.dismiss();
        }

        mAlertView = new AlertView(msgId, null, getString(R.string.i_know),
                null, null, PoseProcessingActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only position -1 closes the screen; any other position leaves the
                        // activity open behind the dismissed alert.
                        if (position == -1) {
                            finish();
                        }
                    }
                });
        mAlertView.show();
    }

    @Override
    public void init() {
        super.init();

        EventBus eventBus = EventBus.getDefault();
        // Guarded because EventBus throws if the same subscriber is registered twice, so repeated
        // calls of initData() stay harmless.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initParam() {
        super.initParam();

        Intent intent = getIntent();
        Goods goods = (Goods) intent.getSerializableExtra("EXTRA_GOODS");
        String filePath = intent.getStringExtra("EXTRA_FILEPATH");

        // The photo is handed to the view before processing starts, so the image is already in
        // place when startLoading is called back.
        binding.processingView.setPhoto(filePath);
        viewModel.processPhoto(goods, filePath);
    }

    /**
     * MAIN delivery runs the handler on the main thread whichever thread posted the event, so
     * finish() is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(Event event){
        // Every event other than PAY is ignored.
        if(event.event == Event.PAY){
            finish();
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
    }

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_pose_processing;
    }

    // data binding variable id of the view model
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void stopLoading() {
        binding.processingView.stopProcessing();
    }

    public void startLoading() {
        binding.processingView.startProcessing();
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        // Stopping the view and dismissing the alert before super.onDestroy() means neither keeps
        // running once the activity is gone.
        binding.processingView.stopProcessing();
        if (mAlertView != null) {
            mAlertView.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onResume so the analytics SDK sees when this page leaves and returns to the
        // front.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
