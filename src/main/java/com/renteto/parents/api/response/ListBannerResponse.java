/*
 * Models a list of banner entries under result.data, each an image string and a link string.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ListBannerResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;

        public static class DataBean {
            public String img;
            public String link;
        }
    }
}
