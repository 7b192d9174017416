/*
 * createGroup builds one request from the signed-in user's id, the group name and each chosen
 * friend's id, and shows the processing dialog while it runs. On success the result's id, name,
 * avatar and creation value become a Groups, which the view uses to open the group's chat.
 * onFinish closes the dialog.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.params.CreateGroupParams;
import com.renteto.parents.api.response.CreateGroupResponse;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.List;

/**
 * Creates a group of the signed-in user and the chosen friends, then opens its chat.
 */
public class CreateGroupPresenter extends BasePresenter<CreateGroupView> {

    public void createGroup(String groupName, List<Friend> friends) {
        CreateGroupParams.Builder builder = new CreateGroupParams.Builder()
                .userId(UserSession.getUserId())
                .groupName(groupName);
        // Each friend adds one memberId to the builder. The creator goes in as userId, not as a
        // member, and an empty list still sends the request with no members.
        for (Friend friend : friends) {
            builder.memberId(friend.getId());
        }
        getView().processingDialog();
        addSubscription(ParentsApi.createGroup(builder.build())
                .subscribe(new ApiSubscriber<CreateGroupResponse>() {
                    @Override
                    public void onSuccess(CreateGroupResponse response) {
                        getView().toGroupConversation(new Groups(response.result.id, response.result.group_name,
                                response.result.group_avatar, response.result.created));
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }
                }));
    }
}
