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
     * isLoadMore tells a further page apart from a fresh load.
     */
    void fillChildWok(List<ActiveListResonse.ResultBean> childWok, boolean isLoadMore);
}
