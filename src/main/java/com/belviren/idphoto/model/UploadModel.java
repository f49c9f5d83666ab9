/*
 * Uploads photos in two steps: it asks the app server for upload credentials and a target bucket
 * and object, then sends the file to that storage with YunPhotoUploadRequestProtocol. Print photos
 * go one at a time through shared static state: each success stores the returned URL in the item's
 * netPath, advances currentIndex, posts a progress event and starts the next item, and the last
 * success posts a completion event and clears the list. The electronic photo is uploaded
 * synchronously and always returns a result body. The processed photo is uploaded asynchronously
 * through UploadResultCallback. The activity's loading dialog is shown at the start and dismissed
 * on completion or on any reported error.
 */
package com.belviren.idphoto.model;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.protocol.PhotoUploadRequestProtocol;
import com.belviren.idphoto.http.protocol.YunPhotoUploadRequestProtocol;
import com.belviren.idphoto.model.bean.PhotoUploadRequestBody;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.model.bean.YunPhotoUploadRequestBody;
import com.belviren.idphoto.model.event.PrintObjEvent;
import com.belviren.idphoto.model.param.PhotoUploadRequestParam;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton holder for the upload flows; the print-photo batch state lives in static fields, not
 * in the instance.
 */
public class UploadModel {
    private static UploadModel instance;

    private UploadModel() {
    }

    /**
     * Creates the instance lazily and checks again inside the lock, so two threads passing the
     * first check still construct it once.
     */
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

    /**
     * Batch currently being uploaded; set by startUpload, read by every recursive
     * uploadPrintPhotos call and callback, and nulled after the last item.
     */
    static List<PrintItemBean> printItems;
    /**
     * Index of the item being uploaded; it only moves forward, after a successful upload.
     */
    static int currentIndex = 0;
    static long startTime = 0;
    /**
     * Sum in bytes of the file lengths in the batch; File.length() gives 0 for a missing file.
     */
    static long totalSize = 0;

