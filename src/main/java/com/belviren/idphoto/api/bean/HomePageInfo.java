/*
 * Carries home-screen data from JSON: banners, hot AI-content products, hot products, positional
 * product groups and feature flags. Every list is reached through a getter that returns a
 * read-only view or an empty list, so callers never see null; getProducts picks one group by a
 * 1-based type. Flags are raw ints read as booleans where any nonzero value means on, and
 * isAIGCEnabled combines the two portrait flags.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class HomePageInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("banner_list")
    protected final List<Banner> banners;


    @SerializedName("aigc_product_list")
    protected final List<AIGCProduct> hotAigcProducts;

    @SerializedName("hot_product")
    protected final List<Product> hotProducts;

    /**
     * Groups are addressed by position only, index 0 for type 1 up to index 2 for type 3; any
     * groups beyond the third are reachable only through getProductsList.
     */
    @SerializedName("product_list")
    protected final List<List<Product>> productsList;

    @SerializedName("enable_customize")
    protected final int enable_customize;

    @SerializedName("enable_enhance")
    protected final int enable_enhance;

    @SerializedName("enable_poster")
    protected final int enable_poster;

    @SerializedName("enable_profile")
    protected final int enable_profile;

    @SerializedName("enable_resize")
    protected final int enable_resize;

    @SerializedName("enable_portrait")
    protected final int enablePortrait;

    @SerializedName("enable_portrait_save")
    protected final int enablePortraitSave;

    /**
     * Parameter order differs from field order, with seven adjacent ints, so a swapped flag still
     * compiles; all four lists are stored as given rather than copied.
     */
    public HomePageInfo(
            int enable_profile,
            int enable_customize,
            int enable_poster,
            int enable_resize,
            int enable_enhance,
            int enablePortrait,
            int enablePortraitSave,
            List<Banner> banners,
            List<Product> hotProducts,
            List<List<Product>> productsList,
            List<AIGCProduct> hotAigcProducts
    ) {
        this.enable_profile = enable_profile;
        this.enable_customize = enable_customize;
        this.enable_poster = enable_poster;
        this.enable_resize = enable_resize;
        this.enable_enhance = enable_enhance;
        this.enablePortrait = enablePortrait;
        this.enablePortraitSave = enablePortraitSave;
        this.banners = banners;
        this.hotProducts = hotProducts;
        this.productsList = productsList;
        this.hotAigcProducts = hotAigcProducts;
    }

    @NonNull
    public List<Banner> getBanners() {
        return banners != null ? Collections.unmodifiableList(banners) : Collections.<Banner>emptyList();
    }

    @NonNull
    public List<AIGCProduct> getHotAigcProducts() {
        return hotAigcProducts != null ? Collections.unmodifiableList(hotAigcProducts) : Collections.<AIGCProduct>emptyList();
    }

    @NonNull
    public List<Product> getHotProducts() {
        return hotProducts != null ? Collections.unmodifiableList(hotProducts) : Collections.<Product>emptyList();
    }

    @NonNull
    public List<Product> getProducts(int type) {
        List<Product> list = null;
        if (productsList != null) {
            if (type == 1) {
                if (productsList.size() > 0) {
                    list = productsList.get(0);
                }
            } else if (type == 2) {
                if (productsList.size() > 1) {
                    list = productsList.get(1);
                }
            } else if (type == 3) {
                if (productsList.size() > 2) {
                    list = productsList.get(2);
                }
            }
        }
        return list != null ? Collections.unmodifiableList(list) : Collections.<Product>emptyList();
    }

    @NonNull
    public List<List<Product>> getProductsList() {
        // Only the outer list is wrapped read-only; each inner group is the stored list itself, so
        // callers can still change a group through it.
        return productsList != null ? Collections.unmodifiableList(productsList) : Collections.<List<Product>>emptyList();
    }

    /*
        1：开启规格定制功能
        0：关闭规格定制功能
     */
    public boolean isCustomizeEnabled() {
        return enable_customize != 0;
    }

    /*
        是否启用拍照增强功能
     */
    public boolean isEnhanceEnabled() {
        return enable_enhance != 0;
    }

    public boolean isPortraitEnabled() {
        return enablePortrait != 0;
    }

    public boolean isPortraitSaveEnabled() {
        return enablePortraitSave != 0;
    }

    public boolean isAIGCEnabled() {
        // True when either portrait flag is nonzero; portrait 0 with portrait-save 1 still gives
        // true.
        return isPortraitEnabled() || isPortraitSaveEnabled();
    }

    public boolean isPosterEnabled() {
        return enable_poster != 0;
    }

    /*
        1：开启证件照单片多张功能
        0：关闭证件照单片多张功能
     */
    public boolean isProfileEnabled() {
        return enable_profile != 0;
    }

    /*
        是否启用只改尺寸
     */
    public boolean isResizeEnabled() {
        return enable_resize != 0;
    }

}
