/*
 * Feedback request parameters: a contact telephone and remark text.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class FeedBackParam implements Serializable {
    private static final long serialVersionUID = 71L;
    public String telephone;
    public String remarks;
}
