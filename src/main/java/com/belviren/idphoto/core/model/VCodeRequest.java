package com.belviren.idphoto.core.model;

import com.belviren.idphoto.core.protocol.sms.SmsType;

import java.io.Serializable;

/**
 * An SMS code that was sent: to which phone, for what.
 */
public class VCodeRequest implements Serializable {
    public final String phone;
    public final SmsType type;

    public VCodeRequest(String phone, SmsType type) {
        this.phone = phone;
        this.type = type;
    }
}
