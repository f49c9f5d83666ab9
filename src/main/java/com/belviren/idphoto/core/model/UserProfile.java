package com.belviren.idphoto.core.model;

import android.text.TextUtils;

import com.belviren.idphoto.api.bean.UserAddress;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public String email;
    public String consignee;
    public String phone;
    public AddressInfo address;

    /** Without a consignee, a phone or an address nothing can be delivered. */
    public boolean isIncomplete() {
        return TextUtils.isEmpty(consignee) || TextUtils.isEmpty(phone) || address == null;
    }

    /** The profile with the contact and address that the current address screen returns. */
    public static UserProfile withAddress(UserProfile profile, UserAddress address) {
        if (address == null) {
            return profile;
        }
        UserProfile p = new UserProfile();
        p.email = profile == null ? null : profile.email;
        p.consignee = address.contacts;
        p.phone = address.phone;
        p.address = new AddressInfo(address);
        return p;
    }
}
