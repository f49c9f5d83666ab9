/*
 * Immutable holder of a union id with a nickname and avatar.
 */
package com.belviren.idphoto.bean.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class WXUserInfo implements Serializable{

    private static final long serialVersionUID = 5L;

    public final String unionId;
    public final String nickname;
    public final String avatar;


    public WXUserInfo(@NonNull String unionId, String nickname, String avatar) {
        this.unionId = unionId;
        // A null nickname or avatar becomes "", so readers need no null check; unionId is stored
        // as given, because @NonNull is only an annotation and does no runtime check.
        this.nickname = nickname == null ? "" : nickname;
        this.avatar = avatar == null ? "" : avatar;
    }
}
