/*
 * Adds nothing to OrderPayResult; the constructor passes all three values straight to the parent.
 */
package com.belviren.idphoto.api.bean;

public class AIGCOrderPayResult extends OrderPayResult {
    public AIGCOrderPayResult(int type, WeChatPay weChatPay, String verifyString) {
        super(type, weChatPay, verifyString);
    }
}
