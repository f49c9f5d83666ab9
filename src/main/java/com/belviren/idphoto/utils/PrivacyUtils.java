package com.belviren.idphoto.utils;

public class PrivacyUtils {

    public static boolean needsPrivacyPrompt() {
        // True only when the key holds false, so a missing key means no prompt.
        return !SPUtil.getInstance().getBoolean("privacy_key", true);
    }


    /**
     * 用户是否已同意隐私政策；新安装时未同意
     */
    public static boolean isAgreed() {
        return SPUtil.getInstance().getBoolean("privacy_key", false);
    }

    public static void agree() {
        SPUtil.getInstance().putBoolean("privacy_key", true);
    }

    public static void clearPrivacyAgreed(){
        SPUtil.getInstance().putBoolean("privacy_key", false);
    }
}
