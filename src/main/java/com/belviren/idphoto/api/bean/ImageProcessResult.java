/*
 * Holds the image strings returned by an image-processing call, grouped into four variant lists:
 * plain, beautify, enhanced plain and enhanced beautify. It also carries check results, a file id
 * and an image key. Callers pick one image with a one-based index and two flags through
 * getProcessedImage, which routes to the matching list and falls back to "" instead of null.
 * Instances are never mutated: setRawImageKey returns a copy that carries the key. The list
 * getters hand out read-only views, or empty lists when a key was absent.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ImageProcessResult implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Any variant list may be null when the response omits its key; the getters and getImage turn
     * null into an empty result.
     */
    @Nullable @SerializedName("idphoto_general_plain") protected final List<String> plain;
    @Nullable @SerializedName("idphoto_general_beautify") protected final List<String> beautify;
    @Nullable @SerializedName("idphoto_enhance_plain") protected final List<String> enhancePlain;
    @Nullable @SerializedName("idphoto_enhance_beautify") protected final List<String> enhanceBeautify;
    @Nullable @SerializedName("check_result") protected final List<CheckResult> checkResults;
    @SerializedName("fid") public final String fid;
    /**
     * Set only by the private constructor: the public constructor passes "" and setRawImageKey
     * passes the caller's key.
     */
    @NonNull public final String imageKey;

    public ImageProcessResult(
            String fid,
            @Nullable List<String> plain,
            @Nullable List<String> beautify,
            @Nullable List<String> enhancePlain,
            @Nullable List<String> enhanceBeautify,
            @Nullable List<CheckResult> checkResults) {
        // Delegates with an empty key so imageKey is non-null on this path.
        this(fid, plain, beautify, enhancePlain, enhanceBeautify, checkResults, "");
    }

    // image process api get '1' based index
    private static String getImage(List<String> imageList, int oneBasedIndex) {
        // Converts to a zero-based position, so index 1 reads element 0 while index 0 gives -1 and
        // returns "". An index past the end, a null list and a null element all give "", so
        // callers never receive null.
        int realIndex = oneBasedIndex - 1;
        if (imageList != null && realIndex >= 0 && imageList.size() > realIndex) {
            String origin = imageList.get(realIndex);
            return origin != null ? origin : "";
        }
        return "";
    }

    @NonNull
    public List<String> getBeautifyImage() {
        // Collections.unmodifiableList is a read-only view, so callers cannot change the list but
        // see the backing list as it stands.
        return beautify != null ? Collections.unmodifiableList(beautify) : Collections.emptyList();
    }

    @NonNull
    public List<CheckResult> getCheckResults() {
        return checkResults != null ? Collections.unmodifiableList(checkResults) : Collections.emptyList();
    }

    @NonNull
    public List<String> getEnhanceBeautifyImage() {
        return enhanceBeautify != null ? Collections.unmodifiableList(enhanceBeautify) : Collections.emptyList();
    }

    @NonNull
    public List<String> getEnhancePlainImage() {
        return enhancePlain != null ? Collections.unmodifiableList(enhancePlain) : Collections.emptyList();
    }

    public String getOriginalImage(int oneBasedIndex) {
        // Despite the method name, this reads from the plain list.
        return getImage(plain, oneBasedIndex);
    }

    @NonNull
    public List<String> getPlainImage() {
        return plain != null ? Collections.unmodifiableList(plain) : Collections.emptyList();
    }

    /**
     * Both flags select enhanceBeautify, beautify alone selects beautify, enhance alone selects
     * enhancePlain, and neither falls back to plain. For example, (2, true, false) returns the
     * second element of beautify, or "" if it has fewer than two.
     */
    public String getProcessedImage(int oneBasedIndex, boolean beautify, boolean enhance) {
        if (beautify && enhance) {
            return getImage(enhanceBeautify, oneBasedIndex);
        } else if (beautify) {
            // this. is required because the boolean parameter beautify shadows the list field.
            return getImage(this.beautify, oneBasedIndex);
        } else if (enhance) {
            return getImage(enhancePlain, oneBasedIndex);
        } else {
            return getOriginalImage(oneBasedIndex);
        }
    }

    public ImageProcessResult setRawImageKey(@NonNull String rawImageKey) {
        // The copy shares the same list references and replaces only imageKey; the receiver keeps
        // its old key.
        return new ImageProcessResult(fid, plain, beautify, enhancePlain, enhanceBeautify, checkResults, rawImageKey);
    }

    private ImageProcessResult(
            String fid,
            @Nullable List<String> plain,
            @Nullable List<String> beautify,
            @Nullable List<String> enhancePlain,
            @Nullable List<String> enhanceBeautify,
            @Nullable List<CheckResult> checkResults,
            @NonNull String rawImageKey) {
        this.fid = fid;
        this.plain = plain;
        this.beautify = beautify;
        this.enhancePlain = enhancePlain;
        this.enhanceBeautify = enhanceBeautify;
        this.checkResults = checkResults;
        this.imageKey = rawImageKey;
    }

    /**
     * One entry of the check_result array, pairing a numeric code with its description.
     */
    public static class CheckResult implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("desc") public final String desc;
        @SerializedName("code") public final int code;

        public CheckResult(String desc, int code) {
            this.desc = desc;
            this.code = code;
        }
    }


}
