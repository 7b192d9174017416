package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface FinisheLiveStreamView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void fillFinishLiveStream(FinishLiveStreamResponse finishLiveStreamResponse,boolean isRefresh);
}
