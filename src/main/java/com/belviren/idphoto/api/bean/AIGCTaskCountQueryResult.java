/*
 * Holds the "page_data" entries as plain Objects, so each element stays in Gson's generic form,
 * such as a map for a JSON object. getTasks wraps them read-only and never returns null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCTaskCountQueryResult implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("page_data")
    protected final List<Object> tasks;

    public AIGCTaskCountQueryResult(List<Object> tasks) {
        this.tasks = tasks;
    }

    @NonNull
    public final List<Object> getTasks() {
        return tasks != null ? Collections.unmodifiableList(tasks) : Collections.emptyList();
    }
}
