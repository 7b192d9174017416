package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SampleReelsView extends BaseView {
    /**
     * totalDuration and currentPosition are passed with the banner list as plain ints.
     */
    void displayBanner(List<HomePageImgResponse.ResultBean.BannerBean> banner,int totalDuration,int currentPosition);

    void displayErrorPage();
}
