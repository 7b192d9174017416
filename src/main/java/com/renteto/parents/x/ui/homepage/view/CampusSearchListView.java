package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface CampusSearchListView extends BaseRefreshableView {
    /**
     * isLoadMore tells a further page apart from a fresh load.
     */
    void refreshCampus(List<SearchCampusResponse.Result.Campus> campuses, boolean isLoadMore);
}
