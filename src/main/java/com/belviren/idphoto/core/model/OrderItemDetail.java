package com.belviren.idphoto.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * The photos of a print order item.
 */
public class OrderItemDetail implements Serializable {
    public List<PackageItem> items;

    /**
     * The price of every copy of every photo, times the number of packages.
     */
    public float calculateTotal(float[] prices, int count) {
        float total = 0;
        if (prices == null || prices.length == 0) {
            return total;
        }
        for (PackageItem item : items) {
            for (int i = 0; i < item.count; i++) {
                total += prices[Math.min(i, prices.length - 1)];
            }
        }
        return total * count;
    }

    /** The copies of all the photos. */
    public int getCount() {
        int count = 0;
        for (PackageItem item : items) {
            count += item.count;
        }
        return count;
    }
}
