/*
 * Process-wide store for the photo-order flow, in which one Model instance owns a CacheOrder. That
 * CacheOrder holds the chosen goods and the original and preview photo records, while the Model
 * also keeps a loose cached bitmap and the goods catalogue bean, which it persists as JSON through
 * SPUtil. Editing screens write background, beauty and smoothing into the first goods entry, save
 * bitmaps to the cache directory and read them back. The price methods and build*Param methods
 * turn this shared state into totals and server submit parameters. getInstance must run first
 * because it also creates the shared CacheOrder, and most methods assume currentGoodsList is
 * non-empty.
 */
package com.belviren.idphoto.model;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belviren.idphoto.R;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.base.BaseApplication;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.model.bean.PrintItemBean;
import com.belviren.idphoto.model.param.ImgJsonParam;
import com.belviren.idphoto.model.param.ItemArrayParam;
import com.belviren.idphoto.model.param.OrderSubmitParam;
import com.belviren.idphoto.model.param.PagerOrderSubmitParam;
import com.belviren.idphoto.model.param.PrintImgJsonParam;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.SPUtil;
import com.belviren.idphoto.utils.ScreenUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.goldze.mvvmhabit.base.AppManager;

public class Model {

    /**
     * instance and cacheOrder are both assigned only inside getInstance, so cacheOrder stays null
     * until the first getInstance call.
     */
    private static Model instance = null;
    private Bitmap cachedBitmap; //注意：该bitmap没有被管理，使用完以后有调用recycle()方法
    /**
     * In-memory copy of the catalogue bean; it is null in a fresh instance until getGoodsBean
     * reloads it from SPUtil.
     */
    private GetGoodsBean goodsBean;
    private static CacheOrder cacheOrder;

    private Model() {

    }

    /**
     * Double-checked locking: the inner null test stops two threads that both passed the outer
     * check from creating two instances and two CacheOrders.
     */
    public static Model getInstance() {
        if (instance == null) {
            synchronized(Model.class) {

                if (instance == null) {
                    instance = new Model();
                    cacheOrder = new CacheOrder();
                }
            }
        }
        return instance;
    }

    public void setBitmap(Bitmap bitmap) {
        this.cachedBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return cachedBitmap;
    }

    /**
     * The first entry of currentGoodsList is the goods that the editing setters and build methods
     * work on. On an empty list this logs, finishes every activity through AppManager and returns
     * null, so callers get null rather than an exception.
     */
    public Goods getCurrentGoods() {

        Goods goodsBean = null;
        if(cacheOrder != null && cacheOrder.currentGoodsList != null && !cacheOrder.currentGoodsList.isEmpty()) {

            goodsBean = cacheOrder.currentGoodsList.get(0);
        }
        else {
            LogUtils.debug("Model", "还未选择商品，请检查代码是否正确");
            AppManager.getAppManager().finishAllActivity();
        }

        return goodsBean;
    }

    /**
     * Replaces only index 0, or adds when the list is empty, and later entries stay. Example: [A,
     * B] with C gives [C, B].
     */
    public void setCurrentGoods(Goods goods) {

        if (!cacheOrder.currentGoodsList.isEmpty()) {
            cacheOrder.currentGoodsList.remove(0);
        }
        cacheOrder.currentGoodsList.add(0, goods);
    }

    public void setGoodsBean(GetGoodsBean bean) {
        this.goodsBean = bean;

        // Persisted under "cache_goods_bean" so getGoodsBean can rebuild the bean whenever the
        // in-memory field is null.
        String cacheJson = new Gson().toJson(bean);  //转成json保存到sp
        SPUtil.getInstance().putString("cache_goods_bean", cacheJson);
    }

    public GetGoodsBean getGoodsBean() {
        // Lazy restore from the stored JSON; if the parse yields null, the field stays null and
        // the next call reads SPUtil again.
        if (goodsBean == null) {

            String cacheJson = SPUtil.getInstance().getString("cache_goods_bean", "");
            goodsBean = new Gson().fromJson(cacheJson, GetGoodsBean.class);
        }
        return goodsBean;
    }

