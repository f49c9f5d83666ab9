/*
 * Order submission parameters: a wxshare flag, a referer token and the list of items.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;
import java.util.List;

public class OrderSubmitParam implements Serializable {

    private static final long serialVersionUID = 77L;

    public int wxshare;
    public String referer_token;
    public List<ItemArrayParam> item_array;

    /**
     * The item list prints through List's toString, which calls toString on each ItemArrayParam.
     */
    @Override
    public String toString() {
        return "OrderSubmitParam{" +
            "wxshare=" + wxshare +
            ", referer_token='" + referer_token + '\'' +
            ", item_array=" + item_array +
            '}';
    }
}
