package com.belviren.idphoto.model.bean;

import java.io.Serializable;

/**
 * One photo to print: its local path, its uploaded address, how many copies and whether its
 * cell is in edit mode (1) or not (2).
 */
public class PrintItemBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String path;
    public String netPath;
    public int isCanEdit;
    public int currentCount = 1;
}
