package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * One photo of a print package and the number of copies of it.
 */
public class PackageItem implements Serializable {
    public PhotoSource source;
    public int count;
}
