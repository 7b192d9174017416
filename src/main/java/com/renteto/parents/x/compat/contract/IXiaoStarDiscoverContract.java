/*
 * Pairs a view interface with a presenter that starts two independent requests, each pushing its
 * result straight to the attached view. Only the homework request ends the view's refresh, so
 * refreshCompleted comes when that request finishes, whatever state the category request is in.
 * Both requests go through addSubscription, so detachView cancels them along with the presenter's
 * other work.
 */
package com.renteto.parents.x.compat.contract;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ChildWorkParams;
import com.renteto.parents.api.params.HomePageConfigParams;
import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * Discover page of the allied-school shell: the merchant's function entries and the children's
 * homework still to be handed in.
 */
public class IXiaoStarDiscoverContract {

    public interface IXiaoStarDiscoverView {

        void refreshCompleted();

        void displayCategory(List<FunctionSetResponse.ResultBean.PageFunction> categories);

        void displayChildWork(List<ChildWorkResponse.ResultBean.HomeWork> data, boolean empty);
    }

    public static class Presenter extends MvpPresenter<IXiaoStarDiscoverView> {

        public void loadCategories() {
            // Asks for the home-page config with type "1" and the merchant id from
            // AppHomeConfigUtils. The resulting data list is handed to the view as received, with
            // no null check.
            addSubscription(ParentsApi.getHomePageConfig(new HomePageConfigParams.Builder()
                    .type("1")
                    .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                    .subscribe(new ApiSubscriber<FunctionSetResponse>() {
                        @Override
                        public void onSuccess(FunctionSetResponse response) {
                            getView().displayCategory(response.result.data);
                        }
                    }));
        }

        /**
         * Loads the first page of homework with status "1" (to hand in) for all the parent's
         * children.
         */
        public void loadChildWork() {
            // An empty studentId together with status "1" selects homework still to be handed in,
            // for the whole family. pageInfo(1, 10) passes 1 and 10 as the paging values.
            addSubscription(ParentsApi.getChildWork(new ChildWorkParams.Builder()
                    .parentId(UserSession.getParentId())
                    .status("1")
                    .studentId("")
                    .pageInfo(1, 10)
                    .build())
                    .subscribe(new ApiSubscriber<ChildWorkResponse>() {
                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Runs after the base onFinish. This is the only place where the
                            // discover page's refresh indicator is stopped.
                            getView().refreshCompleted();
                        }

                        @Override
                        public void onSuccess(ChildWorkResponse response) {
                            // A missing result or data list becomes an empty list, so the view
                            // always receives a non-null list.
                            List<ChildWorkResponse.ResultBean.HomeWork> data = response.result == null || response.result.data == null
                                    ? new ArrayList<ChildWorkResponse.ResultBean.HomeWork>() : response.result.data;
                            // The flag is derived from the size, for example 0 items gives empty =
                            // true and 3 items gives false.
                            getView().displayChildWork(data, ListUtils.size(data) == 0);
                        }
                    }));
        }
    }
}
