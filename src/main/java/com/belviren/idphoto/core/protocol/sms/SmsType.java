package com.belviren.idphoto.core.protocol.sms;

/**
 * What an SMS code is sent for. action is the current server's code type: both are checked as a
 * sign-in by code (1).
 */
public enum SmsType {
    Register(1),
    ForgetPwd(1);

    public final int action;

    SmsType(int action) {
        this.action = action;
    }
}
