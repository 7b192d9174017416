package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetRongTokenParams;
import com.renteto.parents.api.response.GetRongTokenResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.events.LoginSuccessEvent;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;
import rx.Subscription;
import rx.functions.Action1;

/**
 * Puts the signed-in parent online in the chat: asks the server for the parent's chat token and
 * connects with it, at start-up with a kept session and after each login, and tells the chat kit
 * who the parent is, so that the parent's own messages carry the right name and picture.
 */
public class RongCloudHelper {
    private static final String TAG = "RongCloudHelper";
    private static Subscription loginSubscription;
    private static boolean connecting;

    public static void init(Context context) {
        connecting = false;
        if (loginSubscription != null) loginSubscription.unsubscribe();
        loginSubscription = RxBus.observe(LoginSuccessEvent.class).subscribe(new Action1<LoginSuccessEvent>() {
            @Override
            public void call(LoginSuccessEvent event) {
                connect();
            }
        });
        connect();
    }

    /**
     * Connects as the signed-in parent; does nothing when nobody is signed in, a connection is
     * being made, or the chat is already online as this parent.
     */
    public static void connect() {
        if (!UserSession.isLoggedIn() || connecting
                || UserSession.getUserId().equals(RongIM.getInstance().getCurrentUserId())) return;
        connecting = true;
        final UserInfo me = new UserInfo(UserSession.getParentId(),
                IMUtils.buildDisplayName(UserSession.getName(), UserSession.getPhone(), "1"),
                Uri.parse(IMUtils.getAvatarUrl(UserSession.getAvatar())));
        ParentsApi.getRongToken(new GetRongTokenParams.Builder().userId(me.getUserId()).userName(me.getName())
                .userAvatar(me.getPortraitUri().toString()).build())
                .subscribe(new ApiSubscriber<GetRongTokenResponse>() {
                    @Override
                    public void onSuccess(GetRongTokenResponse response) {
                        RongIM.connect(response.result.token, new RongIMClient.ConnectCallback() {
                            @Override
                            public void onSuccess(String userId) {
                                RongIM.getInstance().setCurrentUserInfo(me);
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.w(TAG, "connect failed: " + errorCode);
                            }

                            @Override
                            public void onTokenIncorrect() {
                                Log.w(TAG, "the chat refused the token");
                            }
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        Log.w(TAG, "no chat token: " + msg);
                    }

                    @Override
                    public void onFinish() {
                        connecting = false;
                    }
                });
    }
}
