package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface OnLineLiveStreamView extends BaseRefreshableView {
    /**
     * isLoadMore tells a further page apart from a fresh load.
     */
    void fillOnLineLiveStream(OnLineLiveStreamResponse onLineLiveStreamResponse, boolean isLoadMore);
}
