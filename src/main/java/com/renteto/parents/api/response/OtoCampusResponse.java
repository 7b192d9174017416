/*
 * Lists campuses under result.data, with a type string. Campus implements Serializable, so it can
 * be written with Java serialization, unlike the Parcelable models elsewhere in this package.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class OtoCampusResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Campus> data;
        public String type;

        public static class Campus implements Serializable {
            public String address;
            public String campus_id;
            public String name;
        }
    }
}
