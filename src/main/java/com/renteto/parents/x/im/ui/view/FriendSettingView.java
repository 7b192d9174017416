/*
 * Receives the Friend that FriendSettingPresenter builds from the loaded user info.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface FriendSettingView extends BaseView {
    void refreshUserInfo(Friend userInfo);
}
