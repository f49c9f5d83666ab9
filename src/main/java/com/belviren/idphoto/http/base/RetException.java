/*
 * Exception holding the server's ret code alongside its message; getRet returns the code.
 */
package com.belviren.idphoto.http.base;

public class RetException extends Exception {
    private int ret;
    public RetException(int ret, String msg) {
        super(msg);
        this.ret = ret;
    }

    public int getRet() {
        return ret;
    }
}
