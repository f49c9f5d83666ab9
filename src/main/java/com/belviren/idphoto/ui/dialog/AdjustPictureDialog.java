/*
 * Holds only a public TAG constant set to the class's simple name.
 */
package com.belviren.idphoto.ui.dialog;

public class AdjustPictureDialog {
    public static final String TAG = "AdjustPictureDialog";
}
