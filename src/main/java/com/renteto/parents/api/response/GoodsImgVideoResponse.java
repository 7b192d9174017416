/*
 * Holds one page of a goods item's images and videos, reusing CampusDetailResponse's Media type.
 * In the sample, total 9 is video_count 3 plus img_count 6.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsImgVideoResponse extends BaseResponse {


    public Result result;

    public static class Result {
        /**
         * total : 9
         * total_page : 1
         * video_count : 3
         * img_count : 6
         */

        public int total;
        public int total_page;
        public int video_count;
        public int img_count;
        public List<CampusDetailResponse.Result.Media> data;
    }

}
