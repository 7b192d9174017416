/*
 * Loads the course plan list for a campus and keyword and passes the outcome to a
 * LookCoursePlanView. loadCoursePlans stores the campus and keyword, shows a processing dialog and
 * starts the request. refreshCoursePlans repeats the request with the stored values, so it needs
 * an earlier loadCoursePlans call to have them. Each response shows either an empty page or the
 * data, and the refresh state is marked complete when the request finishes.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.LookCoursePlanParams;
import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.ui.homepage.view.LookCoursePlanView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * desc   : 查看课程表
 */
public class LookCoursePlanPresenter extends BasePresenter<LookCoursePlanView> {
    private int pageNo = 1;
    private final int pageSize = 10;
    private boolean isRefresh = false;
    private final String planType = "2";
    String campusId;
    String keyword;
    /**
     * Size of the latest result. It is reset to 0 before each request, so a call that never
     * succeeds counts as zero results in updatePageState.
     */
    private int resultCount = 0;

    public void loadCoursePlans(String campusId, String keyword) {
        getView().processingDialog();
        this.campusId = campusId;
        this.keyword = keyword;
        isRefresh = true;
        requestCoursePlans(campusId);
    }

    public void refreshCoursePlans() {
        isRefresh = true;
        requestCoursePlans(campusId);
    }

    private void requestCoursePlans(String campusId) {
        LookCoursePlanParams.Builder builder = new LookCoursePlanParams.Builder();
        builder.setData(campusId, keyword);
        resultCount = 0;
        addSubscription(ParentsApi.getLookCoursePlan(builder.build())
                .subscribe(new ApiSubscriber<LookCoursePlanResponse>() {
                    @Override
                    public void onSuccess(LookCoursePlanResponse lookCoursePlanResponse) {
                        if (lookCoursePlanResponse.getResult().size() == 0) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillCoursePlanData(lookCoursePlanResponse, isRefresh);
                        }
                        // Recorded after the view is updated so that onFinally can pass it to
                        // updatePageState.
                        resultCount = lookCoursePlanResponse.getResult().size();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().refreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // isRefresh is still true here because only updatePageState, run from
                        // onFinally, clears it.
                        if (isRefresh) getView().displayErrorPage();
                        getView().toastMsg(msg);
                    }

                    @Override
                    public void onFailure(String code, String error) {
                        super.onFailure(code, error);
                        if (isRefresh) {
                            getView().displayErrorPage();
                        }
                    }

                    @Override
                    public void onFinally() {
                        super.onFinally();
                        updatePageState(resultCount);
                    }
                }));
    }

    /**
     * With results, a refresh sets pageNo to 2, the page after the first, and any other load
     * advances it by one; with none, pageNo stays. isRefresh is cleared either way.
     */
    private void updatePageState(int resultCount) {
        if (resultCount != 0) {
            if (isRefresh) {
                pageNo = 2;
            } else {
                pageNo++;
            }
        }
        isRefresh = false;
    }
}
