/*
 * A product entry with a style code, id, name, template URL, image count and style template URLs,
 * read from JSON by Gson. Unlike the list holders in this package, styleTemplates is public and
 * returned as is. It is not wrapped read-only, and it may be null when its key is absent.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AIGCProduct implements Serializable {
    private static final long serialVersionUID = 0x1L;

    @SerializedName("style_code")
    public final String styleCode;

    @SerializedName("id")
    public final long id;

    @SerializedName("sex")
    public final int sex;

    @SerializedName("name")
    public final String name;

    @SerializedName("template")
    public final String templateUrl;

    /**
     * Taken from "img_count" as sent; nothing here checks it against the size of styleTemplates.
     */
    @SerializedName("img_count")
    public final int count;

    @SerializedName("style_template")
    public final List<String> styleTemplates;

    public AIGCProduct(String styleCode, long id, int sex, String name, String templateUrl,
                       int count, List<String> styleTemplates) {
        this.styleCode = styleCode;
        this.id = id;
        this.sex = sex;
        this.name = name;
        this.templateUrl = templateUrl;
        this.count = count;
        this.styleTemplates = styleTemplates;
    }
}
