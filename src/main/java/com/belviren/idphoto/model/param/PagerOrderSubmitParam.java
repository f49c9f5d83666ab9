/*
 * Has the same fields as OrderSubmitParam plus urgent_service and addr_id, declared separately
 * rather than by extending that class.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;
import java.util.List;

public class PagerOrderSubmitParam implements Serializable {
    private static final long serialVersionUID = 78L;

    public int wxshare;
    public String referer_token;
    public List<ItemArrayParam> item_array;
    public int urgent_service;
    public int addr_id;

}
