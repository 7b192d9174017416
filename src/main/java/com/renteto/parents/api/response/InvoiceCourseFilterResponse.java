/*
 * Holds filter choices for campus, year and season: a list of options for each, plus one default
 * option of the same type.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceCourseFilterResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<CampusFactor> campus_factors;
        public CampusFactor default_campus;
        public List<YearFactor> year_factors;
        public YearFactor default_year;
        public List<SeasonFactor> season_factors;
        public SeasonFactor default_season;

        /**
         * The three factor classes have the same id and name fields but stay separate types, so
         * one cannot be passed where another is expected.
         */
        public static class CampusFactor {
            public String id;
            public String name;
        }

        public static class SeasonFactor {
            public String id;
            public String name;
        }

        public static class YearFactor {
            public String id;
            public String name;
        }
    }
}
