package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.SearchCampusResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface CampusSearchListView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void refreshCampus(List<SearchCampusResponse.Result.Campus> campuses, boolean isRefresh);
}
