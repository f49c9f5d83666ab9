// Stand-in for the unserved PhotoPicker library: the Intent that starts a photo pick; the result holds the picked paths under "SELECTED_PHOTOS".
package me.iwf.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickerActivity;

public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    /** How many photos may be picked. */
    public void setPhotoCount(int photoCount) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, photoCount);
    }

    /** Whether the picker offers the camera; the system picker decides that itself. */
    public void setShowCamera(boolean showCamera) {
    }

    /** The photos already chosen; the system picker can't show them, so the result holds only new picks. */
    public void setSelected(ArrayList<String> selectedPhotos) {
    }
}
