/*
 * Caches pricing and feature switches from a server price reply in the SPUtil key store and reads
 * them back one key at a time. Getters return server values only after savePriceParams has stored
 * them; before that, each falls back to its hard-coded default. The class has no fields, so every
 * instance reads the same stored values, and each save overwrites what an earlier reply stored.
 */
package com.belviren.idphoto.bean.dm;

import com.belviren.idphoto.bean.bean.ExpressDesc;
import com.belviren.idphoto.bean.bean.GetPrice;
import com.belviren.idphoto.bean.bean.PriceParams;
import com.belviren.idphoto.utils.SPUtil;

import java.util.List;

public class PriceManager {

    public int getBeautifyPrice() {
        return SPUtil.getInstance().getInt("SP_BEAUTIFY_PRICE", 0);
    }

    public int getBusinessBeautyPrice() {
        return SPUtil.getInstance().getInt("SP_BUSINESS_BEAUTY_PRICE", 0);
    }

    public int getBusinessPrice() {
        return SPUtil.getInstance().getInt("SP_BUSINESS_PRICE", 0);
    }

    public int getCanUseDiscount() {
        return SPUtil.getInstance().getInt("can_use_discount", 0);
    }

    public int getClothesPrice() {
        return SPUtil.getInstance().getInt("SP_CLOTHES_PRICE", 0);
    }

    /**
     * Defaults before any save: elec custom id 6, paper custom id 10, normal express 6, urgent
     * express 16 and extra paper id 6.
     */
    public int getElecCustomId() {
        return SPUtil.getInstance().getInt("custom_id_elec", 6);
    }

    public int getPaperCustomId() {
        return SPUtil.getInstance().getInt("custom_id_paper", 10);
    }

    public int getExpressNormal() {
        return SPUtil.getInstance().getInt("express_normal", 6);
    }

    /**
     * The express description and day-range strings default to "" and are written only when the
     * reply held exactly two express entries.
     */
    public String getExpressNormalDays() {
        return SPUtil.getInstance().getString("express_normal_days", "");
    }

    public String getExpressNormalDes() {
        return SPUtil.getInstance().getString("express_normal_des", "");
    }

    public int getExpressUrgent() {
        return SPUtil.getInstance().getInt("express_urgent", 16);
    }

    public String getExpressUrgentDays() {
        return SPUtil.getInstance().getString("express_urgent_days", "");
    }

    public String getExpressUrgentDes() {
        return SPUtil.getInstance().getString("express_urgent_des", "");
    }

    public int getExtraPaperId() {
        return SPUtil.getInstance().getInt("extra_id_paper", 6);
    }

    public int getSharePrice() {
        return SPUtil.getInstance().getInt("SP_SHARE_EVIEW_PRICE", 0);
    }

    /**
     * Defaults to 2; savePriceParams does not write this key.
     */
    public int getShareDiscount() {
        return SPUtil.getInstance().getInt("share_discount", 2);
    }

    /**
     * Each is* check treats any nonzero stored int as true, so a stored 1 or 2 enables the
     * feature, while a missing key reads as 0, which is false.
     */
    public boolean isBusinessBeautyEnabled() {
        return SPUtil.getInstance().getInt("SP_BUSINESS_BEAUTY_STATUS", 0) != 0;
    }

    public boolean isBusinessBeautySupported() {
        return SPUtil.getInstance().getInt("SP_SUPPORT_BUSINESS_BEAUTY", 0) != 0;
    }

    public boolean isBusinessSupported() {
        return SPUtil.getInstance().getInt("SP_SUPPORT_BUSINESS", 0) != 0;
    }

    public boolean isClothesSupported() {
        return SPUtil.getInstance().getInt("SP_SUPPORT_CLOTHES", 0) != 0;
    }

    public boolean isBeautifySupported() {
        return SPUtil.getInstance().getInt("SP_SUPPORT_BEAUTIFY", 0) != 0;
    }

    public boolean isPaperSupported() {
        return SPUtil.getInstance().getInt("SP_SUPPORT_PAPER", 0) != 0;
    }

