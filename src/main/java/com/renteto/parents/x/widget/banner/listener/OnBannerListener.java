package com.renteto.parents.x.widget.banner.listener;

import com.renteto.parents.api.response.HomePageImgResponse;

/**
 * Told which banner the user tapped.
 */
public interface OnBannerListener {
    void OnBannerClick(HomePageImgResponse.ResultBean.BannerBean banner);
}
