package com.renteto.parents.utils;

/**
 * The city used while none is chosen: no id and no name.
 */
public enum CityType {
    DEFAULT("", "");

    private final String cityId;
    private final String cityName;

    CityType(String cityId, String cityName) {
        this.cityId = cityId;
        this.cityName = cityName;
    }

    public String cityId() {
        return cityId;
    }

    public String getValue() {
        return cityId;
    }

    public String cityName() {
        return cityName;
    }
}
