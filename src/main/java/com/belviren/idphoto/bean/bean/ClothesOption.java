/*
 * One clothing option from JSON: an internal name, a display name, a code, and two URLs taken from
 * url and show_url.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClothesOption implements Serializable {

	@SerializedName("name")
	public String name;

	@SerializedName("show_name")
	public String showName;

	@SerializedName("code")
	public String code;

	@SerializedName("url")
	public String url;

	@SerializedName("show_url")
	public String showUrl;


	private static final long serialVersionUID = 31L;

}
