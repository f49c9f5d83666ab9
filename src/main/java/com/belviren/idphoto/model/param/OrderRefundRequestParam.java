/*
 * Refund request parameters: the order id, a reason category and a free-text reason detail.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class OrderRefundRequestParam implements Serializable {
    private static final long serialVersionUID = 76L;

    public int order_id;
    public String reason_category;
    public String reason_detail;
}
