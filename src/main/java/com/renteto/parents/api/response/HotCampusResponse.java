/*
 * Holds a list of campuses under result.data, each with an address, a campus_id and a name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HotCampusResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HotCampus> data;

        public static class HotCampus {
            public String address;
            public String campus_id;
            public String name;
        }
    }
}
