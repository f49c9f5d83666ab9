/*
 * Delete request listing user model ids under user_model_set; the list reference is stored as
 * given.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AIGCUserModelDeleteParams {
    @SerializedName("user_model_set")
    public final List<Long> userModelIds;

    public AIGCUserModelDeleteParams(List<Long> userModelIds) {
        this.userModelIds = userModelIds;
    }
}
