/*
 * One timed entry in the list held by ExpressQuery: ftime, time, context text and location, plus a
 * local isTop flag.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataBean implements Serializable {

    @SerializedName("ftime")
    public String ftime;

    @SerializedName("context")
    public String context;

    @SerializedName("location")
    public String location;

    @SerializedName("time")
    public String time;

    /**
     * Not annotated and false by default; Gson would still fill it from a key named isTop.
     */
    public boolean isTop = false;

    private static final long serialVersionUID = 7L;

}
