/*
 * Describes one photo in an order: its processed and typeset image addresses, name, size in
 * millimetres and pixels, colour, copy count, and an optional tag object. The nine-argument
 * constructor passes a null tag to the full one.
 */
package com.belviren.idphoto.ui.activity.orders.uimodel;

import java.io.Serializable;

/**
 * 订单图片项信息
 */
public class UIOrderItem implements Serializable {

  public static final long serialVersionUID = 1;

  public final String processedUrl;
  public final String typesetUrl;
  public final String name;
  public final int mmWidth;
  public final int mmHeight;
  public final int pxWidth;
  public final int pxHeight;
  public final String color;
  public final int count;
  /**
   * Only reachable through getTag; it is null when the short constructor was used.
   */
  private final Object tag;

  public UIOrderItem(String processedUri, String typesetUri, String name, int mmWidth,
      int mmHeight, int pxWidth, int pxHeight, String color, int count) {
    this(processedUri, typesetUri, name, mmWidth, mmHeight, pxWidth, pxHeight, color, count, null);
  }

  /**
   * 获取标记数据
   *
   * @param <T> 标记数据类型
   * @return 标记数据
   */
  @SuppressWarnings("unchecked")
  public <T> T getTag() {
    // The cast is unchecked, so asking for the wrong type fails with a ClassCastException at the
    // caller's assignment rather than here. A null tag returns null for any T.
    return (T) tag;
  }

  public UIOrderItem(String processedUri, String typesetUri, String name, int mmWidth, int mmHeight,
      int pxWidth,
      int pxHeight, String color, int count, Object tag) {
    this.processedUrl = processedUri;
    this.typesetUrl = typesetUri;
    this.name = name;
    this.mmWidth = mmWidth;
    this.mmHeight = mmHeight;
    this.pxWidth = pxWidth;
    this.pxHeight = pxHeight;
    this.color = color;
    this.count = count;
    this.tag = tag;
  }
}
