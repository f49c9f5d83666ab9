/*
 * Holds the single address id that Gson reads from the JSON key addr_id.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddAddr implements Serializable {

    @SerializedName("addr_id")
    public int addrId;


    private static final long serialVersionUID = 1L;

}
