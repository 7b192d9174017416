/*
 * Lists the teachers attached to a goods item, each with an id, a name and a role text such as the
 * one in the sample.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsTeacherListResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            /**
             * teacher_id : 13378
             * character : 校长兼主讲
             */

            public String teacher_id;
            public String teacher_name;
            public String character;
        }
    }
}
