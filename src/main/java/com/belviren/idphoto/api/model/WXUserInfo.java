/*
 * Immutable, serializable WeChat user record; a null nickname or avatar is stored as an empty
 * string, while unionId is kept as given.
 */
package com.belviren.idphoto.api.model;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WXUserInfo implements Serializable {
    private static final long serialVersionUID = 5L;

    public final String unionId;
    public final String nickname;
    public final String avatar;

    public WXUserInfo(@NonNull String unionId, String nickname, String avatar) {
        this.unionId = unionId;
        this.nickname = nickname != null ? nickname : "";
        this.avatar = avatar != null ? avatar : "";
    }
}
