/*
 * A final Serializable class with no fields or methods.
 */
package com.belviren.idphoto.api.bean;

import java.io.Serializable;

public final class EmptyData implements Serializable {

}
