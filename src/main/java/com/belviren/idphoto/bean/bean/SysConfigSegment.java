/*
 * Wraps the JSON "background" array as a list of backgrounds, which is null when the key is
 * absent.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SysConfigSegment implements Serializable {

    @SerializedName("background")
    public List<SysConfigBackground> backgroundList;
}
