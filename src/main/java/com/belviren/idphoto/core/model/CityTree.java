/*
 * Top of the city tree: the provinces, each a City.
 */
package com.belviren.idphoto.core.model;

import java.util.List;

public class CityTree {
    public List<City> provinces;
}
