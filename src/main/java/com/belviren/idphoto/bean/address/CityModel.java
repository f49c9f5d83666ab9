/*
 * A serializable city node holding a name, a numeric code and its county list, filled by
 * AddressModel's builder through the setters.
 */
package com.belviren.idphoto.bean.address;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * 地址
 */
public class CityModel implements Serializable {

	private static final long serialVersionUID = 6977402643848374759L;
	private String name;
	private int code;
	private List<CountiesModel> countriesList;

	public CityModel() {
		super();
	}

	/**
	 * Leaves code at 0.
	 */
	public CityModel(String name,
					 List<CountiesModel> countriesList) {
		this.name = name;
		this.countriesList = countriesList;
	}

	public int getCode() {
		return code;
	}

	@NonNull
	public List<CountiesModel> getCountriesList() {
		return countriesList != null ? Collections.unmodifiableList(countriesList) : Collections.emptyList();
	}

	public String getName() {
		return name;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setCountriesList(List<CountiesModel> countriesList) {
		this.countriesList = countriesList;

	}

	public void setName(String name) {
		this.name = name;
	}

	@SuppressWarnings("unused")
	@NonNull
	@Override
	public String toString() {
		return "CityModel [name=" + name + ", countriesList="
				+ countriesList + "]";
	}

}
