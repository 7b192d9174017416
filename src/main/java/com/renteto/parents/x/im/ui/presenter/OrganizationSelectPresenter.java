/*
 * Serves the member-picking screen with the same request and tree shape as the plain organisation
 * screen. The dialog wraps the request, and the reply's list becomes the children of a new empty
 * root wrapped in an OrganizationInfo for OrganizationSelectView.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetOrganizationParams;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.view.OrganizationSelectView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Loads the organization tree under a department ("" for the top level) and shows its departments.
 */
public class OrganizationSelectPresenter extends BasePresenter<OrganizationSelectView> {

    public void loadOrganization(String departmentId) {
        getView().processingDialog();
        addSubscription(ParentsApi.getOrganization(new GetOrganizationParams.Builder().initConditions(departmentId).build())
                .subscribe(new ApiSubscriber<OrganizationResponse>() {
                    @Override
                    public void onSuccess(OrganizationResponse response) {
                        // The root is made locally, so the first level the view shows is the
                        // departments returned for departmentId. A null result leaves the root's
                        // children null.
                        OrganizationResponse.ResultBean.DataBean top = new OrganizationResponse.ResultBean.DataBean();
                        top.children = response.result == null ? null : response.result.data;
                        getView().refreshMembers(new OrganizationInfo(top));
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }
                }));
    }
}
