/*
 * Formats amounts with at most two decimals and Locale.US symbols, so the decimal separator is
 * always a dot.
 */
package com.belviren.idphoto.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式化：最多两位小数，去掉末尾的 0，例如 12.5 -> "12.5"，3.0 -> "3"
 */
public class FloatUtils {

    public static String format(float value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * @param price 价格，单位分
     */
    public static String formatPrice(int price) {
        // Example: 1250 cents becomes 12.5f and "12.5"; 300 becomes "3".
        return format(price / 100f);
    }
}
