/*
 * Holds one city of the address tree: its display name, numeric code and the list of districts
 * under it.
 */
package com.belviren.idphoto.model.address;

import java.io.Serializable;
import java.util.List;

public class CityModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 6977402643848374759L;
    public String name;
    public List<ContriesModel> countriesList;
    public int code;

    public CityModel() {
    }


    /**
     * Leaves code at 0, the value the address model uses for no selection.
     */
    public CityModel(String name, List<ContriesModel> countriesList) {
        this.name = name;
        this.countriesList = countriesList;
    }

    public List<ContriesModel> getCountriesList() {
        return countriesList;
    }

    public String getName() {
        return name;
    }


    public void setCountriesList(List<ContriesModel> countriesList) {
        this.countriesList = countriesList;
    }


    public void setName(String name) {
        this.name = name;
    }


    @Override
    public String toString() {
        // The code is not included in this text.
        return "CityModel [name=" + name + ", countriesList=" + countriesList
                + "]";
    }

}
