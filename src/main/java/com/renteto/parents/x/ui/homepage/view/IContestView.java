package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.ActiveListResonse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * The implementer supplies the filter string used to load entries.
 */
public interface IContestView extends BaseRefreshableView {
    String provideCondition();

    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void fillChildWok(List<ActiveListResonse.ResultBean> childWok, boolean isRefresh);
}
