package com.belviren.idphoto.core.model;

import java.io.Serializable;

/**
 * How a print product lays its photo out on the sheet: columns × rows, turned when orientation is
 * not 0.
 */
public class PhotoLayout implements Serializable {
    public int columns;
    public int rows;
    public int orientation;
}