    public List<Goods> getMoreGoodsList() {

        return cacheOrder.moreGoodsList;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes by the caller show
     * here. null is accepted, and buildPagerOrderSubmitParam checks for it.
     */
    public void setMoreGoodsList(List<Goods> list) {
        cacheOrder.moreGoodsList = list;
    }

    /**
     * Each item costs salePaperPrice for the first copy plus the overprint price for every
     * further copy, and items with count 0 are skipped. Example: count 3, salePaperPrice 2000,
     * overprint 500 gives 2000 + 2 * 500 = 3000. Only couponsFlag == 1 subtracts the discount, once for the whole
     * order, and the total is clamped at 0. A null list yields 0.
     */
    public int calculatePrice(List<Goods> mGoodsList, int couponsFlag){

        int price = 0;
        if (mGoodsList != null) {

            for (Goods bean : mGoodsList) {

                if (bean.currentCount != 0) {
                    price = price + (bean.salePaperPrice + (bean.currentCount - 1) * AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.overprintPrice);
                }
            }
        }

        //有优惠券，要减免金额为：优惠券金额
        if (couponsFlag == 1) {
            price = price - AppBaseDataModel.getInstance().getChannelPrice().discount.discountAmount;
        }

        price = price < 0 ? 0 : price; //防止出现负数

        LogUtils.debug("Model", "price:"+price);
        return price;
    }

    //计算打印的费用
    public int calculatePrintPrice(List<PrintItemBean> mItemList, int couponsFlag) {
        int price = 0;

        if(mItemList == null || mItemList.isEmpty()) {
            return price;
        }

        int printCount = getPrintItemCount(mItemList);
        price = printCount * AppBaseDataModel.getInstance().getChannelPrice().commonPriceSet.printPrice; //单价

        //有优惠券，要减免金额为：优惠券金额
        if (couponsFlag == 1) {
            price = price - AppBaseDataModel.getInstance().getChannelPrice().discount.discountAmount;
            if (price < 0) {
                price = 0;
            }
        }

        return price;
    }

    //当前已选择的打印照片数量
    private int getPrintItemCount(List<PrintItemBean> itemList) {
        int count = 0;

        for (PrintItemBean bean : itemList) {
            count += bean.currentCount;
        }
        return count;
    }

    /**
     * This setter and the two below write to the first goods entry and need a non-empty
     * currentGoodsList, otherwise get(0) throws IndexOutOfBoundsException.
     */
    public void setBeautifyWeight(int beautifyWeight) {

        cacheOrder.currentGoodsList.get(0).currentBeauty = beautifyWeight;
    }

    public void setSmoothWeight(int smoothWeight) {
        cacheOrder.currentGoodsList.get(0).currentSmooth = smoothWeight;
    }

    public void setBgColor(int color) {
        cacheOrder.currentGoodsList.get(0).currentBgColor = color;
    }

    public void setOriginalBitmapPath(String path) {
        cacheOrder.mCachePhotoOrignal.bitmapPath = path;
    }

    public void setPreviewBitmapPath(String path) {
        cacheOrder.mCachePhotoPreview.bitmapPath = path;
    }

    public String getOriginalBitmapPath() {
        LogUtils.info("Model", "bitmapCachePath:"+cacheOrder.mCachePhotoOrignal.bitmapPath);
        return cacheOrder.mCachePhotoOrignal.bitmapPath;
    }

    public String getPreviewBitmapPath() {
        return cacheOrder.mCachePhotoPreview.bitmapPath;
    }

    /**
     * Ownership rule: the held bitmap is recycled as soon as a different one is set, null
     * included, so callers must stop using the old one. Setting the same reference again does
     * nothing.
     */
    public void setPreviewBitmap(Bitmap bitmap) {

        if (cacheOrder.mCachePhotoPreview.bitmap != bitmap) {

            recyclePreviewBitmap(true); //回收之前的
            cacheOrder.mCachePhotoPreview.bitmap = bitmap;
        }
    }

    public Bitmap getPreviewBitmap() {

        // The held bitmap is returned while it is still live, or when there is no saved path to
        // fall back to, in which case it may be null or recycled. Otherwise the file at bitmapPath
        // is decoded and sampled to the screen size, and the result is not stored back, so each
        // such call decodes a new bitmap that the caller owns.
        if ((cacheOrder.mCachePhotoPreview.bitmap != null
                && !cacheOrder.mCachePhotoPreview.bitmap.isRecycled())
                || TextUtils.isEmpty(cacheOrder.mCachePhotoPreview.bitmapPath)) {

            return cacheOrder.mCachePhotoPreview.bitmap;
        }
        else {

            return ImageUtils.decodeSampledBitmap(cacheOrder.mCachePhotoPreview.bitmapPath,
                    ScreenUtil.getInstance().getScreenWidth(), ScreenUtil.getInstance().getScreenHeight());
        }

    }

    /**
     * false only drops the reference, for a bitmap still in use elsewhere; true also recycles it
     * through ImageUtils first.
     */
    public void recyclePreviewBitmap(boolean isRecycler) {

        if (isRecycler) {
            ImageUtils.recycle(cacheOrder.mCachePhotoPreview.bitmap);
        }
        cacheOrder.mCachePhotoPreview.bitmap = null;
    }

    public void saveOriginalBitmap(Bitmap bm) {

        String cacheDir = FileUtils.getCacheDirPath();
        LogUtils.debug("Model", "cacheDir:" + cacheDir);
        // The name is the first 10 characters of Md5.md5String of a fixed string, so every call
        // writes the same file and replaces the previous original.
        File bitmapFile = new File(cacheDir,
                Md5.md5String("com.belviren.idphoto").substring(0, 10) + ".jpg");

        cacheOrder.mCachePhotoOrignal.bitmapPath = bitmapFile.getAbsolutePath();
        ImageUtils.saveBitmap(bm, cacheOrder.mCachePhotoOrignal.bitmapPath, 100);
    }

    public void savePreviewBitmap(Bitmap bm) {

        String cacheDir = FileUtils.getCacheDirPath();
        // The name hashes Date.toString, which has one-second resolution, so two saves within the
        // same second get the same file name and the later one overwrites the earlier.
        File bitmapFile = new File(cacheDir,
                Md5.md5String(new Date() + "adjust").substring(0, 10) + ".jpg");

        cacheOrder.mCachePhotoPreview.bitmapPath = bitmapFile.getAbsolutePath();
        ImageUtils.saveBitmap(bm, cacheOrder.mCachePhotoPreview.bitmapPath, 100);
    }

    /**
     * Recycles cachedBitmap but leaves the field set, so getBitmap still returns that recycled
     * object until setBitmap replaces it.
     */
    public void recycleBitmap() {

        //回收原始的上传图片
        if (cachedBitmap != null) {
            ImageUtils.recycle(cachedBitmap);
        }

    }

    /**
     * Same contract as recyclePreviewBitmap, applied to the original photo record.
     */
    public void recycleOriginalBitmap(boolean isRecycler) {

        if (isRecycler) {
            ImageUtils.recycle(cacheOrder.mCachePhotoOrignal.bitmap);
        }
        cacheOrder.mCachePhotoOrignal.bitmap = null;
    }

    /**
     * Builds one item_type 0 item for each entry in currentGoodsList; every item points at the
     * same original and watermarked URLs, and isTakePic goes into wxshare. item_cnt is not set
     * here.
     */
    public OrderSubmitParam buildOrderSubmitParam(int isTakePic,
                                                  String originalURL,
                                                  String waterMarkURL) {
        OrderSubmitParam param = new OrderSubmitParam();
        param.wxshare = isTakePic;

        List<ItemArrayParam> itemList = new ArrayList<>();

        for(Goods bean : cacheOrder.currentGoodsList) {
            ItemArrayParam item = new ItemArrayParam();
            item.bg_color = bean.currentBgColor;
            item.btm_margin = bean.btmMargin;
            item.top_margin = bean.topMargin;
            item.goods_id = bean.goodsId;
            item.photo_height = bean.photoHeight;
            item.photo_width = bean.photoWidth;

            item.rotation = 0;

            item.item_type = 0;

            // Beauty and smoothing come from the first entry for every item, not from bean. The
            // loop only runs over a non-empty list, so getCurrentGoods here never reaches its
            // empty-list branch.
            item.beautify_weight = getCurrentGoods().currentBeauty;
            item.skin_smooth_weight = getCurrentGoods().currentSmooth;

            item.img_json = new ImgJsonParam();
            item.img_json.original = originalURL;
            item.img_json.processed = waterMarkURL;
            itemList.add(item);
        }

        param.item_array = itemList;

        LogUtils.debug("Model", "OrderSubmitParam:"+param);
        return param;
    }

    /**
     * Puts the current goods first, then each entry of moreGoodsList, all as item_type 1 sharing
     * the same imageURL.
     */
    public PagerOrderSubmitParam buildPagerOrderSubmitParam(int isTakePick, int addrId,
                                                            int isUrgentService, String imageURL,
                                                            Object object) {
        PagerOrderSubmitParam param = new PagerOrderSubmitParam();
        param.wxshare = isTakePick;
        param.addr_id = addrId;
        param.urgent_service = isUrgentService;

        List<ItemArrayParam> itemList = new ArrayList<>();

        itemList.add(buildItemParam(getCurrentGoods(), imageURL));

        if (getMoreGoodsList() != null) {

            for(Goods bean : getMoreGoodsList()) {

                itemList.add(buildItemParam(bean, imageURL));
            }
        }

        param.item_array = itemList;
        return param;
    }

    /**
     * Unlike buildOrderSubmitParam, each item carries its own goods' beauty, smoothing and
     * currentCount, and only the original image URL is filled.
     */
    private ItemArrayParam buildItemParam(Goods goods, String imageURL) {

        ItemArrayParam item = new ItemArrayParam();
        item.beautify_weight = goods.currentBeauty;
        item.bg_color = goods.currentBgColor;
        item.btm_margin = goods.btmMargin;
        item.top_margin = goods.topMargin;
        item.goods_id = goods.goodsId;
        item.item_cnt = goods.currentCount;
        item.item_type = 1;
        item.photo_height = goods.photoHeight;
        item.photo_width = goods.photoWidth;
        item.skin_smooth_weight = goods.currentSmooth;

        item.rotation = 0;

        item.img_json = new ImgJsonParam();
        item.img_json.original = imageURL;

        return item;
    }

    /**
     * 构建打印订单到服务器的提交参数
     * @param isTakePick 是否取照片
     * @param addrId 收货地址ID
     * @param isUrgentService 是否加急服务
     * @param mItemList 打印图片详情的列表
     */
    public PagerOrderSubmitParam buildPrintOrderSubmitParam(int isTakePick, int addrId,
                                                            int isUrgentService, List<PrintItemBean> mItemList) {
        PagerOrderSubmitParam param = new PagerOrderSubmitParam();
        param.wxshare = isTakePick;
        param.addr_id = addrId;
        param.urgent_service = isUrgentService;

        List<ItemArrayParam> itemList = new ArrayList<>();

        ItemArrayParam item = new ItemArrayParam();
        item.item_type = 2; //表示打印
        item.item_cnt = getPrintItemCount(mItemList);

        List<PrintImgJsonParam> printImgList = new ArrayList<>();
        for (PrintItemBean bean : mItemList) {

            PrintImgJsonParam printImg = new PrintImgJsonParam();
            printImg.img = bean.netPath;
            printImg.cnt = bean.currentCount;

            printImgList.add(printImg);
        }

        item.print_img_json = printImgList;
        itemList.add(item);
        param.item_array = itemList;
        return param;
    }

    /**
     * Maps code 0 to blue, 1 to white, 2 to red and 3 to color_text_gradual_change, each followed
     * by the divider; any other code adds only the divider. Cutting the last character removes a
     * one-character trailing divider, and an empty list gives "". Example: [0, 1] gives blue,
     * divider, white.
     */
    public String buildColorText(List<Integer> colors) {

        StringBuilder sb = new StringBuilder();
        for (Integer color : colors) {
            if (color == 0) {
                sb.append(BaseApplication.getContext().getString(R.string.color_text_blue));
            } else if (color == 2) {
                sb.append(BaseApplication.getContext().getString(R.string.color_text_red));
            } else if (color == 1 ) {
                sb.append(BaseApplication.getContext().getString(R.string.color_text_white));
            } else if (color == 3) {
                sb.append(BaseApplication.getContext().getString(R.string.color_text_gradual_change));
            }
            sb.append(BaseApplication.getContext().getString(R.string.color_divide_character));
        }

        String rlt = sb.toString();
        return TextUtils.isEmpty(rlt) ? "" : rlt.substring(0, rlt.length() - 1);
    }
}
