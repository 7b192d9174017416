package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface OneToOneSearchListView extends BaseRefreshableView {
    /**
     * isLoadMore tells a further page apart from a fresh load.
     */
    void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean isLoadMore);

    void refreshOto();
}
