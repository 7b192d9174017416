/*
 * Fetches the campus city list and hands it to ChangeCityView.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusCityParams;
import com.renteto.parents.api.response.CampusCityResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.view.ChangeCityView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class ChangeCityPresenter extends BasePresenter<ChangeCityView> {


    /**
     * Shows the processing dialog with the toast_getting text, sends an empty CampusCityParams
     * request and dismisses the dialog in onFinish after super.onFinish. The view gets the city
     * data on success and null on error or failure.
     */
    public void loadCities(String subjectdata) {
        getView().processingDialog(R.string.toast_getting);
        addSubscription(ParentsApi.getCampusCities(new CampusCityParams.Builder().build())
                .subscribe(new ApiSubscriber<CampusCityResponse>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(CampusCityResponse resp) {
                        getView().displayCampusCities(resp.result.data);
                    }

                    @Override
                    public void onError(String msg) {
                        getView().displayCampusCities(null);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        getView().displayCampusCities(null);
                    }
                }));
    }

}
