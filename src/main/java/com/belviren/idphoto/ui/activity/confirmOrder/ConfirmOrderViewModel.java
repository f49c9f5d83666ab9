/*
 * Backs the order confirmation screen. It holds the chosen address and the list of extra-size
 * goods, prepares their images, submits the order and leads on to payment. Address, upload and
 * size results arrive as EventBus events, so the instance registers itself on construction and
 * unregisters in onDestroy; sticky subscribers also get the last posted event when it registers.
 * When extra sizes come back, parseFaceInfo fills the shared source bitmap, file, face check and
 * beauty settings, and processGoodsImage reads them for every checked goods item. createOrder
 * uploads the images, submits the order and, depending on the related orders returned, opens
 * either the pay dialog or a merge dialog, and both lead to order detail.
 */
package com.belviren.idphoto.ui.activity.confirmOrder;

import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.belviren.idphoto.ui.view.alert.AlertView;
import com.belviren.idphoto.ui.view.alert.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.example.photoseg.PhotoSeg;
import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.UploadModel;
import com.belviren.idphoto.bean.bean.AddAddr;
import com.belviren.idphoto.bean.bean.BaseResponse;
import com.belviren.idphoto.bean.bean.ClothesOption;
import com.belviren.idphoto.bean.bean.GenBeautyImgOSSBean;
import com.belviren.idphoto.bean.bean.GetAddrOrder;
import com.belviren.idphoto.bean.bean.GetLatestAddr;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.MattingPath;
import com.belviren.idphoto.bean.bean.MergeOrder;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.bean.bean.OriginalCheck;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.event.AddrEvent;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.bean.event.MorePhotoSizeEvent;
import com.belviren.idphoto.bean.event.NetError;
import com.belviren.idphoto.bean.event.PayEvent;
import com.belviren.idphoto.bean.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.bean.event.RequestError;
import com.belviren.idphoto.bean.param.AddAddrParam;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.http.base.OkHttpManager2;
import com.belviren.idphoto.http.base.RetException;
import com.belviren.idphoto.ui.activity.addr.AddAddrActivity;
import com.belviren.idphoto.ui.activity.main.MainViewModel;
import com.belviren.idphoto.ui.activity.morePhotoSize.MorePhotoSizeActivity;
import com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.ui.dialog.MergeOrderDialog;
import com.belviren.idphoto.utils.AppManagerHelper;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * 确认订单
 */
public class ConfirmOrderViewModel extends BaseViewModel {
    /**
     * Bound by the view. addr must be non-null before payOrder, showMergePayDialog or createOrder
     * go ahead, and goodsList holds the extra-size goods after their images are processed.
     */
    public final UIChangeObservable uiChange = new UIChangeObservable();
    /**
     * Sent as the order image URL only when isRemote is true; a null value is sent as an empty
     * string.
     */
    public String processedUrl;
    /**
     * 原始照片url
     */
    public String originalUrl;
    /**
     * Passed unchanged, with photoType, remark and the address id, to Model.buildOrderMap when the
     * order is built.
     */
    public int orderType;
    /**
     * 是否使用网络上的原始照片
     */
    public boolean isRemote = false;
    /**
     * When present, its data is copied into Model's extra goods list before an order is created
     * and is sent to the size selection screen; each place that reads it tolerates null.
     */
    public ConfirmOrderActivity.MoreSizeAdapter moreSizeAdapter;

    //备忘录
    public String remark = "";

    /**
     * Forwarded to buildOrderMap; nothing in this class changes it from 0.
     */
    public int photoType = 0;

    /**
     * Set by parseFaceInfo and read by processGoodsImage. In the remote case it is decoded from
     * the downloaded head image with 1280 x 1280 as the sampling bound.
     */
    private Bitmap sourceBitmap;
    /**
     * The matting image file passed to pipelineProcess. It is downloaded from the matting URL when
     * remote and taken from the picture bundle otherwise.
     */
    private File sourceFile;

    /**
     * 上传照片成功后的返回
     */
    public YunPhotoUploadRequest uploadRequest;

    /**
     * Written by buildOrderIdFunction inside the submit chain and read back in createOrder's
     * onNext. It keeps its previous value when clearProcessedPhoto is true.
     */
    private int orderId;
    /**
     * Set by the pay-type callback just before openOrderDetail maps it to a detail screen type.
     */
    private int payStatus;

