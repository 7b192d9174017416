/*
 * Loads the parent's activity coupon list for a given status and pushes it to an ICouponView. Both
 * public loads set refreshing and call requestActiveList, which reads the parent id from
 * UserSession and subscribes to ParentsApi.getActiveList. The subscriber shows an empty page,
 * fills the list, or shows an error page. In onFinally it hands lastCount to updatePage, which
 * moves page and clears refreshing.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ActiveListParams;
import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.ui.homepage.view.ICouponView;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class ActiveCouponPresenter extends BasePresenter<ICouponView> {

    private int page = 1;
    private final int pageSize = 10;
    private boolean refreshing = false;

    public ActiveCouponPresenter() {

    }

    /**
     * Shows the processing dialog before the request; loadNextPage skips it.
     */
    public void loadFirstPage(String status) {
        getView().processingDialog();
        refreshing = true;
        requestActiveList(status);
    }


    public void loadNextPage(String status) {
        refreshing = true;
        requestActiveList(status);
    }



    private void requestActiveList(String status) {

        ActiveListParams.Builder builder = new ActiveListParams.Builder();
        String parent_id = UserSession.getParentId();
        builder.status(status).parent_id(parent_id).build();

        // Reset before each request so a failed call reports 0 to updatePage and page stays where
        // it was.
        lastCount = 0;
        addSubscription(ParentsApi.getActiveList(builder.build())
                .subscribe(new ApiSubscriber<ActiveListResonse>() {
                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePage(lastCount);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String message) {
                        // The error page appears only while refreshing; the message is toasted in
                        // every case.
                        if (refreshing) {
                            getView().displayErrorPage();
                        }
                        getView().toastMsg(message);
                    }

                    @Override
                    public void onSuccess(ActiveListResonse resonse) {
                        if(ListUtils.size(resonse.result)==0){
                            getView().displayEmptyPage();
                        }else{
                            getView().fillCoupon(resonse.result,refreshing);
                        }
                        // Recorded after the view is updated and read by onFinally; for example, 6
                        // coupons during a refresh set page to 2.
                        lastCount = ListUtils.size(resonse.result);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (refreshing) {
                            getView().displayErrorPage();
                        }

                    }
                }));
    }


    private int lastCount = 0;

    /**
     * A non-zero count advances page: a refresh sets it to 2 because page 1 was just loaded,
     * otherwise it increments, and a count of 0 leaves it. refreshing is cleared either way.
     */
    private void updatePage(int count) {
        if (count != 0) {
            if (refreshing) page = 2;
            else page++;
        }
        refreshing = false;
    }
}
