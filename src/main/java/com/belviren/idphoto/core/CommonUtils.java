package com.belviren.idphoto.core;

import com.belviren.idphoto.core.model.VCodeRequest;

public class CommonUtils {
    /**
     * The local check before the server's: a code was requested, and the one entered has the six
     * digits that are sent.
     */
    public static boolean isVCodeValid(String vCode, VCodeRequest request) {
        return request != null && vCode.matches("\\d{6}");
    }
}
