/*
 * Quality-check event that can only be built with an explicit code. It defines the values 1 and 2,
 * which PhotoEvent also defines.
 */
package com.belviren.idphoto.model.event;

import java.io.Serializable;

/**
 * 照片 event
 */

public class QualityCheckEvent extends Event implements Serializable {

    private static final long serialVersionUID = 68L;

    public static final int NO_CHECK_FACE = 1;
    public static final int ALL_IS_OK = 2;

    public QualityCheckEvent(int event) {
        this.event = event;
    }
}
