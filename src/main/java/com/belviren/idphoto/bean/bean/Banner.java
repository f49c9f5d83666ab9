/*
 * Holds one banner entry parsed from JSON: an id, an activity URL, a home-page position and an
 * image URL.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Banner implements Serializable {

	@SerializedName("banner_id")
	public int bannerId;

	@SerializedName("act_url")
	public String actUrl;

	@SerializedName("homepage_pos")
	public int homepagePos;

	@SerializedName("img_url")
	public String imgUrl;

	/**
	 * Prints the JSON key names rather than the Java field names, so log output matches the server
	 * payload.
	 */
	@Override
	public String toString() {
		return "Banner{" +
				"banner_id=" + bannerId +
				", act_url='" + actUrl + '\'' +
				", homepage_pos=" + homepagePos +
				", img_url='" + imgUrl + '\'' +
				'}';
	}

	private static final long serialVersionUID = 5L;

}
