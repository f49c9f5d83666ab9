/*
 * Tracks a premium status: an expiry timestamp string, a remaining count and a sign pay type id.
 * The expiry string is parsed lazily on first use and cached in parsedExpireDate. isExpired,
 * isAvailable and getRemainingDays all go through that cache. Availability requires both an
 * unexpired date and a positive count.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PremiumStatus implements Serializable {

    private static final long serialVersionUID = 6L;
    /**
     * Uses the same pattern as Order's creation time format, shared by every instance.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SerializedName("expire_date")       public final String expireDate;
    @SerializedName("available_count")   public final int availableCount;
    @SerializedName("sign_pay_type_id")  public final int signPayTypeId;

    /**
     * Parse cache; it stays null while parsing fails, so parsing is retried on each call. Being
     * non-transient, it is serialized along with the other fields.
     */
    private Date parsedExpireDate = null;

    public PremiumStatus(@NonNull String expireDate, int availableCount, int signPayTypeId) {
        this.expireDate = expireDate;
        this.availableCount = availableCount;
        this.signPayTypeId = signPayTypeId;
    }

    /**
     * Parses on first call and reuses the result; when parsing fails it prints the stack trace and
     * returns null.
     */
    private Date getParsedExpireTimestamp() {
        if (parsedExpireDate == null) {
            try {
                parsedExpireDate = DATE_FORMAT.parse(expireDate);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return parsedExpireDate;
    }

    /**
     * Truncates both the expiry and today to midnight, then returns whole days between them plus
     * one. An expiry later today gives 1, tomorrow gives 2, and yesterday gives -1 + 1 = 0.
     * Integer division truncates toward zero.
     */
    public int getRemainingDays() {
        Calendar expirationDate = Calendar.getInstance();
        expirationDate.setTime(getParsedExpireTimestamp());
        expirationDate.set(Calendar.HOUR_OF_DAY, 0);
        expirationDate.set(Calendar.MINUTE, 0);
        expirationDate.set(Calendar.SECOND, 0);
        expirationDate.set(Calendar.MILLISECOND, 0);

        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        long durationMs = expirationDate.getTimeInMillis() - now.getTimeInMillis();
        return (int) (durationMs / (1000 * 60 * 60 * 24) + 1);
    }

    public boolean isAvailable() {
        return !isExpired() && availableCount > 0;
    }

    public boolean isExpired() {
        // Compares exact instants rather than days, so an expiry equal to the current millisecond
        // already counts as expired.
        return getParsedExpireTimestamp().getTime() <= System.currentTimeMillis();
    }

    public boolean isInfinite() {
        // Counts at or above 999999 are treated as unlimited.
        return availableCount >= 999999;
    }

    public boolean isWeChatPay() {
        // Only type id 1 means WeChat Pay; any other value gives false.
        return signPayTypeId == 1;
    }
}
