/*
 * Turns a local photo into a profile result in one Rx chain. It checks the photo, uploads the
 * file, then sends the returned fileKey with the product id to the make-profile call. The chain is
 * composed with IoMainScheduler and bound to the lifecycle. Callbacks reach the screen by casting
 * context to ProfileProcessingActivity, so this view model works only when hosted by that
 * activity. On success it opens ProfilePreviewActivity and finishes; on failure it stops the
 * animation and shows the error message in an alert.
 */
package com.belviren.idphoto.ui.activity.profile.processing;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.ProfileMakeResult;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.params.ProfileMakeParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.profile.preview.ProfilePreviewActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Objects;
import java.util.concurrent.Callable;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.utils.RxUtils;

public class ProfileProcessingViewModel extends BaseViewModel {
    public ProfileProcessingViewModel(@NonNull Application application) {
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

    // Decodes only the bounds; the photo must be at least 200x200 pixels.
    private boolean isImageSizeValid(String filepath) {
        // When the file cannot be decoded, outWidth and outHeight are set to -1, so a missing file
        // fails this check as too small; a null path throws from requireNonNull instead. A 300x150
        // photo also fails, because its height is under 200.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Objects.requireNonNull(filepath), options);
        return options.outHeight >= 200 && options.outWidth >= 200;
    }


    public void makeProfile(@NonNull ProfileProduct profileProduct, @NonNull String filePath) {

        // defer runs the checks at subscribe time inside the chain, so a failed check, or an
        // exception thrown while checking, reaches onError and the alert instead of escaping
        // makeProfile.
        Observable.defer((Callable<ObservableSource<String>>) () -> {
                    if (!isImageSizeValid(filePath)) {
                        // The size check runs before the empty-path check, so its message is the
                        // one the user sees for a path that does not decode.
                        return Observable.error(new Exception(context.getString(R.string.warming_size_to_small)));
                    }
                    if (TextUtils.isEmpty(filePath)) {
                        return Observable.error(new Exception(context.getString(R.string.server_work_error)));
                    }
                    // The path continues unchanged to the upload step, and the upload's fileKey
                    // then feeds requestProfileMake.
                    return Observable.just(filePath);
                })
                .flatMap((Function<String, ObservableSource<UploadFileResult>>) filePathString -> ApiClient.getInstance().uploadFile(filePathString))
                .flatMap((Function<UploadFileResult, ObservableSource<ProfileMakeResult>>) uploadFileResult -> requestProfileMake(profileProduct, uploadFileResult.fileKey))
                .compose(new IoMainScheduler())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .subscribe(new ImpDisposableObserver<ProfileMakeResult>(this) {
                    // Starts the animation when the subscription begins, before any network work
                    // completes.
                    @Override
                    protected void onStart() {
                        ((ProfileProcessingActivity) ProfileProcessingViewModel.this.context).showProgress();
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        ProfileProcessingActivity activity = (ProfileProcessingActivity) ProfileProcessingViewModel.this.context;
                        // Stops the animation before the alert opens, so it does not keep running
                        // behind the dialog.
                        activity.hideProgress();

                        // Shows the message of whatever failed; for a failed check, this is the
                        // localized string built in the defer block.
                        activity.showAlert(throwable.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull ProfileMakeResult profileMakeResult) {
                        // Hands the product and result to the preview screen, then finishes, so
                        // this screen leaves the back stack.
                        ProfilePreviewActivity.start(ProfileProcessingViewModel.this.context, profileProduct, profileMakeResult);
                        ((ProfileProcessingActivity) ProfileProcessingViewModel.this.context).finish();
                    }
                });
    }

    @NonNull
    private Observable<ProfileMakeResult> requestProfileMake(@NonNull ProfileProduct profileProduct, @NonNull String fileKey) {
        // Pairs the product id with the key the upload returned; the server has no other link
        // between the upload and this request.
        final ProfileMakeParams params = new ProfileMakeParams(profileProduct.id, fileKey);
        // The raw response is mapped by ApiRetMapperFunction before the chain's observer receives
        // it.
        return ApiClient.getInstance().getApiService().makeProfile(params)
                .map(ApiRetMapperFunction.create())
                ;
    }
}
