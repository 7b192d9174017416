/*
 * Wraps the goods_otm template entry of AppConfigResponse, held privately and set through
 * setGoods_otm.
 */
package com.renteto.parents.api.response;

public class CourseTPLConfig {
    private AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean goods_otm;

    public void setGoods_otm(AppConfigResponse.ResultBean.TemplateBean.GoodsOtmBean goods_otm) {
        this.goods_otm = goods_otm;
    }
}
