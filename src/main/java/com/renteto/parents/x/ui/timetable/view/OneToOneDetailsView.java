package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface OneToOneDetailsView extends BaseView {

    void showDetails(OtoGoodsDetailsResponse.Result result);

    /**
     * The course's price systems, as the details response lists them.
     */
    void showShouKeModel(List<OtoGoodsDetailsResponse.Result.PriceSystem> priceSystems);

    void showKeShi(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> subArray);


    void showCodeError(String errorCode);

    /**
     * The unit price and the class hours, both as strings; the view works out the total.
     */
    void showCalculate(String unitPrice, String classHours);

    /**
     * The chosen price step's student_num and id, which the order is submitted with.
     */
    void setChosenPriceSub(String studentNum, String priceSubId);

    void showSubmitOrder(OtoSubmitResponse.ResultBean resultBean);

    void clearDIY();
}
