/*
 * Loads one homework for a student and drives the view through a progress dialog. The dialog is
 * shown before the request and dismissed in each of the three outcomes. A missing result or data,
 * a server failure and an error all end on the error page. Otherwise the data goes to the view
 * together with the work type the view itself supplies.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.HomeWorkDetailsParams;
import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.homework.view.HomeWorkDetailView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Loads one submitted homework with its answer and comment.
 */
public class HomeWorkDetailPresenter extends BasePresenter<HomeWorkDetailView> {

    public void loadWorkDetails(String homeworkId, String studentId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getHomeWorkDetails(new HomeWorkDetailsParams.Builder()
                .parentId(UserSession.getParentId())
                .homeworkId(homeworkId)
                .studentId(studentId)
                .build()).subscribe(new ApiSubscriber<ChildWorkDetailsResponse>() {
            @Override
            public void onSuccess(ChildWorkDetailsResponse response) {
                getView().dismissProcessingDialog();
                // Unlike HomeWorkEditPresenter, which shows an empty page here, this presenter
                // treats an answer without result or data as an error.
                if (response.result == null || response.result.data == null) {
                    getView().displayErrorPage();
                } else {
                    // provideWokeType is read when the answer arrives, so the view must still
                    // supply a valid type at that point.
                    getView().refreshWorkDetails(response.result.data, getView().provideWokeType());
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().dismissProcessingDialog();
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().dismissProcessingDialog();
                getView().displayErrorPage();
            }
        }));
    }
}
