/*
 * Parameters to request a photo upload: the file suffix plus the item type and subtype, all as
 * strings.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

public class PhotoUploadRequestParam implements Serializable {
    private static final long serialVersionUID = 79L;

    public String file_suffix;
    public String item_type;
    public String item_sub_type;
}
