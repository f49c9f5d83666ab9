/*
 * Pairs a user model id with its image URL, read from "user_model_id" and "user_model_image".
 * AIGCOrder uses the same keys for its model fields.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AIGCUserModel implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("user_model_id")
    public final long id;

    @SerializedName("user_model_image")
    public final String imageUrl;

    public AIGCUserModel(long id, String imageUrl) {
        this.id = id;
        this.imageUrl = imageUrl;
    }
}
