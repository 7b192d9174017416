/*
 * Models a page of campus search results: result.data lists campuses and total is an int count.
 * Each campus holds address, id, name, phone, a can_dial flag, and lat and lng, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SearchCampusResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Campus> data;
        public int total;

        public static class Campus {
            public String address;
            public String can_dial;
            public String id;
            public String lat;
            public String lng;
            public String name;
            public String telephone;
        }
    }
}
