/*
 * Turns a pending order confirmation into a price, a fee breakdown for display, and a server
 * submission, with one strategy class per kind of confirmation. The static create method picks the
 * strategy from the runtime type of the confirmation. Each strategy keeps that confirmation and
 * reads it in getPrice, buildContent and submit. Prices come from the ChannelPrice held by the
 * AppBaseDataModel singleton and are looked up on every call, not stored in the strategy. getPrice
 * returns the undiscounted total, buildContent adds discount lines through the two static helpers,
 * and submit builds request parameters and returns the ApiService Observable mapped through
 * ApiRetMapperFunction.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;
import com.belviren.idphoto.api.ApiClient;
import com.belviren.idphoto.api.ApiRetMapperFunction;
import com.belviren.idphoto.api.ApiService;
import com.belviren.idphoto.api.bean.ChannelPrice;
import com.belviren.idphoto.api.bean.CustomProduct;
import com.belviren.idphoto.api.bean.OrderSubmitResult;
import com.belviren.idphoto.api.bean.PremiumStatus;
import com.belviren.idphoto.api.model.AppBaseDataModel;
import com.belviren.idphoto.api.model.UserModel;
import com.belviren.idphoto.api.params.IdPhotoOrderSubmitParams;
import com.belviren.idphoto.api.params.OrderExpressSubmitInfo;
import com.belviren.idphoto.api.params.ToolOrderSubmitParams;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderContent;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderFeeDetails;
import com.belviren.idphoto.ui.activity.orders.uimodel.UIOrderItem;
import com.belviren.idphoto.utils.TextUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 基于策略模式，不要在这里操作UI
 */
public abstract class OrderConfirmationStrategy<T extends OrderConfirmation> {

    /**
     * The confirmation this strategy prices and submits. The generic parameter fixes its concrete
     * type, so each subclass reads its own fields without casting.
     */
    protected final T confirmation;

    /**
     * 只能由本类构造对应的子类
     */
    protected OrderConfirmationStrategy(T confirmation) {
        this.confirmation = confirmation;
    }

    /**
     * 根据待提交的订单数据，构造对应的策略对象
     *
     * @return 对应的策略对象
     */
    public static OrderConfirmationStrategy<? extends OrderConfirmation> create(@NonNull OrderConfirmation confirmation) {
        // Each branch casts to the matching subtype and wraps it. A null argument fails every
        // instanceof test, as does any subtype not listed here, and both cases end at the
        // IllegalStateException below.
        if (confirmation instanceof OrderConfirmation.DigitalOrder) {
            return new DigitalOrderStrategy((OrderConfirmation.DigitalOrder) confirmation);
        } else if (confirmation instanceof OrderConfirmation.PaperOrder) {
            return new PaperOrderStrategy((OrderConfirmation.PaperOrder) confirmation);
        } else if (confirmation instanceof OrderConfirmation.ProfileOrder) {
            return new ProfileOrderStrategy((OrderConfirmation.ProfileOrder) confirmation);
        } else if (confirmation instanceof OrderConfirmation.EnhanceOrder) {
            return new EnhanceOrderStrategy((OrderConfirmation.EnhanceOrder) confirmation);
        } else if (confirmation instanceof OrderConfirmation.ResizeOrder) {
            return new ResizeOrderStrategy((OrderConfirmation.ResizeOrder) confirmation);
        }

        // A new confirmation subtype reaches this throw until a branch for it is added above, even
        // if a strategy class for it exists.
        throw new IllegalStateException("should not run here, check your code");
    }

    /**
     * 计算订单总价
     */
    public abstract int getPrice();

    /**
     * 提交订单
     */
    public abstract Observable<OrderSubmitResult> submit(@NonNull Context context);

    /**
     * 构建订单页面内容
     */
    public abstract UIOrderContent buildContent(@NonNull Context context);

