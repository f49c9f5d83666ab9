/*
 * Drives a photo-cutout screen, from picking a photo through submitting an order. The background
 * list is filled from the segment config, and clicking an item sets selectedBackground. A picked
 * photo is uploaded and sent to the cutout API, and the returned URLs are stored in originalUrl
 * and segmentUrl. On save, a pay choice is asked for when the price is non-zero. The original file
 * is then resized and both images are uploaded, and an order is submitted with the stored URLs. A
 * price change shown by the server disables saving; otherwise the order detail screen opens.
 */
package com.belviren.idphoto.ui.activity.cutoutPicture;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huantansheng.easyphotos.EasyPhotos;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.AccountModel;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.UploadModel;
import com.belviren.idphoto.bean.bean.AllYunPhotoUploadRequest;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.CutoutPortraitBean;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.bean.bean.SysConfigBackground;
import com.belviren.idphoto.bean.bean.SysConfigSegment;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.event.PayEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.ui.activity.account.login.LoginActivity;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.GlideEngine;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import kr.co.namee.permissiongen.PermissionGen;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CutoutPictureViewModel extends BaseViewModel {
    /**
     * Maps a ratio key to a "width*height" pixel size with 1200 on the longer side. cropOriginal
     * looks up ratio here, so ratio has to hold one of these five keys. For example, "9:16" gives
     * 1200 × 9 / 16 = 675 wide and 1200 high.
     */
    public final HashMap<String, String> sizeMap = new HashMap<>();
    {
        sizeMap.put("1:1", "1200*1200");
        sizeMap.put("2:3", "800*1200");
        sizeMap.put("3:4", "900*1200");
        sizeMap.put("9:16", "675*1200");
        sizeMap.put("4:3", "1200*900");

    }
    /**
     * Starts at "2:3", which resolves to 800 by 1200.
     */
    public final ObservableField<String> ratio = new ObservableField<>("2:3");
    public final ObservableInt widthValue = new ObservableInt();
    public final ObservableInt heightValue = new ObservableInt();
    public final ObservableInt paddingValue = new ObservableInt();
    public final ObservableInt marginValue = new ObservableInt();
    public final ObservableBoolean showProgress = new ObservableBoolean(false);
    public final ObservableBoolean hasPending = new ObservableBoolean(false);
    public final ObservableBoolean showSaveButton = new ObservableBoolean(true);
    /**
     * Set by uploadOriginal as soon as its upload returns a URL, even if the cutout request then
     * fails. It is sent as "original" when the order is submitted.
     */
    public final ObservableField<String> originalUrl = new ObservableField<>();
    /**
     * Holds the processed URL from the cutout response and is sent as "segment" in the order. It
     * stays null until a cutout succeeds.
     */
    public final ObservableField<String> segmentUrl = new ObservableField<>();
    public final ObservableField<Drawable> previewDrawable = new ObservableField<>();
    /**
     * Read only when isCustomBackground is true; that file is uploaded and used as the order's
     * background.
     */
    public final ObservableField<String> localBackgroundPath = new ObservableField<>();
    /**
     * Stored by pickPhoto before the permission check, so the code is kept even when permissions
     * have to be requested first.
     */
    public final ObservableField<Integer> pickRequestCode = new ObservableField<>();

    public final ObservableList<BackgroundItemViewModel> backgroundItems = new ObservableArrayList<>();
    public final ItemBinding<BackgroundItemViewModel> itemBinding = ItemBinding.of(2, R.layout.item_cutout_background);
    /**
     * Used with itemBinding to bind each BackgroundItemViewModel to the item_cutout_background
     * layout.
     */
    public final BindingRecyclerViewAdapter<BackgroundItemViewModel> adapter = new BindingRecyclerViewAdapter<>();
    /**
     * Set by loadBackgrounds to a transparent entry and by item clicks. When it is null or
     * transparent, the save flow uploads a PNG and sends an empty background.
     */
    public final ObservableField<SysConfigBackground> selectedBackground = new ObservableField<>();
    public final ObservableField<SysConfigBackground> previousBackground = new ObservableField<>();
    public final ObservableField<Long> lastSelectTime = new ObservableField<>();
    public final ObservableBoolean showLoading = new ObservableBoolean();
    public final ObservableBoolean showCutout = new ObservableBoolean(true);

    public final ObservableBoolean isCustomBackground = new ObservableBoolean();
    /**
     * Cleared when the resize fails or when the server reports a changed price. Set again only by
     * a submit error.
     */
    public final ObservableBoolean saveEnabled = new ObservableBoolean(true);
    public final ObservableField<String> saveText = new ObservableField<>();

    /**
     * Set to 1 for Alipay and 0 for WeChat and never reset, so it keeps the last choice. Its
     * initial 0 maps to 4 in openOrderDetail.
     */
    private int payType;

    public CutoutPictureViewModel(@NonNull Application application) {
        super(application);
    }

    public BindingCommand cancelCommand = new BindingCommand(() -> {
    });
    // 照片选择
    public BindingCommand pickPhotoCommand = new BindingCommand(() -> {
        //登录检查
        if(!AccountModel.getInstance().isLoggedIn()){
            LoginActivity.startActivity(c);
            return;
        }
        pickPhoto(100, 321);
    });
    public BindingCommand retakeCommand = new BindingCommand(() -> {
    });
    public BindingCommand cutoutCommand = new BindingCommand(() -> {
        // This only acts when c is the cutout activity; for any other value the command does
        // nothing.
        if(c != null && c instanceof CutoutPictureActivity){
            ((CutoutPictureActivity) c).startCutout();
        }
    });

    // 保存相册
    public BindingCommand saveCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both the pay choice and the price check happen inside payAndSubmit, so a save always
            // goes through the same checks.
            payAndSubmit();
        }
    });

    /**
     * With a price of 0 the dialog and payType are skipped and processing starts at once.
     * Otherwise processing starts only from the Alipay or WeChat callback, after payType has been
     * recorded.
     */
    private void payAndSubmit(){
        int price = DataManager.getInstance().getSegmentPrice();
        if(price == 0){
            //价格为0
            startProcessing();
        }else{
            PayModel.getInstance().showDefaultPayDialog(getContext(), new PayModel.PayTypeCallback() {
                @Override
                public void onAlipayChosen() {
                    payType = 1;
                    startProcessing();
                }

                @Override
                public void onWechatChosen() {
                    payType = 0;
                    startProcessing();
                }

                @Override
                public void onPremiumChosen(int premiumType) {
                }
            });
        }
    }

    /**
     * Resizes the original photo to the ratio's pixel size, writes it back over the same file,
     * then uploads and submits it. With no selected background the result is treated as
     * transparent. loadBackgrounds selects one only if the config holds a transparent entry.
     */
    private void cropOriginal() {
        // With ratio "2:3" the lookup gives "800*1200", which splits on the literal asterisk into
        // width 800 and height 1200.
        String sizeStr = sizeMap.get(ratio.get());
        // The transparency decision is captured once here and used by both the save callback and
        // the upload.
        boolean transparent = selectedBackground.get() == null || selectedBackground.get().isTransparent;
        String[] parts = sizeStr.split("\\*");//用*分割
        int width = Integer.parseInt(parts[0]);//宽度
        int height = Integer.parseInt(parts[1]);//高度

        // When c is not the cutout activity, nothing is loaded or uploaded.
        if(c != null && c instanceof CutoutPictureActivity){
            String origin = ((CutoutPictureActivity)c).getOriginalPath();

            RequestBuilder<Bitmap> builder = Glide.with(BaseApplication.appContext).asBitmap();
            builder.load(Uri.fromFile(new File(origin)));

            // Asks Glide for a bitmap at the ratio's pixel size, so the uploaded file matches the
            // photo_width and photo_height that are submitted.
            builder.apply(new RequestOptions().override(width, height))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void c(@Nullable Drawable errorDrawable) {
                            // This override dismisses the dialog and disables saving, after which
                            // the upload chain never starts.
                            super.c(errorDrawable);
                            dismissDialog();
                            saveEnabled.set(false);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            //缩放后保存回原路径，再上传
                            ImageUtils.saveBitmap(resource, origin, 100, transparent);
                            // The resized original goes on as the "processed" image, with the
                            // pixel size that is reported to the server.
                            uploadAndSubmit(transparent, width, height, origin);
                        }
                    }
            );

        }


    }

    /**
     * Price 0 produces one of two free labels, depending on isSegmentFree. Any other price is
     * formatted by FloatUtils.formatPrice and shown with a yen sign inside full-width parentheses.
     */
    public void updateSaveText() {
        int price = DataManager.getInstance().getSegmentPrice();
        if(price == 0){
            boolean isFree = DataManager.getInstance().isSegmentFree();
            saveText.set(isFree?"免费保存到相册":"（限时免费）保存到相册");
        }else{
            saveText.set("（\u00A5"+  FloatUtils.formatPrice("" + price) +"）保存到相册");
        }
    }

    /**
     * Runs cropOriginal, which leads through uploadAndSubmit to either openOrderDetail or a
     * disabled save button.
     */
    public void startProcessing(){
        a(ResourceUtils.getString2(R.string.order_submiting));
        cropOriginal();
    }

    /**
     * Uploads the picked file as "original"/"jpg" and then posts its URL to cutoutPortrait. The
     * returned processed URL fills segmentUrl, which the later order submission depends on.
     */
    public void uploadOriginal(String path) {
        Observable.just(path)
                .a(new Function<String, ObservableSource<YunPhotoUploadRequest>>() {
                    @Override
                    public ObservableSource<YunPhotoUploadRequest> apply(@NotNull String path) {
                        return Observable.just(UploadModel.getInstance().requestUpload(path, "original", "jpg"));
                    }
                }).a(new Function<YunPhotoUploadRequest, ObservableSource<BaseResponse<CutoutPortraitBean>>>() {
            @Override
            public ObservableSource<BaseResponse<CutoutPortraitBean>> apply(@NotNull YunPhotoUploadRequest mUploadUrl) {
                HashMap<String, Object> raw = new HashMap<>();
                raw.put("original", mUploadUrl.url);
                // Stored before the cutout call, so originalUrl is set even when the cutout
                // request fails.
                originalUrl.set(mUploadUrl.url);
                HashMap<String, Object> map = new HashMap<>();
                String umeng_uploadportrait = c.getResources().getString(R.string.portrait_page_uploadportrait);
                map.put(umeng_uploadportrait, umeng_uploadportrait);
                // Logs an analytics event whose key and value are both the portrait-upload string
                // resource.
                MobclickAgent.onEventObject(c, umeng_uploadportrait, map);
                return ApiClient.getInstance().getApiService().cutoutPortrait(ApiClient.createRequestBody(raw));
            }
        }).a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<CutoutPortraitBean>(this) {
                    @Override
                    public void onNext(@NotNull CutoutPortraitBean cutoutPortraitBean) {
                        // The processed URL is kept for submission, and the activity's loading
                        // state is cleared.
                        segmentUrl.set(cutoutPortraitBean.processed);
                        if(c != null && c instanceof CutoutPictureActivity){
                            ((CutoutPictureActivity)c).setLoading(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is shown as a toast, and loading is cleared as well, so the
                        // screen does not stay busy.
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                        if(c != null && c instanceof CutoutPictureActivity){
                            ((CutoutPictureActivity)c).setLoading(false);
                        }
                    }

                });
    }

    /**
     * The config list replaces the items only when it is non-empty; a missing or empty list leaves
     * any existing items in place.
     */
    public void loadBackgrounds(){
        //使用dataManager获取背景列表
        SysConfigSegment segmentConfig = DataManager.getInstance().getSysConfigSegment();
        if(segmentConfig != null && segmentConfig.backgroundList != null && !segmentConfig.backgroundList.isEmpty()){
            List<SysConfigBackground> s = segmentConfig.backgroundList;
            backgroundItems.clear();
            for (SysConfigBackground background : s) {
                // When several entries are transparent, the last one in the list stays selected.
                if(background.isTransparent){
                    selectedBackground.set(background);
                }
                // noBackground is true only for an entry whose name exactly equals the 无背景
                // literal.
                backgroundItems.add(new BackgroundItemViewModel(this, background, "无背景".equals(background.name)));
            }
        }
        //首位插入“上传背景图”入口
        SysConfigBackground sysConfigBackground = new SysConfigBackground();
        sysConfigBackground.name = "上传背景图";
        // The upload-background entry is put at index 0 on every call, whether or not the config
        // supplied a list.
        backgroundItems.add(0, new BackgroundItemViewModel(this, sysConfigBackground, false));
    }

    /**
     * 开始挑选照片
     */
    public void pickPhoto(int requestCode, int permReqCode) {
        // Both storage permissions must already be granted for the album to open. Otherwise
        // PermissionGen requests both under permReqCode, and the album is not opened here.
        pickRequestCode.set(requestCode);
        //已有读写权限则打开相册，否则申请权限
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                        getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
            // When c is not an Activity and permissions are granted, nothing opens.
            if(c instanceof Activity){
                EasyPhotos.createAlbum((Activity)c, false, GlideEngine.getInstance())
                        .a(false)
                        .b(false)
                        .b(requestCode);

            }
        } else {
            PermissionGen.with((Activity) getContext())
                    .addRequestCode(permReqCode)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request();
        }
    }

    /**
     * Runs two uploads side by side and joins them in a BiFunction: the background first, then the
     * resized photo. The joined URLs are then submitted as a segment order.
     */
    private void uploadAndSubmit(boolean transparent, int width, int height, String result){
        Observable
                .b(
                        //上传背景，判断是否使用自定义背景
                        Observable.just(isCustomBackground.get())
                                .a(new Function<Boolean, ObservableSource<YunPhotoUploadRequest>>() {
                                    @Override
                                    public ObservableSource<YunPhotoUploadRequest> apply(@NotNull Boolean arg) {
                                        YunPhotoUploadRequest req;
                                        // A custom background is uploaded from
                                        // localBackgroundPath, and an analytics event is logged
                                        // for it.
                                        if(arg){//返回真说明需要上传自定义图片获取url
                                            String path = localBackgroundPath.get();
                                            req = UploadModel.getInstance().requestUpload(path, "original", "jpg");
                                            HashMap<String, Object> map = new HashMap<>();
                                            String event = c.getResources().getString(R.string.portrait_page_uploadbackground);
                                            map.put(event, event);
                                            MobclickAgent.onEventObject(c, event, map);
                                        }else{
                                            // Without a custom background nothing is uploaded, and
                                            // the URL comes from selectedBackground; it is null
                                            // when none is selected.
                                            req = new YunPhotoUploadRequest();//无需上传，直接获取原url
                                            req.url = selectedBackground.get() == null ? null : selectedBackground.get().url;
                                        }
                                        return Observable.just(req);
                                    }
                                }),
                        //上传抠图
                        Observable.just(result)
                                .a(new Function<String, ObservableSource<YunPhotoUploadRequest>>() {
                                    @Override
                                    public ObservableSource<YunPhotoUploadRequest> apply(@NotNull String path) {
                                        // The photo is uploaded as "processed"; a transparent
                                        // result goes up as PNG and any other result as JPG.
                                        return Observable.just(UploadModel.getInstance().requestUpload(path, "processed", transparent?"png":"jpg"));
                                    }
                                }),
                        new BiFunction<YunPhotoUploadRequest, YunPhotoUploadRequest, AllYunPhotoUploadRequest>() {
                            @NotNull
                            @Override
                            public AllYunPhotoUploadRequest apply(@NotNull YunPhotoUploadRequest original,
                                                                  @NotNull YunPhotoUploadRequest result) {
                                // In the join, the first argument is the background upload.
                                // retCode and errorMsg come only from the photo upload.
                                AllYunPhotoUploadRequest allRequest = new AllYunPhotoUploadRequest();
                                allRequest.retCode = result.retCode;
                                allRequest.originalUrl = original.url;
                                allRequest.resultUrl = result.url;
                                allRequest.errorMsg = result.errorMsg;
                                return allRequest;
                            }
                        }
                ).a(new Function<AllYunPhotoUploadRequest, ObservableSource<BaseResponse<OrderSubmit>>>() {
            @Override
            public ObservableSource<BaseResponse<OrderSubmit>> apply(@NotNull AllYunPhotoUploadRequest allPhotoUploadRequest) throws Exception {
                // An empty photo URL always fails the chain. An empty background URL fails it only
                // for a non-transparent result. The message is the upload's errorMsg, or a default
                // text when that is empty.
                if (TextUtils.isEmpty(allPhotoUploadRequest.resultUrl) || (!transparent && TextUtils.isEmpty(allPhotoUploadRequest.originalUrl))) {
                    throw new Exception(TextUtils.isEmpty(allPhotoUploadRequest.errorMsg) ? "照片上传失败" : allPhotoUploadRequest.errorMsg);
                }
                HashMap<String, Object> map = new HashMap<>();
                // original and segment come from uploadOriginal's stored state, not from this
                // chain.
                map.put("original", originalUrl.get());
                map.put("segment", segmentUrl.get());
                // A transparent result sends an empty background instead of the background URL.
                map.put("background", transparent ? "":allPhotoUploadRequest.originalUrl);
                map.put("processed", allPhotoUploadRequest.resultUrl);
                map.put("photo_height", height);
                map.put("photo_width", width);
                // Width and height are the ratio's pixel size, sent with use_pixel 1 and the
                // locally known segment price.
                map.put("use_pixel", 1);
                map.put("client_segment_price", DataManager.getInstance().getSegmentPrice());
                return ApiClient.getInstance().getApiService().submitSegmentOrder(ApiClient.createRequestBody(map));
            }
        })
                .a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<OrderSubmit>(this) {
                    @Override
                    public void onNext(@NotNull OrderSubmit order) {
                        // A changed price replaces the stored price and refreshes the label. It
                        // also disables saving, so no order detail screen opens.
                        if(order.isChanged){
                            //价格发生变化，更新价格后不进入订单详情
                            ToastUtils.showShortToast(order.msg);
                            DataManager.getInstance().setSegmentPrice(order.segmentPrice);
                            updateSaveText();
                            saveEnabled.set(false);

                        }else{
                            openOrderDetail(order);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed upload or submit shows the message and re-enables saving, so
                        // the user can try again.
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                        saveEnabled.set(true);
                    }
                });

    }

    /**
     * Posts a sticky PayEvent carrying the order id. It then maps payType to the pay-type code
     * passed to OrderDetailActivity, and finally calls b.
     */
    private void openOrderDetail(OrderSubmit order){
        PayEvent event = new PayEvent();
        event.event = 112;
        event.orderId = order.orderId;
        event.orderType = 0;
        // Because the event is sticky, a subscriber that registers after this post still receives
        // it.
        EventBus.getDefault().postSticky(event);

        int obtainPayType;
        // 1 maps to 3, 12 to 5 and 0 to 4, and any other value maps to 0. For example, after
        // choosing Alipay the payType of 1 gives 3.
        switch (payType) {
            case 1:
                obtainPayType = 3;
                break;
            case 12:
                obtainPayType = 5;
                break;
            case 0:
                obtainPayType = 4;
                break;
            default:
                obtainPayType = 0;
                break;
        }
        OrderDetailActivity.startActivity(getContext(), order.orderId, obtainPayType);
        b();


    }
}
