package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.CampusDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface MediasView extends BaseView {
    /**
     * isLoadMore tells a further page apart from a fresh load of media.
     */
    void fillMedias(List<CampusDetailResponse.Result.Media> medias, boolean isLoadMore);

    void refreshCompleted();

    void displayErrorPage();

    void displayEmptyPage();

    void displayNoMoreTip();
}
