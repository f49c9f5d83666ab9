/*
 * Holds the result of a profile photo job: an fid and four lists of image strings, one per
 * combination of plain or beautified and general or enhanced processing. Every getter resolves a
 * 1-based position through getImage, which never returns null, and getProcessedImage picks among
 * the four lists from two flags.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProfileMakeResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    /**
     * Maps a 1-based position to index position - 1 and returns "" for a null list, an
     * out-of-range index or a null entry; for a list of two, position 1 gives index 0, while
     * positions 0 and 3 both give "".
     */
    private static String getImage(List<String> imgs, int position)
    {
        final int offset = position - 1;
        if(imgs != null && 0 <= offset && imgs.size() > offset)
        {
            final String v = imgs.get(offset);
            return ((v != null) ? v : "");
        }
        return "";
    }
    @SerializedName("fid")
    public final String fid;
    /**
     * Each of these lists is null when the JSON omits its key; getImage handles that case.
     */
    @SerializedName("profile_general_plain")
    protected final List<String> plainImages;
    @SerializedName("profile_general_beautify")
    protected final List<String> beautifyImages;
    @SerializedName("profile_enhance_plain")
    protected final List<String> enhancePlainImages;
    @SerializedName("profile_enhance_beautify")
    protected final List<String> enhanceBeautifyImages;
    public ProfileMakeResult(String fid, List<String> plainImages, List<String> beautifyImages,
                             List<String> enhancePlainImages, List<String> enhanceBeautifyImages)
    {
        this.fid = fid;
        this.plainImages = plainImages;
        this.beautifyImages = beautifyImages;
        this.enhancePlainImages = enhancePlainImages;
        this.enhanceBeautifyImages = enhanceBeautifyImages;
    }
    @NonNull
    public String getBeautifyImage(int position)
    {
        return getImage(beautifyImages, position);
    }
    @NonNull
    public String getEnhanceBeautifyImage(int position)
    {
        return getImage(enhanceBeautifyImages, position);
    }
    @NonNull
    public String getEnhancePlainImage(int position)
    {
        return getImage(enhancePlainImages, position);
    }
    /**
     * Reads the same plainImages list as getPlainImage.
     */
    public String getOriginalImage(int position)
    {
        return getImage(plainImages, position);
    }
    @NonNull
    public String getPlainImage(int position)
    {
        return getImage(plainImages, position);
    }
    /**
     * Both flags false selects plainImages, beautify alone selects beautifyImages, enhance alone
     * selects enhancePlainImages, and both select enhanceBeautifyImages.
     */
    public String getProcessedImage(int position, boolean usebeautify, boolean useEnhance)
    {
        if(usebeautify)
        {
            if(useEnhance)
            {
                return getEnhanceBeautifyImage(position);
            }
            else
            {
                return getBeautifyImage(position);
            }
        }
        else
        {
            if(useEnhance)
            {
                return getEnhancePlainImage(position);
            }
            else
            {
                return getPlainImage(position);
            }
        }
    }
}
