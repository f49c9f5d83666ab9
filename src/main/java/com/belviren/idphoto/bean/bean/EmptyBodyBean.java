/*
 * A type with no fields, usable as the body type of BaseResponse when a reply carries no data.
 */
package com.belviren.idphoto.bean.bean;

import java.io.Serializable;

public class EmptyBodyBean implements Serializable {
}
