/*
 * Wraps a page of ProfileProduct objects parsed from the page_data JSON array.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ProfileProductSearchResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    @SerializedName("page_data")
    protected final List<ProfileProduct> profileProducts;
    public ProfileProductSearchResult(List<ProfileProduct> profileProducts)
    {
        this.profileProducts = profileProducts;
    }
    /**
     * Returns a read-only view of the page, or an empty list when page_data was missing, so
     * callers can iterate without a null check.
     */
    public List<ProfileProduct> getProfileProducts()
    {
        return ((profileProducts != null) ? Collections.unmodifiableList(profileProducts) : Collections.<ProfileProduct>emptyList());
    }
}
