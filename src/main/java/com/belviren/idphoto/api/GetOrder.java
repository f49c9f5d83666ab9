/*
 * Gson target for the history-order query, one page of orders. Each OrderArray pairs one OrderInfo
 * with the list of OrderItemInfo items in it. Each item holds its image URLs either as an
 * OrderImgJson (original, processed, typeset) or as a list of ImgJsonArray image/count pairs. Each
 * nested class is a static Serializable, so a parsed page can go through Java serialization
 * unchanged. Fields without @SerializedName are matched by their Java field name, so they keep
 * their initial values unless the JSON carries that exact key.
 */
package com.belviren.idphoto.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetOrder implements Serializable {
    /**
     * A fixed serialVersionUID keeps streams written before a compatible field change readable.
     * Each nested class that declares one uses its own constant.
     */
    private static final long serialVersionUID = 16L;

    /**
     * Stays null, not empty, when the reply has no order_array key. Callers must check it before
     * they iterate.
     */
    @SerializedName("order_array")
    public List<GetOrder.OrderArray> orderArray;

    /**
     * Defaults to 0 when the key is missing from the reply.
     */
    @SerializedName("page_size")
    public int pageSize;

    /**
     * 订单
     */
    public static class OrderArray implements Serializable {
        private static final long serialVersionUID = 28L;

        @SerializedName("order_info")
        public OrderInfo orderInfo;

        @SerializedName("item_info")
        public List<OrderItemInfo> itemInfo;

        /**
         * An order counts as electronic when it has no positive shipping address id. For example,
         * addrId 0 or -1 gives true and addrId 15 gives false. Throws a NullPointerException if
         * the reply had no order_info for this entry.
         */
        public boolean isElecOrder() {
            return orderInfo.addrId <= 0;
        }
    }


    /**
     * 订单中的单项
     */
    public static class OrderItemInfo implements Serializable {
        private static final long serialVersionUID = 32L;

        @SerializedName("item_id")
        public int itemId;

        @SerializedName("order_id")
        public int orderId;

        @SerializedName("goods_id")
        public int goodsId;

        @SerializedName("item_type")
        public int itemType;

        @SerializedName("goods_name")
        public String goodsName;

        @SerializedName("background_name")
        public String backgroundName;

        @SerializedName("category_type")
        public int categoryType;

        @SerializedName("item_cnt")
        public int itemCnt;

        @SerializedName("cnt_per_typeset")
        public int cntPerTypeset;

        @SerializedName("use_pixel")
        public int usePixel;

        @SerializedName("btm_margin")
        public int btmMargin;

        @SerializedName("top_margin")
        public int topMargin;

        @SerializedName("rotation")
        public int rotation;

        @SerializedName("beautify_weight")
        public int beautifyWeight;

        @SerializedName("skin_smooth_weight")
        public int skinSmoothWeight;

        @SerializedName("bg_color")
        public int bgColor;

        @SerializedName("item_price")
        public int itemPrice;

        @SerializedName("create_time")
        public String createTime;

        @SerializedName("update_time")
        public String updateTime;

        @SerializedName("photo_width")
        public int photoWidth;

        @SerializedName("photo_height")
        public int photoHeight;

        @SerializedName("img_json_obj")
        public OrderImgJson orderImgJson;

        @SerializedName("img_json_obj_thumbnail")
        public OrderImgJson orderImgJsonThumbnail;

        @SerializedName("img_json_array")
        public List<ImgJsonArray> imgJsonArrays;

        public boolean isWhite = true;
        public boolean isLine = true;
    }

    /**
     * 订单图片详情（原图、处理后、排版）
     */
    public static class OrderImgJson implements Serializable {
        private static final long serialVersionUID = 30L;

        @SerializedName("original")
        public String original;

        @SerializedName("processed")
        public String processed;

        @SerializedName("typeset")
        public String typeset;
    }

    /**
     * 图片及数量
     */
    public static class ImgJsonArray implements Serializable {

        /**
         * Pairs one image URL with cnt. cnt stays 0 if the key is absent.
         */
        private static final long serialVersionUID = 23L;

        @SerializedName("img")
        public String img;

        @SerializedName("cnt")
        public int cnt;
    }

    /**
     * 单个订单
     */
    public static class OrderInfo implements Serializable {
        private static final long serialVersionUID = 31L;

        @SerializedName("order_id")
        public long orderId;

        @SerializedName("use_beautify")
        public int useBeautify;

        /**
         * Treats any nonzero flag as on. For example, 1 or 2 gives true and only 0 gives false.
         */
        public boolean isUseBeautify() {
            return useBeautify != 0;
        }

        @SerializedName("use_clothes")
        public int useClothes;

        /**
         * Same nonzero rule as isUseBeautify, applied to use_clothes.
         */
        public boolean isUseClothes() {
            return useClothes != 0;
        }


        @SerializedName("order_memo")
        public String orderMemo;

        @SerializedName("uuid")
        public String uuid;

        @SerializedName("platform")
        public int platform;

        @SerializedName("payer_id")
        public String payerId;

        @SerializedName("addr_id")
        public int addrId;

        @SerializedName("out_trade_no")
        public String outTradeNo;

        @SerializedName("transaction_id")
        public String transactionId;

        @SerializedName("referer_token")
        public String refererToken;

        @SerializedName("pay_status")
        public int payStatus;

        @SerializedName("pay_type")
        public int payType;

        @SerializedName("pay_time")
        public String payTime;

        @SerializedName("wxshare")
        public int wxshare;

        @SerializedName("urgent_service")
        public int urgentService;

        @SerializedName("total_price")
        public int totalPrice;

        @SerializedName("cash_fee")
        public int cashFee;

        @SerializedName("admin_order_status")
        public int adminOrderStatus;

        @SerializedName("settle_status")
        public int settleStatus;

        /**
         * Unlike its sibling fields, this one is protected, so code outside this package or its
         * subclasses cannot read it directly. Gson still fills it through reflection.
         */
        @SerializedName("order_status")
        protected int orderStatus;

        @SerializedName("express_status")
        public int expressStatus;

        @SerializedName("express_order")
        public String expressOrder;

        @SerializedName("express_company")
        public String expressCompany;

        @SerializedName("create_time")
        public String createTime;

        @SerializedName("update_time")
        public String updateTime;

        @SerializedName("raw_price")
        public int rawPrice;

        @SerializedName("items_price")
        public int itemsPrice;

        @SerializedName("express_price")
        public int expressPrice;

        @SerializedName("clothes_price")
        public int clothesPrice;

        @SerializedName("beautify_price")
        public int beautifyPrice;

        @SerializedName("extra_total_price")
        public int extraTotalPrice;

        @SerializedName("category_type")
        public int categoryType;

        @SerializedName("sale_paper_price")
        public int salePaperPrice;

        @SerializedName("sale_extra_paper_price")
        public int saleExtraPaperPrice;

        @SerializedName("sale_elec_price")
        public int saleElecPrice;

        @SerializedName("wxshare_discount")
        public int wxshareDiscount;

        /**
         * Stays null when the reply has no refund_record.
         */
        @SerializedName("refund_record")
        public OrderRefundRecord orderRefundRecord;

        /**
         * Has no JSON key mapping and starts true whenever an OrderInfo is constructed. A parsed
         * reply only changes it if it carries a key named isMergeSelected.
         */
        public boolean isMergeSelected = true;
    }

    /**
     * Declares no serialVersionUID, so the JVM derives one from the class shape, and any field
     * change breaks reading streams written before it. The field reasonCategroy keeps its spelling
     * and still binds to reason_category through the annotation.
     */
    public static class OrderRefundRecord implements Serializable {
        @SerializedName("reason_category")
        public String reasonCategroy;

        @SerializedName("reason_detail")
        public String reasonDetail;
    }
}
