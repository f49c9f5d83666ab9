/*
 * Carries the single image id returned under "aigc_img_id". The id is final and is set once, by
 * the constructor or by Gson.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AIGCImageUploadResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("aigc_img_id")
    public final String aigcImageId;

    public AIGCImageUploadResult(String aigcImageId) {
        this.aigcImageId = aigcImageId;
    }
}
