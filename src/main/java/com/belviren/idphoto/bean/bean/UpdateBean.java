/*
 * Carries an update-check reply decoded from JSON: the latest version string, int flags for
 * whether an update is needed or forced, and the package details.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateBean implements Serializable {


    private static final long serialVersionUID = 49L;

    @SerializedName("latest_ver")
    public String latestVer;

    @SerializedName("need_update")
    public int needUpdate;

    @SerializedName("force_update")
    public int forceUpdate;

    @SerializedName("android_apk")
    public AndroidApk androidApk;

}
