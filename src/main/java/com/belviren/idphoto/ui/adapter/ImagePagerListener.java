/*
 * Callback for a tap on an image in a pager, passing that image's ImageItem.
 */
package com.belviren.idphoto.ui.adapter;

import com.belviren.idphoto.ui.model.ImageItem;

public interface ImagePagerListener {
    void onImageClick(ImageItem item);
}
