/*
 * Drives an ID-photo editing screen. loadGoods pulls the current goods, original picture and
 * pricing switches from shared singletons into observable fields that the layout binds to.
 * Background, beauty and clothes edits go through runProcess, which cancels any running job,
 * copies the current edit state into Model and renders new bitmaps off the calling thread before
 * swapping them into the bound fields. Each option change recalculates the price and pay button
 * text. The electronic purchase path hands the preview path to UploadModel and submits the order
 * when a YunPhotoUploadRequest event arrives; the paper path loads the latest address and opens
 * order confirmation.
 */
package com.belviren.idphoto.ui.activity.optimizephoto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.example.photoseg.PhotoSeg;
import com.example.photoseg.utils.AssertUtils;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.bean.Model;
import com.belviren.idphoto.bean.PayModel;
import com.belviren.idphoto.bean.PremiumModel;
import com.belviren.idphoto.bean.UploadModel;
import com.belviren.idphoto.bean.bean.ClothesOption;
import com.belviren.idphoto.bean.bean.GenBeautyImgOSSBean;
import com.belviren.idphoto.bean.bean.GetLatestAddr;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.MattingPath;
import com.belviren.idphoto.bean.bean.OrderSubmit;
import com.belviren.idphoto.bean.bean.OriginalCheck;
import com.belviren.idphoto.bean.bean.PremiumStatus;
import com.belviren.idphoto.bean.bean.YunPhotoUploadRequest;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.bean.event.Event;
import com.belviren.idphoto.bean.event.PayEvent;
import com.belviren.idphoto.bean.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.http.ImpDisposableObserver;
import com.belviren.idphoto.http.IoMainScheduler;
import com.belviren.idphoto.http.base.ApiClient;
import com.belviren.idphoto.http.base.HandleRetFunction;
import com.belviren.idphoto.http.base.RetException;
import com.belviren.idphoto.ui.activity.confirmOrder.ConfirmOrderActivity;
import com.belviren.idphoto.ui.activity.orderdetail.OrderDetailActivity;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.ResourceUtils;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ShareUtils;
import com.belviren.idphoto.utils.TextUtil;
import com.belviren.idphoto.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.DownLoadManager;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

/**
 * Lives between onCreate and onDestroy, which register and unregister it on the default EventBus
 * and recycle every bitmap it owns.
 */
public class OptimizePhotoViewModel extends BaseViewModel {

    /**
     * Immutable flags derived from the goods' background colour codes, for example [2] gives
     * singleColor true, singleColorValue 2 and supportsCode2 true, while [0, 3] gives singleColor
     * false and singleColorValue -1.
     */
    public static final class SupportedBackgroundColors {
        public final boolean singleColor;
        public final int singleColorValue;
        public final boolean supportsCode0;
        public final boolean supportsCode1;
        public final boolean supportsCode2;
        public final boolean supportsCode3;

        /**
         * The list must hold at least one code; loadGoods adds code 0 to an empty list before
         * building this, so the assertion is not hit from there.
         */
        private SupportedBackgroundColors(@NonNull List<Integer> colors) {
            if (colors.size() == 0) {
                throw new AssertionError("colors must be not empty");
            }
            supportsCode0 = colors.contains(0);
            supportsCode2 = colors.contains(2);
            supportsCode1 = colors.contains(1);
            supportsCode3 = colors.contains(3);
            singleColor = (colors.size() == 1);
            singleColorValue = (singleColor ? colors.get(0) : -1);
        }
    }

    /**
     * Filled from the original check's tips, or an empty list when they are null.
     */
    public final ObservableField<List<String>> optionNames = new ObservableField<>();
    public final ObservableInt selectedTab = new ObservableInt(0);
    public final ObservableField<SupportedBackgroundColors> backgroundColors = new ObservableField<>();
    /**
     * Colour code of the current background, first set to the first supported code and passed to
     * the renderer and to Model.
     */
    public final ObservableInt backgroundColor = new ObservableInt(0);
    public final ObservableBoolean beautyAvailable = new ObservableBoolean(false);
    public final ObservableBoolean beautyOn = new ObservableBoolean(false);
    public final ObservableInt whiteningLevel = new ObservableInt(0);
    public final ObservableInt beautyLevel = new ObservableInt(0);
    public final ObservableBoolean clothesSupported = new ObservableBoolean(false);
    public final ObservableField<ClothesOption> selectedClothes = new ObservableField<>();
    public final ObservableList<ClothesOptionItemViewModel> clothesItems = new ObservableArrayList<>();
    public final ItemBinding<ClothesOptionItemViewModel> clothesItemBinding = ItemBinding.of(
            2,
            R.layout.layout_optimize_photo_clothes_item
    );
    public final BindingRecyclerViewAdapter<ClothesOptionItemViewModel> clothesAdapter = new BindingRecyclerViewAdapter<>();
    /**
     * 0 selects the electronic purchase and 1 the paper print, both in onPurchaseClick and in
     * refreshPriceText; other values do nothing there.
     */
    public final ObservableInt purchaseType = new ObservableInt(0);
    public final ObservableField<String> payButtonText = new ObservableField<>();
    /**
     * 0 hides the discount action, 1 offers rating in the app market and 2 offers sharing;
     * refreshDiscountState sets it and onActionClick resets it to 0 after use.
     */
    public final ObservableInt actionType = new ObservableInt(0);
    public final ObservableInt pointsValue = new ObservableInt();
    /**
     * 0 until grantUnlock sets 1; it feeds the price calculation, the order map and the
     * confirm-order screen.
     */
    public final ObservableInt unlockState = new ObservableInt(0);
    /**
     * True while a runProcess job is active; purchase refuses to start while it is set, so the
     * saved preview cannot change mid-order.
     */
    public final ObservableBoolean processing = new ObservableBoolean(false);
    /**
     * Only the clothes actions set this, and their finish callbacks clear it when the job
     * completes or fails.
     */
    public final ObservableBoolean applyingEffect = new ObservableBoolean(false);
    /**
     * This field and processedBitmap own their bitmaps: runProcess recycles the old ones when it
     * sets new ones, and recycleBitmaps frees both.
     */
    public final ObservableField<Bitmap> previewBitmap = new ObservableField<>();
    public final ObservableField<Bitmap> processedBitmap = new ObservableField<>();

