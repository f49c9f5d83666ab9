package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * A photo the user made: the path of its source file, and the path of the photo made from it.
 */
public class Photo implements Serializable {
    public String source;
    public String path;
}
