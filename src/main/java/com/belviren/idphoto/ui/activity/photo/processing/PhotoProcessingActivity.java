/*
 * Shows a picked photo while it is uploaded and processed for a chosen product, then hands off to
 * the view model. The static open() method packs the product and file path into intent extras, and
 * initData reads them back, shows the photo in the processing view and starts processPhoto. The
 * view model drives this screen by calling showProgress, hideProgress, showErrorAlert and finish
 * on it. It also closes itself on an OrderSubmittedEvent; it registers for EventBus in init and
 * unregisters in onDestroy.
 */
package com.belviren.idphoto.ui.activity.photo.processing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.databinding.ActivityPhotoProcessingBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoProcessingActivity extends BaseActivity<ActivityPhotoProcessingBinding, PhotoProcessingViewModel> {

    /**
     * The extra keys must match those read in initData, which reads the product with
     * getSerializableExtra.
     */
    public static void open(@NonNull Context context, @NonNull Product product, @NonNull String path) {
        Intent intent = new Intent(context, PhotoProcessingActivity.class);
        intent.putExtra("EXTRA_PRODUCT", product);
        intent.putExtra("EXTRA_FILEPATH", path);
        context.startActivity(intent);
    }

    /**
     * Holds at most one alert: a new one dismisses the previous, and onDestroy dismisses whatever
     * is left.
     */
    private AlertView alertView;

    @Override
    public int initContentView(Bundle bundle) {
        return R.layout.activity_photo_processing;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The message is the failure's getMessage() passed on by the view model.
     */
    public void showErrorAlert(String errMsg) {
        if (alertView != null) {
            alertView.dismiss();
        }
        alertView = new AlertView(errMsg, null
                , getString(R.string.dialog_button_i_know), null, null, this
                , AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // A click at position -1 closes the screen, so the user is not left on a stalled
                // progress view.
                if (position == -1) {
                    PhotoProcessingActivity.this.finish();
                }
            }
        });
        alertView.show();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        Product product = (Product) intent.getSerializableExtra("EXTRA_PRODUCT");
        String photoPath = intent.getStringExtra("EXTRA_FILEPATH");

        ((ActivityPhotoProcessingBinding) binding).processingView.setPhoto(photoPath);

        // Processing starts on each initData call and reports back through the public progress and
        // alert methods.
        viewModel.processPhoto(product, photoPath);
    }

    /**
     * MAIN delivery makes finish() run on the UI thread whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }

    @Override
    public void init() {
        super.init();

        EventBus eventBus = EventBus.getDefault();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if(!eventBus.isRegistered(this)) {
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

    public void hideProgress() {
        ((ActivityPhotoProcessingBinding) binding).processingView.stopProcessing();
    }

    public void showProgress() {
        ((ActivityPhotoProcessingBinding) binding).processingView.startProcessing();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events reaching a destroyed activity; stopping the progress
        // view and dismissing the alert keep them from outliving the window.
        EventBus eventBus = EventBus.getDefault();
        if(eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        ((ActivityPhotoProcessingBinding) binding).processingView.stopProcessing();

        if (alertView != null) {
            alertView.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking needs onPause and onResume called in pairs.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
