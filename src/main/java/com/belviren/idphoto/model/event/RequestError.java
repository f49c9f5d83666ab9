/*
 * Event for a failed request, holding an error code, a message and a typed payload.
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

public class RequestError<T> extends Event implements Serializable {

    private static final long serialVersionUID = 69L;

    public int error;
    /**
     * This obj hides Event.obj, so setObj fills only this typed field and leaves Event.obj
     * untouched.
     */
    public T obj;
    public String msg;

    public static int YUN_ELEC_UPLOAD_REQUEST_REQUEST_ERROR = 100;

    public RequestError() {
    }

    public RequestError(int error, String msg) {
        this.error = error;
        this.msg = msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(T obj) {
        this.obj = obj;
    }
}
