package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentAuditionsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Refreshable view; audition status updates arrive one audition at a time.
 */
public interface AuditionsView extends BaseRefreshableView {
    void refreshAuditionStatus(ParentAuditionsResponse.Result.Audition audition);

    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void fillAuditions(List<ParentAuditionsResponse.Result.Audition> auditionList, boolean isRefresh);
}
