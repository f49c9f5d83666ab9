/*
 * Describes a photo category parsed from JSON, with an id, a cover URL, a name, a description and
 * a customizable flag whose two values are defined by the int constants.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {

	public static final int IS_CUSTOMIZABLE = 1;    //可以自定义的尺寸
	public static final int NO_CUSTOMIZABLE = 0;    //不可以自定义的尺寸

	public static final String ID_CARD_NAME = "各类证件";
	public static final String PASSPORT_NAME = "各国签证";
	public static final String STANDARD_SIZE_NAME = "常用寸照";
	
	@SerializedName("category_id")
	public int categoryId;

	@SerializedName("cover_url")
	public String coverUrl;

	@SerializedName("category_name")
	public String categoryName;

	/**
	 * Leaves out category_desc and customizable.
	 */
	@Override
	public String toString() {
		return "Category{" +
				"category_id=" + categoryId +
				", cover_url='" + coverUrl + '\'' +
				", category_name='" + categoryName + '\'' +
				'}';
	}

	public String category_desc;

	public int customizable;


	private static final long serialVersionUID = 6L;

}
