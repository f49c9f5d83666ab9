/*
 * Event carrying a list of print items, with codes for the item info (100), a complete upload
 * (101) and a partial upload (102).
 */
package com.belviren.idphoto.model.event;

import com.belviren.idphoto.model.bean.PrintItemBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 打印对象信息
 */

public class PrintObjEvent extends Event implements Serializable {

    private static final long serialVersionUID = 67L;

    public static final int PRINT_OBJ_INFO = 100;
    public static final int PRINT_OBJ_UPLOAD_COMPLETE = 101;
    public static final int PRINT_OBJ_UOLOAD_PART = 102;

    public ArrayList<PrintItemBean> mPrintItemBeans;
}
