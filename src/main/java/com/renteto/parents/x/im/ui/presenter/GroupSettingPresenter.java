/*
 * Backs the group settings screen. loadGroupInfo queries the group list endpoint for the signed-in
 * user and the group id and picks the matching entry. loadGroupMembers shows the members and
 * reveals the dissolve button when the signed-in user's id equals the creator id. removeMember and
 * dissolveGroup run under the processing dialog, which onFinish closes. After a removal the
 * members are loaded again, and after dissolving the screen is closed.
 */
package com.renteto.parents.x.im.ui.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.params.DissolveGroupParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.params.QueryGroupUserParams;
import com.renteto.parents.api.params.QuitGroupParams;
import com.renteto.parents.api.response.DissolveGroupResponse;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.api.response.QueryGroupUserResponse;
import com.renteto.parents.api.response.QuitGroupResponse;
import com.renteto.parents.x.im.ui.view.GroupSettingView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.ArrayList;

/**
 * A group's details and members; its creator may remove members and dissolve it.
 */
public class GroupSettingPresenter extends BasePresenter<GroupSettingView> {

    public void loadGroupInfo(final String groupId) {
        addSubscription(ParentsApi.getGroupList(new GroupListParams.Builder()
                .userId(UserSession.getUserId())
                .groupId(groupId)
                .build())
                .subscribe(new ApiSubscriber<GroupListResponse>() {
                    @Override
                    public void onSuccess(GroupListResponse response) {
                        // A null result leaves the view as it is.
                        if (response.result == null) return;
                        // The reply may list several groups, so the first entry whose id equals
                        // groupId is shown and the loop stops. If none matches, nothing is shown.
                        for (GroupListResponse.ResultBean bean : response.result) {
                            if (TextUtils.equals(groupId, bean.id)) {
                                getView().refreshGroupInfo(new Groups(bean.id, bean.group_name, bean.group_avatar, bean.created));
                                return;
                            }
                        }
                    }
                }));
    }

    /**
     * Shows the members; the dissolve button appears when the signed-in user created the group.
     */
    public void loadGroupMembers(String groupId) {
        addSubscription(ParentsApi.queryGroupUsers(new QueryGroupUserParams.Builder().groupId(groupId).build())
                .subscribe(new ApiSubscriber<QueryGroupUserResponse>() {
                    @Override
                    public void onSuccess(QueryGroupUserResponse response) {
                        // A missing user list is passed as an empty list, so the view always gets
                        // a list.
                        getView().refreshGroupMember(response.result.users == null
                                ? new ArrayList<GroupMember>() : response.result.users);
                        // Only the creator sees the dissolve button. For example, if the signed-in
                        // id is "7" and creator_id is "7", displayDissolveBtn is called, and if
                        // creator_id is "9" it is not.
                        if (TextUtils.equals(UserSession.getUserId(), response.result.creator_id)) {
                            getView().displayDissolveBtn();
                        }
                    }
                }));
    }

    /**
     * userId and memberId are sent as separate fields. groupId is final so the success handler can
     * reload that group's members.
     */
    public void removeMember(final String groupId, String userId, String memberId) {
        getView().processingDialog();
        addSubscription(ParentsApi.quitGroup(new QuitGroupParams.Builder()
                .groupId(groupId)
                .userId(userId)
                .memberId(memberId)
                .build())
                .subscribe(new ApiSubscriber<QuitGroupResponse>() {
                    @Override
                    public void onSuccess(QuitGroupResponse response) {
                        // The members are fetched again so the list shows the server's state after
                        // the removal.
                        loadGroupMembers(groupId);
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }
                }));
    }

    public void dissolveGroup(String groupId) {
        getView().processingDialog();
        addSubscription(ParentsApi.dissolveGroup(new DissolveGroupParams.Builder()
                .groupId(groupId)
                .userId(UserSession.getUserId())
                .build())
                .subscribe(new ApiSubscriber<DissolveGroupResponse>() {
                    @Override
                    public void onSuccess(DissolveGroupResponse response) {
                        // Once the group is dissolved its settings no longer apply, so the view is
                        // asked to close its activity.
                        getView().finishActivity();
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }
                }));
    }
}
