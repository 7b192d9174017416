package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface MediasView extends BaseView {
    /**
     * isRefresh is true for a first page of media (replace) and false for a further page
     * (append).
     */
    void fillMedias(List<CampusDetailResponse.Result.Media> medias, boolean isRefresh);

    void refreshCompleted();

    void displayErrorPage();

    void displayEmptyPage();

    void displayNoMoreTip();
}
