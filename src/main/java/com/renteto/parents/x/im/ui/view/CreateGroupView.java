/*
 * CreateGroupPresenter passes the newly created group here so its chat opens.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CreateGroupView extends BaseView {
    void toGroupConversation(Groups groups);
}
