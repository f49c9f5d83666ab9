package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * A photo the user made: the path of its file.
 */
public class Photo implements Serializable {
    public String source;
}
