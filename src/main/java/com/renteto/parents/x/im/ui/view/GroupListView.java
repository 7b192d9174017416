/*
 * GroupListPresenter calls this both with the stored groups and with the server's groups.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.Groups;

import java.util.List;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface GroupListView extends BaseView {
    void refreshGroupList(List<Groups> groups);
}
