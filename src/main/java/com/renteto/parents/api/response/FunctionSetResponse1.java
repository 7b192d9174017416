/*
 * Holds the same paged page-function listing as FunctionSetResponse, but every field is a string,
 * including total_page and module_num. Each DataBean adds invoice_type and has no des, imgType or
 * resId.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 功能设置
 */

public class FunctionSetResponse1 extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {
        public String total;
        public String total_page;
        public List<DataBean> data;

        public static class DataBean {
            /**
             * id : 756
             * merchant_id : 808
             * name : 哈哈
             * type : 1
             * link_url : http://www.baidu.com
             * sort : 3
             * module_id : 22
             * invoice_type : 1
             * module_num : 5
             */

            public String id;
            public String merchant_id;
            public String name;
            public String type;
            public String img_path;
            public String link_url;
            public String sort;
            public String module_id;
            public String invoice_type;
            /**
             * A string here, unlike the int of the same name in FunctionSetResponse.PageFunction,
             * so it must be parsed before numeric use.
             */
            public String module_num;

        }

    }

}
