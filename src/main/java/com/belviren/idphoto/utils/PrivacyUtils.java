package com.belviren.idphoto.utils;

public class PrivacyUtils {

    public static boolean needsPrivacyPrompt() {
        // True only when the key holds false, so a missing key means no prompt.
        return !SPUtil.getInstance().getBoolean("privacy_key", true);
    }


    public static void clearPrivacyAgreed(){
        SPUtil.getInstance().putBoolean("privacy_key", false);
    }
}
