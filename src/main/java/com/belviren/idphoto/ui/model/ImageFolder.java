package com.belviren.idphoto.ui.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of device images, as the image picker's folder list shows it.
 */
public class ImageFolder {
    public String name;
    public List<ImageItem> images = new ArrayList<ImageItem>();

    public ImageFolder(String name) {
        this.name = name;
    }
}
