/*
 * Hosts the pose-picking screen: it reads the goods from its launch intent into PickPoseViewModel,
 * mirrors the view model's gender and selected pose into the tab fonts and the large preview
 * image, and finishes when a PAY event arrives on the default EventBus. A gallery pick returns
 * through onActivityResult with request code 100, and its first photo is downscaled and saved as a
 * JPEG on a worker pool. The saved path then goes to the view model to start processing. Storage
 * permission results for request code 102 either reopen the album through the view model or show a
 * dialog that offers the app settings.
 */
package com.belviren.idphoto.ui.activity.pose.pick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;

import com.belviren.idphoto.BR;
import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.databinding.ActivityPickPoseBinding;
import com.belviren.idphoto.ui.activity.pose.poseoption.PoseOption;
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

public class PickPoseActivity extends BaseActivity<ActivityPickPoseBinding, PickPoseViewModel> {

    /**
     * Created on the first permission denial and reused afterwards; dismissed in onDestroy.
     */
    private AlertView alertView;

    private void showPermissionDialog() {
        if (alertView == null) {
            alertView = new AlertView(
                    getString(R.string.permission_dialog_title),
                    getString(R.string.permission_dialog_content_require_storage_and_other),
                    getString(R.string.cancel), new String[]{getString(R.string.permission_dialog_button_goto_settings)}, null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position -1 finishes the activity and position 0, the only entry in the
                    // button array, opens this app's settings page; any other position does
                    // nothing.
                    switch (position) {
                        case -1:
                            finish();
                            break;
                        case 0:
                            ApkUtils.openAppSettings(PickPoseActivity.this, PickPoseActivity.this.getPackageName());
                            break;
                    }
                }
            });
        }
        alertView.show();
    }

    /**
     * The goods travel as a Serializable extra under "goods", the same key initData() reads back.
     */
    public static void startActivity(Context context, Goods goods) {
        Intent intent = new Intent(context, PickPoseActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        super.init();
        EventBus eventBus = EventBus.getDefault();
        // The guard keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The goods may be absent; the view model still receives null and the title text is left
        // unchanged. setGoods also loads the female pose list and selects its first entry.
        Goods goods = (Goods) getIntent().getSerializableExtra("goods");
        viewModel.setGoods(goods);
        if (goods != null) {
            binding.titleBar.setTitleText(goods.goodsName);
        }
    }

    /**
     * Delivered on the main thread; a PAY event closes this screen and other event types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEventBus(Event event) {
        if (event.event == Event.PAY) {
            finish();
        }
    }

    @Override
    public void initView() {
        ViewUtils.setupWindow(this);

        // Logs a page-view analytics event whose id, parameter key and parameter value are all the
        // same localized string.
        String eventKey = getString(R.string.pick_pose_page);
        HashMap<String, Object> params = new HashMap<>();
        params.put(eventKey, eventKey);
        MobclickAgent.onEventObject(this, eventKey, params);

        // The title bar's back button goes through onBackPressed so it behaves like the system
        // back key.
        binding.titleBar.setOnLeftButtonClickListener(view -> onBackPressed());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.poseOptionViewModel.selectedGender.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int id) {
                // Only the tab matching the current gender is bold; for any gender other than
                // female or male, such as the initial 0, neither tab is bold.
                int selectedGender = viewModel.poseOptionViewModel.selectedGender.get();
                setTextBold(binding.poseOptionPanel.femaleTab, selectedGender == PoseOption.GENDER_FEMALE);
                setTextBold(binding.poseOptionPanel.maleTab, selectedGender == PoseOption.GENDER_MALE);
            }
        });
        viewModel.poseOptionViewModel.selectedOption.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int id) {
                // A null selection leaves the preview image as it was.
                PoseOption option = viewModel.poseOptionViewModel.selectedOption.get();
                if (option != null) {
                    binding.poseImage.setImageResource(option.bigImageResId);
                }
            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pick_pose;
    }

    @Override
    public int initVariableId() {
        // Tells the base activity which binding variable receives the view model.
        return BR.viewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the request code passed to the album in PickPoseViewModel.openAlbum; cancelled
        // picks and other codes are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ArrayList<Photo> photos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
            if (photos != null && !photos.isEmpty()) {
                // Only the first photo is used, even if several are returned.
                Photo photo = photos.get(0);
                processSelectedImage(photo.path);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Mirrors the guarded registration in init, and dismissing the dialog keeps it from
        // outliving the activity's window.
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }

        if (alertView != null) {
            alertView.dismiss();
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume for page-duration tracking.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, is
        // treated as a denial.
        if (grantResults.length < 1) {
            showPermissionDialog();
            return;
        }
        switch (requestCode) {
            // 102 matches the write-and-read storage request made in openAlbum; with one or two
            // results all must be granted before the album opens again, e.g. results {GRANTED,
            // DENIED} show the dialog instead.
            case 102:
                if (grantResults.length == 1 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showPermissionDialog();
                } else if (grantResults.length == 2 && (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED)) {
                    showPermissionDialog();
                } else {
                    if (viewModel != null)
                        viewModel.openAlbum();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    // Scales the picked image down, saves it as a JPEG and hands the saved file on
    private void processSelectedImage(final String path) {
        if (dialogAllowed) {
            progressDialog.show(getString(R.string.loading));
        }

        // Decoding and saving run on a pool thread; the failure branch posts back to the main
        // thread for its dialog dismissal and toast.
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                // Decoded with a 1280 by 1280 bound; a null bitmap sends the flow to the
                // invalid-image toast instead of saving.
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(path, 1280, 1280);
                if (bitmap != null) {
                    String filePath = FileUtils.getImageDir();
                    // The file name is the current time in milliseconds followed by .jpg, so two
                    // picks get distinct names unless they land in the same millisecond.
                    filePath += "/" + new Date().getTime() + ".jpg";

                    ImageUtils.saveBitmap(bitmap, filePath, 100);

                    progressDialog.dismiss();
                    // The processing screen receives the saved copy, not the original album file.
                    viewModel.startProcessing(filePath);
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            ToastUtils.showShortToast(R.string.error_invalid_image_path);
                        }
                    });
                }
            }
        });
    }

    private void setTextBold(TextView view, boolean bold) {
        // Typeface.create derives a bold or normal variant from the view's current typeface, so
        // the tab keeps its font family and only the weight changes.
        Typeface typeface = view.getTypeface();
        view.setTypeface(Typeface.create(typeface, bold ? Typeface.BOLD : Typeface.NORMAL));
    }
}
