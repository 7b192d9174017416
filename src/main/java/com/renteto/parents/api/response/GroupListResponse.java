/*
 * Holds the app's group chats as a list placed directly in result. Each group has ids, name,
 * avatar, merchant, creator and modifier, delete and usable flags, timestamps and a type of "1" or
 * "2".
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 文件描述：app群聊列表数据
 */

public class GroupListResponse extends BaseResponse {

    /**
     * _id : {"$id":"59c37c11f323b40008001580"}
     * id : cloudedu_group_I6yaokLKpUnJcwiKrym
     * group_name : 西人南语家长1群
     * merchant_id : 355
     * creator_id : 242720
     * modifier_id : 0
     * is_delete : 0
     * is_usable : 1
     * modified : 2017-11-11 00:00:00
     * created : 2017-09-22 10:24:01
     * type : 1  ---1.是课群，2.大群
     */

    public List<ResultBean> result;

    public static class ResultBean {
        /**
         * A nested object, not a string: the sample gives _id as {"$id": ...}, and IdBean's field
         * is named $id, which Java allows, so it lines up with that key.
         */
        public IdBean _id;
        public String id;
        public String group_name;
        public String group_avatar;
        public String merchant_id;
        public String creator_id;
        public String modifier_id;
        public String is_delete;
        public String is_usable;
        public String modified;
        public String created;
        public String type;

        public static class IdBean {
            /**
             * $id : 59c37c11f323b40008001580
             */

            public String $id;
        }
    }
}
