package com.renteto.parents.x.ui.homepage.callback;

import com.renteto.parents.api.response.HomePageImgResponse;

/**
 * Taps on the home page: a banner opens its link, a hot course opens its detail page, a message
 * tip opens the attendance details it is about.
 */
public interface HomePageImageCallback {

    void openBannerLink(HomePageImgResponse.ResultBean.BannerBean bean);



    void openCourseDetail(String goodsId);

    void openAttendanceDetails(String title, String studentId, String goodsId);
}
