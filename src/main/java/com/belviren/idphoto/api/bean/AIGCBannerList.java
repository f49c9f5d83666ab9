/*
 * Holds the banners parsed from the "banner_list" JSON key and hands them out read-only, never as
 * null.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class AIGCBannerList {

    @SerializedName("banner_list")
    protected List<Banner> banners;

    @NonNull
    public List<Banner> getBanners() {
        return banners != null ? Collections.unmodifiableList(banners) : Collections.emptyList();
    }
}
