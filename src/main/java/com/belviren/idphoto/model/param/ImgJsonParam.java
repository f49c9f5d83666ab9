/*
 * Pair of image references, one processed and one original, used as an item's img_json.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class ImgJsonParam implements Serializable {

    private static final long serialVersionUID = 73L;

    public String processed;
    public String original;
}
