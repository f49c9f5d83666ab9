/*
 * Describes the result of an app update check: a note, the latest version string, two flags and
 * the APK to fetch. The flags arrive as integers and are read through isNeedUpdate and
 * isForceUpdate, which treat any nonzero value as true.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AppUpdateInfo implements Serializable {
    private static final long serialVersionUID = 49L;

    @SerializedName("note")
    public final String note;

    /**
     * This field is protected; callers use isNeedUpdate rather than the raw integer.
     */
    @SerializedName("need_update")
    protected final int needUpdate;

    @SerializedName("latest_ver")
    public final String latestVer;

    @SerializedName("force_update")
    protected final int forceUpdate;

    @SerializedName("android_apk")
    public final AndroidApk androidApk;

    public AppUpdateInfo(String note, int needUpdate, String latestVer, int forceUpdate, AndroidApk androidApk) {
        this.note = note;
        this.needUpdate = needUpdate;
        this.latestVer = latestVer;
        this.forceUpdate = forceUpdate;
        this.androidApk = androidApk;
    }

    /**
     * Any nonzero value counts, so 1 or 2 gives true and 0 gives false.
     */
    public boolean isForceUpdate() {
        return forceUpdate != 0;
    }

    public boolean isNeedUpdate() {
        return needUpdate != 0;
    }

    /**
     * Holds the APK's note, MD5 string and download URL, nested under "android_apk". The
     * constructor's url argument fills downloadUrl.
     */
    public static class AndroidApk implements Serializable {
        private static final long serialVersionUID = 0x4L;

        @SerializedName("note")
        public final String note;

        @SerializedName("md5")
        public final String md5;

        @SerializedName("download_url")
        public final String downloadUrl;

        public AndroidApk(String note, String md5, String url) {
            this.note = note;
            this.md5 = md5;
            this.downloadUrl = url;
        }
    }
}