    /**
     * Supplies face info and image size. Both parseFaceInfo and processGoodsImage dereference it,
     * so parseFaceInfo must run first.
     */
    private OriginalCheck originalCheck;
    private ClothesOption clothesOption;
    /**
     * Copied from the current goods in parseFaceInfo and applied to every goods item rendered in
     * processGoodsImage.
     */
    private int beautyLevel, smoothLevel;
    private boolean useMietuBeauty;
    /**
     * True only for local photos whose current goods asks for clothes and where Model has a
     * clothes option, so clothesOption is non-null whenever processGoodsImage uses it.
     */
    private boolean useClothes;

    /**
     * 是否处于加载中
     */
    private boolean isProcessing = false;

    /**
     * Holds the bindable state, so the layout can observe address and goods changes directly.
     */
    public static class UIChangeObservable {
        public final ObservableField<GetLatestAddr> addr = new ObservableField<>();
        public final ObservableArrayList<Goods> goodsList = new ObservableArrayList<>();
    }

    /**
     * Registration is guarded so a second register call cannot throw. The sticky subscribers below
     * receive the last posted address and upload result at this point.
     */
    public ConfirmOrderViewModel(@NonNull Application application) {
        super(application);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //提交订单按钮点击事件
    public BindingCommand submitCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            submitOrder();
        }
    });

    /**
     * 添加地址
     */
    public BindingCommand addAddrCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            addAddress();
        }
    });

    /**
     * 订单支付
     */
    public BindingCommand payCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            payOrder();
        }
    });

    /**
     * 合并支付
     */
    public BindingCommand mergePayCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            showMergePayDialog();
        }
    });

    /**
     * 添加地址
     */
    private void addAddress() {
        // An existing address is passed along so the address screen opens with it; otherwise the
        // screen opens empty.
        if (uiChange.addr.get() != null) {
            AddAddrActivity.startActivity(getContext(), uiChange.addr.get());
            return;
        }
        AddAddrActivity.startActivity(getContext());
    }

    /**
     * 支付按钮点击事件
     */
    private void payOrder() {
        // Orders cannot be created without an address, because createOrder reads its addrId.
        if (uiChange.addr.get() == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
            return;
        }
        ResourceUtils.getString2(R.string.pay_now_pager);
        if (uiChange.addr.get() == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
        } else {
            // Model's extra goods list is refreshed from the adapter so createOrder uploads the
            // images shown now. With no adapter, the list already in Model is used.
            if (moreSizeAdapter != null) {
                Model.getInstance().setMoreGoodsList(moreSizeAdapter.getData());
            }
            // Passing false keeps the related-order lookup, which then leads to the pay dialog or
            // the merge dialog.
            createOrder(remark, false);
        }
    }

    /**
     * 合并支付,弹出合并支付说明dialog
     */
    private void showMergePayDialog() {
        if (uiChange.addr.get() == null) {
            ToastUtils.showShortToast(R.string.please_add_addr);
            return;
        }
        // The alert shows two buttons, cancel at index 0 and take-more at index 1; only index 1
        // acts.
        AlertView alertView = new AlertView("合并支付省邮费",
                ResourceUtils.getString2(R.string.take_more_photo_marked_words),
                null,
                null,
                new String[]{ResourceUtils.getString2(R.string.cancel), ResourceUtils.getString2(R.string.take_photo_more)},
                getContext(),
                AlertView.Style.Alert,
                new OnItemClickListener() {
                    @Override
                    public void a(Object o, int position) {
                        if (position == 1) {
                            if (moreSizeAdapter != null) {
                                Model.getInstance().setMoreGoodsList(moreSizeAdapter.getData());
                            }
                            // Passing true makes buildOrderIdFunction skip the related-order
                            // lookup and makes onComplete return to the home tab.
                            createOrder(remark, true);
                            return;
                        }
                    }
                },
                false);
        alertView.i();
    }

    /**
     * Runs synchronously and throws on any failed download or request, which is why submitOrder
     * calls it inside the chain rather than directly. Both files are named after the first 10
     * characters of Md5.md5String of their URL, so the same URL always maps to the same cache
     * file.
     */
    private void prepareMattingImage() throws IOException {
        if (TextUtils.isEmpty(originalUrl)) {
            return;
        }
        g();
        Model model = Model.getInstance();
        String cacheDir = FileUtils.getCacheDirPath();
        File originalFile = new File(cacheDir, Md5.md5String(originalUrl).substring(0, 10) + ".jpg");
        OkHttpManager2.download(originalUrl, originalFile);
        // The downloaded original becomes Model's preview path. processGoodsImage assigns that
        // path to a goods item when pipelineProcess succeeds or when rendering returns null.
        model.setPreviewBitmapPath(originalFile.getAbsolutePath());
        Map<String, Object> mattingMap = new HashMap<>();
        mattingMap.put("original", originalUrl);
        // A failed server result here reaches submitOrder's error handler, which shows a
        // RetException's own message and a generic download error for anything else.
        MattingPath path = (MattingPath) ApiClient.getInstance().getApiService().getMattingPath(ApiClient
                .createRequestBody(mattingMap)).a(new HandleRetFunction()).b();
        File mattingFile = new File(cacheDir, Md5.md5String(path.mattingUrl).substring(0, 10) + ".jpg");
        OkHttpManager2.download(path.mattingUrl, mattingFile);
        model.mattingImagePath = mattingFile.getAbsolutePath();
    }

    /**
     * 准备图片后进入加拍尺寸界面
     */
    private void submitOrder() {
        // Remote photos have no local bitmaps to reuse. Model's cached bitmaps are cleared and
        // recycled before the original and matting images are downloaded inside the chain.
        if (isRemote) {
            Model.getInstance().clearPreviewBitmap(true);
            Model.getInstance().clearOriginalBitmap(true);
            Model.getInstance().recycleOriginalBitmap();
            Model.getInstance().recycleProcessedBitmap();
            Observable.a((Callable<ObservableSource<Boolean>>) () -> {
                prepareMattingImage();
                return Observable.a(true);
            })
                    .a(new IoMainScheduler())
                    .a(b -> {
                        a();
                        openMorePhotoSize();
                    }, e -> {
                        a();
                        if (e instanceof RetException) {
                            ToastUtils.showShortToast(e.getMessage());
                        } else {
                            ToastUtils.showShortToast(R.string.download_pic_error);
                        }
                    }, () -> a());
        } else {
            // Local photos already have their files prepared, so the size screen opens at once.
            openMorePhotoSize();
        }
    }

    /**
     * Blocks in the remote case: it performs downloads and server requests one after another, so
     * it runs inside the background processing stream of getMoreSizeResultCallback.
     */
    private void parseFaceInfo() {
        PhotoSeg seg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        Model model = Model.getInstance();
        clothesOption = model.getClothesOption();
        Goods selectedGoods = model.getCurrentGoods();
        beautyLevel = selectedGoods.currentBeauty;
        smoothLevel = selectedGoods.currentSmooth;
        useMietuBeauty = selectedGoods.currentUseMietuBeauty;
        // Clothes are never applied to remote photos. They also need both the goods setting and a
        // clothes option from Model.
        useClothes = !isRemote && selectedGoods.currentUseClothes && clothesOption != null;
        if (isRemote) {
            String orig = originalUrl;
            //拉取网络图
            byte[] bytes = DownLoadManager.a().b(orig);
            // The head image is cached under the first 10 characters of the MD5 string of its URL.
            File headDownloadFile = new File(FileUtils.getCacheDirPath(), Md5.md5String(orig).substring(0, 10) + ".jpg");
            FileUtils.writeFile(bytes, headDownloadFile.getAbsolutePath(), false);
            if (useMietuBeauty) {
                Map<String, Object> params = new HashMap<>();
                params.put("processed", orig);
                // The beauty request returns a new processed URL. That URL replaces orig and is
                // downloaded again under its own cache name.
                GenBeautyImgOSSBean response = (GenBeautyImgOSSBean) ApiClient.getInstance().getApiService()
                        .genBeautyImg(ApiClient.createRequestBody(params)).a(new HandleRetFunction()).b();
                orig = response.processed;
                bytes = DownLoadManager.a().b(orig);
                headDownloadFile = new File(FileUtils.getCacheDirPath(), Md5.md5String(orig).substring(0, 10) + ".jpg");
                FileUtils.writeFile(bytes, headDownloadFile.getAbsolutePath(), false);
            }
            Map<String, Object> checkMap = new HashMap<>();
            checkMap.put("original", orig);
            // The check result supplies faceInfo and imageSize for the face parsing below and for
            // every later cut.
            originalCheck = (OriginalCheck) ApiClient.getInstance().getApiService().checkOriginal(ApiClient
                    .createRequestBody(checkMap)).a(new HandleRetFunction()).b();
            // The bitmap, the check and the matting requests all use orig, which is the
            // beautified URL when useMietuBeauty is set.
            sourceBitmap = ImageUtils.decodeSampledBitmap(headDownloadFile.getAbsolutePath(), 1280, 1280);
            Map<String, Object> mattingMap = new HashMap<>();
            mattingMap.put("original", orig);
            MattingPath path = (MattingPath) ApiClient.getInstance().getApiService().getMattingPath(ApiClient
                    .createRequestBody(mattingMap)).a(new HandleRetFunction()).b();
            byte[] data = DownLoadManager.a().b(path.mattingUrl);
            sourceFile = new File(FileUtils.getCacheDirPath(), Md5.md5String(path.mattingUrl).substring(0, 10) + ".jpg");
            FileUtils.writeFile(data, sourceFile.getAbsolutePath(), false);
        } else {
            // Local photos reuse the bitmap, file and check result already stored in Model's
            // picture bundle; nothing is downloaded.
            OptimizePhotoViewModel.PictureBundle bundle = model.getPictureBundle();
            sourceBitmap = bundle.bitmap;
            sourceFile = new File(bundle.filePath);
            originalCheck = bundle.originalCheck;
        }
        String boxJsonStr = originalCheck.faceInfo.toString();
        // imageSize is read as [width, height]. If either is 0 or negative, both fall back to
        // 1280; for example, [0, 960] becomes 1280 x 1280.
        int dstImageWidth = originalCheck.imageSize.get(0);
        int dstImageHeight = originalCheck.imageSize.get(1);
        if (dstImageWidth <= 0 || dstImageHeight <= 0) {
            dstImageWidth = 1280;
            dstImageHeight = 1280;
        }
        // Parses faceInfo against sourceBitmap on the shared main PhotoSeg instance, which
        // processGoodsImage then uses for each goods item.
        seg.parseFaceInfoFromJson(sourceBitmap, boxJsonStr, dstImageWidth, dstImageHeight);
    }

    /**
     * 进入加拍尺寸界面
     */
    private void openMorePhotoSize() {
        MorePhotoSizeEvent morePhotoSizeEventReceive = new MorePhotoSizeEvent();
        // This screen posts code 101 but getMoreSizeResultCallback acts only on code 100, so the
        // copy delivered back to this model is ignored there.
        morePhotoSizeEventReceive.event = 101;
        // A missing or empty adapter sends null rather than an empty list. The event is posted
        // sticky before the activity starts so that MorePhotoSizeActivity still gets it when it
        // registers later.
        if (moreSizeAdapter == null || moreSizeAdapter.getData() == null || moreSizeAdapter.getData().isEmpty()) {
            morePhotoSizeEventReceive.mGoodsBeanList = null;
            EventBus.getDefault().postSticky(morePhotoSizeEventReceive);
        } else {
            morePhotoSizeEventReceive.mGoodsBeanList = moreSizeAdapter.getData();
            EventBus.getDefault().postSticky(morePhotoSizeEventReceive);
        }
        MorePhotoSizeActivity.startActivity(getContext());
    }

    /**
     * 获取上传照片成功后的返回
     *
     * @param yunPhotoUploadRequest 上传照片返回接收体
     */
    @Subscribe(sticky = true)
    public void gainPhotoUploadSuccessEvent(PhotoUploadSuccessEvent yunPhotoUploadRequest) {
        // Sticky, so an upload result posted before this model registered is still captured.
        this.uploadRequest = yunPhotoUploadRequest.request;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Only code 103 triggers b(); other Event codes are ignored.
        if (event.event == 103) {
            b();
        }
    }

    // 获取最新保存的收货地址
    @Subscribe(sticky = true)
    public void getLastAddress(GetLatestAddr addr) {
        // Sticky, so an address posted before this model registered is applied as soon as it
        // registers.
        uiChange.addr.set(addr);
    }

    //接收加拍请求事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMoreSizeResultCallback(MorePhotoSizeEvent event) {
        //判断是哪一个界面发过来的事件
        if (event.event == 100) {
            Map<String, List<Goods>> map = event.goodsBeanListMap;
            //所有选中的商品列表
            List<Goods> goodsList = collectCheckedGoods(map);
            // With nothing checked, the displayed list is emptied and no image work starts, so
            // parseFaceInfo is not called.
            if (goodsList.isEmpty()) {
                updateGoodsList(goodsList);
                return;
            }
            // Tells the delayed task below whether the work is still running. It is reset in both
            // onComplete and onError.
            isProcessing = true;
            //延迟显示加载框
            Observable.d(200L, TimeUnit.MILLISECONDS)
                    .a(AndroidSchedulers.mainThread())
                    .d(aLong -> {
                        if (isProcessing) {
                            g();
                        }
                    });
            // Each checked goods item goes through processGoodsImage. parseFaceInfo runs in the
            // hook that receives the disposable and sets the shared state those cuts read. A
            // failure in any step ends the stream in onError, and the list is then not updated.
            Observable.a(goodsList)
                    .b(goods -> processGoodsImage(goods))
                    .c(disposable -> {
                        parseFaceInfo();
                    })
                    //在后台线程进行切图操作
                    .b(Schedulers.c())
                    //切换到主线程更新ui
                    .a(AndroidSchedulers.mainThread())
                    .a(new ImpDisposableObserver<Goods>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            isProcessing = false;
                            // goodsList holds the same objects that processGoodsImage updated in
                            // place, so the view gets their new bitmapPath and isChangeOk values.
                            updateGoodsList(goodsList);
                            ConfirmOrderViewModel.this.a();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            isProcessing = false;
                            ConfirmOrderViewModel.this.a();
                            // On error the goods list shown before stays in place, and the message
                            // is only logged.
                            LogUtils.log("信息错误>" + e.getMessage());
                        }

                        @Override
                        public void onNext(@NotNull Goods goods) {

                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetError(NetError error) {
        // a() runs for every network error; the toast is shown only for the upload-request error
        // code.
        a();
        if (error.error == NetError.YUN_ELEC_UPLOAD_REQUEST_NET_ERROR) {
            ToastUtils.showLongToast(ResourceUtils.getString2(R.string.upload_orig_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequestError(RequestError error) {
        // Handled the same way as getNetError, with the request-error code.
        a();
        if (error.error == RequestError.YUN_ELEC_UPLOAD_REQUEST_REQUEST_ERROR) {
            ToastUtils.showLongToast(ResourceUtils.getString2(R.string.upload_orig_error));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so destroying a model that is not registered does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    //接收添加地址事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAddrEvent(AddrEvent event) {
        //判断是哪一个界面发过来的事件
        if (event.event == 100) {
            // The new address id comes from mAddAddrBean; every other field is copied from the
            // submitted form parameters.
            AddAddrParam addAddrParam = event.mAddAddrParam;
            AddAddr addAddr = event.mAddAddrBean;
            GetLatestAddr latestAddrBean = new GetLatestAddr();
            latestAddrBean.addrId = addAddr.addrId;
            latestAddrBean.addrDetail = addAddrParam.addr_detail;
            latestAddrBean.cityCode = addAddrParam.city_code;
            latestAddrBean.consigneeName = addAddrParam.consignee_name;
            latestAddrBean.consigneeTelephone = addAddrParam.consignee_telephone;
            latestAddrBean.provinceCode = addAddrParam.province_code;
            latestAddrBean.countyCode = addAddrParam.county_code;
            uiChange.addr.set(latestAddrBean);
        }
    }

    //接收最新地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeGetLatestAddrBean(GetLatestAddr event) {
        //置空地址
        uiChange.addr.set(null);
        //更新地址
        uiChange.addr.set(event);
    }

    /**
     * 切图
     */
    private void processGoodsImage(Goods goods) throws InterruptedException, ExecutionException {
        // Must run after parseFaceInfo, which supplies sourceBitmap, sourceFile, originalCheck and
        // the beauty and clothes settings used here.
        PhotoSeg seg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        Model model = Model.getInstance();
        int photoWidth = goods.photoWidth;
        int photoHeight = goods.photoHeight;
        // flag is true when the goods unit equals the px string resource. It switches the size
        // source below and is also passed to pipelineProcess.
        boolean flag = getContext().getString(R.string.px).equals(goods.unit);
        if (flag && !TextUtils.isEmpty(goods.showHeightForUser) && !TextUtils.isEmpty(goods.showWidthForUser)) {
            String heightShow = goods.showHeightForUser;
            String widthShow = goods.showWidthForUser;
            // The last three characters are dropped before parsing, so "413" followed by a
            // three-character suffix gives 413. A string shorter than three characters, or a
            // prefix that is not a number, throws and fails the whole batch.
            photoWidth = Integer.parseInt(widthShow.substring(0, widthShow.length() - 3));
            photoHeight = Integer.parseInt(heightShow.substring(0, heightShow.length() - 3));
        }
        // Uses the same 1280 x 1280 fallback as parseFaceInfo when the checked image size is not
        // positive.
        int imageWidth = originalCheck.imageSize.get(0);
        int imageHeight = originalCheck.imageSize.get(1);
        if (imageWidth <= 0 || imageHeight <= 0) {
            imageWidth = 1280;
            imageHeight = 1280;
        }
        // Height is passed before width here. A zero errCode makes the item use Model's preview
        // path as its image.
        int errCode = seg.pipelineProcess(sourceBitmap,
                sourceFile.getAbsolutePath(),
                0,
                photoHeight, photoWidth,
                goods.topMargin, goods.btmMargin, flag,
                originalCheck.faceInfo.toString(), imageWidth, imageHeight);
        if (errCode == 0) {
            goods.isChangeOk = true;
            goods.bitmapPath = model.getPreviewBitmapPath();
        } else {
            // On a nonzero errCode, the final image is rendered directly from two bundled asset
            // images, the beauty and smooth levels and the goods background colour.
            String pinkUrl = AssertUtils.getImgFromAssertFilePath(c, "pink.png");
            String whiteningUrl = AssertUtils.getImgFromAssertFilePath(c, "whitening.png");
            Bitmap bitmap;
            if (useClothes) {
                // Blocks the worker thread until the clothes image file is available; a failure
                // throws and ends the batch.
                File f = Glide.b(c).a(clothesOption.url)
                        .b(Integer.MIN_VALUE, Integer.MIN_VALUE)
                        .get();

                // The clothes code is split on spaces, empty tokens are dropped and the rest are
                // parsed as ints. The first four are passed on; for example, "10 20  30 40" gives
                // 10, 20, 30 and 40. Fewer than four values throws.
                List<Integer> ll = Observable.a(clothesOption.code.split(" "))
                        .a((Predicate<String>) s2 -> !TextUtils.isEmpty(s2))
                        .c(Integer::parseInt)
                        .l().a();
                bitmap = seg.getFinalResultCloth(pinkUrl, whiteningUrl, beautyLevel,
                        smoothLevel, goods.currentBgColor, f.getAbsolutePath(), ll.get(0), ll.get(1), ll.get(2), ll.get(3));
            } else {
                bitmap = seg.getFinalResult(pinkUrl, whiteningUrl, beautyLevel, smoothLevel, goods.currentBgColor);
            }
            if (bitmap != null) {
                // The cache name depends on goods id, background colour, size and margins.
                // Re-rendering the same goods with the same settings therefore overwrites the same
                // file.
                String rawUrl = "" + goods.goodsId + goods.currentBgColor +
                        goods.photoWidth + goods.photoHeight + goods.topMargin +
                        goods.btmMargin;
                String md5 = Md5.md5String(rawUrl).substring(0, 10);
                File f = new File(FileUtils.getCacheDirPath(), md5);
                String outputUrl = f.getAbsolutePath() + ".jpg";
                // Saved at quality 100, with ".jpg" appended to the hashed name.
                ImageUtils.saveBitmap(bitmap, outputUrl, 100);
                goods.isChangeOk = true;
                goods.bitmapPath = outputUrl;
            } else {
                // A null render still marks the item done and falls back to the preview image, so
                // isChangeOk ends true in every branch.
                goods.isChangeOk = true;
                goods.bitmapPath = model.getPreviewBitmapPath();
            }
        }
    }

    /**
     * Precondition: uiChange.addr is non-null, since its addrId is read inside the chain; both
     * callers check this before calling. The upload and submit steps run inside the chain
     * scheduled through IoMainScheduler.
     */
    private void createOrder(String remark, boolean clearProcessedPhoto) {
        String loadingText = ResourceUtils.getString2(R.string.order_submiting);
        a(loadingText);
        Model model = Model.getInstance();
        Observable.a((Callable<ObservableSource<String>>) () -> {
            // Remote orders reuse processedUrl without uploading; local orders upload the preview
            // file as a "processed" jpg.
            String imgUrl = "";
            if (isRemote) {
                imgUrl = processedUrl;
                if (imgUrl == null) {
                    imgUrl = "";
                }
            } else {
                String filePath = model.getPreviewBitmapPath();

                String url = UploadModel.getInstance()
                        .requestUpload(filePath, "processed", "jpg")
                        .url;
                imgUrl = url;
            }
            // Every extra goods image is uploaded and its URL is cached on the item. The first
            // empty URL throws, which ends the chain in onError and shows the message as a toast.
            List<Goods> more = model.getMoreGoodsList();
            for (Goods ss : more) {
                String url = UploadModel.getInstance()
                        .requestUpload(ss.bitmapPath, "processed", "jpg")
                        .url;
                ss.cacheProcessedUrl = url;
                if (TextUtils.isEmpty(url)) {
                    throw new Exception("照片上传失败");
                }
            }
            return Observable.a(imgUrl);
        }).a((Function<String, ObservableSource<List<GetAddrOrder>>>) (String s1) -> {
            int addr_id = uiChange.addr.get().addrId;
            // s1 is the image URL emitted by the upload step above.
            Map<String, Object> orderMap = model.buildOrderMap(orderType, addr_id, photoType, remark, s1);
            return ApiClient.getInstance()
                    .getApiService()
                    .orderSubmit(ApiClient.createRequestBody(orderMap))
                    .a(new HandleRetFunction())
                    .a(buildOrderIdFunction(clearProcessedPhoto))
                    .a(new HandleRetFunction());
        })
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<List<GetAddrOrder>>() {
                    @Override
                    public void onNext(@NotNull List<GetAddrOrder> o) {
                        // An empty related-order list goes straight to the pay dialog; otherwise
                        // the merge dialog lets the user combine orders first. Both read the
                        // orderId field stored by buildOrderIdFunction.
                        if (o.isEmpty()) {
                            PayModel.getInstance().showPayDialog(getContext(), orderId, new ConfirmOrderPayTypeCallback(orderId));
                        } else {
                            showMergeOrderDialog(orderId, o);
                        }
                        //还原优惠券
                        SPUtil.getInstance().putInt("can_use_discount", 0);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        ConfirmOrderViewModel.this.a();
                        //合并支付时回到首页
                        if (clearProcessedPhoto) {
                            AppManagerHelper.backToMain(MainViewModel.Tabs.home);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ConfirmOrderViewModel.this.a();
                        // The error's message is shown as it is, including the upload failure
                        // message thrown above.
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    @NonNull
    private Function<OrderSubmit, ObservableSource<BaseResponse<List<GetAddrOrder>>>> buildOrderIdFunction(boolean clearProcessedPhoto) {
        return new Function<OrderSubmit, ObservableSource<BaseResponse<List<GetAddrOrder>>>>() {
            @Override
            public ObservableSource<BaseResponse<List<GetAddrOrder>>> apply(@NotNull OrderSubmit orderSubmit) {
                if (clearProcessedPhoto) {
                    return Observable.e();
                } else {
                    Map<String, Object> map = new HashMap<>();
                    map.put("order_id", orderSubmit.orderId);
                    // Stored before the request is made, so onNext can read it once the
                    // related-order list arrives.
                    orderId = orderSubmit.orderId;
                    return ApiClient.getInstance().getApiService()
                            .getAddrOrder(ApiClient.createRequestBody(map));
                }
            }
        };
    }

    /**
     * Keeps its own orderId, which can differ from the outer field when the pay dialog is opened
     * for a merged order.
     */
    private class ConfirmOrderPayTypeCallback implements PayModel.PayTypeCallback {
        private int orderId;

        ConfirmOrderPayTypeCallback(int orderId) {
            this.orderId = orderId;
        }

        @Override
        public void onWechatChosen() {
            //发送支付事件
            PayEvent payEvent = new PayEvent();
            // Only this choice posts a sticky PayEvent (code 112, orderType 1) before opening
            // order detail; payStatus 0 maps to detail type 4.
            payEvent.event = 112;
            payEvent.orderId = orderId;
            payEvent.orderType = 1;
            EventBus.getDefault().postSticky(payEvent);
            payStatus = 0;
            openOrderDetail(orderId, payStatus);
        }

        @Override
        public void onAlipayChosen() {
            // payStatus 1 maps to detail type 3; no PayEvent is posted for this choice.
            payStatus = 1;
            openOrderDetail(orderId, payStatus);
        }

        @Override
        public void onPremiumChosen(int p) {

        }
    }

    private void openOrderDetail(int orderId, int payStatus) {
        int orderDetailActType;
        // Maps payStatus to the detail screen type: 0 to 4, 1 to 3, 12 to 5, 27 to 7, and any
        // other value to 0. The callbacks in this class pass only 0 or 1.
        switch (payStatus) {
            case 0:
                orderDetailActType = 4;
                break;
            case 1:
                orderDetailActType = 3;
                break;
            case 12:
                orderDetailActType = 5;
                break;
            case 27:
                orderDetailActType = 7;
                break;
            default:
                orderDetailActType = 0;
        }
        OrderDetailActivity.startActivity(getContext(), orderId, orderDetailActType);
        b();
    }

    private void showMergeOrderDialog(int orderId, List<GetAddrOrder> getAddrOrderList) {
        // onNoMerge keeps the original order and opens the pay dialog for it; onMergePay sends the
        // selected ids to requestMergeOrder.
        MergeOrderDialog dialog = new MergeOrderDialog(getContext());
        dialog.setCallback(new MergeOrderDialog.MergeOrderRequestCallback2() {

            @Override
            public void onNoMerge(MergeOrderDialog dialog) {
                dialog.dismiss();
                PayModel.getInstance().showPayDialog(getContext(), orderId, new ConfirmOrderPayTypeCallback(orderId));
            }

            @Override
            public void onMergePay(MergeOrderDialog dialog, List<Integer> ids) {
                requestMergeOrder(dialog, ids);
            }
        });
        dialog.setOrderData(getAddrOrderList, orderId);
        dialog.show();
    }

    private void requestMergeOrder(MergeOrderDialog mergeDialog, List<Integer> ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_array", ids);
        // A merge needs at least two order ids. A null or single-item list only shows a toast, and
        // the dialog stays open.
        if (ids != null && ids.size() > 1) {
            g();
            ApiClient.getInstance().getApiService()
                    .mergeOrder(ApiClient.createRequestBody(map))
                    .a(new HandleRetFunction())
                    .a(new IoMainScheduler())
                    .a(RxUtils.a(c()))
                    .a(new ImpDisposableObserver<MergeOrder>() {
                        @Override
                        public void onNext(@NotNull MergeOrder mergeOrder) {
                            ConfirmOrderViewModel.this.a();
                            mergeDialog.dismiss();
                            // The merged order gets a new id from the server, and payment
                            // continues with that id rather than the original one.
                            int orderId = mergeOrder.orderId;
                            PayModel.getInstance().showPayDialog(getContext(), orderId, new ConfirmOrderPayTypeCallback(orderId));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            ConfirmOrderViewModel.this.a();
                            // Any failure shows the generic network error text, not the server
                            // message, and the dialog stays open.
                            ToastUtils.showLongToast(R.string.net_error);
                        }
                    });
        } else {
            ToastUtils.showLongToast("请勾选需要合并发货的订单");
        }
    }

    private void updateGoodsList(List<Goods> goodsList) {
        // Clearing and then adding replaces the contents in place, so the bound list stays the
        // same instance.
        uiChange.goodsList.clear();
        uiChange.goodsList.addAll(goodsList);
    }

    /**
     * 收集选中的商品
     */
    private List<Goods> collectCheckedGoods(Map<String, List<Goods>> goodsListMap) {
        // Walks every list in the map in the map's iteration order. Null lists are skipped, and
        // goods with currentCount of 0 or less are left out and not changed.
        List<Goods> goodsList = new ArrayList<>();
        for (Map.Entry<String, List<Goods>> entry : goodsListMap.entrySet()) {
            List<Goods> values = entry.getValue();
            if (values == null) {
                continue;
            }
            for (int j = 0; j < values.size(); j++) {
                Goods bean = values.get(j);
                if (bean.currentCount > 0) {
                    // Included goods are changed in place, so later processing and the bound list
                    // share these same objects.
                    bean.editStatus = 3;
                    bean.isShowImage = true;
                    //需要换背景
                    bean.isNeedChangeImage = true;
                    //标记为尚未切换完成
                    bean.isChangeOk = false;
                    goodsList.add(bean);
                }
            }
        }
        return goodsList;
    }
}
