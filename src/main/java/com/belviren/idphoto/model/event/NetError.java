/*
 * Event for a network failure, holding an integer error code. The one code defined here,
 * YUN_ELEC_UPLOAD_REQUEST_NET_ERROR, is 100.
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

public class NetError extends Event implements Serializable {

    private static final long serialVersionUID = 63L;

    public int error;

    public static int YUN_ELEC_UPLOAD_REQUEST_NET_ERROR = 100;

    public NetError() {
    }

    public NetError(int error) {
        this.error = error;
    }
}
