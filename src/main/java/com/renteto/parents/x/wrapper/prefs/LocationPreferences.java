package com.renteto.parents.x.wrapper.prefs;

import com.renteto.parents.x.wrapper.location.CityNameFormatter;

/**
 * The saved location and city as text for request parameters; the values are kept by
 * CityNameFormatter.
 */
public class LocationPreferences {

    public static String getLatitude() {
        return String.valueOf(CityNameFormatter.getLatitude());
    }

    public static String getLongitude() {
        return String.valueOf(CityNameFormatter.getLongitude());
    }

    public static String getCityId(String defaultId) {
        return CityNameFormatter.getCityId(defaultId);
    }
}
