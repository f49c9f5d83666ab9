/*
 * Told of an image's selection change, with its position and new state.
 */
package com.belviren.idphoto.ui.view;

import com.belviren.idphoto.ui.model.ImageItem;

public interface OnImageSelectionChangedListener {
    void onImageSelectionChanged(ImageItem item, int position, boolean selected);
}
