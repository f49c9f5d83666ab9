/*
 * A serializable county entry with a name, a numeric code and a zip code. AddressModel sets name
 * and code while parsing, and its name-array pass builds copies from name and zip code.
 */
package com.belviren.idphoto.bean.address;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * 地址
 */
public class CountiesModel implements Serializable {

	private static final long serialVersionUID = 6977402643848374761L;

	private String name;// 地区名称
	private int code;
	private String zipCode;

	public CountiesModel() {
		super();
	}

	/**
	 * Leaves code at 0, so getCode on such a copy returns 0.
	 */
	public CountiesModel(String name,
						 String zipCode) {
		this.name = name;
		this.zipCode = zipCode;
	}

	public int getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}

	@SuppressWarnings("unused")
	@NonNull
	@Override
	public String toString() {
		return "CountiesModel [code=" + code + ", name=" + name + "]";
	}

}
