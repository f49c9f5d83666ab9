/*
 * Shows a processing animation over a local photo while the view model uploads it and requests a
 * profile, then closes itself. start packs a ProfileProduct and a file path into the intent.
 * initData reads them back, shows the photo and hands both to the view model, which calls back
 * into showProgress, hideProgress, showAlert and finish. init registers with the default EventBus
 * so that an OrderSubmittedEvent also closes the screen. onDestroy unregisters, stops the
 * animation and dismisses any alert still open.
 */
package com.belviren.idphoto.ui.activity.profile.processing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.databinding.ActivityProfileProcessingBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileProcessingActivity extends BaseActivity<ActivityProfileProcessingBinding, ProfileProcessingViewModel> {

    /**
     * The alert currently on screen; replaced on each showAlert call and dismissed in onDestroy.
     */
    private AlertView alertView;

    /**
     * These extra keys must match the ones read in initData; the product travels as a Serializable
     * and is read back with getSerializableExtra.
     */
    public static void start(@NonNull Context context, @NonNull ProfileProduct profileProduct, @NonNull String filepath) {
        Intent intent = new Intent(context, ProfileProcessingActivity.class);
        intent.putExtra("EXTRA_PROFILE_PRODUCT", profileProduct);
        intent.putExtra("EXTRA_FILEPATH", filepath);
        context.startActivity(intent);
    }


    public void showAlert(String message) {
        // Any earlier alert is dismissed first, so at most one alert from this activity is open.
        if (alertView != null) {
            alertView.dismiss();
        }
        alertView = new AlertView(message, null, getString(R.string.dialog_button_i_know),
                null, null, this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only a callback position of -1 closes the screen; any other position leaves it
                // open.
                if (position == -1) {
                    finish();
                }
            }
        });
        alertView.show();
    }


    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // The cast relies on start having stored a ProfileProduct under this exact key.
        ProfileProduct profileProduct = (ProfileProduct) intent.getSerializableExtra("EXTRA_PROFILE_PRODUCT");
        String filepath = intent.getStringExtra("EXTRA_FILEPATH");

        // The local photo appears before the upload begins, so the animation has something to run
        // over.
        binding.photoProcessingView.setPhoto(filepath);

        viewModel.makeProfile(profileProduct, filepath);
    }

    /**
     * Delivered on the main thread; an order submitted anywhere in the app closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        this.finish();
    }

    @Override
    public void init() {
        super.init();

        EventBus eventBus = EventBus.getDefault();
        // The check keeps a second init call from registering twice, which EventBus rejects with
        // an exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_profile_processing;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    public void hideProgress() {
        binding.photoProcessingView.stopProcessing();
    }

    public void showProgress() {
        binding.photoProcessingView.startProcessing();
    }

    @Override
    protected void onDestroy() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        // Stops the animation so it does not keep running for a view that is being torn down.
        binding.photoProcessingView.stopProcessing();

        if (alertView != null) {
            alertView.dismiss();
        }

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call below so the analytics library sees each visible period of
        // this page.
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
