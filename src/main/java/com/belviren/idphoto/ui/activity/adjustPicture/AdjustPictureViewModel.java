/*
 * Backs the photo-adjustment screen. It holds the bound state for size entry and image paths, lets
 * a logged-in user pick a photo, and then does one of two things: it copies the processed image
 * into a picture folder, or it runs the order flow. The order flow starts in payThenSubmit, which
 * asks for a payment method only when the stored adjustment price is nonzero. It then calls
 * submitOrder, which uploads the original and processed images, sends their URLs and the chosen
 * size to the order endpoint, and opens the order detail. The price kept in DataManager is read
 * for the button label, the pay decision and the request, and it is replaced when the server
 * reports a changed price. payType is written by the payment dialog callbacks and is read only
 * when choosing the order detail tab.
 */
package com.belviren.idphoto.ui.activity.adjustPicture;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.AccountModel;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.UploadModel;
import com.belviren.idphoto.bean.bean.AllYunPhotoUploadRequest;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.event.PayEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SdCardUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

public class AdjustPictureViewModel extends BaseViewModel {
    public ObservableBoolean usePhotoOne = new ObservableBoolean(false);
    public ObservableBoolean isLoading = new ObservableBoolean(false);
    public ObservableBoolean isSaving = new ObservableBoolean(false);
    public ObservableBoolean isPixelUnitShown = new ObservableBoolean(true);
    public ObservableBoolean usePixel = new ObservableBoolean(true);
    /**
     * Fallback sizes sent with the order when the photoWidth or photoHeight text is empty; any
     * non-empty text must parse as an integer.
     */
    public int defaultPhotoWidth = 0;
    public int defaultPhotoHeight = 0;
    public ObservableField<String> widthLabel = new ObservableField<>();
    public ObservableField<String> heightLabel = new ObservableField<>();
    public ObservableField<String> photoWidth = new ObservableField<>();
    public ObservableField<String> photoHeight = new ObservableField<>();
    public ObservableField<String> sizeUnit = new ObservableField<>("px");
    public ObservableBoolean isUnitEnabled = new ObservableBoolean(true);


    /**
     * Local file paths of the chosen photo and of the processed image; the save command copies
     * resultPath, and the order flow uploads both.
     */
    public ObservableField<String> originalPath = new ObservableField<>();
    public ObservableField<String> resultPath = new ObservableField<>();
    /**
     * Selects the branch in saveToAlbumCommand: true runs the payment and order flow, false copies
     * the processed file locally.
     */
    public ObservableBoolean hasPaid = new ObservableBoolean();
    public ObservableField<String> saveButtonText = new ObservableField<>();

    /**
     * Set to 1 or 0 by the payment dialog callbacks and mapped to a tab index in
     * navigateToOrderDetail; as an int field it starts at 0, so a zero-price order submitted
     * before any dialog choice maps to tab 4.
     */
    private int payType;

    public AdjustPictureViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * Picking a photo requires login; a logged-out user is sent to LoginActivity and has to tap
     * again afterwards, because this command does not resume the pick.
     */
    public final BindingCommand choosePhotoCommand = new BindingCommand<>(() -> {
        if (!AccountModel.getInstance().isLoggedIn()) {
            LoginActivity.startActivity(c);
        } else {
            pickPhoto();
        }
    });

    public BindingCommand noOpCommand = new BindingCommand<>(() -> {
        // Do nothing
    });

