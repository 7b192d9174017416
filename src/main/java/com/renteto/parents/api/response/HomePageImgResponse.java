/*
 * Holds banners with an image, a link and a title, the image width and height as ints, and a list
 * of slogans.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class HomePageImgResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<BannerBean> banner;
        public int img_width;
        public int img_height;
        public List<String> slogan;

        public static class BannerBean {
            public String img;
            public String link;
            public String title;

            /**
             * Returns img unchanged.
             */
            public String getXBannerUrl() {
                return img;
            }
        }
    }
}
