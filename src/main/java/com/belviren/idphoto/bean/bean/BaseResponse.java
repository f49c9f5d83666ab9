/*
 * Generic reply envelope: a ret code and msg text, which default to 0 and empty when absent, and a
 * body of type T stored in data.
 */
package com.belviren.idphoto.bean.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseResponse<T> implements Serializable {

	@SerializedName(value = "ret")
	public int ret = 0;

	@SerializedName(value = "msg")
	public String msg = "";

	@SerializedName(value = "body")
	public T data;
}
