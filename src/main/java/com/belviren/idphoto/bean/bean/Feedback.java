/*
 * Holds the feedback_id returned in the JSON as an int field.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Feedback implements Serializable {

    @SerializedName("feedback_id")
    public int feedbackId;

    private static final long serialVersionUID = 11L;

}
