package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface FinisheLiveStreamView extends BaseRefreshableView {
    /**
     * isLoadMore tells a further page apart from a fresh load.
     */
    void fillFinishLiveStream(FinishLiveStreamResponse finishLiveStreamResponse,boolean isLoadMore);
}
