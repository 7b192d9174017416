/*
 * Callbacks a campus home page receives: the campus details, then its comments with their total.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusHomePageView extends BaseView {
    /**
     * Takes the result part of CampusDetailResponse rather than the whole response.
     */
    void fillCampusInformation(CampusDetailResponse.Result campusInfo);

    /**
     * Comments arrive with their total count as a string.
     */
    void fillCampusComments(String total, List<GoodsCommentsResponse.Result.GoodsComment> campusComments);
}
