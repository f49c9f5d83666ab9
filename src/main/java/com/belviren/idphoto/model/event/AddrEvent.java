/*
 * Event posted after a delivery address is saved, carrying both the server's result and the
 * request parameters that were submitted for it.
 */
package com.belviren.idphoto.model.event;

import com.belviren.idphoto.bean.bean.AddAddr;
import com.belviren.idphoto.model.param.AddAddrParam;

import java.io.Serializable;

/**
 * 收货地址 event
 */

public class AddrEvent extends Event implements Serializable {

    public static final int ADDR_SUCCESS_EVENT = 100;

    private static final long serialVersionUID = 60L;

    public AddAddr mAddAddrBean;

    public AddAddrParam mAddAddrParam;
}
