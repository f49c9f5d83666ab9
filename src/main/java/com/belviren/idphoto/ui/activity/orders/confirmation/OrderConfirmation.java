/*
 * Defines the serializable order types a confirmation screen receives: a digital order, a paper
 * order that groups digital items with an address and express type, a profile order, a resize
 * order and an enhance order. Each type carries its own data plus a shared flag, which setShared
 * changes in place and copyWithShared applies to a new instance. PaperOrder never changes its own
 * fields; address, express type, counts and items change by building a new PaperOrder. When items
 * are added, entries that isSameItem treats as equal are merged by adding their counts.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.api.bean.ClothesItem;
import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.api.bean.ProfileMakeResult;
import com.belviren.idphoto.api.bean.ProfileProduct;
import com.belviren.idphoto.api.bean.UserAddress;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface OrderConfirmation extends Serializable {
    boolean isShared();

    void setShared(boolean shared);

    OrderConfirmation copyWithShared(boolean shared);

    /**
     * Identifies one digital image by fid, image URL and raw image key, all set once in the
     * constructor.
     */
    class DigitalOrderImage implements Serializable {
        public final String fid;
        public final String imageUrl;
        public final String rawImageKey;

        public DigitalOrderImage(String fid, String imageUrl, String rawImageKey) {
            this.fid = fid;
            this.imageUrl = imageUrl;
            this.rawImageKey = rawImageKey;
        }
    }

    /**
     * One digital order line. Every field except count and isShared is final, and count can change
     * in place through setCount. Because of that, a DigitalOrder held by a PaperOrder can still
     * change after the PaperOrder is built.
     */
    class DigitalOrder implements OrderConfirmation {
        /**
         * Fixed so the serialized form read back through getSerializableExtra on the confirmation
         * screen stays compatible.
         */
        public static final long serialVersionUID = 1L;

        public final Product product;
        private int count;
        public final int bgColorId;
        public final boolean isBeautyOn;
        public final boolean isEnhanceOn;
        public final ClothesItem clothesItem;
        public final DigitalOrderImage image;
        public final String typesetUrl;
        private boolean isShared;

        public DigitalOrder(@NonNull Product product,
                            int count,
                            int bgColorId,
                            boolean isBeautyOn,
                            boolean isEnhanceOn,
                            ClothesItem clothesItem,
                            DigitalOrderImage image,
                            String typesetUrl,
                            boolean isShared) {
            this.product = product;
            this.count = count;
            this.bgColorId = bgColorId;
            this.isBeautyOn = isBeautyOn;
            this.isEnhanceOn = isEnhanceOn;
            this.clothesItem = clothesItem;
            this.image = image;
            this.typesetUrl = typesetUrl;
            this.isShared = isShared;
        }

        /**
         * Keeps every other field, including the shared flag, so PaperOrder merges leave the
         * original line untouched.
         */
        public DigitalOrder copyWithCount(int count) {
            return new DigitalOrder(product, count, bgColorId, isBeautyOn, isEnhanceOn,
                    clothesItem, image, typesetUrl, isShared);
        }

        public int getCount() {
            return count;
        }

        /**
         * Only product id and bgColorId are compared. Lines that differ only in beauty, enhance,
         * clothes, image or typesetUrl count as the same and get merged by PaperOrder.
         */
        public boolean isSameItem(@NonNull DigitalOrder other) {
            return this.product.id == other.product.id &&
                    this.bgColorId == other.bgColorId;
        }

        @Override
        public boolean isShared() {
            return isShared;
        }

        public void setCount(int count) {
            this.count = count;
        }

        @Override
        public void setShared(boolean isShared) {
            this.isShared = isShared;
        }

        @Override
        public DigitalOrder copyWithShared(boolean shared) {
            return new DigitalOrder(product, count, bgColorId, isBeautyOn, isEnhanceOn,
                    clothesItem, image, typesetUrl, shared);
        }
    }

    /**
     * mainItem is always first and is never dropped; appendedItems holds every other line.
     */
    class PaperOrder implements OrderConfirmation {

        public static final long serialVersionUID = 1L;

        @NonNull
        public final DigitalOrder mainItem;
        @NonNull
        public final List<DigitalOrder> appendedItems;
        public final UserAddress toAddress;
        public final int expressType;

        /**
         * Starts a paper order with no appended items.
         */
        public PaperOrder(@NonNull DigitalOrder mainPayment, @Nullable UserAddress toAddress, int expressType) {
            this(mainPayment, Collections.emptyList(), toAddress, expressType);
        }

        public PaperOrder(@NonNull DigitalOrder mainItem,
                          @NonNull List<DigitalOrder> appendedItems,
                          @Nullable UserAddress address,
                          int expressType) {
            this.mainItem = mainItem;
            // Collections.unmodifiableList wraps the given list without copying it, so later
            // changes the caller makes to that list still show through appendedItems.
            this.appendedItems = Collections.unmodifiableList(appendedItems);
            this.toAddress = address;
            this.expressType = expressType;
        }

        @NonNull
        public List<DigitalOrder> allItems() {
            List<DigitalOrder> result = new ArrayList<>();
            result.add(mainItem);
            result.addAll(appendedItems);
            return Collections.unmodifiableList(result);
        }

        /**
         * The caller's toAppend list must be mutable and is consumed: entries merged into existing
         * lines are removed from it, and what remains is appended as new lines. Example: main
         * (product 5, bg 1, count 2), appended [(7, 1, count 1)], toAppend [(5, 1, count 3), (9,
         * 2, count 1)] gives main count 5 and appended [(7, 1, 1), (9, 2, 1)].
         */
        public PaperOrder appendNewItems(@NonNull List<DigitalOrder> toAppend) {
            DigitalOrder newMainItem = null;
            // At most one entry, the first match, merges into the main item; the index loop stops
            // right after remove so no element is skipped.
            for (int i = 0; i < toAppend.size(); i++) {
                DigitalOrder item = toAppend.get(i);
                if (item.isSameItem(mainItem)) {
                    toAppend.remove(i);
                    newMainItem = mainItem.copyWithCount(mainItem.getCount() + item.count);
                    break;
                }
            }

            List<DigitalOrder> appendedItems = new ArrayList<>();
            for (DigitalOrder item : this.appendedItems) {
                DigitalOrder toMerge = null;
                // Each existing appended line takes at most one matching entry, the first found. A
                // second matching entry in toAppend stays in the list and is added later as its
                // own line.
                for (int i = 0; i < toAppend.size(); i++) {
                    DigitalOrder further = toAppend.get(i);
                    if (further.isSameItem(item)) {
                        toAppend.remove(i);
                        toMerge = further;
                        break;
                    }
                }
                if (toMerge == null) {
                    appendedItems.add(item);
                } else {
                    appendedItems.add(item.copyWithCount(item.getCount() + toMerge.getCount()));
                }
            }

            // Leftovers keep their order in toAppend and go after the existing lines.
            if (!toAppend.isEmpty()) {
                appendedItems.addAll(toAppend);
            }

            // Address and express type carry over unchanged.
            return new PaperOrder(newMainItem == null ? mainItem : newMainItem,
                    appendedItems,
                    toAddress, expressType);
        }

        public PaperOrder changeAddress(UserAddress address) {
            return new PaperOrder(mainItem, appendedItems, address, expressType);
        }

        /**
         * The passed orderToChange object itself gets the new count and is placed in the new order
         * wherever it matches. For the main item the count is clamped to at least 1, so 0 becomes
         * 1. For an appended line, a count of 0 or below drops that line from the new list.
         */
        public PaperOrder changeCount(DigitalOrder orderToChange, int count) {
            DigitalOrder newMainItem = mainItem;
            List<DigitalOrder> newAppendedItems = new ArrayList<>();
            if (orderToChange.isSameItem(mainItem)) {
                orderToChange.setCount(Math.max(1, count));
                newMainItem = orderToChange;
            }

            for (DigitalOrder item : appendedItems) {
                if (orderToChange.isSameItem(item)) {
                    if (count > 0) {
                        orderToChange.setCount(count);
                        newAppendedItems.add(orderToChange);
                    }
                } else {
                    newAppendedItems.add(item);
                }
            }

            return new PaperOrder(newMainItem, newAppendedItems, toAddress, expressType);
        }

        /**
         * Returns a new order that differs only in express type.
         */
        public PaperOrder changeExpress(int expressType) {
            return new PaperOrder(mainItem, appendedItems, toAddress, expressType);
        }

        @Override
        public PaperOrder copyWithShared(boolean shared) {
            return new PaperOrder(mainItem, appendedItems, toAddress, expressType);
        }

        @Override
        public boolean isShared() {
            // Paper orders always report not shared, and setShared below does nothing.
            return false;
        }

        @Override
        public void setShared(boolean shared) {
        }
    }

    /**
     * A profile photo order whose fields are all final except isShared.
     */
    class ProfileOrder implements OrderConfirmation {

        public static final long serialVersionUID = 1L;

        public final ProfileProduct product;
        public final int bgColorId;
        public final boolean isBeautyOn;
        public final boolean isEnhanceOn;
        public final ProfileMakeResult processResult;
        private boolean isShared;

        public ProfileOrder(@NonNull ProfileProduct product,
                            int bgColorId,
                            boolean isBeautyOn,
                            boolean isEnhanceOn,
                            ProfileMakeResult processResult,
                            boolean isShared) {
            this.product = product;
            this.bgColorId = bgColorId;
            this.isBeautyOn = isBeautyOn;
            this.isEnhanceOn = isEnhanceOn;
            this.processResult = processResult;
            this.isShared = isShared;
        }

        @Override
        public boolean isShared() {
            return isShared;
        }

        @Override
        public void setShared(boolean shared) {
            this.isShared = shared;
        }

        @Override
        public ProfileOrder copyWithShared(boolean shared) {
            return new ProfileOrder(product, bgColorId, isBeautyOn, isEnhanceOn, processResult, shared);
        }
    }

    /**
     * Stores both processed size pairs and the isPx flag side by side; nothing in this class picks
     * one pair over the other.
     */
    class ResizeOrder implements OrderConfirmation {

        public static final long serialVersionUID = 1L;

        public final String originalUrl;
        public final String processedUrl;
        public final boolean isPx;
        public final int processedMmWidth;
        public final int processedMmHeight;
        public final int processedPxWidth;
        public final int processedPxHeight;
        private boolean isShared;

        public ResizeOrder(String originalUrl,
                           String processedUrl,
                           boolean isPx,
                           int processedMmWidth,
                           int processedMmHeight,
                           int processedPxWidth,
                           int processedPxHeight,
                           boolean isShared) {
            this.originalUrl = originalUrl;
            this.processedUrl = processedUrl;
            this.isPx = isPx;
            this.processedMmWidth = processedMmWidth;
            this.processedMmHeight = processedMmHeight;
            this.processedPxWidth = processedPxWidth;
            this.processedPxHeight = processedPxHeight;
            this.isShared = isShared;
        }

        @Override
        public boolean isShared() {
            return isShared;
        }

        @Override
        public void setShared(boolean isShared) {
            this.isShared = isShared;
        }

        @Override
        public ResizeOrder copyWithShared(boolean shared) {
            return new ResizeOrder(originalUrl, processedUrl, isPx, processedMmWidth,
                    processedMmHeight, processedPxWidth, processedPxHeight, shared);
        }
    }

    /**
     * An enhance order holding the original and processed URLs with the pixel size; only isShared
     * can change.
     */
    class EnhanceOrder implements OrderConfirmation {
        public static final long serialVersionUID = 1L;

        public final String originalUrl;
        public final String processedUrl;
        public final int pxWidth;
        public final int pxHeight;
        private boolean isShared;

        public EnhanceOrder(String originalUrl,
                            String processedUrl,
                            int pxWidth,
                            int pxHeight,
                            boolean isShared) {
            this.originalUrl = originalUrl;
            this.processedUrl = processedUrl;
            this.pxWidth = pxWidth;
            this.pxHeight = pxHeight;
            this.isShared = isShared;
        }

        @Override
        public boolean isShared() {
            return isShared;
        }

        @Override
        public void setShared(boolean isShared) {
            this.isShared = isShared;
        }

        @Override
        public EnhanceOrder copyWithShared(boolean shared) {
            return new EnhanceOrder(originalUrl, processedUrl, pxWidth, pxHeight, shared);
        }
    }
}
