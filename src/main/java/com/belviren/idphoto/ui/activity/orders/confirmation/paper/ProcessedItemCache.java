/*
 * A process-wide singleton map from a product and background colour to a DigitalOrder, created on
 * first getInstance through a holder class and emptied by the paper view model's onDestroy. Keys
 * are built as text from the category, id, name and colour, so equal fields hit the same entry. A
 * later put with the same key replaces the earlier entry.
 */
package com.belviren.idphoto.ui.activity.orders.confirmation.paper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belviren.idphoto.api.bean.Product;
import com.belviren.idphoto.ui.activity.orders.confirmation.OrderConfirmation;

import java.util.HashMap;
import java.util.Map;

public class ProcessedItemCache {
    private final Map<String, OrderConfirmation.DigitalOrder> itemsByKey = new HashMap<>();

    public static ProcessedItemCache getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void put(@NonNull OrderConfirmation.DigitalOrder digitalOrder) {
        final String key = buildKey(digitalOrder.product, digitalOrder.bgColorId);
        itemsByKey.put(key, digitalOrder);
    }

    /**
     * Example: categoryId 3, id 12, name "A" and colour 2 give "3||12||A||2"; a null name becomes
     * the text "null".
     */
    private String buildKey(@NonNull Product product, int bgColorId) {
        return TextUtils.join("||", new String[]{
                String.valueOf(product.categoryId),
                String.valueOf(product.id),
                String.valueOf(product.name),
                String.valueOf(bgColorId)
        });
    }

    @Nullable
    public OrderConfirmation.DigitalOrder get(@NonNull Product product, int bgColorId) {
        final String key = buildKey(product, bgColorId);
        // Returns null when the key is absent, and the stored order otherwise.
        if (itemsByKey.containsKey(key)) {
            return itemsByKey.get(key);
        }

        return null;
    }

    public void clear() {
        itemsByKey.clear();
    }

    private static class SingletonHolder {
        private static final ProcessedItemCache INSTANCE = new ProcessedItemCache();
    }
}
