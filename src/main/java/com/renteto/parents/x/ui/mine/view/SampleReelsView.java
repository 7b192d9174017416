package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SampleReelsView extends BaseView {
    /**
     * imgWidth and imgHeight are the banner images' size as the server gives it.
     */
    void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> banner,int imgWidth,int imgHeight);

    void displayErrorPage();
}
