/*
 * Loads a campus's detail, using the current longitude and latitude, and a short preview of its
 * goods comments for CampusHomePageView. Once a detail request has succeeded, detailLoaded stops
 * further detail requests, while comments are fetched again on every call.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.CampusDetailParams;
import com.renteto.parents.api.params.GoodsCommentsParams;
import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.ui.homepage.view.CampusHomePageView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CampusHomePagePresenter extends BasePresenter<CampusHomePageView> {
    /**
     * Becomes true only in onSuccess, so a failed detail load can be retried by calling
     * loadCampusDetail again. Calls made while a request is still pending each send their own
     * request.
     */
    private boolean detailLoaded = false;

    public void loadCampusDetail(String id) {
        if (!detailLoaded) {
            detailLoaded = false;
            getView().processingDialog();
            addSubscription(ParentsApi.getCampusDetail(new CampusDetailParams.Builder()
                    .campusId(id)
                    .lngLat(
                            CityNameFormatter.getLongitude(),
                            CityNameFormatter.getLatitude()
                    )
                    .build())
                    .subscribe(new ApiSubscriber<CampusDetailResponse>() {
                        @Override
                        public void onSuccess(CampusDetailResponse campusDetailResponse) {
                            detailLoaded = true;
                            getView().fillCampusInformation(campusDetailResponse.result);
                        }
                    }));
        }
    }

    /**
     * Requests page 1 with page size 2, so the view gets the overall comment total together with
     * the first two-item page. Failures are left to the default ApiSubscriber handling.
     */
    public void loadComments(String campusId) {
        addSubscription(ParentsApi.getGoodsComments(new GoodsCommentsParams.Builder()
                .campusId(campusId)
                .pageInfo(
                        1,
                        2
                )
                .build())
                .subscribe(new ApiSubscriber<GoodsCommentsResponse>() {
                    @Override
                    public void onSuccess(GoodsCommentsResponse commentsResponse) {
                        getView().fillCampusComments(commentsResponse.result.total,commentsResponse.result.data);
                    }
                }));
    }
}
