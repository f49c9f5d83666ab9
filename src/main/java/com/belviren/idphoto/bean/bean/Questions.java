package com.belviren.idphoto.bean.bean;

/**
 * One home page question: its text and the address of its answer page.
 */
public class Questions {
    public String questionContent;
    public String questionDetail;
}
