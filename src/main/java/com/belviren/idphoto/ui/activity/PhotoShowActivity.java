/*
 * Shows a freshly taken ID photo and checks it: first a local size check, then an upload and a
 * remote face/quality check. When the check passes, the photo is segmented into a preview and
 * handed to OptimizePhotoActivity. Opened with TYPE 1, the screen waits for the use-photo button;
 * with TYPE 2 the check starts at once. CheckPhotoTask turns the outcome into an integer code, and
 * handleErrorCode maps that code to a warning dialog, the quality-result screen, or an EventBus
 * PhotoEvent(2). That event comes back to allIsOk, which decodes the bitmap and starts
 * PreProcessingTask. The two tasks and the subscriber share goodsBean and originalCheck, so the
 * activity must stay registered with EventBus for the chain to go on.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.photoseg.PhotoSeg;
import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.protocol.OriginalCheckProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.UploadModel;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.bean.OriginalCheck;
import com.belviren.idphoto.model.bean.YunPhotoUploadRequestBody;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.PhotoEvent;
import com.belviren.idphoto.model.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.GalleryUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_photo_show)
public class PhotoShowActivity extends BaseActivity {
    /**
     * Serves both as the log tag and as the page name for the StatService begin/end tracking in
     * onResume and onPause.
     */
    private static final String TAG = PhotoShowActivity.class.getSimpleName();

    @ViewById(R.id.photo_show_image)
    ImageView photoImage;
    @ViewById(R.id.confirm_container)
    RelativeLayout confirmContainer;
    @ViewById(R.id.photo_show_use_photo)
    ImageView usePhotoButton;

    @ViewById(R.id.photo_show_re_photo)
    ImageView rePhotoButton;

    /**
     * Kept so that a new check can cancel the previous one before it starts.
     */
    CheckPhotoTask checkPhotoTask;

    /**
     * Read from Model in allIsOk just before processing; PreProcessingTask reads its photo size,
     * margins and colors, and writes currentBgColor back into it.
     */
    GoodsBean goodsBean;
    /**
     * Path of the image shown on screen; it survives recreation through onSaveInstanceState under
     * the key cacheOrigPath.
     */
    String cacheOrigPath;
    /**
     * Result of the remote check. It is written from CheckPhotoTask's worker thread and read later
     * by allIsOk for the decode size and by PreProcessingTask for the face data; it is null until
     * a check has returned.
     */
    OriginalCheck originalCheck;

    /**
     * Opens the screen in TYPE 1: the confirm buttons are visible and nothing is checked until the
     * use-photo button is tapped.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PhotoShowActivity_.class);
        intent.putExtra("TYPE", 1);
        context.startActivity(intent);
    }

    /**
     * Opens the screen in TYPE 2: the buttons are hidden and setupViews starts the check right
     * away.
     */
    public static void startForCheck(Context context) {
        Intent intent = new Intent(context, PhotoShowActivity_.class);
        intent.putExtra("TYPE", 2);
        context.startActivity(intent);
    }

    private void trackCheckPage() {
        StatService.trackCustomKVEvent(this, getString(R.string.check_page), null);
    }

    /**
     * An AsyncTask instance can execute only once, so each check gets a new task, and any earlier
     * one is cancelled first so two checks never overlap.
     */
    private void startCheckPhoto() {
        cancelCheckPhoto();
        checkPhotoTask = new CheckPhotoTask();
        checkPhotoTask.execute();
    }

    /**
     * A task cancelled with cancel(true) gets onCancelled instead of onPostExecute, so no dialog
     * follows a cancelled check.
     */
    private void cancelCheckPhoto() {
        if (checkPhotoTask != null) {
            checkPhotoTask.cancel(true);
        }
    }

    /**
     * Shown for code 0. Like every warning dialog in this class, it hides the loading dialog
     * first; the listener finishes the activity for position -1 and ignores other positions.
     */
    private void showNetworkError() {
        dismissLoading();
        new AlertView("请检查网络设置", null, getString(R.string.i_know), null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Shown for code 5, the CM case of faceCheck.
     */
    private void showMoreWarning() {
        dismissLoading();
        new AlertView(getString(R.string.warming_more_header), null, getString(R.string.i_know), null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Shown for code 4, the _ld case of faceCheck.
     */
    private void showFaceBottomWarning() {
        dismissLoading();
        new AlertView(getString(R.string.warming_face_btm), null, getString(R.string.i_know), null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Shown for code 3, the _ud case of faceCheck.
     */
    private void showFaceTopWarning() {
        dismissLoading();
        new AlertView(getString(R.string.warming_face_top), null, getString(R.string.i_know), null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Shown for code 2, the CF case of faceCheck. It also posts PhotoEvent(1), which allIsOk here
     * ignores because it acts only on code 2.
     */
    private void showNoFaceWarning() {
        dismissLoading();
        EventBus.getDefault().post(new PhotoEvent(1));
        new AlertView(getString(R.string.warming_no_face), null, getString(R.string.i_know), null, null,
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Shown for code 1, when isSizeValid rejected the image.
     */
    private void showSizeTooSmallWarning() {
        dismissLoading();
        new AlertView(getString(R.string.warming_size_to_small), null, getString(R.string.i_know), null, new String[]{},
                this, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                switch (position) {
                    case -1:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        }).e();
    }

    /**
     * Runs on an EventBus background thread, so the gallery save stays off the main thread, while
     * decoding and the task start are wrapped in runOnMainThread. Only event code 2 acts; it comes
     * from handleErrorCode after a clean check, or from getRePhotoEvent.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void allIsOk(PhotoEvent photoEvent) {
        if (2 == photoEvent.event) {
            loadingDialog.showLoading(getString(R.string.photo_handlering));
            // In TYPE 1 the original is saved to the gallery first; if the save fails, the loading
            // dialog is hidden and processing stops there.
            int type = getIntent().getIntExtra("TYPE", 1);
            if (type == 1) {
                if (GalleryUtils.saveToGallery(PhotoShowActivity.this, new File(Model.getInstance().getOriginalBitmapPath()))) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShortToast(getString(R.string.save_photo_success));
                            goodsBean = Model.getInstance().getCurrentGoods();
                            // With no goods selected, or no path to decode, there is nothing to
                            // process, so every activity except the main one is closed.
                            if (goodsBean == null) {
                                AppManager.getInstance().finishAllActivitiesExceptMain();
                            } else {
                                if (TextUtils.isEmpty(Model.getInstance().getOriginalBitmapPath())) {
                                    AppManager.getInstance().finishAllActivitiesExceptMain();
                                    return;
                                }
                                // The decode target defaults to 800 by 800. It is replaced only
                                // when the check returned exactly two positive resize values; for
                                // resize [413, 579], those two numbers are passed as the target
                                // instead.
                                int resizeXMm = 800, resizeYMm = 800;
                                if (originalCheck != null && originalCheck.resize.size() == 2 && originalCheck.resize.get(0) > 0 && originalCheck.resize.get(1) > 0) {
                                    resizeXMm = originalCheck.resize.get(0);
                                    resizeYMm = originalCheck.resize.get(1);
                                }
                                Bitmap bitmap = ImageUtils.decodeSampledBitmap(Model.getInstance().getOriginalBitmapPath(), resizeXMm, resizeYMm);
                                processBitmap(bitmap);
                            }
                        }
                    });
                } else {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    });
                }
            } else {
                // TYPE 2 skips the gallery save and decodes the file without sampling; with no
                // goods selected, nothing is processed.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        goodsBean = Model.getInstance().getCurrentGoods();
                        if (goodsBean != null) {
                            processBitmap(BitmapFactory.decodeFile(Model.getInstance().getOriginalBitmapPath()));
                        }
                    }
                });
            }
        }
    }

    private void cancelPreProcessing() {
        if (preProcessingTask != null) {
            preProcessingTask.cancel(true);
        }
    }

    /**
     * Replaces any running preprocessing with a new task on the given bitmap. Both callers set
     * goodsBean just before this call, because the task reads it without a null check.
     */
    private void processBitmap(Bitmap bitmap) {
        cancelPreProcessing();
        preProcessingTask = new PreProcessingTask(bitmap);
        preProcessingTask.execute();
    }

    /**
     * Decodes only the bounds (inJustDecodeBounds), so no pixels are allocated; both sides must be
     * at least 500. A 480 by 640 image fails on its width, and a missing or undecodable file
     * leaves the bounds below 500 and fails as well.
     */
    private boolean isSizeValid(String imgPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        LogUtils.log(TAG, "sizeCheck: options.outHeight >>" + options.outHeight);
        LogUtils.log(TAG, "sizeCheck: options.outWidth >>" + options.outWidth);
        if (imgPath == null || options.outHeight < 500 || options.outWidth < 500) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Runs the check on a worker thread and reduces the outcome to one integer code, which
     * onPostExecute passes to handleErrorCode. imgCheckList carries the quality findings for code
     * 7.
     */
    private class CheckPhotoTask extends AsyncTask<Void, Void, Integer> {
        private List<String> imgCheckList;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before the upload, so the loading dialog is up
            // for the whole check.
            loadingDialog.showLoading(getString(R.string.photo_checking));
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // The size test runs before the empty-path test, so an empty path already fails here
            // with code 1.
            if (!isSizeValid(Model.getInstance().getOriginalBitmapPath())) {
                return 1;
            } else if (TextUtils.isEmpty(Model.getInstance().getOriginalBitmapPath())) {
                return 0;
            } else {
                // Every failure along the upload chain (no body, retCode -1, empty url, no check
                // result or no faceppResult) shows a network toast and yields code 0.
                YunPhotoUploadRequestBody uploadReqBody = UploadModel.getInstance().uploadElecPhoto(PhotoShowActivity.this);
                if (uploadReqBody != null) {
                    if (uploadReqBody.retCode != -1) {
                        if (!TextUtils.isEmpty(uploadReqBody.url)) {
                            PhotoUploadSuccessEvent photoUploadSuccessEvent = new PhotoUploadSuccessEvent();
                            photoUploadSuccessEvent.body = uploadReqBody;
                            // Posted sticky, so a screen opened later still gets the uploaded body
                            // when it registers.
                            EventBus.getDefault().postSticky(photoUploadSuccessEvent);

                            OriginalCheckProtocol originalCheckProtocol = new OriginalCheckProtocol(context, uploadReqBody.url);
                            // Stored in the shared field even when null, so a failed check also
                            // clears an earlier result.
                            OriginalCheck originalCheck2 = originalCheckProtocol.loadWithCache();
                            originalCheck = originalCheck2;
                            if (originalCheck2 != null && originalCheck2.faceppResult != null) {
                                EventBus.getDefault().postSticky(originalCheck);
                                // With no face problems, an empty imgCheck gives code 8, which
                                // leads to processing; otherwise the result is code 7 and the
                                // findings are kept for the result screen.
                                if (originalCheck2.faceCheck == null || originalCheck2.faceCheck.isEmpty()) {
                                    if (originalCheck2.imgCheck == null || originalCheck2.imgCheck.isEmpty()) {
                                        return 8;
                                    } else {
                                        imgCheckList = originalCheck2.imgCheck;
                                        return 7;
                                    }
                                } else {
                                    int errorCode;
                                    // Face problems are matched in this fixed order and the first
                                    // hit wins: CF gives 2, CM 5, _ud 3, _ld 4, anything else 0. A
                                    // faceCheck holding both CM and _ud yields 5.
                                    if (originalCheck2.faceCheck.contains("CF")) {
                                        errorCode = 2;
                                    } else if (originalCheck2.faceCheck.contains("CM")) {
                                        errorCode = 5;
                                    } else if (originalCheck2.faceCheck.contains("_ud")) {
                                        errorCode = 3;
                                    } else if (originalCheck2.faceCheck.contains("_ld")) {
                                        errorCode = 4;
                                    } else {
                                        errorCode = 0;
                                    }
                                    StatService.trackCustomKVEvent(context, getString(R.string.facecheck_fail), null);
                                    return errorCode;
                                }
                            } else {
                                ToastUtils.showShortToast(R.string.net_error);
                                return 0;
                            }
                        } else {
                            ToastUtils.showShortToast(R.string.net_error);
                            return 0;
                        }
                    } else {
                        ToastUtils.showShortToast(R.string.net_error);
                        return 0;
                    }
                } else {
                    ToastUtils.showShortToast(R.string.net_error);
                    return 0;
                }
            }
        }

        /**
         * 跳转到质量评估结果页,带数据
         */
        private void openResultAndRedirect() {
            PhotoEvent event = new PhotoEvent(100);
            event.qualityCheckResult = imgCheckList;
            // Posted sticky before the next screen starts, so that screen receives the quality
            // list once it registers.
            EventBus.getDefault().postSticky(event);
            TakenEnvironmentalAssessmentActivity.start(PhotoShowActivity.this);
        }

        /**
         * Runs on the main thread from onPostExecute and does nothing once the activity is
         * finishing. Codes 0 to 5 show a dialog, 7 opens the quality-result screen, 8 posts
         * PhotoEvent(2), and any other value does nothing.
         */
        protected void handleErrorCode(Integer errorCode) {
            LogUtils.log(TAG, "errorCode:" + errorCode);
            if (!isFinishing()) {
                switch (errorCode) {
                    case 0:
                        showNetworkError();
                        break;
                    case 1:
                        StatService.trackCustomKVEvent(context, getString(R.string.sizecheck_fail), null);
                        showSizeTooSmallWarning();
                        break;
                    case 2:
                        showNoFaceWarning();
                        break;
                    case 3:
                        showFaceTopWarning();
                        break;
                    case 4:
                        showFaceBottomWarning();
                        break;
                    case 5:
                        showMoreWarning();
                        break;
                    case 7:
                        openResultAndRedirect();
                        break;
                    case 8:
                        // Code 8 goes through EventBus rather than a direct call, so processing
                        // starts in allIsOk on a background thread.
                        EventBus.getDefault().post(new PhotoEvent(2));
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        protected void onPostExecute(Integer errorCode) {
            handleErrorCode(errorCode);
        }
    }

    /**
     * The latest preprocessing task, kept so that processBitmap can cancel it before starting
     * another.
     */
    PreProcessingTask preProcessingTask;

    /**
     * Segments the decoded photo to the goods' size, margins and background color, and returns a
     * preview bitmap. It returns null when segmentation can't run or fails.
     */
    private class PreProcessingTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap sourceBitmap;

        public PreProcessingTask(Bitmap sourceBitmap) {
            this.sourceBitmap = sourceBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            int goodsWidth = goodsBean.photo_width;
            int goodsHeight = goodsBean.photo_height;
            // White content or an empty color list selects background 1; otherwise the first
            // listed color is used.
            if (GoodsBean.isContentWhite(goodsBean.bg_clr_json) || goodsBean.bg_clr_json.isEmpty()) {
                goodsBean.currentBgColor = 1;
            } else {
                goodsBean.currentBgColor = goodsBean.bg_clr_json.get(0);
            }
            PhotoSeg mainPhotoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
            // Without a face result or two resize values there is no segmentation, and null is
            // returned. handleResult treats that the same as a failed pipeline.
            if (originalCheck != null && originalCheck.faceppResult != null && originalCheck.resize.size() >= 2) {
                // Height is passed before width. A result of 0 marks a failed pipeline, and null
                // then goes to handleResult.
                int result = mainPhotoSeg.pipelineProcess(sourceBitmap, 0, goodsHeight, goodsWidth,
                        goodsBean.top_margin, goodsBean.btm_margin, false, originalCheck.faceppResult.toString(),
                        originalCheck.resize.get(0), originalCheck.resize.get(1));
                if (result == 0) {
                    return null;
                }
                String pinkPath = AssertUtils.getImgFromAssertFilePath(context, "pink.png");
                String whitePath = AssertUtils.getImgFromAssertFilePath(context, "whitening.png");
                // The final image is fetched twice. The call with the two zero arguments is stored
                // in Model as the main bitmap; the call that differs only in the two 50 arguments
                // becomes the returned preview.
                Bitmap tempBitmap = PhotoSegUtils.getInstance().getMainPhotoSeg()
                        .getFinalResult(pinkPath, whitePath, 0, 0, goodsBean.currentBgColor);
                Model.getInstance().setBitmap(ImageUtils.convertBitmap(tempBitmap));
                tempBitmap = PhotoSegUtils.getInstance().getMainPhotoSeg()
                        .getFinalResult(pinkPath, whitePath, 50, 50, goodsBean.currentBgColor);
                bitmap = ImageUtils.convertBitmap(tempBitmap);
            }
            return bitmap;
        }

        /**
         * On success the preview is stored, OptimizePhotoActivity is started and this screen
         * closes. On null, the no_face_find text replaces the loading text, and message 102 is
         * sent to the inherited handler one second later.
         */
        private void handleResult(Bitmap resultBitmap) {
            super.onPostExecute(resultBitmap);
            if (resultBitmap != null) {
                Model.getInstance().setPreviewBitmap(resultBitmap);
                OptimizePhotoActivity.start(PhotoShowActivity.this);
                dismissLoading();
                PhotoShowActivity.this.finish();
            } else {
                loadingDialog.showMessage(getString(R.string.no_face_find));
                handler.sendEmptyMessageDelayed(102, 1000);
            }
        }

        @Override
        protected void onPostExecute(Bitmap resultBitmap) {
            handleResult(resultBitmap);
        }
    }

    /**
     * Must run before the content view is set, as requestWindowFeature requires. Registration is
     * guarded because EventBus throws when the same subscriber registers twice, and it must stay
     * active for allIsOk and getRePhotoEvent to receive events.
     */
    @AfterInject
    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Runs once the views are bound. Disk and memory caching are turned off, so Glide reads the
     * file anew each time. TYPE defaults to 1, so an intent without it behaves like start.
     */
    @AfterViews
    protected void setupViews() {
        trackCheckPage();
        cacheOrigPath = Model.getInstance().getOriginalBitmapPath();
        Glide.with(this).load(cacheOrigPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photoImage);
        int type = getIntent().getIntExtra("TYPE", 1);
        if (type == 1) {
            confirmContainer.setVisibility(View.VISIBLE);
        } else {
            confirmContainer.setVisibility(View.INVISIBLE);
            startCheckPhoto();
        }
    }

    /**
     * Runs on the main thread. Event 101 closes the screen; 10002 reposts PhotoEvent(2), which
     * restarts processing through allIsOk.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRePhotoEvent(Event event) {
        if (event.event == 101) {
            finish();
        } else if (event.event == 10002) {
            EventBus.getDefault().post(new PhotoEvent(2));
        }
    }

    @Click(R.id.photo_show_re_photo)
    protected void onRePhotoClick() {
        finish();
    }

    @Click(R.id.photo_show_use_photo)
    protected void onUsePhotoClick() {
        startCheckPhoto();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to pair with initWindow, so events stop reaching a destroyed activity.
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the StatService page span that onResume begins under the same TAG.
        StatService.trackEndPage(this, TAG);
    }

    /**
     * Runs after onCreate, so setupViews has already loaded the image from Model. Here the field
     * is replaced and the image loaded again when a non-empty path was saved.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String cacheOrigPath = savedInstanceState.getString("cacheOrigPath", "");
        if (!TextUtils.isEmpty(cacheOrigPath)) {
            this.cacheOrigPath = cacheOrigPath;
            Glide.with(this).load(cacheOrigPath).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(photoImage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // The path is saved only when non-empty, which is why onRestoreInstanceState reads it with
        // an empty default.
        super.onSaveInstanceState(savedInstanceState);
        if (!TextUtils.isEmpty(cacheOrigPath)) {
            savedInstanceState.putString("cacheOrigPath", cacheOrigPath);
        }
    }
}
