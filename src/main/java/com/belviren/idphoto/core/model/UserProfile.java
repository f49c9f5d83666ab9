package com.belviren.idphoto.core.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public String email;
}
