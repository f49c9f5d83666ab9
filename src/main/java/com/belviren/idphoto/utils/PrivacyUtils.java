package com.belviren.idphoto.utils;

public class PrivacyUtils {

    public static boolean needsPrivacyPrompt() {
        // True when the key holds false or is missing, so a fresh install gets the prompt.
        return !SPUtil.getInstance().getBoolean("privacy_key", false);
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