    //上传实体照
    public static void startUpload(final BaseActivity activity, List<PrintItemBean> printItems) {
        // Reset so each new batch starts at its first item, even after an earlier batch stopped
        // midway.
        currentIndex = 0;
        totalSize = 0;
        UploadModel.printItems = printItems;

        for (PrintItemBean item : UploadModel.printItems) {
            totalSize += new File(item.path).length();
        }

        // The dialog is shown on the main thread, then the upload moves to a pool thread because
        // uploadPrintPhotos calls load(false), which returns its result directly.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // With three items this shows "1/3" followed by the uploading text.
                activity.loadingDialog.show((currentIndex + 1) + "/" + UploadModel.printItems.size() + activity.getString(R.string.pic_uploading));
                //开始上传第一张照片信息
                ThreadUtils.executeOnFivePool(new Runnable() {
                    @Override
                    public void run() {
                        uploadPrintPhotos(activity);
                    }
                });

            }
        });
    }

    // 上传打印的照片 递归上传
    static void uploadPrintPhotos(final Context context) {
        if (printItems == null) {
            LogUtils.d("UploadModel", "请输入正确的printItemBean");
        }
        PhotoUploadRequestParam photoUploadRequestParam = new PhotoUploadRequestParam();
        photoUploadRequestParam.file_suffix = "jpg";
        photoUploadRequestParam.item_sub_type = "original";
        photoUploadRequestParam.item_type = "print_photo";

        PhotoUploadRequestProtocol photoUploadRequestProtocol = new PhotoUploadRequestProtocol(context, photoUploadRequestParam);

        // Fetches credentials and the target object; a null body or null host falls to the else
        // branch, which dismisses the dialog and shows a toast.
        PhotoUploadRequestBody photoUploadRequestBody = photoUploadRequestProtocol.load(false);


        if (photoUploadRequestBody != null && photoUploadRequestBody.host != null) {

            YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequestBody.host, photoUploadRequestBody.access_key, photoUploadRequestBody.secret_key, photoUploadRequestBody.callbackurl, photoUploadRequestBody.callbackbody);

            yunPhotoUploadRequestProtocol.uploadAsync(photoUploadRequestBody.bucket, photoUploadRequestBody.object, printItems.get(currentIndex).path, new YunPhotoUploadRequestProtocol.YunPhotoUploadCallback() {
                @Override
                public void onSuccess(YunPhotoUploadRequestBody response) {
                    LogUtils.info("UploadModel", "currentIndex : " + currentIndex + "  yunPhotoUploadRequestBody:" + response.url);
                    // netPath is stored before currentIndex advances, so the URL lands on the item
                    // that was just sent.
                    printItems.get(currentIndex).netPath = response.url;
                    currentIndex += 1;
                    // With three items, the third success raises currentIndex to 3, and 3 >= 3
                    // selects the completion branch.
                    if (currentIndex >= printItems.size()) {  // 上传完毕 调用下个阶段
                        PrintObjEvent printObjEvent = new PrintObjEvent();
                        printObjEvent.event = 101;
                        // The cast requires the caller's list to be an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        printObjEvent.mPrintItemBeans = (ArrayList<PrintItemBean>) printItems;
                        EventBus.getDefault().post(printObjEvent);

                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                UploadModel.printItems = null;
                                ((BaseActivity) context).dismissLoading();
                            }
                        });
                    } else { //递归上传
                        //通知上传进度
                        PrintObjEvent printObjEvent = new PrintObjEvent();
                        // The progress event carries only items whose netPath is non-empty, so
                        // after the first of three uploads it holds one item.
                        printObjEvent.event = 102;
                        List<PrintItemBean> tempPrintItems = new ArrayList<>();
                        for (PrintItemBean itemBean : printItems) {
                            if (!TextUtils.isEmpty(itemBean.netPath)) {
                                tempPrintItems.add(itemBean);
                            }
                        }
                        printObjEvent.mPrintItemBeans = (ArrayList<PrintItemBean>) tempPrintItems;
                        EventBus.getDefault().post(printObjEvent);

                        // The message shows the next item's number: after the first of three it
                        // reads "2/3".
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                ((BaseActivity) context).loadingDialog.setMessage((currentIndex + 1) + "/" + printItems.size() + context.getString(R.string.pic_uploading));
                            }
                        });


                        uploadPrintPhotos(context);
                    }
                }

                // A failure ends the batch; printItems and currentIndex keep their values until
                // the next startUpload resets them.
                @Override
                public void onFailure(String msg) {
                    ((BaseActivity) context).dismissLoading();
                    ToastUtils.showShortToast(msg);
                }
            });

        } else {
            ((BaseActivity) context).dismissLoading();
            ToastUtils.showShortToast("网络错误");
        }
    }

    //上传电子照
    public YunPhotoUploadRequestBody uploadElecPhoto(BaseActivity activity) {
        PhotoUploadRequestParam photoUploadRequestParam = new PhotoUploadRequestParam();
        photoUploadRequestParam.file_suffix = "jpg";
        photoUploadRequestParam.item_sub_type = "original";
        photoUploadRequestParam.item_type = "id_photo_elec";

        PhotoUploadRequestProtocol photoUploadRequestProtocol = new PhotoUploadRequestProtocol(activity, photoUploadRequestParam);

        PhotoUploadRequestBody photoUploadRequestBody = photoUploadRequestProtocol.load(false);
        // This flow requires a non-empty callbackurl, whereas the print flow checks host.
        if (photoUploadRequestBody != null && !TextUtils.isEmpty(photoUploadRequestBody.callbackurl)) {
            YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequestBody.host, photoUploadRequestBody.access_key, photoUploadRequestBody.secret_key, photoUploadRequestBody.callbackurl, photoUploadRequestBody.callbackbody);

            // The file sent is the original bitmap path kept by Model.
            YunPhotoUploadRequestBody yunPhotoUploadRequestBody = yunPhotoUploadRequestProtocol.uploadSync(photoUploadRequestBody.bucket, photoUploadRequestBody.object, Model.getInstance().getOriginalBitmapPath());
            if (yunPhotoUploadRequestBody == null) {
                yunPhotoUploadRequestBody = new YunPhotoUploadRequestBody();
                yunPhotoUploadRequestBody.errorMsg = ResourceUtils.getString2(R.string.net_error);
            }
            return yunPhotoUploadRequestBody;
        } else {
            YunPhotoUploadRequestBody yunPhotoUploadRequestBody = new YunPhotoUploadRequestBody();
            yunPhotoUploadRequestBody.errorMsg = ResourceUtils.getString2(R.string.net_error);
            return yunPhotoUploadRequestBody;
        }
    }


    // 上传已处理的照片
    public void uploadProcessedPhoto(Context context, String filePath) {
        ((BaseActivity) context).loadingDialog.show(context.getString(R.string.pic_uploading));
        //上传已处理照片信息
        PhotoUploadRequestParam photoUploadRequestParam = new PhotoUploadRequestParam();
        // Marks this upload as the processed variant of the electronic photo, as opposed to
        // "original" in uploadElecPhoto.
        photoUploadRequestParam.file_suffix = "jpg";
        photoUploadRequestParam.item_sub_type = "processed";
        photoUploadRequestParam.item_type = "id_photo_elec";

        PhotoUploadRequestProtocol photoUploadRequestProtocol = new PhotoUploadRequestProtocol(context, photoUploadRequestParam);
        // Returns at once; the storage upload continues in UploadResultCallback once the
        // credentials arrive.
        photoUploadRequestProtocol.loadAsync(new UploadResultCallback(context, filePath), false);
    }

    /**
     * Keeps the context and file path from uploadProcessedPhoto until the credential request
     * finishes; each error path dismisses the dialog and shows a toast.
     */
    static class UploadResultCallback implements ResultCallback<PhotoUploadRequestBody> {

        private Context context;
        private String filePath;

        public UploadResultCallback(Context context, String filePath) {
            this.context = context;
            this.filePath = filePath;
        }

        @Override
        public void onError(int codeRequest) {
            ((BaseActivity) context).dismissLoading();
            // The numeric request code is turned into readable text by
            // BaseProtocol.getCodeDescription.
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(codeRequest));
        }

        @Override
        public void onFailure(int codeRequest, String msg) {
            ((BaseActivity) context).dismissLoading();
            ToastUtils.showShortToast(msg);
        }

        @Override
        public void onSuccess(PhotoUploadRequestBody photoUploadRequestBody) {

            YunPhotoUploadRequestProtocol yunPhotoUploadRequestProtocol = new YunPhotoUploadRequestProtocol(photoUploadRequestBody.host, photoUploadRequestBody.access_key, photoUploadRequestBody.secret_key, photoUploadRequestBody.callbackurl, photoUploadRequestBody.callbackbody);

            // Sends filePath to the bucket and object named in the credentials; uploadFile's
            // outcome is not handled here.
            yunPhotoUploadRequestProtocol.uploadFile(photoUploadRequestBody.bucket, photoUploadRequestBody.object, filePath);
        }

        @Override
        public void onNetworkFailure(Call call, IOException e) {
            ((BaseActivity) context).dismissLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    }
}
