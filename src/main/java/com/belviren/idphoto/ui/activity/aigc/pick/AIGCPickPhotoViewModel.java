/*
 * Holds the upload state behind the AIGC photo picker screen and turns uploaded photos into an
 * order. Picked or captured paths arrive through addPhotos and become UploadPhoto items in
 * uploadPhotos, which are uploaded one at a time. uploadNext takes the first processing item,
 * sends its file, registers the file key with the AIGC service, and then marks the item uploaded
 * or failed, or removes it, before starting the next. Every change goes through refreshState,
 * which splits the list into selectedPhotos and failedPhotos and sets canSubmit, the three
 * observables the activity redraws from. setProduct must be called before submitOrder.
 */
package com.belviren.idphoto.ui.activity.aigc.pick;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiException;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.bean.AIGCProduct;
import com.belviren.idphoto.api.bean.UploadFileResult;
import com.belviren.idphoto.api.model.AccountModel;
import com.belviren.idphoto.api.params.AIGCImageUploadParams;
import com.belviren.idphoto.api.params.AIGCOrderSubmitParams;
import com.belviren.idphoto.base.rxjava.ImpDisposableObserver;
import com.belviren.idphoto.base.rxjava.IoMainScheduler;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.aigc.order.details.AIGCOrderDetailsActivity;
import com.belviren.idphoto.ui.activity.aigc.pay.AigcPayer;
import com.belviren.idphoto.ui.activity.aigc.pick.upload.UploadPhoto;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.PermissionUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class AIGCPickPhotoViewModel extends BaseViewModel {

  private static final String TAG = AIGCPickPhotoViewModel.class.getSimpleName();

  /**
   * These hold the non-failed photos, the failed photos, and whether at least 4 have finished
   * uploading. Only refreshState sets them, each time with a new list.
   */
  public final ObservableField<List<UploadPhoto>> selectedPhotos = new ObservableField<>(Collections.emptyList());
  public final ObservableField<List<UploadPhoto>> failedPhotos = new ObservableField<>(Collections.emptyList());
  public final ObservableBoolean canSubmit = new ObservableBoolean(false);

  private AIGCProduct product;
  private AigcPayer payer;
  /**
   * Master list in insertion order. The mark and remove methods replace it with a new list instead
   * of editing items, and every method that touches it is synchronized.
   */
  private List<UploadPhoto> uploadPhotos = new ArrayList<>();

  public AIGCPickPhotoViewModel(@NonNull Application application) {
    super(application);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    // payer stays null when setProduct never ran.
    if (payer != null) {
      payer.destroy();
    }
    super.onDestroy();
  }

  public void setProduct(@NonNull AIGCProduct product) {
    this.product = product;

    // Both payer outcomes, an order still awaiting payment or one already paid, open the order
    // details screen and close this one.
    this.payer = new AigcPayer(this, product.name, false);
    this.payer.setOnPayListener(new AigcPayer.OnPayListener() {
      @Override
      public void onPayRequired(long orderId) {
        AIGCOrderDetailsActivity.start(context, orderId);
        finish();
      }

      @Override
      public void onOrderPaid(long orderId, int payedAmount) {
        AIGCOrderDetailsActivity.start(context, orderId);
        finish();
      }
    });
  }

  /**
   * A logged-in account is required before any album or permission step.
   */
  public void pickPhotos() {
    if (!AccountModel.getInstance().isLoggedIn()) {
      LoginActivity.start(context);
      return;
    }
    openAlbum();
  }

  public void openAlbum() {
    // Both storage permissions are needed. A missing one leads to an explanation dialog and a
    // request under code 102, and the activity answers a grant by calling this method again.
    // context is cast to Activity here and below, so this view model must be bound to an activity.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
      || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

      PermissionUtils.showPermissionDialog(context, R.string.permission_usage_album, () -> {
        PermissionGen.with((Activity)context)
          .addRequestCode(102)
          .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
          .request();
      });

    } else {
      List<UploadPhoto> photos = selectedPhotos.get();
      // The selectable count is 20 minus the photos already selected, failed ones excluded. With
      // 15 selected the album allows 5 more, and its result returns under code 200.
      int uploaded = photos == null ? 0 : photos.size();

      AlbumBuilder builder = EasyPhotos.createAlbum((Activity)context, false, false, GlideEngine.getInstance());
      builder.a(false);
      builder.b(false);
      builder.setCount(20 - uploaded); // 相册中可以选择的图片数量
      builder.start(200);
    }
  }

  private synchronized void appendPhotos(@NonNull List<String> paths) {
    int size = selectedPhotos.get().size();
    // The limit keeps the selected count at 20 or below even when more paths arrive; with 18
    // selected and 4 paths, only the first 2 are added.
    List<UploadPhoto> newPhotos = paths.stream().map(UploadPhoto::fromPath).limit(20 - size).collect(Collectors.toList());
    this.uploadPhotos.addAll(newPhotos);
    refreshState();
  }

  public void addPhotos(@NonNull List<String> paths) {
    // 向图片列表中添加图片，并检查图片数量，添加后直接上传图片
    appendPhotos(paths);
    // Starts the upload chain. If an upload is already running, uploadNext returns and the new
    // items wait their turn.
    uploadNext();
  }

  private synchronized void removePhoto(@NonNull UploadPhoto photo) {
    LogUtils.info(TAG, "item[" + photo.id + "]: removed");
    // Matches by id, so the passed instance may be an older copy of the item.
    this.uploadPhotos = uploadPhotos.stream().filter(o -> !o.id.equals(photo.id)).collect(Collectors.toList());
    refreshState();
  }

  private synchronized void markUploading(@NonNull UploadPhoto photo) {
    LogUtils.info(TAG, "item[" + photo.id + "]: start uploading");
    // The matching item is replaced by a copy built from the passed photo, keeping its position in
    // the list; markUploaded and markFailed work the same way.
    this.uploadPhotos = uploadPhotos.stream().map(o -> o.id.equals(photo.id) ? photo.toUploading() : o).collect(Collectors.toList());
    refreshState();
  }

  private synchronized void markUploaded(@NonNull UploadPhoto photo, @NonNull AIGCOrderSubmitParams.AIGCImage image) {
    LogUtils.info(TAG, "item[" + photo.id + "]: complete upload");
    this.uploadPhotos = uploadPhotos.stream().map(o -> o.id.equals(photo.id) ? photo.markUploaded(image) : o).collect(Collectors.toList());
    refreshState();
  }

  private synchronized void markFailed(@NonNull UploadPhoto photo, @NonNull String message) {
    LogUtils.info(TAG, "item[" + photo.id + "]: fail, " + message);
    this.uploadPhotos = uploadPhotos.stream().map(o -> o.id.equals(photo.id) ? photo.markFailed(message) : o).collect(Collectors.toList());
    refreshState();
  }

  private synchronized void refreshState() {
    // The uploaded count looks only at non-failed items, and canSubmit turns on at 4. With 5
    // selected of which 3 are uploaded, it stays off.
    List<UploadPhoto> newSelected = uploadPhotos.stream().filter(o -> !o.isFailed()).collect(Collectors.toList());
    List<UploadPhoto> newFailed = uploadPhotos.stream().filter(UploadPhoto::isFailed).collect(Collectors.toList());
    long uploadedCount = newSelected.stream().filter(o -> o.state == UploadPhoto.State.Uploaded).count();

    String log = String.format(Locale.getDefault(), "select %d, upload %d, fail %d", newSelected.size(), uploadedCount, newFailed.size());
    LogUtils.info(TAG, log);

    selectedPhotos.set(newSelected);
    failedPhotos.set(newFailed);
    canSubmit.set(uploadedCount >= 4);
  }

  private synchronized void uploadNext() {
    // Looks only at the first item flagged as processing. None means there is nothing left to
    // upload; an Uploading one means a request is in flight. So this method starts at most one
    // upload at a time.
    Optional<UploadPhoto> nullableItem = uploadPhotos.stream().filter(o -> o.state.isProcessing).findFirst();
    if (!nullableItem.isPresent()) {
      LogUtils.info(TAG, "all items are processing.");
      return;
    }

    UploadPhoto item = nullableItem.get();
    if (item.state == UploadPhoto.State.Uploading) {
      LogUtils.info(TAG, "item[" + item.id + "] is still processing.");
      return;
    }

    markUploading(item);
    LogUtils.info(TAG, "item[" + item.id + "] is uploading.");

    // Two requests run in sequence: the file upload yields a file key, then uploadImage registers
    // that key and yields the image reference stored on the item.
    ApiClient.getInstance()
      .uploadFile(item.path)
      .flatMap(new Function<UploadFileResult, ObservableSource<? extends AIGCOrderSubmitParams.AIGCImage>>() {
        @Override
        public ObservableSource<? extends AIGCOrderSubmitParams.AIGCImage> apply(UploadFileResult result) throws Exception {
          return uploadImage(result.fileKey);
        }
      })
      .compose(new IoMainScheduler())
      .subscribe(new ImpDisposableObserver<AIGCOrderSubmitParams.AIGCImage>() {
        @Override
        public void onNext(@NonNull AIGCOrderSubmitParams.AIGCImage value) {
          markUploaded(item, value);
          // Success and failure both call uploadNext, which keeps the chain going until no
          // processing item is left to start.
          uploadNext();
        }

        @Override
        public void onError(@NonNull Throwable e) {
          // API异常，添加到失败列表中
          if (e instanceof ApiException) {
            // requireNonNull throws if the ApiException carries no message.
            markFailed(item, Objects.requireNonNull(e.getMessage()));

          } else {
            // 其他错误，从列表中移除
            LogUtils.error(TAG, "item[" + item.id + "]: error, " + e.getMessage(), e);
            ToastUtils.showLongToast(R.string.toast_aigc_upload_image_fail);
            removePhoto(item);
          }
          uploadNext();
        }
      });
  }

  @NonNull
  private Observable<AIGCOrderSubmitParams.AIGCImage> uploadImage(@NonNull String fileKey) {
    AIGCImageUploadParams params = new AIGCImageUploadParams(fileKey);
    return ApiClient.getInstance()
      .getApiService()
      .uploadAigcImage(params)
      .map(ApiRetMapperFunction.create())
      .map(result -> new AIGCOrderSubmitParams.AIGCImage(fileKey, result.aigcImageId));
  }

  /**
   * Removing a photo mid-upload does not cancel its request. A later mark for that id finds no
   * match and leaves the list unchanged, and the chain still moves on.
   */
  public void deletePhoto(@NonNull UploadPhoto photo) {
    removePhoto(photo);
  }

  public void submitOrder() {
    List<UploadPhoto> photos = selectedPhotos.get();
    if (photos == null) {
      return;
    }

    if (photos.stream().anyMatch(UploadPhoto::isProcessing)) {
      return; // 有上传中的图片，不可提交
    }

    // Only Uploaded items are sent, in list order. More than 20 shows a toast instead of
    // submitting.
    List<AIGCOrderSubmitParams.AIGCImage> images = photos
      .stream()
      .filter(o -> o.state == UploadPhoto.State.Uploaded)
      .map(o -> o.image)
      .collect(Collectors.toList());
    if (images.size() > 20) {
      ToastUtils.showLongToast(R.string.toast_aigc_pick_too_many);
      return;
    }

    // product.id and the image references go to the payer, whose listener set in setProduct moves
    // on to the order details screen.
    AIGCOrderSubmitParams params = AIGCOrderSubmitParams.withImages(product.id, images);
    payer.submitOrder(params);
  }

  public void startCapture(File file) {
    // 检查用户登录状态
    if (!AccountModel.getInstance().isLoggedIn()) {
      LoginActivity.start(context);
      return;
    }

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    Uri imageUri;
    //版本判断
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
      imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    } else {
      imageUri = Uri.fromFile(file);
    }
    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

    Activity activity = (Activity)context;
    // Code 201 matches REQUEST_CAMERA in the activity, which then reads the same file it passed in
    // here.
    activity.startActivityForResult(intent, 201);
  }
}
