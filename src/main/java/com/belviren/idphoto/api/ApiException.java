package com.belviren.idphoto.api;

import com.belviren.idphoto.http.base.RetException;

/**
 * A reply whose ret is not 0; the message is the server's msg.
 */
public class ApiException extends RetException {
    public ApiException(int ret, String msg) {
        super(ret, msg);
    }
}
