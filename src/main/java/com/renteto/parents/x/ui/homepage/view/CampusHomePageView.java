package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusHomePageView extends BaseView {
    void fillCampusInformation(CampusDetailResponse.Result campusInfo);

    /**
     * Comments arrive with a TAG string alongside the list; implementers decide how it is used.
     */
    void fillCampusComments(String TAG, List<GoodsCommentsResponse.Result.GoodsComment> campusComments);
}
