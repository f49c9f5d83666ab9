/*
 * A shorter order record for list screens, read from the same JSON keys as AIGCOrder, with
 * "order_status" mapped to status. Unlike AIGCOrder, it takes completion from the nested Task
 * rather than from a make time.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class AIGCOrderBrief implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("order_id")
    public final long orderId;

    @SerializedName("product_name")
    public final String productName;

    @SerializedName("order_status")
    public final int status;

    @SerializedName("template")
    public final String template;

    /**
     * This field is protected; read it through getTemplates, which turns null into an empty
     * read-only list.
     */
    @SerializedName("template_set")
    protected final List<String> templates;

    @SerializedName("result_img_set")
    protected final List<String> images;

    @SerializedName("task_set")
    public final AIGCOrder.Task task;

    public AIGCOrderBrief(long orderId, String productName, int status,
                          String template, List<String> templates, List<String> images, AIGCOrder.Task task) {
        this.orderId = orderId;
        this.productName = productName;
        this.status = status;
        this.template = template;
        this.templates = templates;
        this.images = images;
        this.task = task;
    }

    @NonNull
    public final List<String> getImages() {
        return images != null ? Collections.unmodifiableList(images) : Collections.emptyList();
    }

    @NonNull
    public final List<String> getTemplates() {
        return templates != null ? Collections.unmodifiableList(templates) : Collections.emptyList();
    }

    /**
     * Delegates to task.isDone, so the result is true only when the task's status is 2.
     */
    public boolean isTaskDone() {
        return task.isDone();
    }
}
