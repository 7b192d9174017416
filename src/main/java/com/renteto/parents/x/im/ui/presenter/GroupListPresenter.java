/*
 * Two sources feed the same view call. loadLocalGroups passes every group stored on the phone
 * straight away, and loadGroups fetches the user's groups from the server and passes those. The
 * server's groups are not written to the database here.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups: first those stored on the phone, then those the server lists.
 */
public class GroupListPresenter extends BasePresenter<GroupListView> {

    public void loadLocalGroups() {
        getView().refreshGroupList(DbTools.getGroupsHelper().queryAll());
    }

    public void loadGroups(String userId) {
        addSubscription(ParentsApi.getGroupList(new GroupListParams.Builder().userId(userId).build())
                .subscribe(new ApiSubscriber<GroupListResponse>() {
                    @Override
                    public void onSuccess(GroupListResponse response) {
                        List<Groups> groups = new ArrayList<>();
                        // A null result still sends an empty list, so the view is cleared rather
                        // than left showing the stored groups.
                        if (response.result != null) {
                            for (GroupListResponse.ResultBean bean : response.result) {
                                // Each server entry maps one to one onto a Groups with its id,
                                // name, avatar and creation value.
                                groups.add(new Groups(bean.id, bean.group_name, bean.group_avatar, bean.created));
                            }
                        }
                        getView().refreshGroupList(groups);
                    }
                }));
    }
}
