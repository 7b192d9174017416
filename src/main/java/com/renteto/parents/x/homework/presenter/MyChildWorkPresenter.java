/*
 * Loads the children of the parent whose id the user session holds and fills the view's child list
 * with them. The request's subscription is passed to addSubscription of the presenter base.
 */
package com.renteto.parents.x.homework.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.homework.view.MyChildWorkView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.ArrayList;

/**
 * Loads the parent's children for the child picker of the homework screen.
 */
public class MyChildWorkPresenter extends BasePresenter<MyChildWorkView> {

    public void loadChildren() {
        addSubscription(ParentsApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse response) {
                        // A missing result list becomes an empty list, so fillChildren is never
                        // handed null and the picker shows no children.
                        getView().fillChildren(response.result == null ? new ArrayList<StudentsResponse.Student>() : response.result);
                    }
                }));
    }
}