    // subscribeType: 1 = month, 2 = year
    public int getSubscribePrice(int subscribeType) {
        SPUtil spUtil = SPUtil.getInstance();
        // Any type other than 1 or 2, for example 0 or 3, reaches the throw rather than returning
        // a default price.
        if (subscribeType == 1) {
            return spUtil.getInt("SP_SUBSCRIBE_PRICE_MONTH", 0);
        } else if (subscribeType == 2) {
            return spUtil.getInt("SP_SUBSCRIBE_PRICE_YEAR", 0);
        }
        throw new IllegalArgumentException("unknown subscribe type: " + subscribeType);
    }

    public void savePriceParams(GetPrice getPrice) {
        // A null reply or null params leaves every stored value as it was, so getters keep
        // returning the last saved values or their defaults.
        if (getPrice == null || getPrice.priceParams == null) {
            return;
        }
        PriceParams priceParams = getPrice.priceParams;
        // Ints are copied as received, so a 0 in the reply is stored as 0; getExpressNormal then
        // returns 0, not its default of 6.
        SPUtil.getInstance().putInt("custom_id_elec", priceParams.customIdElec);
        SPUtil.getInstance().putInt("custom_id_paper", priceParams.customIdPaper);
        SPUtil.getInstance().putInt("express_normal", priceParams.expressNormal);
        SPUtil.getInstance().putInt("express_urgent", priceParams.expressUrgent);

        SPUtil.getInstance().putInt("extra_id_paper", priceParams.extraIdPaper);
        SPUtil.getInstance().putInt("print_photo", priceParams.printPhoto);

        List<ExpressDesc> descList = priceParams.expressDesc;
        // Index 0 is taken as normal and index 1 as urgent; a list of any other size, including an
        // empty one or one with three entries, skips all four strings and keeps the older values.
        if (descList != null && descList.size() == 2) {
            SPUtil.getInstance().putString("express_normal_des", priceParams.expressDesc.get(0).typeName);
            SPUtil.getInstance().putString("express_urgent_des", priceParams.expressDesc.get(1).typeName);
            SPUtil.getInstance().putString("express_normal_days", priceParams.expressDesc.get(0).daysRange);
            SPUtil.getInstance().putString("express_urgent_days", priceParams.expressDesc.get(1).daysRange);
        }

        // 保存服装挑选相关信息
        SPUtil.getInstance().putInt("SP_SUPPORT_CLOTHES", priceParams.supportClothes);
        SPUtil.getInstance().putInt("SP_CLOTHES_PRICE", priceParams.clothesPrice);

        SPUtil.getInstance().putInt("SP_SUPPORT_BEAUTIFY", priceParams.supportBeautify);
        SPUtil.getInstance().putInt("SP_BEAUTIFY_PRICE", priceParams.beautifyPrice);


        SPUtil.getInstance().putInt("SP_SUPPORT_PAPER", priceParams.supportPaper);
        SPUtil.getInstance().putInt("SP_PAPER_PRICE", priceParams.paperPrice);

        // 电子照的价格
        SPUtil.getInstance().putInt("SP_ELEC_PRICE", priceParams.elecPrice);

        // 订阅用户价格保存
        SPUtil.getInstance().putInt("SP_SUBSCRIBE_PRICE_MONTH", priceParams.monthPrice);
        SPUtil.getInstance().putInt("SP_SUBSCRIBE_PRICE_YEAR", priceParams.yearPrice);

        // 商务照价格
        SPUtil.getInstance().putInt("SP_BUSINESS_PRICE", priceParams.businessPrice);

        // 保存商片信息
        SPUtil.getInstance().putInt("SP_BUSINESS_BEAUTY_PRICE", priceParams.businessBeautyPrice);
        // Support and status go to separate keys, read back by isBusinessBeautySupported and
        // isBusinessBeautyEnabled respectively.
        SPUtil.getInstance().putInt("SP_SUPPORT_BUSINESS_BEAUTY", priceParams.supportBusinessBeauty);
        SPUtil.getInstance().putInt("SP_BUSINESS_BEAUTY_STATUS", priceParams.businessBeautyStatus);

        // 保存是否支持商务照
        SPUtil.getInstance().putInt("SP_SUPPORT_BUSINESS", priceParams.supportBusiness);
    }
}
