/*
 * Holds app configuration decoded from JSON by Gson, one field per key. When a key is absent,
 * addrZipUrl stays "" and the three price and share ints stay 0, while announcement, clothes and
 * segment stay null.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SysConfig implements Serializable {

    @SerializedName("announcement")
    public String announcement;
    @SerializedName("addr_download_url")
    public String addrZipUrl = "";
    @SerializedName("android_audit")
    public int androidAudit;
    @SerializedName("huawei_share")
    public int huaweiShare = 0;
    @SerializedName("segment_price")
    public int segmentPrice = 0;
    @SerializedName("adjustment_price")
    public int adjustmentPrice = 0;

    @SerializedName("clothes")
    public List<ClothesOption> clothes;

    @SerializedName("segment")
    public SysConfigSegment segment;
}
