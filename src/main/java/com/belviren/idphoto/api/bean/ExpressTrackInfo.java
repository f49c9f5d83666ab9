/*
 * Holds a shipment's tracking details from JSON: carrier name, tracking number, status, an
 * official phone and a list of timed entries, each a time string and a text. The entry list is
 * reached only through getTrackItems, which returns a read-only view or an empty list when none
 * was supplied, while the other fields are public and unchecked.
 */
package com.belviren.idphoto.api.bean;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ExpressTrackInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Java names differ from their JSON keys here and in the nested item, where content reads the
     * key context; parsing follows the annotations.
     */
    @SerializedName("express_name")
    public final String expressCompany;

    @SerializedName("tracking_number")
    public final String trackingNumber;

    @SerializedName("status")
    public final String status;

    @SerializedName("official_phone")
    public final String officialPhone;

    @SerializedName("data")
    protected final List<ExpressTrackItem> trackItems;

    public ExpressTrackInfo(
            String expressCompany,
            String trackingNumber,
            String status,
            String officialPhone,
            List<ExpressTrackItem> trackItems
    ) {
        this.expressCompany = expressCompany;
        this.trackingNumber = trackingNumber;
        this.status = status;
        this.officialPhone = officialPhone;
        this.trackItems = trackItems;
    }

    @NonNull
    public List<ExpressTrackItem> getTrackItems() {
        return trackItems != null ? Collections.unmodifiableList(trackItems) : Collections.<ExpressTrackItem>emptyList();
    }

    public static class ExpressTrackItem implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("time")
        public final String time;

        @SerializedName("context")
        public final String content;

        public ExpressTrackItem(
                String time,
                String content
        ) {
            this.time = time;
            this.content = content;
        }
    }

}
