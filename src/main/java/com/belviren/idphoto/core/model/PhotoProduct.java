package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * What an order item of a single photo carries: the photo, and whether it is an electronic copy.
 */
public class PhotoProduct implements Serializable {
    public PhotoSource photo;
    public boolean softcopy;
}
