/*
 * Runs the processing pipeline for one photo: it checks the local image's size, uploads the file,
 * then asks the server to process the uploaded key for the product. The work is scheduled through
 * IoMainScheduler and bound to the lifecycle provider. Results go back by casting context to
 * PhotoProcessingActivity: progress shows on start, failures hide it and raise an error alert, and
 * success opens the preview and finishes the screen. So context must be that activity, or the
 * casts throw.
 */
package com.belviren.idphoto.ui.activity.photo.processing;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.CustomProduct;
import com.belviren.idphoto.api.bean.ImageProcessResult;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.params.CustomizeImageProcessParams;
import com.belviren.idphoto.api.params.ImageProcessParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.photo.preview.PhotoPreviewActivity;
import com.belviren.idphoto.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PhotoProcessingViewModel extends BaseViewModel {
    public PhotoProcessingViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only the bounds are decoded (inJustDecodeBounds), so no pixel memory is allocated. Both
     * sides must be at least 200, so a 1920x180 image fails on height. A null path throws from
     * requireNonNull, and inside defer that becomes an onError.
     */
    private boolean isImageSizeValid(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Objects.requireNonNull(path), options);

        if (options.outHeight < 200 || options.outWidth < 200) {
            return false;
        }

        return true;
    }

    public void processPhoto(final @NonNull Product product, final @NonNull String photoPath) {
        // Deferring runs the checks only when the chain is subscribed. Each failure carries a
        // localized message that showErrorAlert displays.
        Observable.defer((Callable<ObservableSource<? extends String>>) () -> {
            if (!isImageSizeValid(photoPath)) {
                return Observable.error(new Exception(context.getString(R.string.warming_size_to_small)));
            }
            if (TextUtils.isEmpty(photoPath)) {
                return Observable.error(new Exception(context.getString(R.string.server_work_error)));
            }

            return Observable.just(photoPath);
        })
                .flatMap((Function<String, ObservableSource<UploadFileResult>>) path -> ApiClient.getInstance().uploadFile(path))
                .flatMap((Function<UploadFileResult, ObservableSource<ImageProcessResult>>) uploadResult -> requestImageProcess(product, uploadResult.fileKey))
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<ImageProcessResult>(this) {
                    @Override
                    protected void onStart() {
                        ((PhotoProcessingActivity) PhotoProcessingViewModel.this.context).showProgress();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Any error from validation, upload or processing ends here, logged, then
                        // shown to the user.
                        LogUtils.error("生成图片失败",e);
                        PhotoProcessingActivity activity = (PhotoProcessingActivity) PhotoProcessingViewModel.this.context;
                        activity.hideProgress();
                        activity.showErrorAlert(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull ImageProcessResult result) {
                        // The preview gets the product and the result, which carries the raw image
                        // key; finishing removes this screen from the back stack.
                        PhotoPreviewActivity.start(PhotoProcessingViewModel.this.context, product, result);
                        ((PhotoProcessingActivity) PhotoProcessingViewModel.this.context).finish();
                    }
                });
    }

    @NonNull
    private Observable<ImageProcessResult> requestImageProcess(@NonNull Product product, @NonNull String rawImageKey) {
        // CustomProduct sends its pixel and millimetre sizes, and other products send only their
        // id. The reply is unwrapped by ApiRetMapperFunction, and the uploaded key is attached so
        // the preview can reuse the raw image.
        ApiService apiService = ApiClient.getInstance().getApiService();

        //把原始图片存下来
        return (product instanceof CustomProduct
                ? apiService.processCustomizeImage(new CustomizeImageProcessParams(rawImageKey, product.pxWidth, product.pxHeight, product.mmWidth, product.mmHeight))
                : apiService.processImage(new ImageProcessParams(product.id, rawImageKey)))
                .map(ApiRetMapperFunction.create())
                .map(imageProcessResult -> imageProcessResult.setRawImageKey(rawImageKey));
    }
}
