/*
 * Shows a processed ID photo next to its print layout and lets the user either pay for an
 * electronic copy or go on to a mailed print order. A worker thread decodes the photo from the
 * intent path, composes it onto the asset general.png, and hands both bitmaps to the main thread,
 * which sizes the views once layout is done. Sharing or a market review sets shareStatus, which
 * lowers the shown prices and is carried into the order. Paying runs in a fixed order: pick a pay
 * type, upload the processed photo, submit the order once the upload result event arrives, then
 * start payment, with EventBus events and callbacks linking each step.
 */
package com.belviren.idphoto.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.example.photoseg.utils.PhotoSegUtils;
import com.belviren.idphoto.R;
import com.belviren.idphoto.base.BaseActivity;
import com.belviren.idphoto.base.config.AppConfig;
import com.belviren.idphoto.http.base.BaseProtocol;
import com.belviren.idphoto.http.base.ResultCallback;
import com.belviren.idphoto.http.callback.OrderPayResultCallback;
import com.belviren.idphoto.http.protocol.ElecOrderSubmitProtocol;
import com.belviren.idphoto.http.protocol.GetLastestAddrProtocol;
import com.belviren.idphoto.http.protocol.OrderPayProtocol;
import com.belviren.idphoto.model.Model;
import com.belviren.idphoto.model.PayModel;
import com.belviren.idphoto.model.UploadModel;
import com.belviren.idphoto.model.bean.GetLastestAddrBean;
import com.belviren.idphoto.model.bean.GoodsBean;
import com.belviren.idphoto.model.bean.OrderSubmitBean;
import com.belviren.idphoto.model.bean.YunPhotoUploadRequestBody;
import com.belviren.idphoto.model.dm.DataManager;
import com.belviren.idphoto.model.event.Event;
import com.belviren.idphoto.model.event.NetError;
import com.belviren.idphoto.model.event.PayEvent;
import com.belviren.idphoto.model.event.PhotoUploadSuccessEvent;
import com.belviren.idphoto.model.event.RequestError;
import com.belviren.idphoto.model.param.OrderPayParam;
import com.belviren.idphoto.model.param.OrderSubmitParam;
import com.belviren.idphoto.ui.click.FinishActivityClickListener;
import com.belviren.idphoto.ui.view.TitleBarView;
import com.belviren.idphoto.utils.ApkUtils;
import com.belviren.idphoto.utils.AppManager;
import com.belviren.idphoto.utils.FloatUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.ScreenUtil;
import com.belviren.idphoto.utils.ShareUtils;
import com.belviren.idphoto.utils.ThreadUtils;
import com.belviren.idphoto.utils.ToastUtils;
import com.tencent.stat.StatService;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@EActivity(R.layout.activity_photo_preview)
public class PhotoPreviewActivity extends BaseActivity {

    final static String TAG = PhotoPreviewActivity.class.getSimpleName();

    @ViewById(R.id.photo_preview_title)
    TitleBarView titleBar;

    @ViewById(R.id.photo_preview_show)
    ImageView previewImage;

    @ViewById(R.id.photo_preview_show_container)
    FrameLayout previewContainer;

    @ViewById(R.id.photo_preview_composing)
    ImageView composingImage;

    @ViewById(R.id.photo_preview_save_into_phone)
    LinearLayout saveIntoPhoneButton;

    @ViewById(R.id.photo_preview_express_to_me)
    LinearLayout expressToMeButton;
    @ViewById(R.id.elec_goods_price)
    TextView elecPriceText;
    @ViewById(R.id.pager_goods_price)
    TextView paperPriceText;

    @ViewById(R.id.button_container)
    LinearLayout buttonContainer;

    @ViewById(R.id.share_reduce_price)
    TextView shareReducePriceText;

    @ViewById(R.id.share_and_reduce)
    FrameLayout shareAndReduceContainer;

    @ViewById(R.id.reduce_tip_text)
    TextView reduceTipText;

    /**
     * Both bitmaps are written on a worker thread in decodePhotoAsync and read on the main thread
     * inside the layout listener.
     */
    Bitmap originalBitmap;
    Bitmap composedBitmap; // 合图后的图片
    /**
     * Filled from the current goods in Model or from saved instance state; its sale prices feed
     * the price labels.
     */
    private GoodsBean goodsBean;


