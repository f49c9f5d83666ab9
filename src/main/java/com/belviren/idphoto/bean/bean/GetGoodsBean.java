/*
 * Home-page payload: categories, banners, home-page goods, a customize goods id, a pdv_referer
 * value, a Loan block and a Notice block. Its string constants are key names kept next to the
 * payload; each value differs from the others and from the key strings in GetPrice, so entries
 * under them cannot collide.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetGoodsBean implements Serializable {

	public static final String SP_CUSTOM_GOODS_ID = "SP_CUSTOM_GOODS_ID";
	public static final String SP_PDV_REFERER = "pdv_referer";
	public static final String SP_LOAN_REFERER = "loan_referer";
	public static final String SP_LOAN_IMG_URL = "loan_img_url";
	public static final String SP_LOAN_TAG_IMG_URL = "loan_tag_img_url";
	public static final String SP_LOAN_TEXT = "loan_text";

	/**
	 * These two use mixed-case values, unlike the other keys here, and must be copied exactly
	 * because the strings are case-sensitive.
	 */
	public static final String SP_NOTICE_STATUS = "noticeStatus";
	public static final String SP_NOTICE_CONTENT = "noticeContent";

	@SerializedName("category")
	public ArrayList<Category> category;

	@SerializedName("banner")
	public ArrayList<Banner> banner;

	@SerializedName("homepage_goods")
	public ArrayList<Goods> goodsBeanList;

	@SerializedName("customize_goods_id")
	public int customizeGoodsId;

	@SerializedName("pdv_referer")
	public int pdvReferer;

	@SerializedName("loan")
	public Loan loan;

	//公告
	@SerializedName("notice")
	public Notice notice;

	/**
	 * Covers only category, banner and homepage goods; customizeGoodsId, pdvReferer, loan and
	 * notice are left out of the output.
	 */
	@Override
	public String toString() {
		return "GetGoodsBean{" +
				"category=" + category +
				", banner=" + banner +
				", homepage_goods=" + goodsBeanList +
				'}';
	}

	private static final long serialVersionUID = 14L;

}