    private int digitalPrice; //电子价格
    private int paperPrice; //纸质价格
    private boolean paperEnabled;
    /**
     * Set only by startElectronicPay just before the pay dialog is shown to a user with no active
     * subscription; isPendingElectronicPay reads it.
     */
    private boolean awaitingPayment = false;
    /**
     * Channel code chosen for payment, -1 free, 0 Alipay, 1 WeChat, 27 premium count, and mapped
     * to a back code in navigateToOrderDetail.
     */
    private int payChannel;
    private Goods goods;
    private PictureBundle originalBundle;
    /**
     * Built once by prepareBeautifiedBundle from network results and reused after that.
     */
    private PictureBundle beautifiedBundle;
    private YunPhotoUploadRequest photoUpload;
    /**
     * Handle of the latest render job; runProcess disposes it before starting another.
     */
    private Disposable processDisposable;
    /**
     * Finish callback of the latest job, kept so a job that replaces it can still run it.
     */
    private Runnable pendingFinish;
    private OrderPlatformActionListener shareListener;
    private Bitmap sourceBitmap;

    public final Goods getGoods() {
        return goods;
    }

    public Bitmap getSourceBitmap() {
        return sourceBitmap;
    }

    /**
     * Input to processBundle: the bitmap to segment, a file path passed with it and the face check
     * that supplies size and face info.
     */
    public static final class PictureBundle {
        public final Bitmap bitmap;
        public final String filePath;
        public final OriginalCheck originalCheck;

        public PictureBundle(@NonNull Bitmap bitmap, final String filePath, @NonNull OriginalCheck originalCheck) {
            this.bitmap = bitmap;
            this.filePath = filePath;
            this.originalCheck = originalCheck;
        }
    }

    public OptimizePhotoViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Must run before any edit or price method, because they read goods, originalBundle and the
     * option fields it sets; when Model has no current goods it returns right after clearing
     * discountPending and leaves everything else as it was.
     */
    public void loadGoods() {
        discountPending = false;
        Model model = Model.getInstance();
        goods = model.getCurrentGoods();
        if (goods == null) {
            return;
        }
        DataManager dm = DataManager.getInstance();
        boolean vip = dm.isVip();
        PriceManager df = dm.getPriceManager();
        // Paper printing is offered only to non-VIP users and only when the price manager enables
        // it.
        paperEnabled = !vip && df.isPaperEnabled();
        if (paperEnabled) {
            String goodsName = goods.goodsName;
            // The literal is the receiver, so any goods name that is a substring of it matches;
            // vip is false on this branch, so such goods lose paper printing.
            if ("自定义证件照".contains(goodsName)) {
                paperEnabled = vip;
            }
        }
        // Frees bitmaps left from an earlier load before the fields are overwritten with Model's
        // pictures.
        recycleBitmaps();
        // The original bundle takes its path from Model.placeholder, not from a saved file.
        originalBundle = new PictureBundle(
                model.getOriginalBitmap(),
                model.placeholder,
                model.getOriginalCheck()
        );
        sourceBitmap = model.getPreviewBitmap();
        previewBitmap.set(model.getPreviewBitmap());
        // The job's result keeps the same preview object and adds the layout, so runProcess does
        // not recycle the preview when it applies it.
        if (paperEnabled) {
            // Preparing paper layout at background
            runProcess(() -> {
                Bitmap resultBitmap = createPaperLayout(previewBitmap.get());
                return new PhotoProcessResult(previewBitmap.get(), resultBitmap);
            }, null, null);
        }
        List<String> names = originalBundle.originalCheck.tips;
        if (names != null) {
            optionNames.set(names);
        }
        else {
            optionNames.set(Collections.emptyList());
        }
        // The goods' own list is modified when empty, so an empty list becomes [0], background
        // code 0 and a single-colour set.
        List<Integer> colors = goods.bgClrJson;
        if (colors.isEmpty()) {
            colors.add(0);
        }
        backgroundColors.set(new SupportedBackgroundColors(colors));
        backgroundColor.set(colors.get(0));
        beautyAvailable.set(df.isBeautyEnabled());
        // Beauty always starts off after a load, whatever the previous state was.
        beautyOn.set(false);

        clothesSupported.set(df.isClothesEnabled());
        // The clothes list is rebuilt from DataManager on every load; each item holds this view
        // model so it can call selectClothes.
        List<ClothesOption> coList = DataManager.getInstance().getClothesOptions();
        clothesItems.clear();
        for (ClothesOption item : coList) {
            ClothesOptionItemViewModel viewModel = new ClothesOptionItemViewModel(this, item);
            clothesItems.add(viewModel);
        }
        // The discount state comes first, and the price then uses unlockState and the option
        // fields set above.
        refreshDiscountState();
        refreshPrice();
    }

