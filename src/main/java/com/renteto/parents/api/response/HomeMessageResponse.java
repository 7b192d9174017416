/*
 * Holds a list of messages, each naming goods and a student, with a title and push_alert text.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomeMessageResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String goods_id;
        public String goods_name;
        public String push_alert;
        public String student_id;
        public String title;
    }
}
