package com.renteto.parents.api.response;

import java.util.List;

/**
 * The home page's pop-up adverts: picture, status ("1" shown) and the page a tap opens.
 */
public class HomeAdResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            public String id;
            public String filePath;
            public String status;
            public String link;
        }
    }
}
