package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface OnLineLiveStreamView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void fillOnLineLiveStream(OnLineLiveStreamResponse onLineLiveStreamResponse, boolean isRefresh);
}
