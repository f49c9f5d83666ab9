/*
 * Formats cent amounts as yuan strings, maps numeric type codes to colour strings held in
 * resources, and checks the shape of a phone number. The Context price overloads add a symbol from
 * resources, while the plain overloads produce only the number.
 */
package com.belviren.idphoto.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.belviren.idphoto.R;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class TextUtil {

    public static boolean isPhoneNumber(String phoneNumber) {
        String phoneRegex = "^1\\d{10}$";//以1开头，后面10位数字
        Pattern compile = Pattern.compile(phoneRegex);
        return compile.matcher(phoneNumber).matches();
    }

    /**
     * 价格颜色获取
     *
     * @param context 上下文
     * @param type    颜色类型
     * @return 颜色字符串
     */
    public static String getTextColor(@NonNull Context context, int type) {
        // Codes 1 to 4 map to four colour strings; any other code gives an empty string.
        switch (type) {
            case 1:
                return context.getString(R.string.color_text_blue);
            case 2:
                return context.getString(R.string.color_text_red);
            case 3:
                return context.getString(R.string.color_text_white);
            case 4:
                return context.getString(R.string.color_text_gray);
            default:
                return "";
        }
    }

    /**
     * 获取 profile 色值
     *
     * @param context 上下文
     * @param type    颜色类型
     * @return 颜色字符串
     */
    public static String getProfileTextColor(@NonNull Context context, int type) {
        switch (type) {
            case 1:
                return context.getString(R.string.color_text_profile_blue);
            case 2:
                return context.getString(R.string.color_text_profile_black);
            case 3:
                return context.getString(R.string.color_text_profile_dark_green);
            case 4:
                return context.getString(R.string.color_text_profile_gray);
            case 5:
                return context.getString(R.string.color_text_profile_white);
            default:
                return "";
        }
    }

    /**
     * 格式化价格
     *
     * @param price 钱，单位分
     * @return 字符串
     */
    public static String formatPrice(@NonNull Context context, int price) {
        return formatPrice(context, price, true);
    }

    /**
     * 格式化价格
     *
     * @param price 钱，单位分
     * @return 字符串
     */
    public static String formatPrice(@NonNull Context context, int price, boolean hasPoint) {
        // Zero and positive amounts use one symbol resource and negative amounts use the other.
        // The absolute value is the one formatted, so the number carries no minus sign and the
        // leading-zero step still applies.
        return context.getString(price >= 0 ? R.string.price_symbol : R.string.price_symbol_negative, formatPrice(Math.abs(price), hasPoint));
    }

    /**
     * 格式化价格数字
     *
     * @param price 价格，单位分
     * @return 7--0.07  17--0.17  170--1.70 170111 --- 1701.11
     */
    public static String formatPrice(int price) {
        return formatPrice(price, true);
    }

    /**
     * 格式化价格数字
     *
     * @param price 价格，单位分
     * @return 7--0.07  17--0.17  170--1.70 170111 --- 1701.11
     */
    public static String formatPrice(int price, boolean hasPoint) {
        // "#.00" always shows two decimals, while "#" rounds to whole yuan with DecimalFormat's
        // default half-even rounding, so 170 cents gives "2".
        DecimalFormat decimalFormat = new DecimalFormat(hasPoint ? "#.00" : "#");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String format = decimalFormat.format(price / 100f);
        // 只有不足 1 元时（如 ".07"）才补前导 0
        if (!format.startsWith(".")) {
            return format;
        }
        return "0" + format;
    }
}
