/*
 * Checks, uploads and enhances a local photo as one RxJava chain. enhanceImage reads the image's
 * dimensions without decoding pixels, then rejects an empty path or an image under 200px on either
 * side. Otherwise it uploads the file, calls the face-enhance API with the uploaded file's full
 * URL, and wraps both URLs and the size into an EnhanceResult. Work runs on the IoMainScheduler
 * and is bound to the lifecycle. Its callbacks drive EnhanceProcessingActivity by casting context
 * to that type.
 */
package com.belviren.idphoto.ui.activity.enhance.processing;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.params.FacEnhanceParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhancePreviewActivity;
import com.belviren.idphoto.ui.activity.enhance.preview.EnhanceResult;
import com.belviren.idphoto.utils.animation.Size;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class EnhanceProcessingViewModel extends BaseViewModel {

    public EnhanceProcessingViewModel(@NonNull Application application) {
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
     * inJustDecodeBounds fills only outWidth and outHeight, with no pixel buffer. An undecodable
     * file reports -1 for both, which isSizeValid then rejects as too small.
     */
    private Size decodeSize(String filepath) {
        Objects.requireNonNull(filepath);

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filepath, options);
        return new Size(options.outWidth, options.outHeight);
    }

    public void enhanceImage(@NonNull String filepath) {
        // The size is read on the calling thread before the chain is built; only the checks run
        // inside defer.
        Size size = decodeSize(filepath);

        // defer turns the checks into stream errors, so bad input reaches the same onError path as
        // network failures.
        Observable.defer((Callable) ((Callable<ObservableSource>) () -> {
            if (TextUtils.isEmpty(filepath)) {
                return Observable.error(new Exception(context.getString(R.string.server_work_error)));
            }

            if (!isSizeValid(size)) {
                return Observable.error(new Exception(context.getString(R.string.warming_size_to_small)));
            }

            // The pair carries the size through the upload step, which replaces the path with the
            // upload result.
            return Observable.just(new Pair(filepath, size));
        })).flatMap((Function) ((Function<Pair, ObservableSource>) p -> {
            // Uploads the file and keeps the size alongside the upload result.
            return ApiClient.getInstance().uploadFile((String) p.first)
                    .map(result -> new Pair<>(result, p.second));
        })).flatMap((Function) ((Function<Pair, ObservableSource>) p -> {
            return enhanceFace((UploadFileResult) p.first, (Size) p.second);
        }))
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<EnhanceResult>(this) {
                    // Starts the processing animation when the subscription begins.
                    @Override
                    protected void onStart() {
                        ((EnhanceProcessingActivity) context).showProgress();
                    }

                    // Stops the animation and shows the error message in a dialog whose button can
                    // close the screen.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        ((EnhanceProcessingActivity) context).hideProgress();
                        ((EnhanceProcessingActivity) context).showError(e.getMessage());
                    }

                    // Opens the preview with the result, then finishes this screen.
                    @Override
                    public void onNext(@NonNull EnhanceResult s) {
                        EnhancePreviewActivity.start(context, s);
                        ((EnhanceProcessingActivity) context).finish();
                    }
                });
    }

    private boolean isSizeValid(@NonNull Size size) {
        // Both sides must be at least 200px; a 200x150 image is rejected.
        return size.getWidth() >= 200 && size.getHeight() >= 200;
    }

    /**
     * The enhanced image's url becomes processedUrl, and the uploaded file's full URL is kept as
     * originalUrl, together with the locally decoded size.
     */
    @NonNull
    private Observable<EnhanceResult> enhanceFace(@NonNull UploadFileResult result, @NonNull Size size) {
        FacEnhanceParams params = new FacEnhanceParams(result.full());
        return ApiClient.getInstance().getApiService().enhanceFace(params)
                .map(ApiRetMapperFunction.create())
                .map(result2 -> new EnhanceResult(result.full(), result2.url, size));
    }
}
