/*
 * Holds the state of one photo order in a process-wide singleton. This state covers the original
 * and processed bitmaps, the preview bitmap and the cached file paths inside a shared CacheOrder,
 * the chosen goods lists and the editing parameters. Screens pick a goods with setCurrentGoods and
 * then adjust it through the setCurrent* methods. The price methods add PriceManager amounts to a
 * goods' sale prices and clamp the result at zero. The build methods turn the cached goods lists
 * into the nested maps for placing an order, and the goods catalogue is mirrored to shared
 * preferences as JSON so a null in-memory copy can be restored.
 */
package com.belviren.idphoto.bean;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belviren.idphoto.bean.bean.ClothesOption;
import com.belviren.idphoto.bean.bean.GetGoodsBean;
import com.belviren.idphoto.bean.bean.Goods;
import com.belviren.idphoto.bean.bean.OriginalCheck;
import com.belviren.idphoto.bean.dm.DataManager;
import com.belviren.idphoto.bean.dm.PriceManager;
import com.belviren.idphoto.ui.activity.optimizephoto.OptimizePhotoViewModel;
import com.belviren.idphoto.utils.AppManagerHelper;
import com.belviren.idphoto.utils.FileUtils;
import com.belviren.idphoto.utils.ImageUtils;
import com.belviren.idphoto.utils.LogUtils;
import com.belviren.idphoto.utils.Md5;
import com.belviren.idphoto.utils.SPUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Description:
 *     数据层
 */
public class Model {
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a reference
     * to a partly constructed Model.
     */
    private static volatile Model instance;

    private Bitmap originalBitmap;    //原始图片
    private Bitmap processedBitmap;
    private GetGoodsBean goodsBean;
    /**
     * Static, but assigned only inside getInstance together with the first instance, so every
     * instance method sees the same CacheOrder.
     */
    private static CacheOrder cacheOrder;
    private OriginalCheck originalCheck;
    private OptimizePhotoViewModel.PictureBundle pictureBundle;
    private ClothesOption clothesOption;
    public String placeholder = "";

    private Model() {
    }

    public static Model getInstance() {
        if (instance == null) {
            synchronized (Model.class) {
                if (instance == null) {
                    instance = new Model();
                    // Creating the CacheOrder inside the same locked block ties its lifetime to
                    // the singleton: it is built exactly once, on the first getInstance call.
                    cacheOrder = new CacheOrder();
                }
            }
        }
        return instance;
    }

    public void setOriginal(Bitmap originalBitmap, OriginalCheck originalCheck) {
        this.originalBitmap = originalBitmap;
        this.originalCheck = originalCheck;
    }

