/*
 * Carries one page of push messages: total and total_page are ints. Each PushCourse holds the
 * message's ids, push type and status, title, content, read flag, photo and the goods it refers
 * to, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 消息列表响应类
 */

public class GetMessageListResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public int total;
        public int total_page;
        public List<PushCourse> data;

        public static class PushCourse {
            /**
             * id : 12607
             * student_id : 417076
             * app_type : 9
             * push_type : 1
             * push_type_status : 2
             * created : 2017-09-13 17:18:01
             * push_title : 2016.01
             * push_content : "数学思维课程课程"将于明天开课,快去做课程开课前准备吧！
             * is_read : 0   阅读状态 0:未读 1:已读
             * studnet_photo :
             */

            public String id;
            public String student_id;
            public String app_type;
            public String service_number;
            public String push_alert;
            public String push_type;
            public String push_type_status;
            public String created;
            public String push_title;
            public String push_content;
            public String is_read;
            public String user_id;
            /**
             * The spelling matches the studnet_photo key in the sample above, so keep it as is
             * when fields are mapped by name.
             */
            public String studnet_photo;
            public String goods_id;
            public String goods_name;

        }
    }
}
