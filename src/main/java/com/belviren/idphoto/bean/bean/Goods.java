/*
 * Describes one photo product from JSON (prices, photo width and height, margins, count per
 * typeset, availability, language, category type and allowed background colors) and also carries
 * client-side editing state: edit status, count, background color, beauty and smoothing levels,
 * clothes use, display strings, file paths and an in-memory Bitmap. The unannotated state fields
 * get their starting values from initializers, which Gson applies because the class has an
 * implicit no-argument constructor.
 */
package com.belviren.idphoto.bean.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

	//照片的编辑状态
	public static final int EDID_STATUS_NO = 1;//无改变
	public static final int EDIT_STATUS_EDIT_BG = 2;//背景色被编辑
	public static final int EDIT_STATUS_EDIT_COUNT = 3;//照片张数被编辑
	public static final int EDIT_STATUS_EDIT_ALL = 4;//以上俩者都被编辑

	@SerializedName("goods_id")
	public int goodsId;

	@SerializedName("goods_category")
	public String goodsCategory;

	@SerializedName("goods_name")
	public String goodsName;

	@SerializedName("orig_paper_price")
	public int origPaperPrice;

	@SerializedName("sale_paper_price")
	public int salePaperPrice;

	@SerializedName("orig_elec_price")
	public int origElecPrice;

	@SerializedName("sale_elec_price")
	public int saleElecPrice;

	@SerializedName("business_price")
	public int saleBusinessPrice;

	@SerializedName("cover_url")
	public String coverUrl;

	@SerializedName("homepage_pos")
	public int homepagePos;

	@SerializedName("photo_width")
	public int photoWidth;

	@SerializedName("photo_height")
	public int photoHeight;

	@SerializedName("top_margin")
	public int topMargin;

	@SerializedName("btm_margin")
	public int btmMargin;

	@SerializedName("cnt_per_typeset")
	public int cntPerTypeset;

	@SerializedName("avail_status")
	public int availStatus;

	//背景颜色的色值
	@SerializedName("bg_clr_json")
	public List<Integer> bgClrJson;

	@SerializedName("goods_lang")
	public int goodsLang;

	@SerializedName("category_type")
	public int categoryType;

	/**
	 * Starts at EDID_STATUS_NO (1) and takes its values from the four status constants above.
	 */
	public int editStatus = EDID_STATUS_NO;
	public boolean isShowImage = true;
	/**
	 * Starts at 1 from DEF_START_COUNT; initializers may name constants declared further down
	 * because those are compile-time constants.
	 */
	public int currentCount = DEF_START_COUNT;
	/**
	 * Starts at 0, the same value that isContentBlue searches for in a color list.
	 */
	public int currentBgColor = DEF_BG_COLOR;
	/**
	 * Starts at DEF_LEAST_COUNT, which is 0.
	 */
	public int lestCount = DEF_LEAST_COUNT;
	public boolean currentUseMietuBeauty;

	public int currentBeauty;//当前的美颜级别
	public int currentSmooth;//当前的磨皮数值
	public boolean currentUseClothes;//当前是否使用了服装

	public String unit;//用来显示单位

	public String showWidthForUser;
	public String showHeightForUser;

	/**
	 * Empty string rather than null by default, so it can be checked for length without a null
	 * guard.
	 */
	public String bitmapPath = "";


	public static final int DEF_LEAST_COUNT = 0;
	private static final int DEF_START_COUNT = 1, DEF_BG_COLOR = 0;

	public boolean isNeedChangeImage = false;
	public boolean isChangeOk = false;

	public String photoPath;

	public String cacheProcessedUrl;

	// true when the color list contains 0
	public static boolean isContentBlue(List<Integer> bgClrJson) {
		boolean isHasBlue = false;
		// Unboxes each element, so the list and its elements must be non-null; an empty list
		// returns false, and [2, 0, 1] returns true once the second element is reached.
		for(int color : bgClrJson){
			if(color == 0){
				isHasBlue = true;
				break;
			}
		}
		return isHasBlue;
	}

	/**
	 * transient keeps the Bitmap out of Java serialization and, by default, out of Gson output, so
	 * it is null after deserialization.
	 */
	public transient Bitmap photo;

	public String myString() {
		return "editStatus:" + editStatus + "   isShowImage:" + isShowImage + "   currentCount:" + currentCount + "  currentBgColor:" + currentBgColor + "   lestCount:" + lestCount + "   current_beauty:" +
				currentBeauty + "  current_smooth:" + currentSmooth + "  isNeedChangeImage" + isNeedChangeImage + "  isChangeOk" + isChangeOk;
	}

	/**
	 * Prints JSON key names for the server fields, omitting goodsName and categoryType, then
	 * appends myString so the editing state appears in the same log line.
	 */
	@Override
	public String toString() {
		return "Goods{" +
				"homepage_pos=" + homepagePos +
				", orig_paper_price=" + origPaperPrice +
				", goods_id=" + goodsId +
				", top_margin=" + topMargin +
				", cover_url='" + coverUrl + '\'' +
				", cnt_per_typeset=" + cntPerTypeset +
				", photo_height=" + photoHeight +
				", photo_width=" + photoWidth +
				", orig_elec_price=" + origElecPrice +
				", sale_paper_price=" + salePaperPrice +
				", goods_lang=" + goodsLang +
				", btm_margin=" + btmMargin +
				", sale_elec_price=" + saleElecPrice +
				", goods_category='" + goodsCategory + '\'' +
				", avail_status=" + availStatus +
				", bg_clr_json=" + bgClrJson +
				", business_price=" + saleBusinessPrice +
				"}" + "," + "myString" + myString();
	}


	private static final long serialVersionUID = 20L;

}
