package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.api.response.AdvertResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Launch screen: hands the cached splash advert to the presenter and opens it when asked.
 */
public interface FiringView extends BaseView {
    AdvertResponse.ResultBean.DataBean provideAdvinfo();

    void stepToAdvert(AdvertResponse.ResultBean.DataBean splashAdvEntity);
}
