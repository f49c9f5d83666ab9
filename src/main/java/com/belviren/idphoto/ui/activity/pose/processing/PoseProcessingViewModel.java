/*
 * Runs the photo pipeline behind the pose processing screen: check the file, upload it, then
 * request processing for the chosen goods. processPhoto builds one RxJava chain. Validation is
 * deferred, the upload runs inside map and the processing request inside flatMap, with
 * IoMainScheduler and the lifecycle binding composed on. Its observer casts context to
 * PoseProcessingActivity to drive the loading view and the error alert, so this view model works
 * only with that activity. On a result it opens the preview screen with the goods and the result,
 * then finishes the processing screen.
 */
package com.belviren.idphoto.ui.activity.pose.processing;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.ui.activity.pose.preview.PosePreviewActivity;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PoseProcessingViewModel extends BaseViewModel {
    public PoseProcessingViewModel(@NonNull Application application) {
        super(application);
    }

    @NonNull
    private UploadFileResult uploadImage(String filePath) {
        // blockingFirst waits for the upload's first item and rethrows an upload error. Inside
        // processPhoto's map, either that error or the exceptions below ends the chain in onError.
        final UploadFileResult uploadRequest = ApiClient.getInstance().uploadFile(filePath).blockingFirst();
        // A null result and an empty fileKey are handled the same way: a toast, plus an exception
        // whose net_error message later becomes the alert text.
        if (uploadRequest == null) {
            ToastUtils.showShortToast(R.string.net_error);
            throw new RuntimeException(context.getString(R.string.net_error));
        }

        if (TextUtils.isEmpty(uploadRequest.fileKey)) {
            ToastUtils.showShortToast(R.string.net_error);
            throw new RuntimeException(context.getString(R.string.net_error));
        }
        return uploadRequest;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private boolean isImageSizeValid(String filePath) {
        // processPhoto rejects empty paths before calling this, so null is not expected here.
        Objects.requireNonNull(filePath);

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds only the size is read and no pixels are allocated; the result
        // lands in outWidth and outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Both sides must be at least 500 px, so 800x499 fails while 500x500 passes. A file that
        // can't be decoded leaves the sizes below 500 and fails too.
        return options.outHeight >= 500 && options.outWidth >= 500;
    }

    public void processPhoto(Goods goods, String filePath) {
        final Goods mGoods = goods;
        final String mFilePath = filePath;

        // Deferred so validation runs at subscription time and its errors reach the same onError
        // as upload and request failures; the message is the alert's text.
        Observable.defer((Callable<ObservableSource<String>>) () -> {
            if (TextUtils.isEmpty(mFilePath)) {
                return Observable.error(new Exception(context.getString(R.string.server_work_error)));
            } else if (!isImageSizeValid(mFilePath)) {
                return Observable.error(new Exception(context.getString(R.string.pose_size_too_small)));
            }
            // The path passes unchanged to uploadImage in the next step.
            return Observable.just(mFilePath);
        }).map(this::uploadImage)
                .flatMap((Function<UploadFileResult, ObservableSource<ImageProcessResult>>) uploadRequest ->
                    requestBusinessImage(mGoods, uploadRequest.fileKey)
                )
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<ImageProcessResult>(this) {
                    @Override
                    protected void onStart() {
                        // Runs when the chain is subscribed, so the loading animation starts
                        // before validation and upload.
                        PoseProcessingActivity pa = (PoseProcessingActivity) PoseProcessingViewModel.this.context;
                        pa.startLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        PoseProcessingActivity pa = (PoseProcessingActivity) PoseProcessingViewModel.this.context;
                        // The animation is stopped before the alert so it does not keep running
                        // behind the message.
                        pa.stopLoading();

                        // The exception message itself becomes the alert text.
                        pa.showErrorAlert(e.getMessage());
                    }

                    @Override
                    public void onNext(ImageProcessResult imageGen) {
                        // The preview is opened first and the processing screen finished
                        // afterwards, so going back from the preview skips this screen.
                        PosePreviewActivity.startActivity(PoseProcessingViewModel.this.context, mGoods, imageGen);
                        PoseProcessingActivity pa = (PoseProcessingActivity) PoseProcessingViewModel.this.context;
                        pa.finish();
                    }
                });
    }

    /**
     * Builds the request only when flatMap calls it, so no processing request is sent unless the
     * upload returned a non-empty key.
     */
    @NonNull
    private Observable<ImageProcessResult> requestBusinessImage(@NonNull Goods goods, @NonNull String fileKey) {
        // The request carries exactly two keys: the goods id and the key returned by the upload.
        return ApiClient.getInstance().getApiService()
                .processImage(new ImageProcessParams(goods.goodsId, fileKey))
                .map(ApiRetMapperFunction.create());
    }
}
