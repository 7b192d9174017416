package com.renteto.parents.utils;

public class AppConstants {

    /**
     * The city code used while no city is chosen: none.
     */
    public enum AppColors {
        DEFAULT("");

        private final String code;

        AppColors(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