    /**
     * 计算并应用冲印付费开通优惠，返回数据参数为是否应用了此优惠
     */
    public static boolean applyPremiumDiscount(@NonNull Context context, List<UIOrderFeeDetails.FeeItem> feeItems) {
        // 按照全价计算优惠，
        int totalFee = UIOrderFeeDetails.computeTotalFee(feeItems);

        // The total is taken before the discount line is appended, so it covers only the items
        // already in the list. A total of zero or less adds no line and returns false, even for a
        // premium user.
        if (totalFee <= 0) {
            return false;
        }

        // Premium state is read from the query result held by the UserModel singleton, not passed
        // in by the caller.
        PremiumStatus status = UserModel.getInstance().getUserQueryResult().premiumStatus;

        // A missing status, or one whose isAvailable is false, leaves the list unchanged and
        // reports that no discount was applied.
        if (status == null || !status.isAvailable()) {
            return false;
        }

        // The discount is the whole total, negated. With lines of 300 and 200 the total is 500,
        // and a line of -500 is appended, cancelling every line before it.
        feeItems.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_discount), -totalFee));

        return true;
    }

    /**
     * Appends a shared-order discount line capped by the channel's discountAmount. Unlike
     * applyPremiumDiscount it returns nothing, so callers on the shared path set discountApplied
     * to false themselves. The line is added even when the discount works out to zero.
     */
    public static void applySharedDiscount(@NonNull Context context, List<UIOrderFeeDetails.FeeItem> feeItems) {
        ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
        // 按照全价计算优惠，
        int totalFee = UIOrderFeeDetails.computeTotalFee(feeItems);

        // 应用最大优惠
        int discount = Math.min(totalFee, channelPrice.discount.discountAmount);

        // With lines totalling 500 and a discountAmount of 200, a line of -200 is added. With a
        // discountAmount of 800, the min keeps it at -500, so the discount never exceeds the
        // total.
        feeItems.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_shared), -discount));
    }

    /**
     * 尺寸裁剪下单数据处理
     */
    public static class ResizeOrderStrategy extends OrderConfirmationStrategy<OrderConfirmation.ResizeOrder> {

        protected ResizeOrderStrategy(OrderConfirmation.ResizeOrder orderConfirmation) {
            super(orderConfirmation);
        }

        @Override
        public int getPrice() {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            // A flat resize price that does not depend on the chosen size. Discounts are applied
            // only in buildContent, not here.
            return channelPrice.commonPriceSet.resizePrice;
        }

        @Override
        public UIOrderContent buildContent(@NonNull Context context) {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            ChannelPrice.CommonPriceSet priceSet = channelPrice.commonPriceSet;

            // ============================数据绑定============================
            String productImageUrl = confirmation.processedUrl;
            String productName = context.getString(R.string.product_name_resize);

            // One item built from the processed result, with both mm and px sizes, null in the
            // second URL slot, an empty color text and a quantity of 1.
            UIOrderItem orderItem = new UIOrderItem(
                    productImageUrl,
                    null,
                    productName,
                    confirmation.processedMmWidth,
                    confirmation.processedMmHeight,
                    confirmation.processedPxWidth,
                    confirmation.processedPxHeight,
                    "",
                    1);

            List<UIOrderFeeDetails.FeeItem> feeItems = new ArrayList<>();
            // The full-price line must be in the list before a discount helper runs, because both
            // helpers compute their amount from the list's current contents.
            feeItems.add(new UIOrderFeeDetails.FeeItem(productName, priceSet.resizePrice));

            boolean discountApplied;

            // Shared and premium discounts exclude each other. A shared order gets only the capped
            // shared line and always reports false. Otherwise the premium check decides both the
            // line and the flag.
            if (confirmation.isShared()) {
                discountApplied = false;
                applySharedDiscount(context, feeItems);
            } else {
                discountApplied = applyPremiumDiscount(context, feeItems);
            }

            return new UIOrderContent(
                    Collections.singletonList(orderItem),
                    new UIOrderFeeDetails(feeItems),
                    discountApplied);
        }

        @Override
        public Observable<OrderSubmitResult> submit(@NonNull Context context) {
            // The original URL is passed as the file id argument, and the processed URL is passed
            // alongside it.
            String fileFid = confirmation.originalUrl;
            String processedImageUrl = confirmation.processedUrl;
            // isPx decides which size pair is sent. When it is true, the px width and height go
            // out and the mm pair is null; when it is false, it is the reverse. For example, isPx
            // true with 600x800 px sends 600, 800, null, null.
            Integer pxWidth = confirmation.isPx ? confirmation.processedPxWidth : null;
            Integer pxHeight = confirmation.isPx ? confirmation.processedPxHeight : null;
            Integer mmWidth = confirmation.isPx ? null : confirmation.processedMmWidth;
            Integer mmHeight = confirmation.isPx ? null : confirmation.processedMmHeight;
            // The same forMmSize factory receives both pairs whichever unit was chosen, together
            // with the shared flag.
            ToolOrderSubmitParams params = ToolOrderSubmitParams.forMmSize(fileFid, processedImageUrl, pxWidth, pxHeight, mmWidth, mmHeight, confirmation.isShared());

            // Resize orders go through submitToolOrder. ApiRetMapperFunction turns the raw
            // response stream into OrderSubmitResult values.
            return ApiClient.getInstance().getApiService()
                    .submitToolOrder(params)
                    .map(ApiRetMapperFunction.create());
        }
    }

    /**
     * Prices and submits one enhanced image at a flat price, using the same shared-or-premium
     * discount choice as resize orders.
     */
    public static class EnhanceOrderStrategy extends OrderConfirmationStrategy<OrderConfirmation.EnhanceOrder> {

        protected EnhanceOrderStrategy(OrderConfirmation.EnhanceOrder orderConfirmation) {
            super(orderConfirmation);
        }

        @Override
        public int getPrice() {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            // The enhance price here comes from commonPriceSet. Profile and paper orders instead
            // take their enhance fee from their own price sets.
            return channelPrice.commonPriceSet.enhancePrice;
        }

        @Override
        public UIOrderContent buildContent(@NonNull Context context) {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            ChannelPrice.CommonPriceSet priceSet = channelPrice.commonPriceSet;

            String productImageUrl = confirmation.processedUrl;
            String productName = context.getString(R.string.product_name_enhance);

            // ============================数据绑定============================
            UIOrderItem orderItem = new UIOrderItem(
                    productImageUrl,
                    null,
                    productName,
                    0,
                    0,
                    confirmation.pxWidth,
                    confirmation.pxHeight,
                    "",
                    1);

            boolean discountApplied;
            List<UIOrderFeeDetails.FeeItem> feeItems = new ArrayList<>();
            // The single full-price line comes first so that the discount helpers below see it.
            feeItems.add(new UIOrderFeeDetails.FeeItem(productName, priceSet.enhancePrice));

            // Same discount rule as resize: a shared order gets the capped shared line with the
            // flag false, otherwise the premium check sets both.
            if (confirmation.isShared()) {
                discountApplied = false;
                applySharedDiscount(context, feeItems);
            } else {
                discountApplied = applyPremiumDiscount(context, feeItems);
            }

            return new UIOrderContent(
                    Collections.singletonList(orderItem),
                    new UIOrderFeeDetails(feeItems),
                    discountApplied);
        }

        @Override
        public Observable<OrderSubmitResult> submit(@NonNull Context context) {
            // Sent through forPxSize with both URLs, the stored pixel size and the shared flag. No
            // mm sizes are involved.
            ToolOrderSubmitParams params = ToolOrderSubmitParams.forPxSize(
                    confirmation.originalUrl,
                    confirmation.processedUrl,
                    confirmation.pxWidth,
                    confirmation.pxHeight,
                    confirmation.isShared());
            return ApiClient.getInstance().getApiService()
                    .submitToolOrder(params)
                    .map(ApiRetMapperFunction.create());
        }
    }

    /**
     * Prices and submits a profile photo whose base price may be raised by the enhance and beauty
     * options.
     */
    public static class ProfileOrderStrategy extends OrderConfirmationStrategy<OrderConfirmation.ProfileOrder> {

        protected ProfileOrderStrategy(OrderConfirmation.ProfileOrder orderConfirmation) {
            super(orderConfirmation);
        }

        @Override
        public int getPrice() {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            // Option prices come from profilePriceSet, while the base price comes from
            // commonPriceSet.
            ChannelPrice.ProfilePriceSet priceSet = channelPrice.profilePriceSet;

            // Base price plus the options. With profilePrice 100, enhance 30 and beauty 20, both
            // options on gives 150, and beauty alone gives 120.
            int fee = channelPrice.commonPriceSet.profilePrice;

            if (confirmation.isEnhanceOn) {
                fee += priceSet.enhancePrice;
            }
            if (confirmation.isBeautyOn) {
                fee += priceSet.beautifyPrice;
            }

            return fee;
        }

        @Override
        public UIOrderContent buildContent(@NonNull Context context) {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            ChannelPrice.ProfilePriceSet priceSet = channelPrice.profilePriceSet;

            // ============================数据绑定============================
            String productImageUrl = confirmation.processResult.getProcessedImage(
                    confirmation.bgColorId,
                    confirmation.isBeautyOn,
                    confirmation.isEnhanceOn);

            // The color text for this item comes from getProfileTextColor, keyed by the background
            // color id, and the quantity is fixed at 1.
            UIOrderItem orderItem = new UIOrderItem(
                    productImageUrl,
                    null,
                    confirmation.product.name,
                    confirmation.product.mmWidth,
                    confirmation.product.mmHeight,
                    confirmation.product.pxWidth,
                    confirmation.product.pxHeight,
                    TextUtil.getProfileTextColor(context, confirmation.bgColorId),
                    1);

            boolean discountApplied;
            List<UIOrderFeeDetails.FeeItem> feeItems = new ArrayList<>();
            // The base profile line is added first, with the undiscounted commonPriceSet price.
            feeItems.add(new UIOrderFeeDetails.FeeItem(
                    context.getString(R.string.order_fee_item_profile),
                    channelPrice.commonPriceSet.profilePrice));

            // Enhance and beauty share one fee line. Its name joins the selected option names,
            // enhance first, with the delimiter string, and its amount is their summed price. With
            // neither option on, no line is added.
            List<String> optimizationList = new ArrayList<>();
            int totalOptimizationFee = 0;
            if (confirmation.isEnhanceOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_hd));
                totalOptimizationFee += priceSet.enhancePrice;
            }
            if (confirmation.isBeautyOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_beauty));
                totalOptimizationFee += priceSet.beautifyPrice;
            }

            if (!optimizationList.isEmpty()) {
                String optimizationName = TextUtils.join(context.getString(R.string.order_fee_item_optimization_delimiter), optimizationList);
                feeItems.add(new UIOrderFeeDetails.FeeItem(optimizationName, totalOptimizationFee));
            }

            // Same shared-or-premium choice as the other single-item orders, applied after the
            // option line so that the discount covers options too.
            if (confirmation.isShared()) {
                discountApplied = false;
                applySharedDiscount(context, feeItems);
            } else {
                discountApplied = applyPremiumDiscount(context, feeItems);
            }

            return new UIOrderContent(
                    Collections.singletonList(orderItem),
                    new UIOrderFeeDetails(feeItems),
                    discountApplied);
        }

        @Override
        public Observable<OrderSubmitResult> submit(@NonNull Context context) {
            // forProduct sends the product id, the processed result's fid, the background color,
            // both toggles and the shared flag. No URL or size is sent.
            ToolOrderSubmitParams params = ToolOrderSubmitParams.forProduct(
                    confirmation.product.id,
                    confirmation.processResult.fid,
                    confirmation.bgColorId,
                    confirmation.isBeautyOn,
                    confirmation.isEnhanceOn,
                    confirmation.isShared());

            return ApiClient.getInstance().getApiService()
                    .submitToolOrder(params)
                    .map(ApiRetMapperFunction.create());
        }
    }

    /**
     * Prints one or more photo items and ships them. Unlike the other strategies, it applies no
     * discount.
     */
    public static class PaperOrderStrategy extends OrderConfirmationStrategy<OrderConfirmation.PaperOrder> {

        protected PaperOrderStrategy(OrderConfirmation.PaperOrder orderConfirmation) {
            super(orderConfirmation);
        }

        @Override
        public int getPrice() {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            ChannelPrice.CommonPriceSet commonPriceSet = channelPrice.commonPriceSet;
            ChannelPrice.IDPhotoPriceSet priceSet = channelPrice.idPhotoPriceSet;

            int totalMakePrintingFee = 0;

            // Each item costs one print plus overprints for its extra copies, then one express fee
            // is added: the urgent price when expressType is 1, the normal price for any other
            // value. With printPrice 100, overprintPrice 50 and counts 1 and 3, the items give 100
            // + 200 = 300 before express.
            for (OrderConfirmation.DigitalOrder item : confirmation.allItems()) {
                totalMakePrintingFee += commonPriceSet.printPrice + commonPriceSet.overprintPrice * (item.getCount() - 1);
            }
            // 邮费
            totalMakePrintingFee += confirmation.expressType == 1 ? commonPriceSet.urgentExpressPrice : commonPriceSet.expressPrice;

            // Enhance, beauty and clothes are charged once per order, from mainItem alone and at
            // idPhotoPriceSet prices, however many items or copies there are.
            OrderConfirmation.DigitalOrder mainItem = confirmation.mainItem;
            if (mainItem.isEnhanceOn) {
                totalMakePrintingFee += priceSet.enhancePrice;
            }
            if (mainItem.isBeautyOn) {
                totalMakePrintingFee += priceSet.beautifyPrice;
            }
            if (mainItem.clothesItem != null) {
                totalMakePrintingFee += priceSet.clothesPrice;
            }

            return totalMakePrintingFee;
        }

        @Override
        public UIOrderContent buildContent(@NonNull Context context) {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();
            ChannelPrice.CommonPriceSet commonPriceSet = channelPrice.commonPriceSet;
            ChannelPrice.IDPhotoPriceSet elecPriceSet = channelPrice.idPhotoPriceSet;

            // ============================数据绑定============================
            List<UIOrderItem> totalOrderItems = new ArrayList<>();
            int totalPrintFee = 0;
            int totalOverprintFees = 0;

            // Each item becomes a display row that also carries the DigitalOrder itself as an
            // extra argument, along with its copy count.
            for (OrderConfirmation.DigitalOrder item : confirmation.allItems()) {
                UIOrderItem orderItem = new UIOrderItem(
                        item.image.imageUrl,
                        item.typesetUrl,
                        item.product.name,
                        item.product.mmWidth,
                        item.product.mmHeight,
                        item.product.pxWidth,
                        item.product.pxHeight,
                        TextUtil.getTextColor(context, item.bgColorId),
                        item.getCount(),
                        item);
                totalOrderItems.add(orderItem);
                // This loop splits into two lines what getPrice adds in one step. With counts 1
                // and 3 and overprintPrice 50, the overprint total is 0 + 100 = 100.
                totalPrintFee += commonPriceSet.printPrice;
                totalOverprintFees += (item.getCount() - 1) * commonPriceSet.overprintPrice;
            }
            List<UIOrderFeeDetails.FeeItem> feeItems = new ArrayList<>();
            feeItems.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_paper), totalPrintFee));
            // An overprint line appears only when some item has more than one copy. Otherwise the
            // total stays 0 and the line is left out.
            if (totalOverprintFees > 0) {
                feeItems.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_over_print), totalOverprintFees));
            }

            int expressFee;
            String expressFeeName;
            // The express choice matches getPrice: 1 means urgent, and anything else means normal.
            // A zero express price is left out of the list, which changes no amount.
            if (confirmation.expressType == 1) {
                expressFee = commonPriceSet.urgentExpressPrice;
                expressFeeName = context.getString(R.string.order_fee_item_express_urgent);
            } else {
                expressFee = commonPriceSet.expressPrice;
                expressFeeName = context.getString(R.string.order_fee_item_express_normal);
            }
            if (expressFee > 0) {
                feeItems.add(new UIOrderFeeDetails.FeeItem(expressFeeName, expressFee));
            }

            List<String> optimizationList = new ArrayList<>();
            int totalOptimizationFee = 0;
            // As in getPrice, only mainItem's options are charged, and they appear as one joined
            // line.
            OrderConfirmation.DigitalOrder mainItem = confirmation.mainItem;
            if (mainItem.isEnhanceOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_hd));
                totalOptimizationFee += elecPriceSet.enhancePrice;
            }
            if (mainItem.isBeautyOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_beauty));
                totalOptimizationFee += elecPriceSet.beautifyPrice;
            }
            if (mainItem.clothesItem != null) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_clothes));
                totalOptimizationFee += elecPriceSet.clothesPrice;
            }

            if (!optimizationList.isEmpty()) {
                String optimizationName = TextUtils.join(context.getString(R.string.order_fee_item_optimization_delimiter), optimizationList);
                feeItems.add(new UIOrderFeeDetails.FeeItem(optimizationName, totalOptimizationFee));
            }

            // No discount helper runs and the flag is fixed at false, so paper orders never show a
            // premium or shared discount.
            return new UIOrderContent(totalOrderItems, new UIOrderFeeDetails(feeItems), false);
        }

        @Override
        public Observable<OrderSubmitResult> submit(@NonNull Context context) {
            // With no address set, this throws a NullPointerException with the message "require
            // address". It throws during the call itself, before any request or Observable is
            // built.
            Objects.requireNonNull(confirmation.toAddress, "require address");

            List<IdPhotoOrderSubmitParams.UserProduct> items = new ArrayList<>();
            // One UserProduct per item. The last argument is the number of extra copies, so a
            // count of 3 sends 2. Clothes go by name, or null when none is chosen.
            for (OrderConfirmation.DigitalOrder item : confirmation.allItems()) {
                String clothesName = item.clothesItem != null ? item.clothesItem.name : null;
                items.add(new IdPhotoOrderSubmitParams.UserProduct(
                        item.product.id,
                        item.image.fid,
                        item.bgColorId,
                        item.isBeautyOn,
                        item.isEnhanceOn,
                        clothesName,
                        item.getCount() - 1));
            }
            // The recipient fields and the express type are copied from the address into the
            // express info sent with the order.
            OrderExpressSubmitInfo expressInfo = new OrderExpressSubmitInfo(
                    confirmation.toAddress.contacts,
                    confirmation.toAddress.phone,
                    confirmation.toAddress.provinceCode,
                    confirmation.toAddress.cityCode,
                    confirmation.toAddress.countyCode,
                    confirmation.toAddress.detailsAddress,
                    confirmation.expressType
            );
            // The final argument is false here, whereas the digital path passes isShared().
            IdPhotoOrderSubmitParams params = new IdPhotoOrderSubmitParams(items, expressInfo, false);

            return ApiClient.getInstance().getApiService()
                    .submitIdPhotoOrder(params)
                    .map(ApiRetMapperFunction.create());
        }
    }

    /**
     * Prices and submits one electronic photo. Custom products and standard products use different
     * price sets and different endpoints.
     */
    public static class DigitalOrderStrategy extends OrderConfirmationStrategy<OrderConfirmation.DigitalOrder> {

        protected DigitalOrderStrategy(OrderConfirmation.DigitalOrder orderConfirmation) {
            super(orderConfirmation);
        }

        @Override
        public int getPrice() {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();

            ChannelPrice.IDPhotoPriceSet priceSet;
            int digitalBasicFee;
            // Custom products use customizePriceSet with the customizePrice base, and the rest use
            // idPhotoPriceSet with the elecPrice base. buildContent repeats this choice, so both
            // places have to agree.
            if (confirmation.product instanceof CustomProduct) {
                priceSet = channelPrice.customizePriceSet;
                digitalBasicFee = channelPrice.commonPriceSet.customizePrice;
            } else {
                priceSet = channelPrice.idPhotoPriceSet;
                digitalBasicFee = channelPrice.commonPriceSet.elecPrice;
            }

            // Base plus options. With elecPrice 200, enhance 30 and clothes 50, enabling enhance
            // and clothes gives 280. The copy count does not multiply the fee.
            int fee = 0;
            fee += digitalBasicFee;
            if (confirmation.isEnhanceOn) {
                fee += priceSet.enhancePrice;
            }
            if (confirmation.isBeautyOn) {
                fee += priceSet.beautifyPrice;
            }
            if (confirmation.clothesItem != null) {
                fee += priceSet.clothesPrice;
            }

            return fee;
        }

        @Override
        public UIOrderContent buildContent(@NonNull Context context) {
            ChannelPrice channelPrice = AppBaseDataModel.getInstance().getChannelPrice();

            ChannelPrice.IDPhotoPriceSet idPhotoPriceSet;
            int digitalBasicFee;
            if (confirmation.product instanceof CustomProduct) {
                idPhotoPriceSet = channelPrice.customizePriceSet;
                digitalBasicFee = channelPrice.commonPriceSet.customizePrice;
            } else {
                idPhotoPriceSet = channelPrice.idPhotoPriceSet;
                digitalBasicFee = channelPrice.commonPriceSet.elecPrice;
            }

            // ============================数据绑定============================
            UIOrderItem orderItem = new UIOrderItem(
                    confirmation.image.imageUrl,
                    confirmation.typesetUrl,
                    confirmation.product.name,
                    confirmation.product.mmWidth,
                    confirmation.product.mmHeight,
                    confirmation.product.pxWidth,
                    confirmation.product.pxHeight,
                    TextUtil.getTextColor(context, confirmation.bgColorId),
                    confirmation.getCount());

            boolean discountApplied;
            List<UIOrderFeeDetails.FeeItem> feeItems = new ArrayList<>();
            // The digital base line uses whichever base price was chosen above for custom or
            // standard products.
            feeItems.add(new UIOrderFeeDetails.FeeItem(context.getString(R.string.order_fee_item_digital), digitalBasicFee));

            // Enhance, beauty and clothes are merged into one line. The names are joined in that
            // order, and the amount is the sum of their prices from the chosen price set.
            List<String> optimizationList = new ArrayList<>();
            int totalOptimizationFee = 0;
            if (confirmation.isEnhanceOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_hd));
                totalOptimizationFee += idPhotoPriceSet.enhancePrice;
            }
            if (confirmation.isBeautyOn) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_beauty));
                totalOptimizationFee += idPhotoPriceSet.beautifyPrice;
            }
            if (confirmation.clothesItem != null) {
                optimizationList.add(context.getString(R.string.order_fee_item_optimization_clothes));
                totalOptimizationFee += idPhotoPriceSet.clothesPrice;
            }

            if (!optimizationList.isEmpty()) {
                String optimizationName = TextUtils.join(context.getString(R.string.order_fee_item_optimization_delimiter), optimizationList);
                feeItems.add(new UIOrderFeeDetails.FeeItem(optimizationName, totalOptimizationFee));
            }

            // The shared or premium discount is applied last, so it is computed over the base and
            // option lines together.
            if (confirmation.isShared()) {
                discountApplied = false;
                applySharedDiscount(context, feeItems);
            } else {
                discountApplied = applyPremiumDiscount(context, feeItems);
            }

            return new UIOrderContent(
                    Collections.singletonList(orderItem),
                    new UIOrderFeeDetails(feeItems),
                    discountApplied);
        }

        @Override
        public Observable<OrderSubmitResult> submit(@NonNull Context context) {
            ApiService apiService = ApiClient.getInstance().getApiService();

            // The clothes name is null when no clothes are chosen, and both submit paths send it
            // in that form.
            String clothesName = confirmation.clothesItem != null ? confirmation.clothesItem.name : null;
            // A custom product goes to submitToolOrder through forClothes with its own size. isPx
            // picks the px or mm pair, and the other pair is sent as null, as in resize orders.
            if (confirmation.product instanceof CustomProduct) {
                CustomProduct customProduct = (CustomProduct) confirmation.product;
                ToolOrderSubmitParams params = ToolOrderSubmitParams.forClothes(
                        confirmation.image.fid,
                        confirmation.bgColorId,
                        confirmation.isBeautyOn,
                        confirmation.isEnhanceOn,
                        clothesName,
                        customProduct.isPx ? customProduct.pxWidth : null,
                        customProduct.isPx ? customProduct.pxHeight : null,
                        customProduct.isPx ? null : customProduct.mmWidth,
                        customProduct.isPx ? null : customProduct.mmHeight,
                        confirmation.isShared());
                return apiService.submitToolOrder(params).map(ApiRetMapperFunction.create());
            } else {
                // A standard product goes to submitIdPhotoOrder as a one-item list, with no extra
                // copies.
                List<IdPhotoOrderSubmitParams.UserProduct> items = new ArrayList<>();
                items.add(new IdPhotoOrderSubmitParams.UserProduct(
                        confirmation.product.id,
                        confirmation.image.fid,
                        confirmation.bgColorId,
                        confirmation.isBeautyOn,
                        confirmation.isEnhanceOn,
                        clothesName,
                        // 加印份数为 0
                        0));
                // No express info is sent because nothing is shipped, and the shared flag is
                // passed through unlike on the paper path.
                return apiService.submitIdPhotoOrder(new IdPhotoOrderSubmitParams(items, null, confirmation.isShared())).map(ApiRetMapperFunction.create());
            }
        }
    }

}