    private OrderPlatformActionListener platformActionListener;
    /**
     * Stays 0 until onShareSuccess sets it to 1; it is passed to ConfirmOrderActivity and into the
     * order submit param, and together with a zero price lets saving skip the pay dialog.
     */
    private int shareStatus = 0; // 分享减免状态

    /**
     * Stays -1 until a pay type is chosen: 0 for the WeChat choice, 1 for Alipay or the free path;
     * it is copied into OrderPayParam when the order is submitted.
     */
    int payType = -1;
    /**
     * Set by the sticky PhotoUploadSuccessEvent; its url becomes the first photo url in the order
     * submit param.
     */
    private YunPhotoUploadRequestBody uploadBody;

    /**
     * LOOK_TYPE 1 hides the button area and gives the layout image a fixed box in
     * decodePhotoAsync.
     */
    public static void startPreview(Context context, String path, GoodsBean goodsBean) {
        Intent intent = new Intent(context, PhotoPreviewActivity_.class);
        intent.putExtra("LOOK_TYPE", 1); // 判断是预览界面还是确认订单界面
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_GOODS_BEAN", goodsBean);
        context.startActivity(intent);
    }

    /**
     * LOOK_TYPE 2 shows prices and buttons; code that reads the extra also falls back to 2 when it
     * is missing.
     */
    public static void startPreviewForOrder(Context context, String path, GoodsBean goodsBean) {
        Intent intent = new Intent(context, PhotoPreviewActivity_.class);
        intent.putExtra("LOOK_TYPE", 2);
        intent.putExtra("EXTRA_PATH", path);
        intent.putExtra("EXTRA_GOODS_BEAN", goodsBean);
        context.startActivity(intent);
    }

    /**
     * The market-review hint is tried first when the server reports a positive commit state; every
     * other case falls to the share hint.
     */
    private void refreshReducePrice() {
        if (DataManager.getInstance().getDiscountInfo().getMarketCommitState() > 0)
            showMarketReduce();
        else
            showShareReduce();
    }

    private void showMarketReduce() {
        if (ApkUtils.isMarketInstalled(this)) { // 安装了应用市场
            reduceTipText.setText(R.string.market_commit_reduce_text);
            shareReducePriceText.setText(FloatUtils.format(DataManager.getInstance().getDiscountInfo().getReducePrice() / 100f));
        } else {
            showShareReduce();
        }
    }

