/*
 * Checks that a string is exactly "1" followed by ten digits, eleven characters in all, compiling
 * the pattern on every call.
 */
package com.belviren.idphoto.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneUtils {
    public static boolean isPhoneNumber(String phoneNumber) {
        String phoneRegex = "^(1)\\d{10}$";//以1开头，后面10位数字
        return matches2(phoneRegex, phoneNumber);
    }

    public static boolean matches2(String pattern, String str) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(str);
        return m.matches();
    }

}
