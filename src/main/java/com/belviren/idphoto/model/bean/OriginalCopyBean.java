package com.belviren.idphoto.model.bean;

import java.io.Serializable;

/**
 * What original_copy answers: the path of the copied original image.
 */
public class OriginalCopyBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String tmp_original;
}
