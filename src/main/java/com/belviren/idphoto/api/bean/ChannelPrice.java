/*
 * Models a channel's pricing setup read from JSON through Gson's SerializedName keys. It holds
 * integer feature flags, a name, and nested groups for ID-photo, customization, profile and common
 * add-on prices, plus subscriptions, a discount and an AI-content entry config. Each flag is kept
 * as a raw int and read through a boolean accessor where any nonzero value, not only 1, means on.
 * The subscription list is exposed only as a read-only view or an empty list, and the per-type
 * lookup and per-day price build on that. Every field is final, and each type is Serializable with
 * a fixed version id.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ChannelPrice implements Serializable {

    /**
     * Stays 1 while the field layout remains compatible; Java serialization refuses a stream whose
     * id differs, so changing it stops previously serialized instances from loading.
     */
    private static final long serialVersionUID = 1L;

    /*
        1：开启规格定制费用（customize_price_set字段）
        0：关闭规格定制费用（customize_price_set字段）
     */
    @SerializedName("enable_customize")
    protected final int enableCustomize;

    /**
     * Protected like the other enable flags, so code outside this package and its subclasses sees
     * it only as a boolean through isElecReceiptEnabled.
     */
    @SerializedName("enable_elec_receipt")
    protected final int enableElecReceipt;

    /*
        1：开启相片增强费用（common_price_set里enhance_price字段）
        0：关闭相片增强费用（common_price_set里enhance_price字段）
     */
    @SerializedName("enable_enhance")
    protected final int enableEnhance;

    /*
        1：开启相片尺寸定制费用（common_price_set里resize_price字段）
        0：关闭相片尺寸定制费用（common_price_set里resize_price字段）
     */
    @SerializedName("enable_resize")
    protected final int enableResize;

    /*
        1：开启打印费用（common_price_set里print_price字段）
        0：关闭打印费用（common_price_set里print_price字段）
     */
    @SerializedName("enable_print")
    protected final int enablePrint;

    @SerializedName("enable_poster")
    protected final int enablePoster;

    @SerializedName("enable_profile")
    protected final int enableProfile;

    @SerializedName("name")
    public final String name;

    @SerializedName("enable_portrait")
    protected final int enablePortrait;

    @SerializedName("enable_portrait_save")
    protected final int enablePortraitSave;

    @SerializedName("profile_price_set")
    public final ProfilePriceSet profilePriceSet;

    /**
     * Null when the constructor receives null; reads in this class go through
     * getSubscribePriceSets, which swaps in an empty list, so the lookup by type never throws on a
     * missing list.
     */
    @SerializedName("subscribe_price_set")
    protected final List<SubscribePriceSet> subscribePriceSet;

    /**
     * Same IDPhotoPriceSet shape as idPhotoPriceSet below; both are public and unguarded, so
     * callers handle null themselves, and per the flag comment above, isCustomizeEnabled decides
     * whether this set's prices apply.
     */
    @SerializedName("customize_price_set")
    public final IDPhotoPriceSet customizePriceSet;

    @SerializedName("idphoto_price_set")
    public final IDPhotoPriceSet idPhotoPriceSet;

    @SerializedName("common_price_set")
    public final CommonPriceSet commonPriceSet;

    /**
     * discount and aigcChannelConfig are public and can be null; nothing here substitutes defaults
     * for them.
     */
    @SerializedName("discount")
    public final Discount discount;

    @SerializedName("aigc_channel_config")
    public final AigcChannelConfig aigcChannelConfig;

    /**
     * Parameter order differs from field order and many adjacent parameters are ints, so a swapped
     * argument still compiles; match positions with care. The subscription list is stored as given
     * rather than copied, so later changes to the caller's list show through
     * getSubscribePriceSets.
     */
    public ChannelPrice(
            String name,
            int enableResize,
            int enableCustomize,
            int enablePrint,
            int enableProfile,
            int enablePoster,
            int enableEnhance,
            ProfilePriceSet profilePriceSet,
            List<SubscribePriceSet> subscribePriceSet,
            IDPhotoPriceSet customizePriceSet,
            IDPhotoPriceSet idPhotoPriceSet,
            CommonPriceSet commonPriceSet,
            int enableElecReceipt,
            Discount discount,
            int enablePortrait,
            int enablePortraitSave,
            AigcChannelConfig aigcChannelConfig) {
        this.name = name;
        this.enableResize = enableResize;
        this.enableCustomize = enableCustomize;
        this.enablePrint = enablePrint;
        this.enableProfile = enableProfile;
        this.enablePoster = enablePoster;
        this.enableEnhance = enableEnhance;
        this.profilePriceSet = profilePriceSet;
        this.subscribePriceSet = subscribePriceSet;
        this.customizePriceSet = customizePriceSet;
        this.idPhotoPriceSet = idPhotoPriceSet;
        this.commonPriceSet = commonPriceSet;
        this.enableElecReceipt = enableElecReceipt;
        this.discount = discount;
        this.enablePortrait = enablePortrait;
        this.enablePortraitSave = enablePortraitSave;
        this.aigcChannelConfig = aigcChannelConfig;
    }

    /**
     * Walks the list from the start and returns the first entry whose typeId equals subscribeId,
     * so later duplicates are ignored; with entries of types 1 and 2, asking for 3 returns null,
     * which callers must check before calling pricePerDay.
     */
    public SubscribePriceSet getSubscribePrice(int subscribeId) {
        final List<SubscribePriceSet> subscribeList = getSubscribePriceSets();
        for (final SubscribePriceSet it : subscribeList) {
            if (it.typeId == subscribeId) {
                return it;
            }
        }
        return null;
    }

    @NonNull
    public List<SubscribePriceSet> getSubscribePriceSets() {
        // Returns a read-only view, not a copy: callers cannot add or remove entries through it,
        // but changes to the stored list stay visible.
        return subscribePriceSet != null ? Collections.unmodifiableList(subscribePriceSet) :
                Collections.<SubscribePriceSet>emptyList();
    }

    /*
       1：开启规格定制费用（customize_price_set字段）
       0：关闭规格定制费用（customize_price_set字段）
    */
    public boolean isCustomizeEnabled() {
        return enableCustomize != 0;
    }

    public boolean isElecReceiptEnabled() {
        return enableElecReceipt != 0;
    }

    /*
        1：开启相片增强费用（common_price_set里enhance_price字段）
        0：关闭相片增强费用（common_price_set里enhance_price字段）
     */
    public boolean isEnhanceEnabled() {
        return enableEnhance != 0;
    }

    public boolean isPortraitEnabled() {
        return enablePortrait != 0;
    }

    public boolean isPortraitSaveEnabled() {
        return enablePortraitSave != 0;
    }

    public boolean isPosterEnabled() {
        return enablePoster != 0;
    }

    /*
       1：开启打印费用（common_price_set里print_price字段）
       0：关闭打印费用（common_price_set里print_price字段）
    */
    public boolean isPrintEnabled() {
        return enablePrint != 0;
    }

    public boolean isProfileEnabled() {
        return enableProfile != 0;
    }

    /*
        1：开启相片尺寸定制费用（common_price_set里resize_price字段）
        0：关闭相片尺寸定制费用（common_price_set里resize_price字段）
     */
    public boolean isResizeEnabled() {
        return enableResize != 0;
    }

    /**
     * Entry settings for AI content: two flags, each on when nonzero, for a fixed entrance and for
     * pop-ups, plus their texts in content, which may be null and is not checked here.
     */
    public static class AigcChannelConfig implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("enable_fixed_entrance")
        protected final int enableFixedEntrance;

        @SerializedName("enable_pop_ups")
        protected final int enablePopUps;

        @SerializedName("content")
        public final AigcChannelConfigContent content;

        public AigcChannelConfig(AigcChannelConfigContent content, int enableFixedEntrance, int enablePopUps) {
            this.content = content;
            this.enableFixedEntrance = enableFixedEntrance;
            this.enablePopUps = enablePopUps;
        }

        public boolean isFixedEntranceEnabled() {
            return enableFixedEntrance != 0;
        }

        public boolean isPopUpsEnabled() {
            return enablePopUps != 0;
        }
    }

    /**
     * Title and description strings for the entrance and for the pop-ups, stored as given with no
     * null or empty checks.
     */
    public static class AigcChannelConfigContent implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("entrance_title")
        public final String entranceTitle;

        @SerializedName("entrance_desc")
        public final String entranceDesc;

        @SerializedName("pop_ups_title")
        public final String popUpsTitle;

        @SerializedName("pop_ups_desc")
        public final String popUpsDesc;

        public AigcChannelConfigContent(String entranceTitle, String entranceDesc, String popUpsTitle, String popUpsDesc) {
            this.entranceTitle = entranceTitle;
            this.entranceDesc = entranceDesc;
            this.popUpsTitle = popUpsTitle;
            this.popUpsDesc = popUpsDesc;
        }
    }

    /**
     * One int per add-on charge, with no unit defined here; per the flag comments above,
     * enhancePrice, resizePrice and printPrice count only when the matching flag on the outer
     * class is on.
     */
    public static class CommonPriceSet implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("elec_price")
        public final int elecPrice;

        @SerializedName("elec_receipt_price")
        public final int elecReceiptPrice;

        @SerializedName("enhance_price")
        public final int enhancePrice;

        @SerializedName("customize_price")
        public final int customizePrice;

        @SerializedName("resize_price")
        public final int resizePrice;

        @SerializedName("poster_price")
        public final int posterPrice;

        @SerializedName("print_price")
        public final int printPrice;

        @SerializedName("express_price")
        public final int expressPrice;

        @SerializedName("profile_price")
        public final int profilePrice;

        @SerializedName("overprint_price")
        public final int overprintPrice;

        /**
         * The Java name differs from the JSON key urgent_price; parsing follows the annotation, so
         * renaming the field leaves parsing unchanged while editing the key does not.
         */
        @SerializedName("urgent_price")
        public final int urgentExpressPrice;

        @SerializedName("portrait_price")
        public final int portraitPrice;

        @SerializedName("portrait_save_price")
        public final int portraitSavePrice;

        /**
         * Takes thirteen ints in an order unlike the field declarations, for example resizePrice
         * fourth and printPrice seventh, so callers must match positions exactly.
         */
        @SuppressWarnings("unused")
        public CommonPriceSet(
                int enhancePrice, int customizePrice, int posterPrice, int resizePrice,
                int elecReceiptPrice, int overprintPrice, int printPrice, int expressPrice, int urgentExpressPrice,
                int profilePrice,
                int elecPrice,
                int portraitPrice,
                int portraitSavePrice
        ) {
            this.enhancePrice = enhancePrice;
            this.customizePrice = customizePrice;
            this.posterPrice = posterPrice;
            this.resizePrice = resizePrice;
            this.elecReceiptPrice = elecReceiptPrice;
            this.overprintPrice = overprintPrice;
            this.printPrice = printPrice;
            this.expressPrice = expressPrice;
            this.urgentExpressPrice = urgentExpressPrice;
            this.profilePrice = profilePrice;
            this.elecPrice = elecPrice;
            this.portraitPrice = portraitPrice;
            this.portraitSavePrice = portraitSavePrice;
        }
    }

    /**
     * A type id and an amount kept as given; nothing here applies the amount to a price or bounds
     * its range.
     */
    public static class Discount implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("discount_type_id")
        public final long discountTypeId;

        @SerializedName("discount_amount")
        public final int discountAmount; // 直降金额

        public Discount(long discountTypeId, int discountAmount) {
            this.discountTypeId = discountTypeId;
            this.discountAmount = discountAmount;
        }
    }

    /**
     * Each of the three prices comes with its own flag, nonzero meaning on; prices are stored
     * whatever their flags say, so only the three accessors below tell whether a price is switched
     * on.
     */
    public static class IDPhotoPriceSet implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("enhance_price")
        public final int enhancePrice;

        @SerializedName("enable_enhance")
        protected final int enableEnhance;

        @SerializedName("beautify_price")
        public final int beautifyPrice;

        @SerializedName("enable_beautify")
        protected final int enableBeautify;

        @SerializedName("clothes_price")
        public final int clothesPrice;

        @SerializedName("enable_clothes")
        protected final int enableClothes;

        @SuppressWarnings("unused")
        public IDPhotoPriceSet(int enhancePrice, int enableEnhance, int beautifyPrice, int enableBeautify, int clothesPrice, int enableClothes) {
            this.enhancePrice = enhancePrice;
            this.enableEnhance = enableEnhance;
            this.beautifyPrice = beautifyPrice;
            this.enableBeautify = enableBeautify;
            this.clothesPrice = clothesPrice;
            this.enableClothes = enableClothes;
        }

        public boolean isBeautifyEnabled() {
            return enableBeautify != 0;
        }

        public boolean isClothesEnabled() {
            return enableClothes != 0;
        }

        public boolean isEnhanceEnabled() {
            return enableEnhance != 0;
        }

    }

    public static class ProfilePriceSet implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("enhance_price")
        public final int enhancePrice;

        @SerializedName("enable_enhance")
        protected final int enableEnhance;

        @SerializedName("beautify_price")
        public final int beautifyPrice;

        @SerializedName("enable_beautify")
        protected final int enableBeautify;

        @SuppressWarnings("unused")
        public ProfilePriceSet(int enhancePrice, int beautifyPrice, int enableBeautify, int enableEnhance) {
            this.enhancePrice = enhancePrice;
            this.beautifyPrice = beautifyPrice;
            this.enableBeautify = enableBeautify;
            this.enableEnhance = enableEnhance;
        }

        public boolean isBeautifyEnabled() {
            return enableBeautify != 0;
        }

        public boolean isEnhanceEnabled() {
            return enableEnhance != 0;
        }
    }

    /**
     * One subscription plan: a price, a type id whose known values the comment below lists, and a
     * use limit.
     */
    public static class SubscribePriceSet implements Serializable {
        private static final long serialVersionUID = 1L;

        @SerializedName("price")
        public final int price;

        /*
         * 1: 月卡，3: 季卡，2: 年卡
         */
        @SerializedName("type_id")
        public final int typeId;

        @SerializedName("limit_times")
        public final int limitTimes;

        @SuppressWarnings("unused")
        public SubscribePriceSet(int typeId, int price, int limitTimes) {
            this.typeId = typeId;
            this.price = price;
            this.limitTimes = limitTimes;
        }

        /**
         * True when limitTimes is 999999 or more, so 999998 gives false; this comparison alone
         * decides it.
         */
        public boolean isInfinite() {
            return limitTimes >= 999999;
        }

        /**
         * Divides the price in float by a fixed day count per type, 31 for type 1, 90 for type 3
         * and 365 for type 2, then rounds to the nearest int: price 3000 of type 1 gives about
         * 96.77, so 97, and price 36500 of type 2 gives exactly 100.
         */
        public int pricePerDay() {
            switch (typeId) {
                case 1:
                    return Math.round(price / 31.f);
                case 3:
                    return Math.round(price / 90.f);
                case 2:
                    return Math.round(price / 365.f);
                default:
                    // Any typeId other than 1, 2 or 3 throws at runtime, so a new plan type needs
                    // its own case before this is called on it.
                    throw new IllegalArgumentException("unknown subscribe type: " + typeId);
            }
        }
    }

}