    public OriginalCheck getOriginalCheck() {
        return originalCheck;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * 保存原图缓存，同最后生成的订单图片做区分
     *
     * @param originalTempPlaceholder 要保存的图片
     */
    public void saveOriginalBitmap(Bitmap originalTempPlaceholder) {
        // The file name comes from a fixed string, so every call writes to the same path and
        // overwrites the previous original; the path is stored before the image is written so
        // getOriginalBitmapPath reports it.
        String cacheDir = FileUtils.d();
        LogUtils.c("Model", "cacheDir:" + cacheDir);
        File originalFile = new File(cacheDir,
                Md5.a("com.belviren.idphoto") .substring(0, 10) + ".jpg");
        cacheOrder.mCachePhotoOriginal.bitmapPath = originalFile.getAbsolutePath();
        ImageUtils.b(originalTempPlaceholder,
                cacheOrder.mCachePhotoOriginal.bitmapPath, 100);
    }

    public void recycleOriginalBitmap() {
        ImageUtils.d(originalBitmap);
        originalBitmap = null;
    }

    public void setProcessedBitmap(Bitmap processedBitmap) {
        this.processedBitmap = processedBitmap;
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        // Returning early when the same bitmap is set again matters because
        // clearPreviewBitmap(true) below would otherwise recycle the very bitmap about to be
        // stored.
        if (cacheOrder.mCachePhotoPreview.bitmap == bitmap) {
            return;
        }

        clearPreviewBitmap(true);
        cacheOrder.mCachePhotoPreview.bitmap = bitmap;
    }

    /**
     * Falls back to decoding the saved preview file when the in-memory bitmap is missing or
     * recycled. The decoded bitmap is returned without being cached, so each such call reads the
     * file again. Null comes back when there is neither a usable bitmap nor a path.
     */
    public Bitmap getPreviewBitmap() {
        if (cacheOrder.mCachePhotoPreview.bitmap == null
                || cacheOrder.mCachePhotoPreview.bitmap.isRecycled()) {
            if (!TextUtils.isEmpty(cacheOrder.mCachePhotoPreview.bitmapPath)) {
                File previewFile = new File(cacheOrder.mCachePhotoPreview.bitmapPath);
                return ImageUtils.a(previewFile, 32);
            }
        }
        return cacheOrder.mCachePhotoPreview.bitmap;
    }

    public String getPreviewBitmapPath() {
        return cacheOrder.mCachePhotoPreview.bitmapPath;
    }

    public String getOriginalBitmapPath() {
        LogUtils.d("Model","bitmapCachePath:" + cacheOrder.mCachePhotoOriginal.bitmapPath);
        return cacheOrder.mCachePhotoOriginal.bitmapPath;
    }

    /**
     * With isRecycle false only the reference is dropped, leaving the bitmap usable by whoever
     * else holds it.
     */
    public void clearOriginalBitmap(boolean isRecycle) {
        if (isRecycle) {
            ImageUtils.d(cacheOrder.mCachePhotoOriginal.bitmap);
        }
        cacheOrder.mCachePhotoOriginal.bitmap = null;
    }

    public void recycleProcessedBitmap() {
        // Only recycles; the field keeps pointing at the recycled bitmap afterwards.
        if (processedBitmap != null) {
            ImageUtils.d(processedBitmap);
        }
    }

    public void clearPreviewBitmap(boolean isRecycle) {
        if (isRecycle) {
            ImageUtils.d(cacheOrder.mCachePhotoPreview.bitmap);
        }
        cacheOrder.mCachePhotoPreview.bitmap = null;
    }

    public void setPreviewBitmapPath(String previewPicPath) {
        cacheOrder.mCachePhotoPreview.bitmapPath = previewPicPath;
    }

    public void setOriginalBitmapPath(String originalBitmapPath) {
        cacheOrder.mCachePhotoOriginal.bitmapPath = originalBitmapPath;
    }

    public void saveAdjustedPreview(Bitmap previewBitmap) {
        //将临时文件复制为新的预览图
        String cacheDir = FileUtils.d();
        // The name is hashed from the current date text plus a suffix, so successive adjustments
        // get distinct files. The method copies temp.jpg from the cache directory to that file and
        // makes it the preview path.
        File previewFile = new File(cacheDir,
                Md5.a((new Date() + "adjust")).substring(0, 10) + ".jpg");
        cacheOrder.mCachePhotoPreview.bitmapPath = previewFile.getAbsolutePath();
        FileUtils.b(cacheDir + "/temp.jpg", previewFile.getAbsolutePath());
    }

    /**
     * 设置当前商品的美颜强度
     */
    public void setCurrentBeauty(int beauty) {
        // Writes into the first entry of currentGoodsList, so setCurrentGoods must have run first;
        // on an empty list get(0) throws IndexOutOfBoundsException. The same precondition holds
        // for the four setters below.
        cacheOrder.currentGoodsList.get(0).currentBeauty = beauty;
    }

    /**
     * 设置当前商品的美皙强度
     */
    public void setCurrentSmooth(int smooth) {
        cacheOrder.currentGoodsList.get(0).currentSmooth = smooth;
    }

    /**
     * 设置当前商品的背景色
     */
    public void setCurrentBgColor(int bgColor) {
        cacheOrder.currentGoodsList.get(0).currentBgColor = bgColor;
    }

    /**
     * 当前商品是否为美图美颜
     */
    public void setCurrentUseMietuBeauty(boolean useMietuBeautify) {
        cacheOrder.currentGoodsList.get(0).currentUseMietuBeauty = useMietuBeautify;
    }

    /**
     * 当前商品是否使用穿衣
     */
    public void setCurrentUseClothes(boolean useClothes) {
        cacheOrder.currentGoodsList.get(0).currentUseClothes = useClothes;
    }

    /**
     * 替换缓存中的当前商品
     */
    public void setCurrentGoods(Goods goods) {
        // Keeps the current goods at index 0 by replacing rather than appending, so repeated
        // selections never grow the list past what other code added after it.
        if (!cacheOrder.currentGoodsList.isEmpty()) {
            cacheOrder.currentGoodsList.remove(0);
        }
        cacheOrder.currentGoodsList.add(0, goods);
    }

    public Goods getCurrentGoods() {
        // Returns null after logging and calling AppManagerHelper.a() when nothing is selected, so
        // callers must handle a null goods.
        if (cacheOrder == null || cacheOrder.currentGoodsList == null
                || cacheOrder.currentGoodsList.isEmpty()) {
            LogUtils.c(Model.class.getSimpleName(),"\u8fd8\u672a\u9009\u62e9\u5546\u54c1\uff0c\u8bf7\u68c0\u67e5\u4ee3\u7801\u662f\u5426\u6b63\u786e");
            AppManagerHelper.a();
            return null;
        }

        return cacheOrder.currentGoodsList.get(0);
    }

    public void setMoreGoodsList(List<Goods> orderList) {
        cacheOrder.moreGoodsList = orderList;
    }

    public List<Goods> getMoreGoodsList() {
        // Substitutes an immutable empty list for null, so callers may iterate but must not add to
        // the result.
        if (cacheOrder.moreGoodsList == null) {
            return Collections.emptyList();
        }
        return cacheOrder.moreGoodsList;
    }

    public void setGoodsBean(GetGoodsBean goodsBean) {
        this.goodsBean = goodsBean;
        Gson gson = new Gson();
        // Persisting the JSON on every set lets getGoodsBean rebuild the bean after the field is
        // null.
        String cacheGoodsJsonStr = gson.toJson(goodsBean);
        SPUtil.a().b("cache_goods_bean", cacheGoodsJsonStr);
    }

    public GetGoodsBean getGoodsBean() {
        if (goodsBean == null) {
            //取缓存
            String cacheGoodsJsonStr = SPUtil.a().a("cache_goods_bean", "");
            Gson gson = new Gson();
            goodsBean = gson.fromJson(cacheGoodsJsonStr, GetGoodsBean.class);
        }
        return goodsBean;
    }

    public void setEditParams(OptimizePhotoViewModel.PictureBundle pictureBundle, ClothesOption clothesOption) {
        this.pictureBundle = pictureBundle;
        this.clothesOption = clothesOption;
    }

    public ClothesOption getClothesOption() {
        return clothesOption;
    }

    public OptimizePhotoViewModel.PictureBundle getPictureBundle() {
        return pictureBundle;
    }

    /**
     * Static and independent of the cached order: it mutates the passed goods in place and changes
     * saleBusinessPrice only on goods whose categoryType is 7.
     */
    public static void applyBusinessPrices(List<Goods> goodsList) {
        if (goodsList == null || goodsList.isEmpty()) return;

        PriceManager pm = DataManager.l().y();
        for (Goods g : goodsList) {
            // 仅分类 7 的商品赋值商务打印价
            if (g.categoryType == 7) {
                g.saleBusinessPrice = pm.c();
            }
        }
    }

    //商品价格
    public int calculatePaperPrice(Goods goods, int count) {
        // Starts from salePaperPrice and adds extras for the beauty and clothes flags stored on
        // the goods.
        PriceManager pm = DataManager.l().y();
        int salePrice = goods.salePaperPrice;
        if (goods.currentUseMietuBeauty) {
            salePrice += pm.a();
        }
        if (goods.currentUseClothes) {
            salePrice += pm.e();
        }

        // The first copy is covered by salePaperPrice, so only count - 1 extra copies are charged:
        // with salePaperPrice 1000, count 3 and pm.n() returning 200, the result is 1000 + 2 × 200
        // = 1400 before the flag extras.
        if (count > 1) {    //count > 1 需要加上额外规格的价格
            salePrice += pm.n() * (count - 1);
        }
        // A count of 0 or less adds nothing, and any negative total is reported as 0.
        return salePrice > 0 ? salePrice : 0;
    }

    // 电子照价格
    public int calculateElecPrice(Goods goods, boolean isVip, boolean currentUseChooseClothes, boolean useCoupon) {
        PriceManager pm = DataManager.l().y();
        int elecSalePrice = goods.saleElecPrice;
        // A non-positive base price short-circuits to 0, so the VIP, clothes and coupon
        // adjustments apply only to goods that actually have an electronic price.
        if (elecSalePrice <= 0) {
            return 0;
        }

        if (isVip) {
            elecSalePrice += pm.a();
        }
        if (currentUseChooseClothes) {
            elecSalePrice += pm.e();
        }
        // 使用优惠券
        if (useCoupon) {
            // The coupon can exceed the price: with a base of 500 and pm.p() returning 800 the sum
            // is -300, which the next line clamps to 0.
            elecSalePrice -= pm.p();
        }
        return elecSalePrice > 0 ? elecSalePrice : 0;
    }

    // 商务打印价格
    public int calculateBusinessPrice(Goods goods, boolean isVip, boolean useCoupon) {
        PriceManager pm = DataManager.l().y();
        int businessSalePrice = goods.saleBusinessPrice;
        // As with the electronic price, goods without a positive business price (see
        // applyBusinessPrices) return 0 before any adjustment.
        if (businessSalePrice <= 0) {
            return 0;
        }

        if (isVip) {
            businessSalePrice += pm.b();
        }
        // 使用优惠券
        if (useCoupon) {
            businessSalePrice -= pm.p();
        }
        return businessSalePrice > 0 ? businessSalePrice : 0;
    }

    /**
     * 总价 = 所有商品价格之和: 商品+其他规格+美颜价格+穿衣价格
     *
     * @param isOldUseOldPrice 为 1 时减去优惠券
     * @return 总价
     */
    public int calculateTotalPrice(List<Goods> goodsList, int isOldUseOldPrice) {
        int totalPrice = 0;

        PriceManager pm = DataManager.l().y();
        if (goodsList != null) {
            for (Goods goods : goodsList) {
                if (goods == null) {
                    continue;
                }
                // Null goods and goods with a count of 0 contribute nothing, not even their flag
                // extras.
                if (goods.currentCount == 0) {
                    continue;
                }
                if (goods.currentUseMietuBeauty) {
                    totalPrice += pm.a();
                }
                if (goods.currentUseClothes) {
                    totalPrice += pm.e();
                }
                totalPrice += goods.salePaperPrice;
                // For two goods priced 1000 with counts 2 and 1 and pm.n() returning 200, the loop
                // yields (1000 + 200) + (1000 + 0) = 2200 before extras.
                totalPrice += (goods.currentCount - 1) * pm.n();
            }
        }
        //使用优惠券
        if (isOldUseOldPrice == 1) {
            totalPrice -= pm.p();
        }
        if (totalPrice < 0) {
            totalPrice = 0;
        }
        LogUtils.c(Model.class.getSimpleName(),"price:" + totalPrice);
        return totalPrice;
    }

    public int calculateUnitPrice(Goods g, boolean isVip, boolean ishiIncludeElecCount, boolean useCoupon) {
        PriceManager pm = DataManager.l().y();
        // Unlike calculatePaperPrice, the base always includes pm.h(), and the isVip and
        // ishiIncludeElecCount flags come from the caller rather than from the goods.
        int unitPrice = g.salePaperPrice + pm.h();
        if (isVip) {
            unitPrice += pm.a();
        }
        if (ishiIncludeElecCount) {
            unitPrice += pm.e();
        }
        if (useCoupon) {
            unitPrice -= pm.p();
        }
        if (unitPrice < 0) {
            unitPrice = 0;
        }

        return unitPrice;
    }

    /**
     * Builds an item with item_type 0 for each current goods, with no item_cnt, and attaches the
     * same original and processed image strings to every item.
     */
    public HashMap<String, Object> buildSimpleOrderMap(int wxshare, String itemImgOriginal, String itemImgProcessed) {
        HashMap<String, Object> orderMap = new HashMap<String, Object>();
        orderMap.put("wxshare", wxshare);//是否允许分享
        ArrayList<HashMap<String, Object>> itemArray = new ArrayList<HashMap<String, Object>>();
        for (Goods goods : cacheOrder.currentGoodsList) {
            HashMap<String, Object> itemItem = new HashMap<String, Object>();
            itemItem.put("bg_color", goods.currentBgColor);
            itemItem.put("item_type", 0);
            itemItem.put("goods_id", goods.goodsId); //商品id
            itemItem.put("top_margin", goods.topMargin); //商品上边距
            itemItem.put("btm_margin", goods.btmMargin); //商品下边距
            itemItem.put("beautify_weight", goods.currentBeauty); //该商品订单美颜强度
            itemItem.put("skin_smooth_weight", goods.currentSmooth); //该商品订单美皙强度
            itemItem.put("rotation", 0); //该商品订单旋转角度

            // In pixel mode the sizes come from the user-facing strings with their last three
            // characters cut off. Each string must be at least three characters long, and the
            // remainder must parse as an int, or substring or parseInt throws; a seven-character
            // value keeps its first four characters.
            boolean needPixel = "px".equals(goods.unit);
            //按像素下单时使用展示给用户的尺寸，去掉末尾三个字符后解析
            if (needPixel && !TextUtils.isEmpty(goods.showHeightForUser)
                    && !TextUtils.isEmpty(goods.showWidthForUser)) {
                String photoHeight = goods.showHeightForUser;
                photoHeight = photoHeight.substring(0, photoHeight.length() - 3);
                String photoWidth = goods.showWidthForUser;
                photoWidth = photoWidth.substring(0, photoWidth.length() - 3);
                itemItem.put("photo_height", Integer.parseInt(photoHeight)); //商品照片高
                itemItem.put("photo_width", Integer.parseInt(photoWidth)); //商品照片宽
            } else {
                itemItem.put("photo_height", goods.photoHeight); //商品照片高
                itemItem.put("photo_width", goods.photoWidth); //商品照片宽
            }
            //1表示按像素去打印
            itemItem.put("use_pixel", needPixel ? 1 : 0); //打印样式 用户自定义按像素去下单
            itemItem.put("use_beautify", goods.currentUseMietuBeauty ? 1 : 0); //该商品订单是否使用美图美颜
            itemItem.put("use_clothes", goods.currentUseClothes ? 1 : 0); //该商品订单是否使用美图换装

            HashMap<String, Object> imgJsonMap = new HashMap<String, Object>();
            imgJsonMap.put("processed", itemImgProcessed); //最终订单效果图
            imgJsonMap.put("original", itemImgOriginal); //拍摄/上传的原始图
            itemItem.put("img_json", imgJsonMap);
            itemArray.add(itemItem);
        }
        orderMap.put("item_array", itemArray);
        return orderMap;
    }

    /**
     * 封装下单参数
     *
     * @param addr_id        收货地址
     * @param wxshare        是否允许分享
     * @param urgent_service 是否加急服务
     * @return 下单参数
     */
    public HashMap<String, Object> buildOrderMap(int wxshare, int addr_id, int urgent_service, String itemImgOriginal,
                                                 String itemImgProcessed) {

        // Adds order-level address and urgent-service fields to the item list built below, where
        // every item has item_type 1 and carries item_cnt.
        HashMap<String, Object> orderMap = new HashMap<>();
        orderMap.put("wxshare", wxshare);//是否允许分享
        orderMap.put("addr_id", addr_id); //收货地址
        orderMap.put("urgent_service", urgent_service); //加急服务

        ArrayList<HashMap<String, Object>> itemArray = new ArrayList<>();
        // Current goods come first in item_array, then the extra goods. Sizes here always use
        // photoHeight and photoWidth, with no pixel-mode branch.
        for (Goods goods : cacheOrder.currentGoodsList) {
            HashMap<String, Object> itemItem = new HashMap<>();
            itemItem.put("bg_color", goods.currentBgColor);
            itemItem.put("item_type", 1);
            itemItem.put("goods_id", goods.goodsId); //商品id
            itemItem.put("photo_height", goods.photoHeight); //商品照片高
            itemItem.put("photo_width", goods.photoWidth); //商品照片宽
            itemItem.put("top_margin", goods.topMargin); //商品上边距
            itemItem.put("btm_margin", goods.btmMargin); //商品下边距
            itemItem.put("beautify_weight", goods.currentBeauty); //该商品订单美颜强度
            itemItem.put("skin_smooth_weight", goods.currentSmooth); //该商品订单美皙强度
            itemItem.put("rotation", 0); //该商品订单旋转角度
            itemItem.put("item_cnt", goods.currentCount); //该商品订单数量

            HashMap<String, Object> imgJsonMap = new HashMap<>();
            imgJsonMap.put("processed", itemImgProcessed); //最终订单效果图
            imgJsonMap.put("original", itemImgOriginal); //拍摄/上传的原始图
            itemItem.put("img_json", imgJsonMap);

            itemItem.put("use_beautify", goods.currentUseMietuBeauty ? 1 : 0); //该商品订单是否使用美图美颜
            itemItem.put("use_clothes", goods.currentUseClothes ? 1 : 0); //该商品订单是否使用美图换装
            itemArray.add(itemItem);
        }

        //更多商品
        List<Goods> goodsList = cacheOrder.moreGoodsList;
        if (goodsList != null && goodsList.size() > 0) {
            for (Goods goods : cacheOrder.moreGoodsList) {
                HashMap<String, Object> itemItem = new HashMap<>();
                itemItem.put("bg_color", goods.currentBgColor);
                itemItem.put("item_type", 1);
                itemItem.put("goods_id", goods.goodsId); //商品id
                itemItem.put("photo_height", goods.photoHeight); //商品照片高
                itemItem.put("photo_width", goods.photoWidth); //商品照片宽
                itemItem.put("top_margin", goods.topMargin); //商品上边距
                itemItem.put("btm_margin", goods.btmMargin); //商品下边距
                itemItem.put("beautify_weight", goods.currentBeauty); //该商品订单美颜强度
                itemItem.put("skin_smooth_weight", goods.currentSmooth); //该商品订单美皙强度
                itemItem.put("rotation", 0); //该商品订单旋转角度
                itemItem.put("item_cnt", goods.currentCount); //该商品订单数量

                HashMap<String, Object> imgJsonMap = new HashMap<String, Object>();
                // Each extra goods sends its own cacheProcessedUrl as the processed image but
                // shares the caller's original.
                imgJsonMap.put("processed", goods.cacheProcessedUrl); //最终订单效果图
                imgJsonMap.put("original", itemImgOriginal);
                itemItem.put("img_json", imgJsonMap);
                itemItem.put("use_beautify", goods.currentUseMietuBeauty ? 1 : 0); //该商品订单是否使用美图美颜
                itemItem.put("use_clothes", goods.currentUseClothes ? 1 : 0); //该商品订单是否使用美图换装
                itemArray.add(itemItem);
            }
        }
        orderMap.put("item_array", itemArray);
        return orderMap;
    }

    /**
     * 封装单个商品的下单参数，item_type 为 5
     *
     * @param goods    商品对象
     * @param wxshare  是否允许分享
     * @param original 拍摄或者上传的原图
     */
    public HashMap<String, Object> buildSingleItemOrderMap(Goods goods, int wxshare, String original,
                                                           String processed) {

        // Builds the map from the passed goods alone and never reads the cached order, so it works
        // even when no current goods is selected.
        HashMap<String, Object> orderMap = new HashMap<>();

        orderMap.put("wxshare", wxshare);//是否允许分享
        ArrayList<HashMap<String, Object>> itemArray = new ArrayList<>();
        HashMap<String, Object> itemItem = new HashMap<>();
        itemItem.put("bg_color", goods.currentBgColor);
        itemItem.put("item_type", 5);
        itemItem.put("goods_id", goods.goodsId); //商品id
        itemItem.put("top_margin", goods.topMargin); //商品上边距
        itemItem.put("btm_margin", goods.btmMargin); //商品下边距
        itemItem.put("beautify_weight", goods.currentBeauty); //该商品订单美颜强度
        itemItem.put("skin_smooth_weight", goods.currentSmooth); //该商品订单美皙强度
        itemItem.put("rotation", 0); //该商品订单旋转角度
        itemItem.put("item_cnt", goods.currentCount); //该商品订单数量
        boolean needPixel = "px".equals(goods.unit);
        if (needPixel && !TextUtils.isEmpty(goods.showHeightForUser)
                && !TextUtils.isEmpty(goods.showWidthForUser)) {
            String photoHeight = goods.showHeightForUser;
            photoHeight = photoHeight.substring(0, photoHeight.length() - 3);
            String photoWidth = goods.showWidthForUser;
            photoWidth = photoWidth.substring(0, photoWidth.length() - 3);
            itemItem.put("photo_height", Integer.parseInt(photoHeight)); //商品照片高
            itemItem.put("photo_width", Integer.parseInt(photoWidth)); //商品照片宽
        } else {
            itemItem.put("photo_height", goods.photoHeight); //商品照片高
            itemItem.put("photo_width", goods.photoWidth); //商品照片宽
        }
        //1表示按像素去打印
        itemItem.put("use_pixel", needPixel ? 1 : 0); //打印样式 用户自定义按像素去下单
        itemItem.put("use_beautify", goods.currentUseMietuBeauty ? 1 : 0); //该商品订单是否使用美图美颜
        // Always sent as 0 regardless of the goods' currentUseClothes flag, while use_beautify
        // still follows the goods.
        itemItem.put("use_clothes", 0); //该商品订单不使用美图换装

        HashMap<String, Object> imgJsonMap = new HashMap<>();
        imgJsonMap.put("processed", processed); //最终订单效果图
        imgJsonMap.put("original", original); //拍摄/上传的原始图

        itemItem.put("img_json", imgJsonMap);
        itemArray.add(itemItem);
        orderMap.put("item_array", itemArray);
        return orderMap;
    }

}
