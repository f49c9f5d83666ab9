/*
 * Holds a province's name, numeric code, city list, selection flag and a sort position, and is
 * Serializable so the whole object can be passed along. compareTo orders instances by index alone,
 * so sorting a list follows the positions given through setIndex rather than name or code.
 */
package com.belviren.idphoto.bean.address;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ProvinceModel implements Serializable, Comparable<ProvinceModel> {
    private static final long serialVersionUID = 6977402643848374774L;
    /**
     * -1 marks a position that was never set, so in compareTo it sorts before every index of 0 or
     * more.
     */
    private int index = -1;
    private List<CityModel> cityList;
    private int code;
    private String name;

    public ProvinceModel() {
    }

    private boolean isSelected; // 是否选中

    //List是不可变视图*不能修改里面的数据 不过原数据修改改变 List数据会发生改变
    public List<CityModel> getCityList() {
        // A null list gives an empty list, so callers can iterate without a null check; neither
        // result accepts adds or removes.
        return cityList != null ? Collections.unmodifiableList(cityList) : Collections.emptyList();
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ProvinceModel{" +
                "name='" + name + '\'' +
                ", code=" + code +
                '}';
    }

    @Override
    public int compareTo(@NonNull ProvinceModel o) {
        // Ascending by index: indices 3 and 1 give 3 - 1 = 2, so the first sorts after the second,
        // and equal indices compare as 0.
        return index - o.index;
    }

    /**
     * code stays 0 here; the other constructor leaves cityList null, which getCityList turns into
     * an empty list.
     */
    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public ProvinceModel(int code, String name) {
        this.code = code;
        this.name = name;
    }
}