    public boolean isPaperEnabled() {
        return paperEnabled;
    }

    /**
     * The isRegistered check avoids EventBus's error on a second registration of the same
     * subscriber.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregisters first so no event reaches a view model whose bitmaps are already recycled.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (originalBundle != null) {
            ImageUtils.recycle(originalBundle.bitmap);
        }
        if (beautifiedBundle != null) {
            ImageUtils.recycle(beautifiedBundle.bitmap);
        }
        recycleBitmaps();
        super.onDestroy();
    }

    /**
     * Runs on the main thread; of all Event codes, only 103 is acted on here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event event) {
        if (event.event == 103) {
            b();
        }

    }

    /**
     * Sticky, so it also gets an upload event posted before this view model registered; the stored
     * url becomes the first photo URL of the submitted order.
     */
    @Subscribe(sticky = true)
    public void onGainPhotoUploadSuccessEvent(PhotoUploadSuccessEvent event) {
        photoUpload = event.request;
    }

    /**
     * Handles the upload of the preview started by setPayChannel and submits the order with
     * unlockState, the sticky upload's url and this upload's url.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProcessPhotoUploadSuccess(YunPhotoUploadRequest request) {
        a(ResourceUtils.getString2(R.string.order_submiting));
        ApiClient.getInstance().getApi().submitOrder(ApiClient.toRequestBody(Model.getInstance().buildSimpleOrderMap(unlockState.get(), photoUpload.url, request.url)))
                .a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<OrderSubmit>(this) {
                    @Override
                    public void onNext(@NotNull OrderSubmit orderSubmit) {
                        // After navigation the stored "can_use_discount" flag is set to 0; a
                        // failed submission leaves it unchanged and shows the error message.
                        navigateToOrderDetail(orderSubmit);
                        SPUtil.getInstance().putInt("can_use_discount", 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(e.getMessage());
                    }
                });
    }

    /**
     * The price text depends on the purchase type, so it is rebuilt on each change.
     */
    public void setPurchaseType(int type) {
        purchaseType.set(type);
        refreshPrice();
    }

    /**
     * pick true means a paper print, which is ignored unless paper printing is enabled; the edit
     * state is saved to Model before either path so the order uses the current picture and
     * options.
     */
    private void purchase(boolean pick) {
        if (processing.get()) {
            ToastUtils.showShortToast(R.string.optimize_photo_tip_processing);
            return;
        }
        if (pick && !paperEnabled) {
            return;
        }
        saveOrderParams();
        if (pick) {
            loadAddressAndConfirm();
            String text = getContext().getString(R.string.confirm_print);
            // The analytics event uses the localized button text as its id, key and value.
            HashMap umengMap = new HashMap();
            umengMap.put(text, text);
            MobclickAgent.onEventObject(getContext(), text, umengMap);
        }
        else {
            startElectronicPay();
            String text = getContext().getString(R.string.confirm_electronic);
            HashMap umengMap = new HashMap();
            umengMap.put(text, text);
            MobclickAgent.onEventObject(getContext(), text, umengMap);
        }
    }

    public void onPurchaseClick() {
        int type = purchaseType.get();
        if (type == 0) {
            purchase(false);
        }
        else if (type == 1) {
            purchase(true);
        }
    }

    /**
     * Shows the premium dialog with the digital price; the choice comes back through
     * payTypeCallback.
     */
    public void openPayDialog() {
        PayModel.getInstance().showPremiumPayDialog(c, digitalPrice, payTypeCallback, discountPending);
    }

    /**
     * No-op when no clothes are selected; otherwise it clears the selection and redoes
     * segmentation on the bundle that matches the beauty state before rendering without clothes.
     */
    public void onClothesCancel() {
        if (selectedClothes.get() == null) {
            return;
        }
        String text = ResourceUtils.getString2(R.string.umeng_cancel_the_dress_up);
        HashMap umengMap = new HashMap();
        umengMap.put(text, text);
        MobclickAgent.onEventObject(c, text, umengMap);

        selectedClothes.set(null);
        refreshPrice();
        clothesAdapter.notifyDataSetChanged();
        applyingEffect.set(true);
        runProcess(() -> {
            PictureBundle bundle;
            boolean beautyEnabled = beautyAvailable.get() && beautyOn.get();
            if (beautyEnabled) {
                bundle = beautifiedBundle;
            }
            else {
                bundle = originalBundle;
            }
            processBundle(bundle);
            return processPhoto();
        }, null, () -> applyingEffect.set(false));
    }

