package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * Where a photo comes from: its file path, and once uploaded its address on the server (url) or
 * its path there.
 */
public class PhotoSource implements Serializable {
    public String path;
    public String url;
    public String serverPath;

    public PhotoSource(String path) {
        this.path = path;
    }
}
