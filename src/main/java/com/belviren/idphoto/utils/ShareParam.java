/*
 * Mutable holder for share content that ShareUtils.share reads field by field.
 */
package com.belviren.idphoto.utils;

public class ShareParam {
    public String title;
    public String text;
    public String imageUrl;
    public String imagePath;
    public String url;
}
