package com.belviren.idphoto.bean.bean;

import java.io.Serializable;

/**
 * The home page notice of the older goods answer (GetGoodsBean.notice); nothing reads its fields.
 */
public class Notice implements Serializable {

    private static final long serialVersionUID = 1L;
}
