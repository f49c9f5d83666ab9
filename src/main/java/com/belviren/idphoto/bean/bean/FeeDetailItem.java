/*
 * A plain pair of name and value strings, with no annotations and no Serializable marker.
 */
package com.belviren.idphoto.bean.bean;

public class FeeDetailItem {
    public String feeName;
    public String feeValue;
}
