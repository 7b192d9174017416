/*
 * Holds categories under result.data, each with a small icon, a level kept as a string, and a
 * name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomeCategoryResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Category> data;

        public static class Category {
            public String icon_small;
            public String level;
            public String name;
        }
    }
}
