/*
 * Registers the app's handlers with the chat kit in init, which must run before getContext returns
 * anything but null. The user and group providers always return null and start a server request
 * instead; when the request succeeds the answer is pushed into the kit's cache with
 * refreshUserInfoCache or refreshGroupInfoCache. Two shared maps tie the parts together: loading
 * holds the requests in flight, and userTypes holds the user types that the portrait tap handler
 * reads. A portrait tap therefore opens a page only after that user's info has been loaded once.
 */
package com.renteto.parents.x.im.utils;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.GetUserInfoParams;
import com.renteto.parents.api.params.GroupListParams;
import com.renteto.parents.api.response.GetUserInfoResponse;
import com.renteto.parents.api.response.GroupListResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.MessageCountEvent;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.activity.CourseDetailWebActivity;
import com.renteto.parents.x.im.ui.activity.StudentDetailWebActivity;
import com.renteto.parents.x.im.ui.activity.TeacherHomePageActivity;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The application context the chat part works with, and the app's answers to the chat kit: the
 * name and picture of a chat user or group (from the server), the unread count for the message badge
 * (MessageCountEvent), and what a tap in a chat opens (a teacher's home page or a parent's student
 * page for a portrait, the course page for a course card).
 */
public class SealAppContext {
    /**
     * Application context taken in init; it stays null until init has run.
     */
    private static Context context;
    /** User type ("1" parent, "2" teacher, "3" staff) of each chat user whose info was loaded. */
    private static final Map<String, String> userTypes = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Keys of the requests now in flight. A user is keyed by its id and a group by "group/" plus
     * its id, so a group whose id matches a user id is still fetched.
     */
    private static final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Takes getApplicationContext so the static field holds no activity.
     */
    public static void init(Context context) {
        SealAppContext.context = context.getApplicationContext();
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // Nothing is known yet, so the kit gets null now and receives the user later
                // through refreshUserInfoCache in loadUserInfo.
                loadUserInfo(userId);
                return null;
            }
        }, true);
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String groupId) {
                loadGroupInfo(groupId);
                return null;
            }
        }, true);
        // Only private and group conversations count toward the badge.
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                // The count goes into the static field before the post, so subscribers read it
                // from MessageCountEvent.count rather than from the event object.
                MessageCountEvent.count = count;
                RxBus.post(new MessageCountEvent());
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        RongIM.setConversationBehaviorListener(new RongIM.ConversationBehaviorListener() {
            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId) {
                // The type is null for a user whose info has not been loaded, and then neither
                // branch matches.
                String userType = userTypes.get(user.getUserId());
                if ("2".equals(userType)) {
                    String param = new Gson().toJson(new TeacherDetailEntity(user.getUserId(), ApiClientConfig.getMerchantId()));
                    TeacherHomePageActivity.startFrom(context, ApiConfig.baseUrl + "view/IM/teacher.html?page_param=" + param + IMUtils.getUrlParams(), true);
                    return true;
                }
                if ("1".equals(userType)) {
                    // The page parameter is a small JSON object; for user "42" it is
                    // {"parent_id":"42"}, followed by "&merchant_id=..." from getUrlParams.
                    String param = new Gson().toJson(Collections.singletonMap("parent_id", user.getUserId()));
                    StudentDetailWebActivity.startFrom(context, ApiConfig.baseUrl + "view/IM/studentParticulars.html?page_param=" + param + IMUtils.getUrlParams(), true);
                    return true;
                }
                // Returning false leaves the tap to the chat kit, which also happens for staff
                // ("3") and for unknown users.
                return false;
            }

            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                if (message.getContent() instanceof RichContentMessage) {
                    // The card's extra string is handed unchanged to the course page.
                    CourseDetailWebActivity.startFrom(context, ((RichContentMessage) message.getContent()).getExtra());
                    return true;
                }
                return false;
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    private static void loadUserInfo(final String userId) {
        // A request already running for this user is not sent again, because add returns false.
        if (!loading.add(userId)) return;
        ParentsApi.getUserInfo(new GetUserInfoParams(userId)).subscribe(new ApiSubscriber<GetUserInfoResponse>() {
            @Override
            public void onSuccess(GetUserInfoResponse response) {
                GetUserInfoResponse.ResultBean user = response.result;
                // The type is recorded before the cache refresh, so a later portrait tap can
                // choose the page to open.
                userTypes.put(userId, user.user_type);
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId,
                        IMUtils.buildDisplayName(user.name, user.phone, user.user_type),
                        Uri.parse(IMUtils.getAvatarUrl(user.avatar))));
            }

            @Override
            public void onError(String msg) {
            }

            @Override
            public void onFinish() {
                // The key is freed here and not in onSuccess, so the id can be requested again
                // later.
                loading.remove(userId);
            }
        });
    }

    private static void loadGroupInfo(final String groupId) {
        if (!loading.add("group/" + groupId)) return;
        // Asks for the signed-in user's groups, narrowed to this group id.
        ParentsApi.getGroupList(new GroupListParams.Builder().userId(UserSession.getUserId()).groupId(groupId).build())
                .subscribe(new ApiSubscriber<GroupListResponse>() {
                    @Override
                    public void onSuccess(GroupListResponse response) {
                        for (GroupListResponse.ResultBean group : response.result) {
                            // Only the entry whose id matches is cached. When the list has no
                            // match, the kit's group info is not updated.
                            if (groupId.equals(group.id)) {
                                RongIM.getInstance().refreshGroupInfoCache(new Group(group.id, group.group_name,
                                        Uri.parse(IMUtils.getAvatarUrl(group.group_avatar))));
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }

                    @Override
                    public void onFinish() {
                        loading.remove("group/" + groupId);
                    }
                });
    }
}
