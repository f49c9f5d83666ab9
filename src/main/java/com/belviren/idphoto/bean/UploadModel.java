/*
 * Uploads ID photo files to cloud storage in two steps. It first asks the app's server for an
 * upload ticket (host, keys, bucket, object key and callback data) for an item type and sub type.
 * It then gives the file and ticket to YunPhotoUploadRequestProtocol. uploadPhoto does this
 * asynchronously for a processed JPEG and shows a loading dialog on the calling activity.
 * requestOriginalUpload and requestUpload return a YunPhotoUploadRequest, which carries the
 * net_error text in errorMsg when either step fails.
 */
package com.belviren.idphoto.bean;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.bean.bean.PhotoUploadRequest;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.http.protocol.YunPhotoUploadRequestProtocol;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import me.goldze.mvvmhabit.utils.RxUtils;

public class UploadModel {

  private static volatile UploadModel instance;

  @NonNull
  public static UploadModel getInstance() {
    if (instance == null) {
      synchronized (UploadModel.class) {
        if (instance == null) {
          instance = new UploadModel();
        }
      }
    }
    return instance;
  }

  private UploadModel() {
  }

  public void uploadPhoto(Context context, String filepath) {
    // The loading dialog is shown before the request starts; onError below dismisses it on
    // failure.
    showUploadingDialog(context);
    // The sub type is fixed to processed here. requestOriginalUpload differs only by using
    // original, and requestUpload takes both the suffix and the sub type as arguments.
    HashMap<String, Object> map = new HashMap<>();
    map.put("file_suffix", "jpg");
    map.put("item_type", "id_photo_elec");
    map.put("item_sub_type", "processed");
    ApiClient.getInstance().getApiService()
        .getPhotoUploadRequest(ApiClient.createRequestBody(map))
        .a(new HandleRetFunction<>())
        .b(Schedulers.c())
        .a(RxUtils.a(context))
        .a(new ImpDisposableObserver<PhotoUploadRequest>() {
          @Override
          public void onNext(PhotoUploadRequest photoUploadRequest) {
            // The access key from the server is replaced by the app's string resource before the
            // protocol is built; every other ticket field comes from the server.
            photoUploadRequest.accessKey = context.getString(R.string.upload_access_key);
            YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequest.host, photoUploadRequest.accessKey, photoUploadRequest.secretKey, photoUploadRequest.callbackurl, photoUploadRequest.callbackbody);
            // The async upload's outcome is not observed by this method.
            yunPhotoUploadRequestProtocol.upload(photoUploadRequest.bucket, photoUploadRequest.object, filepath);
          }

          @Override
          public void onError(Throwable e) {
            // Base error handling runs first. The branches then mirror showUploadingDialog's two
            // activity types, so the dialog is dismissed the way it was shown.
            super.onError(e);
            if (context instanceof BaseActivity) {
              ((BaseActivity) context).dismissLoadingDialog();
            } else if (context instanceof me.goldze.mvvmhabit.base.BaseActivity) {
              ((me.goldze.mvvmhabit.base.BaseActivity) context).f();
            }
            ToastUtils.showShortToast(R.string.net_error);
          }
        });
  }

  private void showUploadingDialog(Context context) {
    // Any other Context type shows no dialog and raises no error.
    if (context instanceof BaseActivity) {
      ((BaseActivity) context).loadingDialog.show(context.getString(R.string.pic_uploading));
    } else if (context instanceof me.goldze.mvvmhabit.base.BaseActivity) {
      ((me.goldze.mvvmhabit.base.BaseActivity) context).showDialog(R.string.pic_uploading);
    }
  }

  public YunPhotoUploadRequest requestOriginalUpload(@NonNull Context context, @NonNull String filepath) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("file_suffix", "jpg");
    map.put("item_type", "id_photo_elec");
    map.put("item_sub_type", "original");

    PhotoUploadRequest photoUploadRequest = ApiClient.getInstance().getApiService()
        .getPhotoUploadRequest(ApiClient.createRequestBody(map))
        .a(new HandleRetFunction<>()).b();
    // A null ticket and an empty callbackurl are both reported as a network error. The caller gets
    // an object with only errorMsg set and must check it.
    if (photoUploadRequest == null || TextUtils.isEmpty(photoUploadRequest.callbackurl)) {
      YunPhotoUploadRequest yunPhotoUploadRequest = new YunPhotoUploadRequest();
      yunPhotoUploadRequest.errorMsg = ResourceUtils.getString2(R.string.net_error);
      return yunPhotoUploadRequest;
    } else {
      // This method reads the key through context.getString, while requestUpload uses
      // ResourceUtils.getString2 and so needs no Context.
      photoUploadRequest.accessKey = context.getString(R.string.upload_access_key);
      YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequest.host, photoUploadRequest.accessKey, photoUploadRequest.secretKey, photoUploadRequest.callbackurl, photoUploadRequest.callbackbody);
      YunPhotoUploadRequest yunPhotoUploadRequest = yunPhotoUploadRequestProtocol.uploadSync(photoUploadRequest.bucket, photoUploadRequest.object, filepath);
      // A null from uploadSync becomes the same net_error result, so this method never returns
      // null.
      if (yunPhotoUploadRequest != null) {
        return yunPhotoUploadRequest;
      }
      yunPhotoUploadRequest = new YunPhotoUploadRequest();
      yunPhotoUploadRequest.errorMsg = ResourceUtils.getString2(R.string.net_error);
      return yunPhotoUploadRequest;
    }
  }

  /**
   * The general form of requestOriginalUpload: requestUpload(path, "original", "jpg") sends the
   * same request fields.
   */
  public YunPhotoUploadRequest requestUpload(String filePath, String itemSubType, String fileSuffix) {
    HashMap<String, Object> map = new HashMap<>();
    map.put("file_suffix", fileSuffix);
    map.put("item_type", "id_photo_elec");
    map.put("item_sub_type", itemSubType);

    PhotoUploadRequest photoUploadRequest = ApiClient.getInstance().getApiService()
        .getPhotoUploadRequest(ApiClient.createRequestBody(map))
        .a(new HandleRetFunction<>()).b();
    if (photoUploadRequest == null || TextUtils.isEmpty(photoUploadRequest.callbackurl)) {
      YunPhotoUploadRequest yunPhotoUploadRequest = new YunPhotoUploadRequest();
      yunPhotoUploadRequest.errorMsg = ResourceUtils.getString2(R.string.net_error);
      return yunPhotoUploadRequest;
    } else {
      photoUploadRequest.accessKey = ResourceUtils.getString2(R.string.upload_access_key);
      YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequest.host, photoUploadRequest.accessKey, photoUploadRequest.secretKey, photoUploadRequest.callbackurl, photoUploadRequest.callbackbody);
      YunPhotoUploadRequest yunPhotoUploadRequest = yunPhotoUploadRequestProtocol.uploadSync(photoUploadRequest.bucket, photoUploadRequest.object, filePath);
      if (yunPhotoUploadRequest != null) {
        return yunPhotoUploadRequest;
      }
      yunPhotoUploadRequest = new YunPhotoUploadRequest();
      yunPhotoUploadRequest.errorMsg = ResourceUtils.getString2(R.string.net_error);
      return yunPhotoUploadRequest;
    }
  }
}
