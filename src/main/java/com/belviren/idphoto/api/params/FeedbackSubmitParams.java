/*
 * Feedback body with the message text and a contact phone number, the number sent as mobile_phone.
 */
package com.belviren.idphoto.api.params;

import com.google.gson.annotations.SerializedName;

public class FeedbackSubmitParams {
    @SerializedName("content")
    public final String content;

    @SerializedName("mobile_phone")
    public final String phone;

    public FeedbackSubmitParams(String content, String phone) {
        this.content = content;
        this.phone = phone;
    }
}
