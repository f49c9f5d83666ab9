/*
 * Checks the original photo and, when it passes, produces the processed and preview bitmaps before
 * opening OptimizePhotoActivity. checkPhoto validates the local file, uploads it, asks the server
 * to check it, and then downloads the image back for face parsing. That parsing posts
 * PhotoEvent(2), which allIsOk receives through EventBus; allIsOk requests and downloads a matting
 * image and then starts PreProcessingTask. The stages share uploadRequest, originalCheck, goods
 * and checkingDialog, so each one relies on fields set by the stage before it. Failures in the
 * check chain surface as exceptions whose numeric message handleCheckError turns into an alert;
 * any other message is toasted.
 */
package com.belviren.idphoto.ui.activity.photoShow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.example.photoseg.PhotoSeg;
import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.UploadModel;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.MattingPath;
import com.belviren.idphoto.bean.bean.OriginalCheck;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.bean.event.PhotoEvent;
import com.belviren.idphoto.bean.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.ResultCallbackProgress2;
import com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoActivity;
import com.belviren.idphoto.ui.dialog.PictureCheckingDialog;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoShowViewModel extends BaseViewModel {
    public int type;
    /**
     * Filled from the check response only when it carries quality results.
     */
    private List<String> qualityCheckResults;
    private YunPhotoUploadRequest uploadRequest;
    private OriginalCheck originalCheck;
    private Goods goods;
    /**
     * Created by showCheckingDialog when the check chain starts; onPostExecute treats a null
     * dialog as failure.
     */
    private PictureCheckingDialog checkingDialog;
    private PreProcessingTask preProcessingTask;

    public PhotoShowViewModel(@NonNull Application application) {
        super(application);
        // EventBus throws when the same subscriber registers twice, hence the check; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public BindingCommand retakeCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            b();
        }
    });

    public BindingCommand checkCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            checkPhoto();
        }
    });


    private boolean isImageSizeValid(String photoPath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Decoding only the bounds loads no pixels. Both sides must be at least 500, so 480x800
        // fails, checkPhoto emits error "1", and the size-too-small alert is shown.
        BitmapFactory.decodeFile(photoPath, options);//此时返回的bitmap为null
        return photoPath != null && options.outHeight >= 500 && options.outWidth >= 500;
    }

    /**
     * Posted sticky so a subscriber that registers later still receives the latest quality
     * results.
     */
    private void postQualityCheckResult() {
        PhotoEvent photoEvent = new PhotoEvent(100);
        photoEvent.qualityCheckResult = qualityCheckResults;
        EventBus.getDefault().postSticky(photoEvent);
    }

    private void dismissCheckingDialog() {
        // Only dismisses while c is an Activity that is not finishing, and stops the dialog's
        // updates after dismissing it.
        if (checkingDialog != null && (c != null) && c instanceof Activity && !((Activity) c).isFinishing()) {
            checkingDialog.dismiss();
            checkingDialog.stopUpdates();
        }
    }

    private void prepareGoodsAndBitmap() {
        // Reads the current goods and decodes the original with a 1280 by 1280 request on the main
        // thread; nothing further runs when getCurrentGoods returns null.
        ThreadUtils.runOnMainThread(() -> {
            goods = Model.getInstance().getCurrentGoods();
            if (goods != null) {
                Bitmap bitmap = ImageUtils.decodeSampledBitmap(Model.getInstance().getOriginalBitmapPath(), 1280, 1280);
                startPreProcessing(bitmap);
            }
        });
    }

    @NonNull
    private Function<Integer, ObservableSource<BaseResponse<OriginalCheck>>> createUploadFunction() {
        // The emitted integer is ignored. Uploads the original file and throws "0" if the upload
        // failed. It then posts the request as a sticky PhotoUploadSuccessEvent and returns the
        // server check for the uploaded URL. The request stays in uploadRequest because
        // downloadAndParseFace and allIsOk reuse its url.
        return integer -> {
            uploadRequest = UploadModel.getInstance().requestOriginalUpload(c, Model.getInstance().getOriginalBitmapPath());
            validateUploadRequest(uploadRequest);
            postUploadSuccess(uploadRequest);
            return requestCheck(uploadRequest);
        };
    }

    private void showCheckingDialog() {
        // Shown only when c is a PhotoShowActivity that is not finishing; otherwise checkingDialog
        // keeps its previous value.
        if (c != null && c instanceof PhotoShowActivity && !((PhotoShowActivity) c).isFinishing()) {
            checkingDialog = new PictureCheckingDialog(c);
            checkingDialog.show();
            checkingDialog.scheduleUpdate(3000L);
        }
    }

    private void cancelPreProcessing() {
        if (preProcessingTask != null) {
            // cancel(true) may interrupt a running doInBackground, and a cancelled task does not
            // get onPostExecute.
            preProcessingTask.cancel(true);
        }
    }

    @NonNull
    private Function<OriginalCheck, ObservableSource<Integer>> createCheckFunction() {
        return new Function<OriginalCheck, ObservableSource<Integer>>() {
            @Override
            public ObservableSource<Integer> apply(OriginalCheck check) throws Exception {
                // Must be stored before validateCheckResult, which posts this field rather than
                // its argument; face parsing and preprocessing read it later too.
                originalCheck = check;
                validateCheckResult(check);
                // 8 is the only success value; onNext acts only on it.
                return Observable.just(8);
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void allIsOk(PhotoEvent photoEvent) {
        // Runs on an EventBus background thread. Event 2 is posted after the downloaded original
        // is face-parsed, or relayed from event 10002. It requests matting for the same uploaded
        // URL and does nothing if no upload has happened yet.
        if (2 == photoEvent.event) {
            if (null != uploadRequest) {
                requestMatting(uploadRequest.url).a(new HandleRetFunction<MattingPath>()).b(Schedulers.c()).a(AndroidSchedulers.mainThread()).a(RxUtils.a(getContext()))
                        .a(new ImpDisposableObserver<MattingPath>() {
                            @Override
                            public void onNext(MattingPath mattingPath) {
                                // A missing matting URL shows a toast and dismisses the checking
                                // dialog.
                                if (mattingPath == null || TextUtils.isEmpty(mattingPath.mattingUrl)) {
                                    ToastUtils.showShortToast(R.string.net_error);
                                    dismissCheckingDialog();
                                    return;
                                }
                                // Success continues in downloadMattingImage, which ends by
                                // starting preprocessing.
                                downloadMattingImage(mattingPath.mattingUrl);
                            }


                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtils.showShortToast(R.string.net_error);
                                dismissCheckingDialog();
                            }
                        });
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRePhotoEvent(Event event) {
        // 101 calls b() directly; 10002 re-posts PhotoEvent(2), which runs matting again through
        // allIsOk.
        if (event.event == 101) {
            b();
        } else if (event.event == 10002) {
            EventBus.getDefault().post(new PhotoEvent(2));
        }
    }

    public void checkPhoto() {
        // Checks run in order: an empty path fails with "0" and an image under 500 pixels on
        // either side fails with "1"; otherwise -1 starts the upload. Any exception thrown by the
        // upload, response handling or validation steps ends the chain in onError.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) {
                if (TextUtils.isEmpty(Model.getInstance().getOriginalBitmapPath())) {
                    e.onError(new Exception("0"));
                } else if (!isImageSizeValid(Model.getInstance().getOriginalBitmapPath())) {
                    e.onError(new Exception("1"));
                } else {
                    e.onNext(-1);
                }
            }
        }).b(Schedulers.c()).a(createUploadFunction()).a(new HandleRetFunction<OriginalCheck>())
                .a(createCheckFunction()).a(AndroidSchedulers.mainThread())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<Integer>() {
                    @Override
                    protected void onStart() {
                        // Shows the dialog when the chain is subscribed, before any upload work.
                        showCheckingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissCheckingDialog();
                        String msg = e.getMessage();
                        // isNumeric also matches "", hence the isEmpty check; numeric messages
                        // become alerts, and any other message is toasted as is.
                        if (!TextUtils.isEmpty(msg) && isNumeric(msg)) {
                            handleCheckError(msg);
                        } else {
                            ToastUtils.showShortToast(e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Downloads the uploaded original back from its URL so its face info can
                        // be parsed.
                        if (integer == 8) {
                            downloadAndParseFace(uploadRequest.url);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels preprocessing so a pending task's result is not delivered after destroy, then
        // unregisters from EventBus.
        cancelPreProcessing();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private Observable<BaseResponse<MattingPath>> requestMatting(String urlHash) {
        HashMap<String, Object> map = new HashMap<>();
        // Keyed by the uploaded original's URL under "original", the same key requestCheck uses.
        map.put("original", urlHash);
        return ApiClient.getInstance().getApiService().getMattingPath(ApiClient.createRequestBody(map));
    }

    private void handleCheckError(String errorMessage) {
        // Codes come from checkPhoto and validateCheckResult; for example, an errorCodes entry
        // "_ud" becomes 3 and shows the face-top warning. A code with no case shows nothing
        // further, because onError has already dismissed the checking dialog.
        int code = Integer.valueOf(errorMessage);
        switch (code) {
            case 0:
                showAlert(ResourceUtils.getString2(R.string.server_work_error));
                break;
            case 7:
                postQualityCheckResult();
                break;
            case 1:
                showAlert(ResourceUtils.getString2(R.string.warming_size_to_small));
                break;
            case 2:
                // Code 2 also posts PhotoEvent(1) before showing the alert.
                EventBus.getDefault().post(new PhotoEvent(1));
                showAlert(ResourceUtils.getString2(R.string.warming_no_face));
                break;
            case 3:
                showAlert(ResourceUtils.getString2(R.string.warming_face_top));
                break;
            case 4:
                showAlert(ResourceUtils.getString2(R.string.warming_face_btm));
                break;
            case 5:
                showAlert(ResourceUtils.getString2(R.string.warming_more_header));
                break;
            case 9:
                showAlert(ResourceUtils.getString2(R.string.error_photo_too_far));
                break;
        }
    }

    private void showAlert(String contents) {
        // Dismisses the checking dialog first; only a click reported at position -1 calls b().
        dismissCheckingDialog();
        new AlertView(contents, null,
                ResourceUtils.getString2(R.string.i_know), null, null,
                getContext(), AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == -1) {
                    b();
                }
            }
        }).i();
    }

    private void postUploadSuccess(YunPhotoUploadRequest uploadRequest) {
        PhotoUploadSuccessEvent uploadSuccess = new PhotoUploadSuccessEvent();
        uploadSuccess.uploadRequest = uploadRequest;
        // Sticky, so subscribers registering later still get the latest upload request.
        EventBus.getDefault().postSticky(uploadSuccess);
    }

    private void downloadMattingImage(String bitmapUrl) {
        String path = FileUtils.getCacheDirPath();
        // The name is the first 10 characters of Md5.md5String of the URL plus ".jpg", so the same
        // URL always maps to the same cache file.
        File pngFile = new File(path, Md5.md5String(bitmapUrl).substring(0, 10) + ".jpg");
        OkHttpManager2.download(bitmapUrl, pngFile, new ResultCallbackProgress2() {
            @Override
            public void onSuccess(Response response) {
                // PreProcessingTask later passes this path to pipelineProcess; preparing goods and
                // the source bitmap follows.
                Model.getInstance().mattingPath = pngFile.getAbsolutePath();
                prepareGoodsAndBitmap();
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Toast and dismissal are moved to the main thread.
                ThreadUtils.runOnMainThread(() -> {
                    ToastUtils.showShortToast(R.string.net_error);
                    dismissCheckingDialog();
                });
            }
        });
    }

    private void validateCheckResult(OriginalCheck check) throws Exception {
        // A missing response or missing face info toasts and fails with "0", which shows the
        // server-error alert.
        if (check == null || check.faceInfo == null) {
            ToastUtils.showShortToast(R.string.net_error);
            throw new Exception("0");
        }
        // Posted sticky before the error checks, so subscribers get the response even when the
        // check then fails.
        EventBus.getDefault().postSticky(originalCheck);
        if (null != check.errorCodes && !check.errorCodes.isEmpty()) {
            // Only the first match in this order counts: "CF" gives 2, "CM" 5, "_ud" 3, "_ld" 4,
            // "D" 9. A non-empty list with none of these throws "0".
            int error = 0;
            if (check.errorCodes.contains("CF")) {
                error = 2;
            } else if (check.errorCodes.contains("CM")) {
                error = 5;
            } else if (check.errorCodes.contains("_ud")) {
                error = 3;
            } else if (check.errorCodes.contains("_ld")) {
                error = 4;
            } else if (check.errorCodes.contains("D")) {
                error = 9;
            }
            throw new Exception(error + "");
        }
        //质量检测结果不为空时，post出来
        if (null == check.qualityResults || check.qualityResults.isEmpty()) {
            return;
        }
        qualityCheckResults = check.qualityResults;
        postQualityCheckResult();
    }


    public static boolean isNumeric(String str) {
        // Accepts the empty string and any run of digits, so "12" passes while "-1" and "1a" do
        // not.
        return Pattern.compile("[0-9]*").matcher(str).matches();
    }

    private ObservableSource<BaseResponse<OriginalCheck>> requestCheck(YunPhotoUploadRequest uploadHash) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("original", uploadHash.url);
        return ApiClient.getInstance().getApiService().checkOriginal(ApiClient.createRequestBody(map));
    }

    private void downloadAndParseFace(String bitmapUrl) {
        String path = FileUtils.getCacheDirPath();
        // The name comes from a fixed string, so every download here overwrites the same cache
        // file.
        File pngFile = new File(path, Md5.md5String("com.belviren.idphoto").substring(0, 10) + ".jpg");
        OkHttpManager2.download(bitmapUrl, pngFile, new ResultCallbackProgress2() {
            @Override
            public void onSuccess(Response response) {
                // From here on Model's original path points at the downloaded copy, which
                // prepareGoodsAndBitmap later decodes.
                Model.getInstance().setOriginalBitmapPath(pngFile.getAbsolutePath());
                PhotoShowViewModel photoShowViewModel = PhotoShowViewModel.this;
                Bitmap bitmap = BitmapFactory.decodeFile(pngFile.getAbsolutePath());
                if (bitmap != null) {
                    // imageSize holds width then height; if either is zero or negative, both fall
                    // back to 1280, so [0, 960] becomes 1280x1280. PreProcessingTask applies the
                    // same rule.
                    Integer width = originalCheck.imageSize.get(0), height = originalCheck.imageSize.get(1);
                    if (width <= 0 || height <= 0) {
                        width = 1280;
                        height = 1280;
                    }
                    PhotoSegUtils.getInstance().getMainPhotoSeg().parseFaceInfoFromJson(bitmap, photoShowViewModel.originalCheck.faceInfo.toString(), width, height);
                    // Hands over to allIsOk for matting; the checking dialog stays open.
                    EventBus.getDefault().post(new PhotoEvent(2));
                } else {
                    ThreadUtils.runOnMainThread(() -> {
                        ToastUtils.showShortToast(R.string.net_error);
                        dismissCheckingDialog();
                    });
                }
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onFailure(Call call, IOException e) {
                ThreadUtils.runOnMainThread(() -> {
                    ToastUtils.showShortToast(R.string.net_error);
                    dismissCheckingDialog();
                });
            }
        });
    }


    private void validateUploadRequest(YunPhotoUploadRequest uploadRequest) throws Exception {
        if (uploadRequest == null) {
            ToastUtils.showShortToast(R.string.net_error);
            throw new Exception("0");
        }
        if (uploadRequest.retCode == -1 || TextUtils.isEmpty(uploadRequest.url)) {
            ToastUtils.showShortToast(R.string.net_error);
            throw new Exception("0");
        }
    }

    private void startPreProcessing(Bitmap bitmap) {
        // A previous task is cancelled first, so its onPostExecute cannot also run.
        cancelPreProcessing();
        preProcessingTask = new PreProcessingTask(bitmap);
        preProcessingTask.execute();
    }

    @SuppressLint("StaticFieldLeak")
    private class PreProcessingTask extends AsyncTask<Void, Void, Bitmap> {
        private Bitmap sourceBitmap;

        PreProcessingTask(Bitmap bitmap) {
            sourceBitmap = bitmap;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            int width = goods.photoWidth;
            int height = goods.photoHeight;

            // Starts from the goods' photo size. For "px" units with both display strings present,
            // each string loses its last three characters and the rest is parsed, so "413"
            // followed by any three characters gives 413. A non-numeric remainder throws
            // NumberFormatException.
            boolean isPxUnit = "px".equals(goods.unit);
            if (isPxUnit && !TextUtils.isEmpty(goods.showHeightForUser) && !TextUtils.isEmpty(goods.showWidthForUser)) {
                String heightString = goods.showHeightForUser;
                String widthString = goods.showWidthForUser;
                width = Integer.parseInt(widthString.substring(0, widthString.length() - 3));
                height = Integer.parseInt(heightString.substring(0, heightString.length() - 3));
            }
            // Uses 0 when Goods.isContentBlue reports true or the list is empty, otherwise the
            // first entry's int value.
            if (Goods.isContentBlue(goods.bgClrJson) || goods.bgClrJson.isEmpty()) {
                goods.currentBgColor = 0;
            } else {
                goods.currentBgColor = goods.bgClrJson.get(0).intValue();
            }
            PhotoSeg mainPhotoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
            // Without a check response or face info the task returns null, which onPostExecute
            // reports as no face found.
            if (originalCheck == null || originalCheck.faceInfo == null) {
                return null;
            }
            Integer imageWidth = originalCheck.imageSize.get(0), imageHeight = originalCheck.imageSize.get(1);
            if (imageWidth <= 0 || imageHeight <= 0) {
                imageWidth = 1280;
                imageHeight = 1280;
            }
            // Target height is passed before width here; a result of 0 ends the task with null.
            int result = mainPhotoSeg.pipelineProcess(sourceBitmap, Model.getInstance().mattingPath, 0, height, width, goods.topMargin, goods.btmMargin,
                    isPxUnit, originalCheck.faceInfo.toString(), imageWidth, imageHeight);
            if (result == 0) {
                return null;
            }
            // The original and its check response are stored only after pipelineProcess succeeds.
            Model.getInstance().setOriginal(sourceBitmap, originalCheck);
            String maskImgPath = AssertUtils.getImgFromAssertFilePath(getContext(), "pink.png");
            String processedImagePath = AssertUtils.getImgFromAssertFilePath(getContext(), "whitening.png");
            // The converted output of this first call becomes Model's processed bitmap; a second
            // call with the same arguments supplies the preview returned to onPostExecute.
            Bitmap processedBitmap = PhotoSegUtils.getInstance().getMainPhotoSeg().
                    getFinalResult(maskImgPath, processedImagePath, 0, 0, goods.currentBgColor);
            if (processedBitmap == null) {
                return null;
            }
            Model.getInstance().setProcessedBitmap(ImageUtils.convertBitmap(processedBitmap));
            processedBitmap = PhotoSegUtils.getInstance().getMainPhotoSeg().
                    getFinalResult(maskImgPath, processedImagePath, 0, 0, goods.currentBgColor);
            if (processedBitmap == null) {
                return null;
            }
            Bitmap previewBitmap = ImageUtils.convertBitmap(processedBitmap);
            return previewBitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Dismissed before the null checks; a null bitmap, or a dialog that was never shown,
            // ends with the no-face toast and a(1000L).
            dismissCheckingDialog();
            if (bitmap == null || checkingDialog == null) {
                ToastUtils.showShortToast(ResourceUtils.getString2(R.string.no_face_find));
                a(1000L);
                return;
            }
            // Model gets the preview before OptimizePhotoActivity starts, and b() is called
            // afterwards.
            checkingDialog.updateProgress(100);
            Model.getInstance().setPreviewBitmap(bitmap);

            OptimizePhotoActivity.startActivity(getContext());
            b();
        }
    }

}
