/*
 * Wraps one page of user models from "page_data". getUserModels returns a read-only view of that
 * list, or an empty list when it is null. An account with no models therefore yields size 0 rather
 * than null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCUserModelBriefQueryResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("page_data")
    protected final List<AIGCUserModel> userModels;

    public AIGCUserModelBriefQueryResult(List<AIGCUserModel> userModels) {
        this.userModels = userModels;
    }

    @NonNull
    public final List<AIGCUserModel> getUserModels() {
        return userModels != null ? Collections.unmodifiableList(userModels) : Collections.emptyList();
    }
}
