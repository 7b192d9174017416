/*
 * Describes a paged list of configurable page functions. result carries the total as a string, the
 * page count as an int, and the PageFunction entries, each with a name, a link, a sort key, a
 * module number and an image given either as a path or as a local resource id.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 功能设置
 */

public class FunctionSetResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String total;
        public int total_page;
        public List<PageFunction> data;


        public static class PageFunction {
            /**
             * id : 756
             * merchant_id : 808
             * name : 哈哈
             * type : 1
             * link_url : http://www.baidu.com
             * sort : 3
             * des : 简介简介
             * module_id : 22
             * module_num : 5
             */

            public String id;
            public String merchant_id;
            public String name;
            public String type;
            public String img_path;
            public String link_url;
            public String sort;
            public String des;
            public String module_id;
            public String imgType;
            public int module_num;

            public int resId;

            /**
             * Builds an entry whose picture comes from img_path. resId stays 0, and the response
             * fields such as id and link_url stay null.
             */
            public PageFunction(String name, String img_path, int module_num, String imgType) {
                this.name = name;
                this.img_path = img_path;
                this.module_num = module_num;
                this.imgType = imgType;
            }

            /**
             * Builds an entry whose picture is a resource id, so img_path stays null.
             */
            public PageFunction(String name, int resId, int module_num, String imgType) {
                this.name = name;
                this.resId = resId;
                this.module_num = module_num;
                this.imgType = imgType;
            }
        }

    }



}
