package com.belviren.idphoto.core.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the city tree, the department that takes receipts there, and its districts.
 */
public class Department implements Serializable {
    public int code;
    public String name;
    public String fullName;
    public List<District> children;

    public String getFullName() {
        return fullName != null ? fullName : name;
    }

    @Override
    public String toString() {
        return name;
    }
}
