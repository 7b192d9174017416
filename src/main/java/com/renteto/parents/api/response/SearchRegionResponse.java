/*
 * Holds two lists under result: data, whose entries link an id and name to a campus, and region,
 * holding district ids with names. The two lists are independent; nothing here joins them.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchRegionResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Distance> data;
        public List<Region> region;

        public static class Distance {
            public String campus_id;
            public String campus_name;
            public String id;
            public String name;
        }

        public static class Region {
            public String district_id;
            public String district_name;
        }
    }
}
