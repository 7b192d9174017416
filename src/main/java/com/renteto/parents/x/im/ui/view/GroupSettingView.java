/*
 * The calls GroupSettingPresenter makes: the group's details, the members after each load or
 * removal, the creator-only dissolve button, and closing after dissolution.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.Groups;

import java.util.List;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface GroupSettingView extends BaseView {
    void refreshGroupInfo(Groups groups);

    void refreshGroupMember(List<GroupMember> members);

    void displayDissolveBtn();

    void finishActivity();
}
