/*
 * Parameters describing an upload target and its callback: callback URL and body, host, bucket,
 * object key and access key.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class YunPhotoUploadRequestParam implements Serializable {
    private static final long serialVersionUID = 81L;

    public String callbackurl;
    public String callbackbody;
    public String host;
    public String bucket;
    public String object;
    public String access_key;
}
