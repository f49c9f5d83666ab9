package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * Where a photo comes from: its file path.
 */
public class PhotoSource implements Serializable {
    public String path;

    public PhotoSource(String path) {
        this.path = path;
    }
}
