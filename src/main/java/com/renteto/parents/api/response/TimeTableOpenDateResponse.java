/*
 * Response type whose result holds only a list of Strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TimeTableOpenDateResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<String> data;
    }
}