    /**
     * Type 1 opens this app's market page and calls grantUnlock from the Consumer attached to the
     * one-second Observable; type 2 shares, and the share listener unlocks on completion; any
     * other type only resets actionType.
     */
    public void onActionClick() {
        int type = actionType.get();
        if (type == 1) {
            // 评价
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
            intent.setData(uri);
            getContext().startActivity(intent);
            Observable.d(1L, TimeUnit.SECONDS)
                    .a(AndroidSchedulers.mainThread())
                    .d(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) {
                    grantUnlock();
                }
            });
        }
        else if (type == 2) {
            // 分享
            String content = ShareUtils.getShareContent();
            ShareUtils.share(content, getContext(), ShareUtils.SHARE_PLATFORM, getShareListener());
        }
        actionType.set(0);
    }

    /**
     * Manual levels apply only when beautyAvailable is false; processPhoto zeroes both levels when
     * it is true, so the two checks agree.
     */
    public void setBeautyLevel(int level) {
        if (beautyAvailable.get()) {
            return;
        }
        beautyLevel.set(level);
        refreshPrice();
        runProcess(() -> processPhoto(), null, null);
    }

    /**
     * Same rule as setBeautyLevel: ignored while the beauty service is available.
     */
    public void setWhiteningLevel(int level) {
        if (beautyAvailable.get()) {
            return;
        }
        whiteningLevel.set(level);
        refreshPrice();
        runProcess(() -> processPhoto(), null, null);
    }

    /**
     * Ignored when the state is unchanged; the manual levels reset to 0, and the worker builds the
     * beautified bundle on first use, segments the chosen bundle and renders, with afterProcess
     * running on success only.
     */
    public void setBeautyEnabled(boolean enabled, Runnable afterProcess) {
        if (beautyOn.get() == enabled) {
            return;
        }

        String text = ResourceUtils.getString2(enabled ? R.string.umeng_turn_on_beauty : R.string.umeng_close_the_beauty);
        HashMap umengMap = new HashMap();
        umengMap.put(text, text);
        MobclickAgent.onEventObject(c, text, umengMap);

        beautyOn.set(enabled);
        beautyLevel.set(0);
        whiteningLevel.set(0);
        refreshPrice();
        runProcess(() -> {
            if (enabled) {
                prepareBeautifiedBundle();
            }
            PictureBundle bundle;
            if (enabled) {
                bundle = beautifiedBundle;
            }
            else {
                bundle = originalBundle;
            }
            processBundle(bundle);
            return processPhoto();
        }, afterProcess, null);
    }

    /**
     * Synchronized and cached, so overlapping workers build the bundle once; a failed upload
     * throws RetException, which reaches runProcess's error toast and leaves the cache empty for a
     * later try.
     */
    private synchronized void prepareBeautifiedBundle() throws RetException {
        if (beautifiedBundle != null) {
            return;
        }
        String originalPath = Model.getInstance().getOriginalBitmapPath();
        YunPhotoUploadRequest uploadRequest = UploadModel.getInstance().requestUpload(originalPath, "original", "jpg");
        if ((uploadRequest.retCode != 0) || TextUtils.isEmpty(uploadRequest.url)) {
            throw new RetException(-1, c.getString(R.string.net_error));
        }
        LogUtils.debug("[PHOTO]", "original" + " : " + uploadRequest.url);

        // The uploaded original is sent under "processed", and the beautified URL that comes back
        // is then face-checked, downloaded and used as the bundle's bitmap.
        Map<String, Object> mietuRequestParams = new HashMap<>();
        mietuRequestParams.put("processed", uploadRequest.url);
        GenBeautyImgOSSBean ossBean = ApiClient.getInstance()
                .getApi()
                .genBeautifyImgOSS(ApiClient.toRequestBody(mietuRequestParams))
                .a(new HandleRetFunction())
                .b();
        LogUtils.debug("[PHOTO]", "genBeautifyImgOSS" + " : " + ossBean.processed);
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("original", ossBean.processed);
        OriginalCheck originalCheck = ApiClient.getInstance()
                .getApi()
                .faceppImgCheck(ApiClient.toRequestBody(requestParams))
                .a(new HandleRetFunction())
                .b();
        LogUtils.debug("[PHOTO]", "faceppImgCheck" + " : " + originalCheck);
        byte[] imageBytes = DownLoadManager.a().b(ossBean.processed);
        // The cache file name is the first ten characters of the MD5 of the URL, so the same URL
        // reuses the same file name.
        File smoothImage = new File(FileUtils.getImageDir(), Md5.md5String(ossBean.processed).substring(0, 10) + ".jpg");
        FileUtils.writeBytes(imageBytes, smoothImage.getAbsolutePath(), false);
        Bitmap bitmap = ImageUtils.decodeFile(smoothImage.getAbsolutePath(), 1280, 1280);
        Integer width = originalCheck.size.get(0);
        Integer height = originalCheck.size.get(1);
        PhotoSeg photoSeg;
        // Both branches use the main segmenter; only the size changes, so a reported size of [0,
        // 900] falls back to 1280 by 1280.
        if ((width > 0) && (height > 0)) {
            photoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        }
        else {
            width = 1280;
            height = 1280;
            photoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        }
        photoSeg.parseFaceInfoFromJson(bitmap,
                originalCheck.faceInfo.toString(),
                width, height);
        Map<String, Object> formData = new HashMap<>();
        formData.put("original", ossBean.processed);
        // The matting image for the beautified URL is saved to its own file, whose path becomes
        // the bundle's filePath next to the beautified bitmap.
        MattingPath mattingPath = ApiClient.getInstance()
                .getApi()
                .getFaceppImage(ApiClient.toRequestBody(formData))
                .a(new HandleRetFunction())
                .b();
        LogUtils.debug("[PHOTO]", "getFaceppImage" + " : " + mattingPath.mattingUrl);
        byte[] imageBytes2 = DownLoadManager.a().b(mattingPath.mattingUrl);
        File mattingFile = new File(FileUtils.getImageDir(), Md5.md5String(mattingPath.mattingUrl).substring(0, 10) + ".jpg");
        FileUtils.writeBytes(imageBytes2, mattingFile.getAbsolutePath(), false);
        beautifiedBundle = new PictureBundle(bitmap, mattingFile.getAbsolutePath(), originalCheck);
    }

    /**
     * Compares by reference, so selecting the same option object again changes nothing and sends
     * no analytics event.
     */
    public void selectClothes(@NonNull ClothesOption options) {
        if (selectedClothes.get() == options) {
            return;
        }
        String text = ResourceUtils.getString2(R.string.umeng_use_a_make_up_change);
        HashMap umengMap = new HashMap();
        umengMap.put(text, text);
        MobclickAgent.onEventObject(c, text, umengMap);

        selectedClothes.set(options);
        refreshPrice();
        clothesAdapter.notifyDataSetChanged();
        applyingEffect.set(true);
        runProcess(() -> processPhoto(), null,
                () -> applyingEffect.set(false));
    }

    /**
     * Re-renders with the new code; the price does not depend on background colour, so it is not
     * refreshed.
     */
    public void setBackgroundColor(int color) {
        backgroundColor.set(color);
        runProcess(() -> processPhoto(), null, null);
    }

    public void setSelectedTab(int tabIndex) {
        selectedTab.set(tabIndex);
    }

    /**
     * Stores the channel for navigateToOrderDetail and starts the preview upload whose event leads
     * to order submission.
     */
    private void setPayChannel(int channel) {
        payChannel = channel;
        String filePaths = Model.getInstance().getPreviewBitmapPath();
        UploadModel.getInstance().uploadPhoto(getContext(), filePaths);
    }

    /**
     * Cleared by loadGoods and passed on to the pay dialogs.
     */
    public boolean discountPending = false;

    /**
     * WeChat maps to channel 1, Alipay to 0, and a premium choice first requests an Alipay sign-up
     * for the given count, which sets channel 27 on success.
     */
    private final PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {

        @Override
        public void onWechatChosen() {
            setPayChannel(1);
        }

        @Override
        public void onAlipayChosen() {
            setPayChannel(0);
        }

        @Override
        public void onPremiumChosen(int count) {
            startAlipaySign(count);
        }
    };

    /**
     * Ties the render jobs together; the edit state is saved to Model on the caller's thread
     * before the job starts, and the old job is disposed so its result can never overwrite the
     * newer one.
     */
    private void runProcess(@NonNull PhotoProcessWorker worker, Runnable onMain, Runnable onFinish) {
        processing.set(true);
        saveOrderParams();
        Runnable carried = null;
        // A disposed job never calls its finish callback, so an unfinished job's pendingFinish
        // passes to the new job unless a new onFinish is given; for example, a background change
        // made during a clothes job still clears applyingEffect.
        if (processDisposable != null) {
            if (!processDisposable.isDisposed()) {
                carried = pendingFinish;
            }
            processDisposable.dispose();
        }
        final Runnable finish = (onFinish != null) ? onFinish : carried;
        pendingFinish = finish;
        processDisposable = Observable.a((Callable<ObservableSource<PhotoProcessResult>>) () -> {
            PhotoProcessResult result = worker.createResult();
            return Observable.a(result);
        })
                .a(new IoMainScheduler())
                .a((Consumer<PhotoProcessResult>) resultBundle -> {
                    // The preview is recycled only when the result brings a different object, as
                    // the paper-layout job in loadGoods reuses it; the processed bitmap is always
                    // replaced.
                    if (previewBitmap.get() != resultBundle.previewBitmap) {
                        ImageUtils.recycle(previewBitmap.get());
                    }
                    ImageUtils.recycle(processedBitmap.get());
                    previewBitmap.set(resultBundle.previewBitmap);
                    processedBitmap.set(resultBundle.resultBitmap);
                    if (onMain != null) {
                        onMain.run();
                    }
                }, (Consumer<Throwable>) error -> {
                    processing.set(false);
                    ToastUtils.showShortToast(error.getMessage());
                    if (finish != null) {
                        finish.run();
                    }
                }, () -> {
                    processing.set(false);
                    if (finish != null) {
                        finish.run();
                    }
                });
    }

    /**
     * Used by loadGoods and onDestroy; the bundle bitmaps are freed separately in onDestroy.
     */
    private void recycleBitmaps() {
        ImageUtils.recycle(previewBitmap.get());
        ImageUtils.recycle(processedBitmap.get());
    }

    /**
     * Unlocking changes the price, so it is recalculated right away.
     */
    private void grantUnlock() {
        unlockState.set(1);
        refreshPrice();
    }

    /**
     * True only for the electronic purchase type after startElectronicPay has shown the pay dialog
     * to a user with no active subscription.
     */
    public boolean isPendingElectronicPay() {
        return (purchaseType.get() == 0) && awaitingPayment;
    }

    /**
     * runProcess applies previewBitmap to the preview field and resultBitmap to the processed
     * field.
     */
    public static final class PhotoProcessResult {
        public final Bitmap previewBitmap;
        public final Bitmap resultBitmap;

        public PhotoProcessResult(final Bitmap previewBitmap, final Bitmap resultBitmap) {
            this.previewBitmap = previewBitmap;
            this.resultBitmap = resultBitmap;
        }
    }

    /**
     * Runs inside the render job; any exception it throws goes to runProcess's error handler.
     */
    public interface PhotoProcessWorker {
        PhotoProcessResult createResult() throws RetException, InterruptedException, ExecutionException;
    }

    /**
     * VIP users pay 0 for both formats; otherwise Model prices each format from the goods with
     * beauty, clothes and unlock flags, each flag counting only when its feature is enabled and in
     * use.
     */
    private void refreshPrice() {
        boolean beautyOptEnabled = beautyAvailable.get() && beautyOn.get();
        boolean dressEnabled = clothesSupported.get() && (selectedClothes.get() != null);
        boolean unlockEnabled = unlockState.get() != 0;
        DataManager dm = DataManager.getInstance();
        if (dm.isVip()) {
            paperPrice = digitalPrice = 0;
        }
        else {
            Model model = Model.getInstance();
            paperPrice = model.calculateUnitPrice(goods, beautyOptEnabled, dressEnabled, unlockEnabled);
            digitalPrice = model.calculateElecPrice(goods, beautyOptEnabled, dressEnabled, unlockEnabled);
        }
        refreshPriceText();
    }

    /**
     * Non-VIP users with discount type 1 get the rating action when it is switched on and a market
     * is installed, except on Huawei devices while the review state is 0; otherwise sharing is
     * offered when points are positive, a share app exists and the channel is not "none", for
     * example points 5 with rating off gives action 2 and points 5.
     */
    private void refreshDiscountState() {
        DataManager dm = DataManager.getInstance();
        boolean vip = dm.isVip();
        PriceManager df = dm.getPriceManager();
        boolean discountEnabled = !vip && (df.getDiscountType() == 1);
        if (!discountEnabled) {
            actionType.set(0);
            return;
        }
        boolean rateEnabled = df.getRateSwitch() > 0;
        boolean marketInstalled = ApkUtils.isMarketInstalled(c);
        int discountPoints = df.getDiscountPoints();

        boolean shareAppInstalled = ApkUtils.isShareAppInstalled(c);
        boolean channelAvailable = !TextUtils.equals(dm.getChannel(), "none");

        if (rateEnabled && marketInstalled) {
            boolean huaweiReview = "huawei".equalsIgnoreCase(Build.MANUFACTURER) && dm.getReviewState() == 0;
            if (huaweiReview) {
                actionType.set(0);
            }
            else {
                actionType.set(1);
                pointsValue.set(discountPoints);
            }
        }
        else if ((discountPoints > 0) && shareAppInstalled && channelAvailable) {
            actionType.set(2);
            pointsValue.set(discountPoints);
        }
        else {
            actionType.set(0);
        }
    }

    /**
     * Prices are in the units TextUtil.formatPrice expects; 0 or less shows free text, worded
     * differently for VIP and non-VIP users.
     */
    private String formatPrice(int price) {
        if (price > 0) {
            return c.getString(R.string.price_symbol, TextUtil.formatPrice(price));
        }
        else {
            boolean vip = DataManager.getInstance().isVip();
            return c.getString(vip ? R.string.price_free : R.string.price_limited_period_free);
        }
    }

    /**
     * Electronic text shows the remaining premium count when hasAvailablePremium accepts the
     * digital price, otherwise the formatted price; paper text shows the paper price or a
     * not-supported label; other types leave the text as it was.
     */
    private void refreshPriceText() {
        int type = purchaseType.get();
        if (type == 0) {
            PremiumModel model = PremiumModel.getInstance();
            PremiumStatus status = model.getStatus();
            if (status != null) {
                LogUtils.debug(String.format("price(%1$s), subscribed(%2$s), times(%3$s), days(%4$s)",
                        digitalPrice,
                        status.isSubscribed(),
                        status.availableCount,
                        status.remainingDays));
            }
            else {
                LogUtils.debug(String.format("price(%1$s), unsubscribed",
                        digitalPrice));
            }
            if (model.hasAvailablePremium(digitalPrice)) {
                int times = status.availableCount;
                String leftString = c.getString(R.string.optimize_photo_pay_button_subscribed, times);
                String priceString = c.getString(R.string.optimize_photo_pay_button_digital_text, leftString);
                payButtonText.set(priceString);
            }
            else {
                String priceString = formatPrice(digitalPrice);
                payButtonText.set(c.getString(R.string.optimize_photo_pay_button_digital_text, priceString));
            }
        }
        else if (type == 1) {
            if (paperEnabled) {
                String priceString = formatPrice(paperPrice);
                payButtonText.set(c.getString(R.string.optimize_photo_pay_button_paper_text, priceString));
            }
            else {
                payButtonText.set(c.getString(R.string.optimize_photo_buy_item_paper_title_not_supported));
            }
        }
    }

    private void startAlipaySign(int times) {
        PremiumModel.getInstance().requestAlipaySign((Activity) c, times, new PremiumModel.OnAlipaySignResultListener() {
            @Override
            public void onSuccess() {
                setPayChannel(27);
            }
            @Override
            public void onFailure(String error) {
                ToastUtils.showShortToast(error);
            }
        });
    }

    /**
     * A free photo skips payment with channel -1; an active subscription with count left uses
     * channel 27, and with no count left it falls back to the pay dialog without the discount;
     * everyone else is marked awaiting payment and gets the dialog with the discount flag.
     */
    private void startElectronicPay() {
        if (digitalPrice <= 0) {
            setPayChannel(-1);
            return;
        }
        PremiumModel premiumModel = PremiumModel.getInstance();
        PremiumStatus premiumStatus = premiumModel.getStatus();
        // 用户已订阅，去扣除次数
        if ((premiumStatus != null) && premiumStatus.isSubscribed() && !premiumStatus.isExpired()) {
            if (premiumStatus.availableCount > 0) {
                setPayChannel(27);
            }
            else {
                PayModel.getInstance().showPayDialogWithFallback(c, digitalPrice, false, payTypeCallback, false);
            }
            return;
        }
        // Not subscribed or expired
        awaitingPayment = true;
        PayModel.getInstance().showPayDialogWithFallback(c, digitalPrice, true, payTypeCallback, discountPending);
    }

    /**
     * Copies every edit option into Model, with the bundle matching the beauty state and the
     * current clothes, so order building and later screens read the state last saved here.
     */
    private void saveOrderParams() {
        boolean beautyOptEnabled = beautyAvailable.get() && beautyOn.get();
        Model model = Model.getInstance();
        model.setPreviewBitmap(previewBitmap.get());
        model.saveAdjustedPreview(previewBitmap.get());
        model.setCurrentBeauty(beautyLevel.get());
        model.setCurrentSmooth(whiteningLevel.get());
        model.setCurrentBgColor(backgroundColor.get());
        model.setCurrentUseMietuBeauty(beautyOptEnabled);
        model.setCurrentUseClothes(selectedClothes.get() != null);
        model.setEditParams(
                beautyOptEnabled ? beautifiedBundle : originalBundle,
                selectedClothes.get()
        );
    }

    /**
     * Levels are zeroed whenever the beauty service is available, and the rendered photo becomes
     * the preview while the paper layout, null when paper is disabled, becomes the processed
     * bitmap.
     */
    private PhotoProcessResult processPhoto() throws InterruptedException, ExecutionException {
        Bitmap resultBitmap;
        int bgColor = backgroundColor.get();
        boolean mietuBeauty = beautyAvailable.get();
        beautyOn.get();
        int beauty = mietuBeauty ? 0 : beautyLevel.get();
        int smooth = mietuBeauty ? 0 : whiteningLevel.get();
        ClothesOption option = selectedClothes.get();
        if (option == null) {
            resultBitmap = renderPhoto(beauty, smooth, bgColor);
        }
        else {
            resultBitmap = renderPhotoWithClothes(beauty, smooth, bgColor, option);
        }
        Bitmap previewBitmap = createPaperLayout(resultBitmap);
        return new PhotoProcessResult(resultBitmap, previewBitmap);
    }

    /**
     * Returns null for a null input or when paper is disabled; it lays out a mutable copy on the
     * general.png template at the goods' photo size and saves it to the same cache name each time,
     * returning null if the asset cannot be read.
     */
    private Bitmap createPaperLayout(Bitmap resultBitmap) {
        if ((resultBitmap == null) || !paperEnabled) {
            return null;
        }
        PhotoSeg photoSegment = PhotoSegUtils.getInstance().getMainPhotoSeg();
        Bitmap bm = resultBitmap.copy(resultBitmap.getConfig(), true);

        int resultWidth, resultHeight;
        Goods goods = getGoods();
        resultWidth = goods.photoWidth;
        resultHeight = goods.photoHeight;

        InputStream inputStream = null;
        try {
            inputStream = c.getResources().getAssets().open("general.png");
            Bitmap pngBitmap = BitmapFactory.decodeStream(inputStream);
            Bitmap previewBm = photoSegment.createLayoutImage(bm, pngBitmap, resultWidth, resultHeight, "");
            String filename = "paper_temp" + ".jpg";
            return ImageUtils.saveToCache(previewBm, filename);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Must run before rendering from a bundle, because the segmenter renders from this pipeline's
     * state; for pixel goods both display sizes must be set, and their last three characters are
     * dropped before parsing, so "295" plus a three-character suffix gives 295.
     */
    private void processBundle(@NonNull PictureBundle bundle) throws RetException {
        PhotoSeg photoSegment = PhotoSegUtils.getInstance().getMainPhotoSeg();
        int resultWidth, resultHeight;
        Goods goods = getGoods();
        resultWidth = goods.photoWidth;
        resultHeight = goods.photoHeight;
        boolean pixelUnit = getContext().getString(R.string.px).equals(goods.unit);

        if (pixelUnit) {
            if (!TextUtils.isEmpty(goods.showHeightForUser) && !TextUtils.isEmpty(goods.showWidthForUser)) {
                String showH = goods.showHeightForUser;
                String showW = goods.showWidthForUser;
                resultWidth = Integer.parseInt(showW.substring(0, showW.length() - 3));
                resultHeight = Integer.parseInt(showH.substring(0, showH.length() - 3));
            }
        }
        // A non-positive reported size falls back to 1280 by 1280, as in prepareBeautifiedBundle.
        Integer imageWidth = bundle.originalCheck.size.get(0);
        Integer imageHeight = bundle.originalCheck.size.get(1);
        if ((imageWidth <= 0) || (imageHeight <= 0)) {
            imageWidth = 1280;
            imageHeight = 1280;
        }
        // Height is passed before width; a return of 0 is turned into a RetException with the
        // system error text.
        int result = photoSegment.pipelineProcess(bundle.bitmap,
                bundle.filePath,
                0, resultHeight, resultWidth,
                goods.topMargin, goods.btmMargin,
                pixelUnit,
                bundle.originalCheck.faceInfo.toString(),
                imageWidth, imageHeight);
        if (result == 0) {
            throw new RetException(-1, c.getString(R.string.error_system));
        }
    }

    /**
     * Renders from the pipeline state left by processBundle, using the two asset images as beauty
     * resources.
     */
    private Bitmap renderPhoto(int beauty, int smooth, int bgColor) {
        PhotoSeg photoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        String pink = AssertUtils.getImgFromAssertFilePath(c, "pink.png");
        String whitening = AssertUtils.getImgFromAssertFilePath(c, "whitening.png");
        Bitmap bitmap = photoSeg.getFinalResult(pink, whitening, beauty, smooth, bgColor);
        return ImageUtils.convertResult(bitmap);
    }

    /**
     * The option code is split on spaces, empty parts dropped and the rest parsed, so "12 40  88
     * 200" gives [12, 40, 88, 200]; the first four values are used, and fewer or non-numeric
     * values throw.
     */
    private Bitmap renderPhotoWithClothes(int beauty, int smooth, int bgColor, ClothesOption makeup) throws InterruptedException, ExecutionException {
        PhotoSeg photoSeg = PhotoSegUtils.getInstance().getMainPhotoSeg();
        String pink = AssertUtils.getImgFromAssertFilePath(c, "pink.png");
        String whitening = AssertUtils.getImgFromAssertFilePath(c, "whitening.png");
        List<Integer> faceParams = Observable.a(makeup.code.split(" "))
                .a((Predicate<String>) param -> !TextUtils.isEmpty(param))
                .c((param) -> Integer.parseInt(param))
                .l()
                .a();
        // Original-size download of the clothes image
        File makeupFile = (File) Glide.b(c)
                .a(makeup.url)
                .b(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get();
        Bitmap bitmap = photoSeg.getFinalResultCloth(pink, whitening, beauty, smooth, bgColor,
                makeupFile.getAbsolutePath(),
                faceParams.get(0),
                faceParams.get(1),
                faceParams.get(2),
                faceParams.get(3)
        );
        return ImageUtils.convertResult(bitmap);
    }

    /**
     * Posts a sticky PayEvent 112 with the order id, then opens order detail with a back code: 6
     * for a free order whatever the channel, 4 for Alipay, 3 for WeChat, 5 for channel 12, 7 for
     * premium and 0 otherwise.
     */
    private void navigateToOrderDetail(OrderSubmit result) {
        PayEvent event = new PayEvent();
        event.event = 112;
        event.orderId = result.orderId;
        event.orderType = 0;
        EventBus.getDefault().postSticky(event);

        int back = 0;
        if (digitalPrice <= 0) {
            back = 6;
        }
        else if (payChannel == 0) {
            back = 4;
        }
        else if (payChannel == 1) {
            back = 3;
        }
        else if (payChannel == 12) {
            back = 5;
        }
        else if (payChannel == 27) {
            back = 7;
        }

        OrderDetailActivity.startActivity(this.getContext(), result.orderId, back);
    }

    /**
     * Created once and reused for every share from this view model.
     */
    private PlatformActionListener getShareListener() {
        if (shareListener == null) {
            shareListener = new OrderPlatformActionListener();
        }
        return shareListener;
    }

    /**
     * A completed share unlocks the discount; errors and cancels only show a toast.
     */
    private class OrderPlatformActionListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            grantUnlock();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShortToast(R.string.toast_share_result_fail);
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShortToast(R.string.toast_share_result_cancel);
        }
    }

    /**
     * Posts the first saved address as a sticky event when there is one, then opens
     * ConfirmOrderActivity with unlockState from the Consumer on the 200-millisecond Observable,
     * only while c is not null; an empty list still opens the screen.
     */
    private void loadAddressAndConfirm() {
        a(ResourceUtils.getString2(R.string.loading));
        ApiClient.getInstance()
                .getApi()
                .getLatestAddr()
                .a(new HandleRetFunction())
                .a(new IoMainScheduler())
                .a(RxUtils.a(c()))
                .a(new ImpDisposableObserver<List<GetLatestAddr>>(this) {

                    @SuppressLint("CheckResult")
                    @Override
                    public void onNext(List<GetLatestAddr> list) {
                        if (!list.isEmpty()) {
                            EventBus.getDefault().postSticky(list.get(0));
                        }

                        Observable.d(200L, TimeUnit.MILLISECONDS).d(aLong -> {
                            if (OptimizePhotoViewModel.this.c != null) {
                                ConfirmOrderActivity.startActivity(OptimizePhotoViewModel.this.c, unlockState.get());
                            }
                        });

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showShortToast(R.string.net_error);
                    }
                });
    }
}
