package com.renteto.parents.x.ui.homepage.callback;

import com.renteto.parents.api.response.HomePageImgResponse;

/**
 * Callbacks for showing a banner, showing a message, or opening a link.
 */
public interface HomePageImageCallback {

    void showBanner(HomePageImgResponse.ResultBean.BannerBean bean);



    void showMessage(String message);

    void openLink(String title, String studentId, String goodsId);
}
