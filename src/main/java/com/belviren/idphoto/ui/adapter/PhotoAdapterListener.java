/*
 * Callbacks from PhotoGridAdapter: a delete tap on an item, and a copy-count change after it has
 * been applied.
 */
package com.belviren.idphoto.ui.adapter;

import com.belviren.idphoto.core.model.PackageItem;

public interface PhotoAdapterListener {
    void onPhotoDeleted(PackageItem item);

    void onPhotoCountChanged(PackageItem item);
}
