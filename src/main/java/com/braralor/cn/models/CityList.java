/*
 * Holds two lists of City, data and topCitys, which start empty rather than null.
 */
package com.braralor.cn.models;

import java.util.ArrayList;
import java.util.List;

public class CityList {
    public List<City> data= new ArrayList<City>();
    public List<City> topCitys= new ArrayList<City>();
}
