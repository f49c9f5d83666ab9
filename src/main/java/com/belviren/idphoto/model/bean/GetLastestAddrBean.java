package com.belviren.idphoto.model.bean;

import java.io.Serializable;

/**
 * A saved delivery address, as the get_addr request answers it.
 */
public class GetLastestAddrBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public int addr_id;
    public String consignee_name;
    public String consignee_telephone;
    public String province_code;
    public String city_code;
    public String county_code;
    public String addr_detail;
}