    public BindingCommand saveToAlbumCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (hasPaid.get()) {
                payThenSubmit();
            } else {
                HashMap<String, Object> map = new HashMap<>();
                String orderAdjustment = c.getResources().getString(R.string.order_adjustment_savetoalbum);
                // The analytics event uses the same resource string as its event id, map key and
                // value.
                map.put(orderAdjustment, orderAdjustment);
                MobclickAgent.onEventObject(c, orderAdjustment, map);
                File folder;
                // From Android 11 the copy goes into the app-specific external Pictures folder;
                // older versions write to a fixed folder at the root of external storage, and
                // mkdir creates only that last directory level.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    folder = c.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                } else {
                    folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),
                            "证件照随拍");
                }
                if (!folder.exists())
                    folder.mkdir();
                String fileName = resultPath.get();
                // Without a processed image there is nothing to copy, so the user gets a failure
                // toast and b() runs before returning.
                if (TextUtils.isEmpty(fileName)) {
                    ToastUtils.showShortToast("照片保存失败,请重新选择");
                    b();
                    return;
                }
                // Keeps the name between the last slash and the last dot, slash included, and
                // forces a .jpg extension whatever the source type: /cache/out/abc.png gives /abc,
                // then /abc.jpg, which is resolved inside the folder.
                String fileType = fileName.substring(fileName.lastIndexOf("/"), fileName.lastIndexOf("."));
                String fileTypeEnd = fileType + ".jpg";
                File folderFile = new File(folder, fileTypeEnd);

                boolean isCopied = FileUtils.copyFile(resultPath.get(), folderFile.getAbsolutePath());
                if (isCopied) {
                    // The copied file is passed to the media scanner; on Android 11 and later it
                    // is also handed to saveImageToGallery with its file name.
                    SdCardUtils.scanFile(c, folderFile.getPath());
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                        FileUtils.saveImageToGallery(c, folderFile.getAbsolutePath(), fileTypeEnd);
                    }
                    ToastUtils.showShortToast("照片保存成功");
                } else {
                    ToastUtils.showShortToast("照片保存失败，请重试");
                }
                b();
            }

        }
    });

    private void uploadAndSubmitOrder() {
        // The original path is mapped to its upload result, tagged "original": requestUpload runs
        // inside apply and its returned request is wrapped, so the upload happens only when the
        // chain is subscribed.
        Observable<YunPhotoUploadRequest> originalFlatMap = Observable.a(originalPath.get()).a(new Function<String, ObservableSource<YunPhotoUploadRequest>>() {
            @Override
            public ObservableSource<YunPhotoUploadRequest> apply(String path) throws Exception {
                return Observable.a(UploadModel.getInstance().requestUpload(path,
                        "original", "jpg"));
            }
        });

        // The processed path is emitted only while the context is an AdjustPictureActivity;
        // otherwise nothing is emitted, no pair is formed and no order request is made.
        Observable<YunPhotoUploadRequest> resultFlatMap = Observable.a(new ObservableOnSubscribe<String>() {
            @Override
            public void a(ObservableEmitter<String> emitter) throws Exception {
                if (c != null && c instanceof AdjustPictureActivity) {
                    emitter.onNext(resultPath.get());
                }
            }
        }).a(new Function<String, ObservableSource<YunPhotoUploadRequest>>() {

            @Override
            public ObservableSource<YunPhotoUploadRequest> apply(String path) throws Exception {
                YunPhotoUploadRequest request = UploadModel.getInstance().requestUpload(path,
                        "processed", "jpg");
                // An analytics event is logged after each processed upload, before the two uploads
                // are combined.
                HashMap<String, Object> map = new HashMap<>();
                String adjustmentPageUploadphoto = c.getResources().getString(R.string.adjustment_page_uploadphoto);
                map.put(adjustmentPageUploadphoto, adjustmentPageUploadphoto);
                MobclickAgent.onEventObject(c, adjustmentPageUploadphoto, map);
                return Observable.a(request);
            }
        });

        // The BiFunction pairs the original upload (first argument) with the processed upload
        // (second) into one AllYunPhotoUploadRequest carrying both URLs.
        Observable.b(originalFlatMap, resultFlatMap,
                new BiFunction<YunPhotoUploadRequest, YunPhotoUploadRequest, AllYunPhotoUploadRequest>() {
                    @Override
                    public AllYunPhotoUploadRequest apply(YunPhotoUploadRequest yunPhotoUploadRequest, YunPhotoUploadRequest yunPhotoUploadRequest2) throws Exception {
                        AllYunPhotoUploadRequest allYunPhotoUploadRequest = new AllYunPhotoUploadRequest();
                        // retCode and errorMsg come from the processed upload only. If either
                        // upload is null, every field stays unset and no order is sent.
                        if (yunPhotoUploadRequest != null && yunPhotoUploadRequest2 != null) {
                            allYunPhotoUploadRequest.retCode = yunPhotoUploadRequest2.retCode;
                            allYunPhotoUploadRequest.originalUrl = yunPhotoUploadRequest.url;
                            allYunPhotoUploadRequest.resultUrl = yunPhotoUploadRequest2.url;
                            allYunPhotoUploadRequest.errorMsg = yunPhotoUploadRequest2.errorMsg;
                        }
                        return allYunPhotoUploadRequest;
                    }
                })
                .a(new Function<AllYunPhotoUploadRequest, ObservableSource<BaseResponse<OrderSubmit>>>() {
                    @Override
                    public ObservableSource<BaseResponse<OrderSubmit>> apply(AllYunPhotoUploadRequest upload) throws Exception {
                        // A missing URL means an upload failed; the thrown message prefers the
                        // processed upload's errorMsg and otherwise uses a fixed default, and it
                        // reaches the user through the toast in onError.
                        if (TextUtils.isEmpty(upload.originalUrl) || TextUtils.isEmpty(upload.resultUrl)) {
                            throw new Exception(TextUtils.isEmpty(upload.errorMsg) ? "照片上传失败" : upload.errorMsg);
                        }
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("original", upload.originalUrl);
                        map.put("processed", upload.resultUrl);

                        // Sizes come from the text fields, e.g. "413" becomes 413, and empty text
                        // falls back to the default field; non-numeric text throws
                        // NumberFormatException, which ends the chain in onError.
                        String widthStr = photoWidth.get();
                        int width = TextUtils.isEmpty(widthStr) ? defaultPhotoWidth :
                                Integer.parseInt(widthStr);
                        map.put("photo_width", width);
                        String heightStr = photoHeight.get();
                        int height = TextUtils.isEmpty(heightStr) ? defaultPhotoHeight :
                                Integer.parseInt(heightStr);
                        map.put("photo_height", height);
                        // use_pixel is sent as 1 or 0, and the locally stored price goes out as
                        // client_adjustment_price; a response with isChanged set carries the
                        // server's price instead of an order to open.
                        map.put("use_pixel", usePixel.get() ? 1 : 0);
                        map.put("client_adjustment_price", DataManager.getInstance().getAdjustmentPrice());
                        return ApiClient.getInstance().getApiService().submitAdjustmentOrder(ApiClient.createRequestBody(map));
                    }
                })
                .a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<OrderSubmit>(this) {
                    @Override
                    public void onNext(OrderSubmit orderSubmit) {
                        // When the price is marked as changed, no order detail is opened: the
                        // server message is shown, the new price is stored and the label
                        // refreshed, so the user must save again at that price.
                        if (orderSubmit.isChanged) {
                            ToastUtils.showShortToast(orderSubmit.msg);
                            DataManager.getInstance().setAdjustmentPrice(orderSubmit.adjustmentPrice);
                            updateSaveButtonText();
                        } else {
                            navigateToOrderDetail(orderSubmit);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Failures from either upload, the URL check, size parsing or the request
                        // all arrive here, and their message is shown as a toast.
                        super.onError(throwable);
                        ToastUtils.showShortToast(throwable.getMessage());
                    }
                });

    }

    /**
     * The label follows the stored price: zero gives one of two free labels chosen by
     * isAdjustmentAlwaysFree, and any other value is passed as a string to FloatUtils.formatPrice
     * and shown in the priced label.
     */
    public void updateSaveButtonText() {
        int fee = DataManager.getInstance().getAdjustmentPrice();
        if (fee == 0) {
            boolean isFirstUse = DataManager.getInstance().isAdjustmentAlwaysFree();
            saveButtonText.set(isFirstUse ? "免费保存到相册" : "（限时免费）保存到相册");
        } else {
            saveButtonText.set("（¥" + FloatUtils.formatPrice(fee + "") + "）保存到相册");
        }
    }

    /**
     * Entry to the order flow, reached from payThenSubmit either directly for a zero price or
     * after a payment method is chosen; it calls a with the submitting-order text and then starts
     * the upload chain.
     */
    public void submitOrder() {
        a(ResourceUtils.getString2(R.string.order_submiting));
        uploadAndSubmitOrder();
    }

    /**
     * Both storage read and write permissions must already be granted to open the picker; if
     * either is missing, a permission request is made instead and no picker opens in this call.
     * The casts require getContext() to be an Activity.
     */
    public void pickPhoto() {
        if (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            EasyPhotos
                    .a((Activity) c, false/*是否显示相机按钮*/, GlideEngine.getInstance())
                    .a(false)
                    .b(false)
                    .b(100);
        } else {
            PermissionGen
                    .a(((Activity) getContext()))
                    .a(321)
                    .a(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .a();
        }
    }

    /**
     * A zero price skips the dialog and submits at once, keeping the previous payType; otherwise
     * submission waits for an Alipay or WeChat choice, and a premium choice submits nothing.
     */
    private void payThenSubmit() {
        int payMoney = DataManager.getInstance().getAdjustmentPrice();
        if (payMoney == 0) {
            submitOrder();
        } else {
            PayModel
                    .getInstance()
                    .showDefaultPayDialog(getContext(), new PayModel.PayTypeCallback() {
                        @Override
                        public void onAlipayChosen() {
                            payType = 1;
                            submitOrder();
                        }

                        @Override
                        public void onWechatChosen() {
                            payType = 0;
                            submitOrder();
                        }

                        @Override
                        public void onPremiumChosen(int priceInCents) {

                        }
                    });
        }
    }

    @NonNull
    private void navigateToOrderDetail(OrderSubmit orderSubmit) {
        PayEvent payEvent = new PayEvent();
        payEvent.event = 112;
        payEvent.orderId = orderSubmit.orderId;
        payEvent.orderType = 0;
        // Posted as sticky, so a subscriber that registers after this call still receives this
        // latest PayEvent.
        EventBus.getDefault().postSticky(payEvent);
        int tabIndex = 0;
        // The tab index follows payType: 1 gives 3, 0 gives 4, 12 gives 5, and any other value
        // leaves 0; for example, after an Alipay choice the detail opens on tab 3.
        switch (payType) {
            case 1:
                tabIndex = 3;
                break;
            case 12:
                tabIndex = 5;
                break;
            case 0:
                tabIndex = 4;
                break;
            default:
                break;
        }
        OrderDetailActivity.startActivity(getContext(), orderSubmit.orderId, tabIndex);
        b();
    }
}
