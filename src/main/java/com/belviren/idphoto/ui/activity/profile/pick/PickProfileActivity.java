/*
 * Screen where the user picks a profile option and then supplies a photo from the album or camera,
 * both started through PickProfileViewModel. The product arrives as an intent extra, and initData
 * hands it to the view model. Two property callbacks keep the gender tabs and the preview image in
 * step with the option model. Album results under request code 200 are downscaled to a cached JPEG
 * on a background pool and then passed to the processing screen on the main thread. A denied
 * storage request under code 102 brings up a dialog that leads to the app settings. The screen
 * also closes itself when an OrderSubmittedEvent arrives.
 */
package com.belviren.idphoto.ui.activity.profile.pick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.BR;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.databinding.ActivityProfilePickBinding;
import com.belviren.idphoto.events.orders.OrderSubmittedEvent;
import com.belviren.idphoto.ui.activity.profile.profileoption.ProfileOption;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.belviren.idphoto.utils.ViewUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import me.goldze.mvvmhabit.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickProfileActivity extends BaseActivity<ActivityProfilePickBinding, PickProfileViewModel> {
    private AlertView permissionAlert;
    /**
     * Makes the first tab bold only when genderType is 1 and the second only when it is 2. Any
     * other value leaves both tabs at normal weight.
     */
    final Observable.OnPropertyChangedCallback tabStyleCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int gender = viewModel.optionViewModel.genderType.get();
            setTextBold(binding.optionPanel.firstGenderTab, gender == 1);
            setTextBold(binding.optionPanel.secondGenderTab, gender == 2);
        }
    };

    final Observable.OnPropertyChangedCallback optionImageCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // A null selection leaves the preview image as it was.
            ProfileOption option = viewModel.optionViewModel.selectedOption.get();
            if (option != null) {
                binding.previewImage.setImageResource(option.bigImageResId);
            }
        }
    };


    @Override
    public void initData() {
        super.initData();
        // Reads the key written by start(). If the extra is missing, product.name throws before
        // the title is set.
        ProfileProduct product = (ProfileProduct) getIntent().getSerializableExtra("EXTRA_PROFILE_PRODUCT");
        viewModel.setProduct(product);
        binding.titleBar.setTitleText(product.name);
    }

    /**
     * Runs on the main thread because finish must be called there. It only receives events while
     * registered, which is between init and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(OrderSubmittedEvent event) {
        finish();
    }

    @Override
    public void init() {
        super.init();
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check keeps init from registering twice, since EventBus rejects a
        // second registration of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_profile_pick;
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);
        String eventName = getString(R.string.pick_profile_page);
        HashMap<String, Object> map = new HashMap<>();
        map.put(eventName, eventName);
        MobclickAgent.onEventObject(this, eventName, map);

        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.optionViewModel.genderType.addOnPropertyChangedCallback(tabStyleCallback);
        viewModel.optionViewModel.selectedOption.addOnPropertyChangedCallback(optionImageCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 200 matches builder.start(200) in PickProfileViewModel.openAlbum. That code
        // is handled entirely here and never reaches super.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // A cancelled pick or an empty result returns without any feedback. Only the first
                // photo is used, even if several are returned.
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                String photoPath = photos.get(0).path;
                this.processPhoto(photoPath);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void processPhoto(String photoPath) {
        // 1. 加载提示框
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }

        // 加载并压缩图片
        ThreadUtils.executeOnThreePool(new Runnable() {
            @Override
            public void run() {
                // 压缩图片到较小分辨率
                Bitmap bm = ImageUtils.decodeSampledBitmap(photoPath, 1280, 1280);
                if (bm != null) {
                    // The file name is the current time in milliseconds, so picks made in
                    // different milliseconds produce separate cache files.
                    String cachePath = FileUtils.getCacheDirPath() + "/" + new Date().getTime() + ".jpg";
                    ImageUtils.saveBitmap(bm, cachePath, 100);
                    // Dismissing the dialog and navigating touch the UI, so both are posted back
                    // to the main thread. dismiss is called even when dialogAllowed had prevented
                    // show.
                    ThreadUtils.runOnMainThread(() -> {
                        progressDialog.dismiss();
                        viewModel.goToProcessing(cachePath);
                    });
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        progressDialog.dismiss();
                        ToastUtils.showLongToast(R.string.error_invalid_image_path);
                    });
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Every registration made in init and initViewObservable is undone before super.onDestroy,
        // so no callback reaches a destroyed activity.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        viewModel.optionViewModel.genderType.removeOnPropertyChangedCallback(tabStyleCallback);
        viewModel.optionViewModel.selectedOption.removeOnPropertyChangedCallback(optionImageCallback);
        if (permissionAlert != null) {
            permissionAlert.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, for example from an interrupted request, is treated as a denial
        // whatever the request code.
        if (grantResults.length < 1) {
            showPermissionDialog();
            return;
        }
        if (requestCode == 102) {
            // Handles one or two results. For example, [GRANTED, DENIED] shows the dialog, while
            // [GRANTED, GRANTED] retries openAlbum. A single granted result, or more than two
            // results, also falls through to the retry.
            if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                showPermissionDialog();
            } else if (grantResults.length == 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                showPermissionDialog();
            } else if (viewModel != null) {
                // 授权完成后重试操作
                viewModel.openAlbum();
            }
        }
    }

    private void showPermissionDialog() {
        // Built once and then reused, so repeated denials show the same alert. onDestroy dismisses
        // it.
        if (permissionAlert == null) {
            permissionAlert = new AlertView(
                    getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content_require_storage),
                    getString(R.string.cancel),
                    new String[]{getString(R.string.permission_dialog_button_goto_settings)},
                    null,
                    this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 finishes the activity. Position 0, the index of the only entry
                    // in the button array, opens this app's settings page.
                    if (position == -1) {
                        finish();
                    } else if (position == 0) {
                        ApkUtils.openAppSettings(PickProfileActivity.this, getPackageName());
                    }
                }
            });
        }
        permissionAlert.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * The product is stored under the same key that initData reads back.
     */
    public static void start(@NonNull Context context, @NonNull ProfileProduct product) {
        Intent intent = new Intent(context, PickProfileActivity.class);
        intent.putExtra("EXTRA_PROFILE_PRODUCT", product);
        context.startActivity(intent);
    }

    private void setTextBold(TextView textView, boolean bold) {
        int style = Typeface.NORMAL;
        if (bold) {
            style = Typeface.BOLD;
        }
        // Builds the new face from the current typeface, so only the weight changes and the font
        // family is kept.
        textView.setTypeface(Typeface.create(textView.getTypeface(), style));
    }


}
