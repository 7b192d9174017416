/*
 * Holds a list of categories, each with a level and a name as strings and an int type.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class IXiaoCategoryResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Category> data;

        public static class Category {
            public String category_level;
            public String category_name;
            public int type;
        }
    }
}
