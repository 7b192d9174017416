/*
 * Response type whose result is a list of ResultBean entries, each a flat set of String fields; it
 * has no methods.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentLessonResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String goods_id;
        public String goods_name;
        public String date;
        public String hour;
        public String name;
        public String avatar;
    }
}
