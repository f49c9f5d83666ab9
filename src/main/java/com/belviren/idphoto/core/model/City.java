package com.belviren.idphoto.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the city tree and its cities (departments).
 */
public class City implements Serializable {
    public int code;
    public String name;
    public List<Department> children;

    @Override
    public String toString() {
        return name;
    }
}