    /**
     * All three must hold: a share app is installed, the discount is above zero, and the share
     * channel is not "none"; otherwise the whole discount block is hidden.
     */
    private void showShareReduce() {
        if (ApkUtils.isShareAppInstalled(this)
                && DataManager.getInstance().getDiscountInfo().getReducePrice() > 0
                && !TextUtils.equals(DataManager.getInstance().getShareChannel(), "none")
                ) { // 安装了分享应用
            reduceTipText.setText(R.string.share_reduce_text);
            shareReducePriceText.setText(FloatUtils.format(DataManager.getInstance().getDiscountInfo().getReducePrice() / 100f));
        } else {
            shareAndReduceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only onComplete grants the discount; errors and cancels just show a toast and leave
     * shareStatus unchanged.
     */
    private class OrderPlatformActionListener implements PlatformActionListener {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            onShareSuccess();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            ToastUtils.showShortToast("分享失败");
        }

        @Override
        public void onCancel(Platform platform, int i) {
            ToastUtils.showShortToast("取消分享");
        }
    }

    /**
     * Created lazily once and reused for every share; onDestroy clears it.
     */
    private PlatformActionListener getPlatformListener() {
        if (platformActionListener == null) {
            platformActionListener = new OrderPlatformActionListener();
        }
        return this.platformActionListener;
    }

    /**
     * Runs decoding and composition off the main thread, because both can be slow on large images,
     * then posts the view work back to the main thread.
     */
    private void decodePhotoAsync() {
        ThreadUtils.executeOnFivePool(new Runnable() {
            @Override
            public void run() {
                String path = getIntent().getStringExtra("EXTRA_PATH"); // 原图
                // decodeFile yields null for a missing or unreadable file, which closes every
                // activity except the main one and skips all later steps.
                originalBitmap = BitmapFactory.decodeFile(path);
                if (originalBitmap == null) {
                    AppManager.getInstance().finishAllActivitiesExceptMain();
                    return;
                }
                GoodsBean goodsBean = (GoodsBean) getIntent().getSerializableExtra("EXTRA_GOODS_BEAN");
                int width = goodsBean.photo_width;
                int height = goodsBean.photo_height;
                // A mutable copy is passed to createLayoutImage so the composition works on a
                // separate bitmap from originalBitmap, which is later shown as it is.
                Bitmap copy = originalBitmap.copy(originalBitmap.getConfig(), true);
                LogUtils.debug(TAG, "run: copy width->" + copy.getWidth());
                LogUtils.debug(TAG, "run: copy height->" + copy.getHeight());
                try {
                    // If the asset cannot be opened, the IOException skips composition and the
                    // main-thread step, so the loading dialog is never hidden here.
                    InputStream open = getResources().getAssets().open("general.png");
                    Bitmap bitmap = BitmapFactory.decodeStream(open);
                    open.close();
                    LogUtils.info(TAG, "run: bitmap width->" + bitmap.getWidth());
                    LogUtils.info(TAG, "run: bitmap height->" + bitmap.getHeight());
                    // The layout is built for the goods' photo_width and photo_height.
                    composedBitmap = PhotoSegUtils.getInstance().getMainPhotoSeg()
                            .createLayoutImage(copy, bitmap, width, height, "");
                    // Views may only be touched on the main thread, so all sizing and image
                    // loading happens in this posted Runnable.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) composingImage.getLayoutParams();
                            if (composedBitmap != null) {
                                // Waits for a layout pass because previewImage.getHeight() and the
                                // measured height are 0 before layout, which would give zero
                                // widths.
                                composingImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        // Keeps the photo's aspect ratio at the preview's height:
                                        // a 300x400 photo in an 800 px tall view gives 300/400*800
                                        // = 600 px.
                                        int width = (int) (originalBitmap.getWidth() * (1f) / originalBitmap.getHeight() * previewImage.getHeight());
                                        // Adds 10 dp to the container width beyond the scaled
                                        // photo, leaving a margin around the image.
                                        int w = ScreenUtil.dpToPx(10) + width;
                                        RelativeLayout.LayoutParams previewContainerParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
                                        previewContainerParams.width = w;
                                        previewContainer.setLayoutParams(previewContainerParams);

                                        previewImage.setImageBitmap(originalBitmap);
                                        previewContainer.setVisibility(View.VISIBLE);

                                        composingImage.setVisibility(View.INVISIBLE);
                                        // Measured before the layout params change, so the
                                        // order-mode width below uses the height from the current
                                        // layout.
                                        int measuredHeight = composingImage.getMeasuredHeight();

                                        // In preview mode a portrait layout gets a 210x300 dp box;
                                        // square or landscape layouts take the 300x210 dp branch.
                                        if (getIntent().getIntExtra("LOOK_TYPE", 2) == 1) {
                                            if (composedBitmap.getHeight() > composedBitmap.getWidth()) {
                                                param.width = ScreenUtil.dpToPx(210);
                                                param.height = ScreenUtil.dpToPx(300);
                                            } else {
                                                param.width = ScreenUtil.dpToPx(300);
                                                param.height = ScreenUtil.dpToPx(210);
                                            }
                                        } else {
                                            // Scales the width to the measured height: a 1200x1800
                                            // layout at 600 px height gives 1200/1800*600 = 400
                                            // px; the height is left as laid out.
                                            int composeW = (int) (composedBitmap.getWidth() * (1f) / composedBitmap.getHeight() * measuredHeight);
                                            LogUtils.debug(TAG, "mPhotoPreviewComposing.w:" + w + "   measuredHeight:" + measuredHeight);
                                            param.width = composeW;
                                        }
                                        composingImage.setLayoutParams(param);

                                        // The composed bitmap is turned into bytes so Glide can
                                        // load it into the view.
                                        Glide.with(PhotoPreviewActivity.this)
                                                .load(ImageUtils.bitmapToBytes(composedBitmap))
                                                .into(composingImage);
                                        composingImage.setVisibility(View.VISIBLE);
                                        // Removing the listener makes this run once; otherwise the
                                        // setLayoutParams calls above would trigger another layout
                                        // and run it again.
                                        composingImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            } else {
                                composingImage.setVisibility(View.INVISIBLE);
                            }
                            // Runs whether or not composition produced a bitmap, closing the
                            // dialog opened in initViews.
                            hideLoading();
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts the first step of order submission; the order goes on only when a
     * YunPhotoUploadRequestBody event reaches getProcessPhotoUploadSuccess.
     */
    private void uploadPhoto() {
        // 上传加工处理照片到后台
        String previewPath = Model.getInstance().getPreviewBitmapPath();
        UploadModel.getInstance().uploadProcessedPhoto(mContext, previewPath);
    }

    /**
     * 分享成功回调
     */
    final void onShareSuccess() {
        // Prices are in hundredths: with sale_elec_price 1000, sale_paper_price 2000 and
        // reducePrice 1000, the electronic label shows 免费 and the paper label shows
        // FloatUtils.format(10f).
        shareStatus = 1;
        if (AppConfig.debugMode)
            LogUtils.debug(TAG, "shareSuccess: 分享成功");
        int elecPrice = Model.getInstance().getCurrentGoods().sale_elec_price - DataManager.getInstance().getDiscountInfo().getReducePrice();
        int paperPrice = Model.getInstance().getCurrentGoods().sale_paper_price - DataManager.getInstance().getDiscountInfo().getReducePrice();

        String elecString = elecPrice > 0
                ? getString(R.string.photo_priview_price, FloatUtils.format(elecPrice / 100f))
                : "免费";
        elecPriceText.setText(elecString);
        // The paper price is floored at 0 and still shown as an amount, while a non-positive
        // electronic price is shown as 免费.
        paperPriceText.setText(getString(R.string.photo_priview_price, FloatUtils.format((paperPrice > 0 ? paperPrice : 0) / 100f)));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 888 is sent by expressCallback 200 ms after the address lookup succeeds; it
        // opens the order confirmation with the current shareStatus.
        switch (msg.what) {
            case 888:
                ConfirmOrderActivity.start(this, shareStatus);
                break;
        }
    }

    @AfterInject
    protected void initEventBus() {
        // Runs after injection and before views are bound; registering here means a
        // PhotoUploadSuccessEvent posted sticky earlier reaches gainPhotoUploadSuccessEvent at
        // once, and the isRegistered check avoids registering twice.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // 禁止截屏
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @AfterViews
    protected void initViews() {
        // 界面初始化
        mLoadingDialog.show(getString(R.string.loading));
        // Returns at once; the dialog shown just above is closed by hideLoading in the main-thread
        // step of decodePhotoAsync.
        decodePhotoAsync();

        // Hides or fills the discount block before prices are set, so the discount hint does not
        // depend on whether goods are found.
        refreshReducePrice();

        // 初始化按钮区可见性
        if (getIntent().getIntExtra("LOOK_TYPE", 2) == 1) {
            // Preview mode shows no buttons, so prices are neither resolved nor displayed.
            buttonContainer.setVisibility(View.GONE);
        } else {
            // Goods from saved state win and become the current goods in Model; otherwise the
            // Model's current goods are used, and if there are none the flow closes back to the
            // main activity.
            if (goodsBean != null) {
                Model.getInstance().setCurrentGoods(goodsBean);
            } else {
                GoodsBean currentGoods = Model.getInstance().getCurrentGoods();
                if (currentGoods == null && goodsBean == null) {
                    AppManager.getInstance().finishAllActivitiesExceptMain();
                    return;
                }
                goodsBean = currentGoods;
            }
            // Prices are stored in hundredths, so a sale_elec_price of 1990 is shown as
            // FloatUtils.format(19.9f) inside the price string.
            elecPriceText.setText(getString(R.string.photo_priview_price, FloatUtils.format(goodsBean.sale_elec_price / 100f)));
            paperPriceText.setText(getString(R.string.photo_priview_price, FloatUtils.format(goodsBean.sale_paper_price / 100f)));
        }
    }

    /**
     * Sticky, so the upload result is received even when it was posted before this activity
     * registered.
     */
    @Subscribe(sticky = true)
    public void gainPhotoUploadSuccessEvent(PhotoUploadSuccessEvent event) {
        uploadBody = event.body;
    }

    /**
     * Only event code 111 acts; other PayEvent codes, including the 112 this class posts, are
     * ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getElecPaySuccess(PayEvent event) {
        if (event.event == 111)
            //订单支付成功跳转到支付结果界面
            OrderPayResultActivity.startElectronicPage(this, event.orderId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEvent(Event event) {
        // Only event code 103 closes this screen.
        if (event.event == 103) {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getNetError(NetError error) {
        // Errors that arrive while mActive is false are dropped, so no dialog or toast changes
        // happen on an inactive screen.
        if (!mActive)
            return;
        LogUtils.debug(TAG, "-----------------------1");
        hideLoading();
        if (error.error == NetError.YUN_ELEC_UPLOAD_REQUEST_NET_ERROR) {
            ToastUtils.showLongToast(getString(R.string.upload_orig_error));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getProcessPhotoUploadSuccess(YunPhotoUploadRequestBody body) {
        // Needs uploadBody from the earlier sticky event; the two urls are the previously uploaded
        // photo and the processed photo just uploaded.
        OrderSubmitParam param = Model.getInstance().buildOrderSubmitParam(shareStatus, uploadBody.url, body.url);
        new ElecOrderSubmitProtocol(this,param).loadAsync(orderSubmitCallback,false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRequestError(RequestError error) {
        if (!mActive)
            return;
        LogUtils.debug(TAG, "-----------------------2");
        hideLoading();
        if (error.error == RequestError.YUN_ELEC_UPLOAD_REQUEST_REQUEST_ERROR) {
            ToastUtils.showShortToast(getString(R.string.upload_orig_error));
        }
    }

    @Click(R.id.share_and_reduce)
    protected void onShareReduceClick() {
        // Uses the same test as the market path in refreshReducePrice, so the click action matches
        // the hint that was shown.
        if (DataManager.getInstance().getDiscountInfo().getMarketCommitState() > 0 && ApkUtils.isMarketInstalled(this)) { // 应用市场好评
            // 跳转到应用市场好评
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens this app's own listing through a market: URI, resolved by whichever market app
            // handles it.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
            // 1秒后按已好评处理减免
            shareAndReduceContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onShareSuccess();
                }
            }, 1000);
        } else {
            // Share results come back through the shared OrderPlatformActionListener, whose
            // onComplete applies the discount.
            ShareUtils.showShare(ShareUtils.getShareContent(), this, ShareUtils.DEFAULT_SHARE, getPlatformListener());
        }
    }

    @AfterViews
    protected void setupTitleBar() {
        // The left title button finishes this activity.
        titleBar.setDividerVisible(false);
        titleBar.setOnLeftButtonClickListener(new FinishActivityClickListener(this));
    }

    @Click(R.id.photo_preview_save_into_phone)
    protected void onSavePhotoClick() {
        // Two separate stat events are recorded for each save click.
        StatService.trackCustomKVEvent(this, getString(R.string.save_phone), null);
        StatService.trackCustomKVEvent(this, getString(R.string.save_to_phone), null);
        // The electronic price after the discount, floored at 0: sale_elec_price 500 with
        // reducePrice 800 gives -300, which becomes 0.
        int price = Model.getInstance().getCurrentGoods().sale_elec_price - DataManager.getInstance().getDiscountInfo().getReducePrice(); // 分享后电子版价格
        price = price > 0 ? price : 0;
        if (shareStatus == 1 && price == 0) {
            // A free order after sharing still needs a pay type to submit, so type 1 is set and
            // the pay dialog is skipped.
            payType = 1; // 支付宝支付
            submitOrder();
        } else
            PayModel.getInstance().showPayTypeDialog(this, payTypeCallback, -1);
    }

    @Click(R.id.photo_preview_express_to_me)
    protected void onExpressClick() {
        StatService.trackCustomKVEvent(this, getString(R.string.express), null);
        mLoadingDialog.show(getString(R.string.loading));
        // Fetches the saved addresses before moving on to the print order confirmation.
        new GetLastestAddrProtocol(this).loadAsync(expressCallback,false);
    }

    ResultCallback<List<GetLastestAddrBean>> expressCallback = new ResultCallback<List<GetLastestAddrBean>>() {
        @Override
        public void onHttpError(int errorCode) {
            hideLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(errorCode));
        }

        @Override
        public void onServerError(int errorCode, String message) {
            hideLoading();
            ToastUtils.showShortToast(message);
        }

        @Override
        public void onSuccess(List<GetLastestAddrBean> list) {
            hideLoading();
            // The first address is posted sticky for a later screen; an empty list posts nothing
            // but the screen still moves on.
            if (!list.isEmpty())
                EventBus.getDefault().postSticky(list.get(0));
            // Navigation goes through mHandler and handleMessage case 888 instead of starting the
            // activity here.
            mHandler.sendEmptyMessageDelayed(888, 200);
        }

        @Override
        public void onNetworkError(Call call, IOException ex) {
            hideLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    };

    /**
     * Either choice records payType first, because orderSubmitCallback reads it after the upload
     * and submit steps.
     */
    PayModel.PayTypeCallback payTypeCallback = new PayModel.PayTypeCallback() {

        @Override
        public void onWeixinSelected() {
            payType = 0;
            submitOrder();
        }

        @Override
        public void onAliPaySelected() {
            payType = 1;
            submitOrder();
        }
    };

    public void submitOrder() {
        // Does nothing while mActive is false; the dialog is posted to the main thread so callers
        // on any thread can use this method.
        if (mActive) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    mLoadingDialog.show(getString(R.string.order_submiting));
                }
            });
            uploadPhoto();
        }
    }

    ResultCallback<OrderSubmitBean> orderSubmitCallback = new ResultCallback<OrderSubmitBean>() {
        @Override
        public void onHttpError(int errorCode) {
            hideLoading();
            ToastUtils.showShortToast(BaseProtocol.getCodeDescription(errorCode));
        }

        @Override
        public void onServerError(int errorCode, String message) {
            hideLoading();
            ToastUtils.showShortToast(message);
        }

        @Override
        public void onSuccess(OrderSubmitBean orderSubmitBean) {
            if (AppConfig.debugMode)
                ToastUtils.showShortToast(String.valueOf(orderSubmitBean.order_id));
            OrderPayParam param = new OrderPayParam();
            param.order_id = orderSubmitBean.order_id;
            if (payType == -1 && AppConfig.debugMode)
                ToastUtils.showLongToast("检查代码错误，支付类型未定义");
            param.pay_type = payType;
            PayEvent event = new PayEvent();
            event.event = 112;
            event.orderId = orderSubmitBean.order_id;
            event.orderType = 0;
            EventBus.getDefault().postSticky(event);

            // OrderPayResultCallback gets mHandler, order type 0 and code 105, so later payment
            // results can be routed through this activity's handler.
            new OrderPayProtocol(PhotoPreviewActivity.this, param).loadAsync(new OrderPayResultCallback(
                    PhotoPreviewActivity.this, orderSubmitBean.order_id, payType, 0,
                    105, mHandler), false);
        }

        @Override
        public void onNetworkError(Call call, IOException ex) {
            hideLoading();
            ToastUtils.showShortToast(R.string.net_error);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the listener and unregistering stop share and EventBus callbacks from reaching
        // a destroyed activity.
        platformActionListener = null;
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing started in onResume, so each visible period is tracked once.
        StatService.trackEndPage(this, TAG);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the goods saved under the same key in onSaveInstanceState, keeping the current
        // goodsBean when nothing was saved.
        GoodsBean bean = (GoodsBean) savedInstanceState.getSerializable("mainCurrentGoods");
        if (bean != null)
            goodsBean = bean;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.trackBeginPage(this, TAG);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mainCurrentGoods", goodsBean);
    }

}
