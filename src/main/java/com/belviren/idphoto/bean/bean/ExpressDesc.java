/*
 * Pairs a type name with a days-range string; both default to empty text when absent from the
 * JSON.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

public class ExpressDesc {

	@SerializedName(value = "type_name")
	public String typeName = "";

	@SerializedName(value = "days_range")
	public String daysRange = "";
}
