/*
 * Holds a city's id, name and province id. The values are set only through the constructor, and
 * the class has no getters.
 */
package com.dorlador.app.module.model;

/**
 * 城市 (缓存表 City)
 */
public class CityModel {
    private String CityId;
    private String CityName;
    private String ProvinceId;

    public CityModel(String cityId, String cityName, String provinceId) {
        CityId = cityId;
        CityName = cityName;
        ProvinceId = provinceId;
    }
}
