/*
 * Event carrying photo quality-check results as a list of strings under code 100. It has no
 * no-argument constructor, so it can only be built with an explicit event code.
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;
import java.util.List;

/**
 * 照片 event
 */

public class PhotoEvent extends Event implements Serializable {

    private static final long serialVersionUID = 66L;

    public List<String> qualityCheckResult;

    public static final int QUALITY_CHECK_RESULT = 100;

    public static final int NO_CHECK_FACE = 1;
    public static final int ALL_IS_OK = 2;

    public PhotoEvent(int event) {
        this.event = event;
    }
}
