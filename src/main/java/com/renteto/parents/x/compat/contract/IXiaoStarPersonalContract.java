/*
 * Presenter contract for the personal page, with two independent requests. loadData asks the
 * server for the home-page configuration of type "2", using the merchant id from
 * AppHomeConfigUtils, and passes its function list to the view; refreshCompleted is called from
 * onFinish. refresh reads the signed-in parent's phone and id from UserSession, stores the
 * returned details back into UserSession and then asks the view to redraw them.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.params.ParentDetailParams;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.ParentDetailResponse;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import java.util.List;

/**
 * Personal page of the allied-school shell: the merchant's personal-centre functions and the
 * parent's own details.
 */
public class IXiaoStarPersonalContract {

    public interface IXiaoStarPersonalView {

        void refreshCompleted();

        void displayPersonalAction(List<FunctionSetResponse.ResultBean.PageFunction> functions);

        /**
         * Takes no data because the view reads the parent's details from UserSession, so it is
         * called only after they are stored there.
         */
        void fillParentInfo();
    }

    public static class Presenter extends MvpPresenter<IXiaoStarPersonalView> {

        public void loadData() {
            // Each request is registered with addSubscription. The merchant id is read from
            // AppHomeConfigUtils at call time, so a changed merchant is picked up on the next
            // load.
            addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder()
                    .type("2")
                    .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                    .subscribe(new ApiSubscriber<FunctionSetResponse>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Called from onFinish rather than onSuccess, so ending the refresh
                            // does not depend on a successful answer.
                            getView().refreshCompleted();
                        }

                        @Override
                        public void onSuccess(FunctionSetResponse response) {
                            getView().displayPersonalAction(response.result.data);
                        }
                    }));
        }

        /**
         * Fetches the parent's details into UserSession, where fillParentInfo reads them.
         */
        public void refresh() {
            addSubscription(ParentsApi.getParentDetail(new ParentDetailParams.Builder()
                    .phone(UserSession.getPhone())
                    .parentId(UserSession.getParentId())
                    .build())
                    .subscribe(new ApiSubscriber<ParentDetailResponse>() {
                        @Override
                        public void onSuccess(ParentDetailResponse response) {
                            UserSession.setParentDetail(response.result);
                            getView().fillParentInfo();
                        }
                    }));
        }
    }
}
