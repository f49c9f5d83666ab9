/*
 * Holds four lists of processed image URLs from JSON, one for each mix of beautify and enhance,
 * and picks a single URL by a 1-based position and those two flags. The list getters return
 * read-only views or empty lists, and getProcessedImage returns an empty string for any miss
 * instead of null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/*
预览图片
 */
public class ClothesAssembleResult implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("idphoto_general_clothes_plain")
    protected final List<String> plain;

    @SerializedName("idphoto_general_clothes_beautify")
    protected final List<String> beautify;

    @SerializedName("idphoto_enhance_clothes_beautify")
    protected final List<String> enhanceBeautify;

    @SerializedName("idphoto_enhance_clothes_plain")
    protected final List<String> enhancePlain;

    public ClothesAssembleResult(
            List<String> plain,
            List<String> beautify,
            List<String> enhanceBeautify,
            List<String> enhancePlain
    ) {
        this.plain = plain;
        this.beautify = beautify;
        this.enhanceBeautify = enhanceBeautify;
        this.enhancePlain = enhancePlain;
    }

    @NonNull
    public List<String> getBeautifyImage() {
        return beautify != null ? Collections.unmodifiableList(beautify) : Collections.<String>emptyList();
    }

    @NonNull
    public List<String> getEnhanceBeautifyImage() {
        return enhanceBeautify != null ? Collections.unmodifiableList(enhanceBeautify) : Collections.<String>emptyList();
    }

    @NonNull
    public List<String> getEnhancePlainImage() {
        return enhancePlain != null ? Collections.unmodifiableList(enhancePlain) : Collections.<String>emptyList();
    }

    @NonNull
    public List<String> getPlainImage() {
        return plain != null ? Collections.unmodifiableList(plain) : Collections.<String>emptyList();
    }

    /**
     * Converts the 1-based index to 0-based, then returns an empty string for a null list, an
     * index below 1, one past the end, or a null entry; for example, on a two-item list, index 1
     * gives item 0 and index 3 gives an empty string.
     */
    private static String getImage(List<String> list, int index) {
        final int i = index - 1;
        if (list != null && i >= 0 && list.size() > i) {
            final String url = list.get(i);
            return url == null ? "" : url;
        } else {
            return "";
        }
    }

    /**
     * Both flags select the enhanced beautified list, beautify alone the general beautified one,
     * enhance alone the enhanced plain one, and neither the general plain one; the beautify
     * parameter shadows the field, hence this.beautify.
     */
    public String getProcessedImage(int index, boolean beautify, boolean enhance) {
        if (beautify && enhance) {
            return getImage(enhanceBeautify, index);
        } else if (beautify) {
            return getImage(this.beautify, index);
        } else if (enhance) {
            return getImage(enhancePlain, index);
        } else {
            return getImage(plain, index);
        }
    }

}
