package com.renteto.parents.utils;

public class CityUtils {

    /**
     * The city used while none is chosen: no id.
     */
    public enum CityType {
        DEFAULT("");

        private final String cityId;

        CityType(String cityId) {
            this.cityId = cityId;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
