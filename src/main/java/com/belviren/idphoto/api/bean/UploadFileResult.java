/*
 * Holds an uploaded file's host and key; full() joins them into one path.
 */
package com.belviren.idphoto.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadFileResult implements Serializable
{
    private static final long serialVersionUID = 0x01;
    @SerializedName(value = "key")
    public final String fileKey;
    @SerializedName(value = "host")
    public final String host;
    public UploadFileResult(String fileKey,String host)
    {
        this.fileKey = fileKey;
        this.host = host;
    }
    /**
     * Strips one trailing slash from each part and joins them with one slash: host "h/" and key
     * "k/" give "h/k"; a leading slash on the key is kept, so key "/k" gives "h//k".
     */
    public String full()
    {
        final String tfs = (this.host.endsWith("/") ? host.substring(0, host.length() -1) : host);
        final String tfk = (this.fileKey.endsWith("/") ? fileKey.substring(0, fileKey.length() -1) : fileKey);
        return  tfs+ "/" + tfk;
    }
}
