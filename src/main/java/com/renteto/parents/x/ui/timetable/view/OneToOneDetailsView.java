package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.OtoGoodsDetailsResponse;
import com.renteto.parents.api.response.OtoSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface OneToOneDetailsView extends BaseView {

    void showDetails(OtoGoodsDetailsResponse.Result result);

    /**
     * The list passed here holds only the effective price systems, as its parameter name states.
     */
    void showShouKeModel(List<OtoGoodsDetailsResponse.Result.PriceSystem> effectivePriceSystems);

    void showKeShi(List<OtoGoodsDetailsResponse.Result.PriceSystem.PriceSystemSub> subArray);


    void showCodeError(String msg);

    /**
     * Both values arrive as already formatted strings; the view does no arithmetic.
     */
    void showCalculate(String s, String s1);

    /**
     * Same two-string shape as showCalculate.
     */
    void showFun(String s, String s1);

    void showSubmitOrder(OtoSubmitResponse.ResultBean resultBean);

    void clearDIY();
}
