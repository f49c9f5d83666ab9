/*
 * Told when an image in the grid is tapped, with its item and adapter position.
 */
package com.belviren.idphoto.ui.view;

import com.belviren.idphoto.ui.model.ImageItem;

public interface OnImageItemClickListener {
    void onImageItemClick(ImageItem item, int position);
}
