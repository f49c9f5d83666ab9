/*
 * Plain holder pairing an isOK flag with title and content text, with no JSON key mappings.
 */
package com.belviren.idphoto.bean.bean;

import java.io.Serializable;

public class WarmingStr implements Serializable{

    private static final long serialVersionUID = 50L;

    public boolean isOK;
    public String warmingTextTitle; // 提示标题
    public String warmingTextContent; // 提示内容
}
