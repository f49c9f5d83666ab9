/*
 * Lowest level of the city tree; toString gives its name, as City and Department do.
 */
package com.belviren.idphoto.core.model;

import java.io.Serializable;

public class District implements Serializable {
    public int code;
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
