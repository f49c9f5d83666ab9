/*
 * Request parameters for adding a delivery address; the area is sent as three codes held as
 * strings.
 */
package com.belviren.idphoto.model.param;

import java.io.Serializable;

/**
 * 添加收货地址请求参数
 */

public class AddAddrParam implements Serializable {

    private static final long serialVersionUID = 70L;

    public String consignee_name;   //  收货人名字
    public String consignee_telephone;  //  收货人手机号码

    public String province_code;
    public String city_code;
    public String county_code;

    public String addr_detail;  //  详细地址
}
