package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface OneToOneSearchListView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void refreshOneToOne(List<GetOtoGoodsListResponse.Result.GetOtoGoods> goods, boolean isRefresh);

    void refreshOto();
}
