/*
 * Carries a request domain name and an httpdns flag, read by Gson from the JSON keys domain_name
 * and httpdns, and passes between Android components as a Parcelable. SP_IS_OPEN_HTTPDNS and
 * FORBIDDEN_HTTPDNS are the preference key and the default that UrlManager uses to read the flag.
 */
package com.belviren.idphoto.bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SysDomainName implements Parcelable {

    public static final String SP_IS_OPEN_HTTPDNS = "sp_is_open_httpdns";
    /** 请求域名 */
    @SerializedName("domain_name")
    public String domainName;

    /** 是否启用httpdns */
    @SerializedName("httpdns")
    public int httpdns;

    /** 禁用httpdns */
    public static final int FORBIDDEN_HTTPDNS = 0;

    /**
     * Reads in the order writeToParcel writes, string then int; changing one order without the
     * other garbles both values.
     */
    protected SysDomainName(Parcel in) {
        domainName = in.readString();
        httpdns = in.readInt();
    }

    public static final Creator<SysDomainName> CREATOR = new Creator<SysDomainName>() {
        @Override
        public SysDomainName createFromParcel(Parcel in) {
            return new SysDomainName(in);
        }

        @Override
        public SysDomainName[] newArray(int size) {
            return new SysDomainName[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(domainName);
        dest.writeInt(httpdns);
    }
}
