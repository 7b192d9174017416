/*
 * loadUserInfo fetches one user by id and hands the view a Friend built from the reply.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.x.im.ui.view.FriendSettingView;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Loads the chat partner's name, picture and user type.
 */
public class FriendSettingPresenter extends BasePresenter<FriendSettingView> {

    public void loadUserInfo(final String userId) {
        addSubscription(ParentsApi.getUserInfo(new GetUserInfoParams(userId))
                .subscribe(new ApiSubscriber<GetUserInfoResponse>() {
                    @Override
                    public void onSuccess(GetUserInfoResponse response) {
                        GetUserInfoResponse.ResultBean user = response.result;
                        // The Friend takes the requested userId rather than an id from the reply.
                        // Phone, name and user type come from the reply, and the avatar is turned
                        // into a URL by IMUtils.getAvatarUrl. The other fields stay null.
                        getView().refreshUserInfo(new Friend(userId, user.phone, user.name,
                                IMUtils.getAvatarUrl(user.avatar), null, null, null, user.user_type, null));
                    }
                }));
    }
}
