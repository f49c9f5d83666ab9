/*
 * Holds a user's query result: an optional PremiumStatus from subscribe and an integer shared
 * flag.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserQueryResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    @SerializedName("subscribe")
    public final PremiumStatus premiumStatus;
    /**
     * A result with no subscription and shared set to 0, so every check below returns false.
     */
    public static UserQueryResult none()
    {
        return new UserQueryResult(0, null);
    }
    @SerializedName("shared")
    protected final int shared;
    public UserQueryResult(int shared, PremiumStatus status)
    {
        this.shared = shared;
        this.premiumStatus = status;
    }
    /**
     * isSubscribed runs first, so isExpired is never called on a null status.
     */
    public boolean isInSubscribePeriod()
    {
        return (isSubscribed() && !premiumStatus.isExpired());
    }
    public boolean isPremiumAvailable()
    {
        return (premiumStatus == null ? false: premiumStatus.isAvailable());
    }
    public boolean isShared()
    {
        return (shared != 0);
    }
    public boolean isSubscribed()
    {
        return (premiumStatus != null);
    }
}
