/*
 * One print image entry: an image reference and its count.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

// 打印图片字段
public class PrintImgJsonParam implements Serializable {

    private static final long serialVersionUID = 80L;

    public String img;
    public int cnt;
}
