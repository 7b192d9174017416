/*
 * Loads a campus's teachers page by page for CampusTeacherPageView. refreshTeachers resets
 * pageIndex to 1 and loads with the processing dialog; loadMore loads the current pageIndex
 * without it, and only after a full page. The request reads pageIndex when it is built, and the
 * callbacks compare it with 1 to choose the error or empty page. onFinally then advances it
 * through advancePage when rows arrived.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.TeachersParams;
import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.ui.homepage.view.CampusTeacherPageView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Pages the teachers of one campus. pageIndex starts at 1, grows as pages load and is reset by a refresh.
 */
public class CampusTeacherPagePresenter extends BasePresenter<CampusTeacherPageView> {
    /**
     * 分页
     */
    private int pageIndex = 1;
    private final int pageSize = 10;

    /**
     * Size of the last page received, set only in onSuccess.
     */
    private int loadedCount = 0;

    public CampusTeacherPagePresenter() {

    }

    public void loadMore(String campusId) {
        // loadedCount is 0 before the first load, so this shows the no-more tip then. A page under
        // 10 also ends paging.
        if (loadedCount < pageSize) {
            getView().onRefreshCompleted();
            getView().displayNoMoreTip();
        } else {
            loadTeachers(campusId, false);
        }
    }

    private void loadTeachers(String campusId, boolean progress) {
        if (progress) {
            getView().processingDialog();
        }

        // A failed request keeps the last loadedCount and adds no page in advancePage.
        addSubscription(ParentsApi.getTeachers(new TeachersParams.Builder()
                .campusId(campusId)
                .pageInfo(pageIndex, pageSize)
                .build())
                .subscribe(new ApiSubscriber<TeachersResponse>() {
                    // Rows in this response, handed to advancePage from onFinally.
                    private int received = 0;

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().onRefreshCompleted();
                    }

                    @Override
                    public void onError(String msg) {
                        // pageIndex 1 means the first page failed, and only then does the error
                        // page replace the list.
                        if (pageIndex == 1)
                            getView().displayErrorPage();
                    }

                    @Override
                    public void onSuccess(TeachersResponse response) {
                        received = response.result.data.size();
                        loadedCount = received;
                        // An empty first page shows the empty page; any other result, including an
                        // empty later page, is passed to fillTeachers.
                        if (pageIndex == 1 && loadedCount == 0) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillTeachers(response.result.data);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        if (pageIndex == 1)
                            getView().displayErrorPage();
                    }

                    // Handled like onFailure: the error page appears only on page 1.
                    @Override
                    public void onResponseOptionFail() {
                        super.onResponseOptionFail();
                        if (pageIndex == 1)
                            getView().displayErrorPage();
                    }

                    @Override
                    public void onFinally() {
                        advancePage(received);
                    }
                })
        );
    }

    public void refreshTeachers(String campusId) {
        pageIndex = 1;
        loadTeachers(campusId, true);
    }

    /**
     * Example: a refresh of 10 rows moves pageIndex from 1 to 2, and a load of 4 more moves it to
     * 3. An empty response leaves it unchanged.
     */
    private void advancePage(int listSize) {
        if (listSize != 0) {
            pageIndex++;
        }
    }

}
