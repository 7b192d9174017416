// Stand-in for RongCloud IMKit (not served by Maven Central): the IM entry point. connect takes a
// token that RongCloud (the stand-in service) issued to the app's backend and puts this client
// online as the token's user, taking this phone's previous user offline. Conversations (pinned and
// notification state, latest message, unread count), their messages and the user infos are kept in
// memory for this process, apart for each user who was online here. Incoming messages
// are handled on the main thread and handed to the listeners the app registered; the unread
// observers hear the new total whenever it may have changed. startConversation records the
// conversation and opens the chat screen if the app has one for the
// "rong://<package>/conversation/<type>" address.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongCloud;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    /** Answers the name and picture of a user the kit has none for (null: not known yet). */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    /** Answers the name and picture of a group the kit has none for (null: not known yet). */
    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    /** Taps in a chat; returning true means the app handled it. */
    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);
    }

    /** What the kit keeps for one user: the user infos, conversations and messages they saw. */
    private static final class Account {
        final Map<String, UserInfo> userInfoCache = new HashMap<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
    }

    private static final RongIM INSTANCE = new RongIM();

    private Context context;
    private String appKey;
    private boolean messageAttachedUserInfo;
    private List<Conversation.ConversationType> readReceiptTypes;
    private UserInfo currentUserInfo;
    private String currentUserId;
    private UserInfoProvider userInfoProvider;
    private GroupInfoProvider groupInfoProvider;
    private ConversationBehaviorListener behaviorListener;
    private RongIMClient.OnReceiveMessageListener receiveListener;
    private String openConversation;
    private final Map<String, Group> groupInfoCache = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<IUnReadMessageObserver, List<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();
    private final List<Runnable> changeObservers = new ArrayList<>();

    /** Starts the kit for this process: nothing is kept from before (this stand-in stores nothing). */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
        if (INSTANCE.currentUserId != null) {
            RongCloud.offline(INSTANCE.currentUserId);
        }
        INSTANCE.currentUserId = null;
        INSTANCE.openConversation = null;
        INSTANCE.groupInfoCache.clear();
        INSTANCE.accounts.clear();
        INSTANCE.unreadObservers.clear();
        INSTANCE.changeObservers.clear();
    }

    public static void init(Context context, String appKey) {
        init(context);
        INSTANCE.appKey = appKey;
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /** Goes online as the user the token was issued for, the previous user going offline; an unknown token is refused. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        final String userId = RongCloud.userOf(token);
        if (userId == null) {
            callback.onTokenIncorrect();
            return;
        }
        if (INSTANCE.currentUserId != null) {
            RongCloud.offline(INSTANCE.currentUserId);
        }
        INSTANCE.currentUserId = userId;
        INSTANCE.changed();
        RongCloud.online(userId, new RongCloud.Client() {
            @Override
            public void deliver(final Message message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (userId.equals(INSTANCE.currentUserId)) {
                            INSTANCE.receive(message);
                        }
                    }
                });
            }
        });
        callback.onSuccess(userId);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        INSTANCE.userInfoProvider = provider;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        INSTANCE.groupInfoProvider = provider;
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        INSTANCE.behaviorListener = listener;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptTypes = Arrays.asList(types);
    }

    /** What the kit keeps for the user online now (before connect: for nobody). */
    private Account account() {
        Account account = accounts.get(currentUserId);
        if (account == null) {
            account = new Account();
            accounts.put(currentUserId, account);
        }
        return account;
    }

    /** The user this client is online as; null before connect. */
    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null) {
            account().userInfoCache.put(userInfo.getUserId(), userInfo);
            changed();
        }
    }

    /** The cached user info, else what the app's provider answers (null while it is loading). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = account().userInfoCache.get(userId);
        if (info == null && userInfoProvider != null) {
            info = userInfoProvider.getUserInfo(userId);
            if (info != null) {
                account().userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void refreshGroupInfoCache(Group group) {
        if (group != null) {
            groupInfoCache.put(group.getId(), group);
            changed();
        }
    }

    /** The cached group, else what the app's provider answers (null while it is loading). */
    public Group getGroupInfo(String groupId) {
        Group group = groupInfoCache.get(groupId);
        if (group == null && groupInfoProvider != null) {
            group = groupInfoProvider.getGroupInfo(groupId);
            if (group != null) {
                groupInfoCache.put(groupId, group);
            }
        }
        return group;
    }

    public ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        unreadObservers.put(observer, Arrays.asList(types));
        observer.onCountChanged(unreadCount(unreadObservers.get(observer)));
    }

    /** Kit screens: called after anything a screen shows has changed. */
    public void addChangeObserver(Runnable observer) {
        changeObservers.add(observer);
    }

    public void removeChangeObserver(Runnable observer) {
        changeObservers.remove(observer);
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Conversation conversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = account().conversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = new Conversation(type, targetId);
            account().conversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    private List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<Message> list = account().messages.get(key(type, targetId));
        if (list == null) {
            list = new ArrayList<>();
            account().messages.put(key(type, targetId), list);
        }
        return list;
    }

    private int unreadCount(List<Conversation.ConversationType> types) {
        int count = 0;
        for (Conversation conversation : account().conversations.values()) {
            if (types.isEmpty() || types.contains(conversation.getConversationType())) {
                count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    private void changed() {
        for (Map.Entry<IUnReadMessageObserver, List<Conversation.ConversationType>> e : unreadObservers.entrySet()) {
            e.getKey().onCountChanged(unreadCount(e.getValue()));
        }
        for (Runnable observer : new ArrayList<>(changeObservers)) {
            observer.run();
        }
    }

    private void receive(Message message) {
        messages(message.getConversationType(), message.getTargetId()).add(message);
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId());
        conversation.setLatestMessage(message);
        if (!key(message.getConversationType(), message.getTargetId()).equals(openConversation)) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        if (receiveListener != null) {
            receiveListener.onReceived(message, 0);
        }
        changed();
    }

    /** Sends as the connected user; the other side's client (a group's: its members') gets it through RongCloud. */
    public void sendMessage(Message message, String pushContent, String pushData, RongIMClient.ResultCallback<Message> callback) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE);
            return;
        }
        message.setSenderUserId(currentUserId);
        message.setSentTime(System.currentTimeMillis());
        messages(message.getConversationType(), message.getTargetId()).add(message);
        conversation(message.getConversationType(), message.getTargetId()).setLatestMessage(message);
        RongCloud.publish(currentUserId, message.getConversationType(), message.getTargetId(),
                message.getConversationType() == Conversation.ConversationType.PRIVATE
                        ? Collections.singletonList(message.getTargetId()) : RongCloud.members(message.getTargetId()),
                false, message.getContent());
        changed();
        callback.onSuccess(message);
    }

    /** The last count messages of the conversation, oldest first. */
    public void getLatestMessages(Conversation.ConversationType type, String targetId, int count,
                                  RongIMClient.ResultCallback<List<Message>> callback) {
        List<Message> list = messages(type, targetId);
        callback.onSuccess(new ArrayList<>(list.subList(Math.max(0, list.size() - count), list.size())));
    }

    /** Conversations with messages, pinned ones first, then the latest message first. */
    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : account().conversations.values()) {
            if (conversation.getLatestMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                if (a.isTop() != b.isTop()) {
                    return a.isTop() ? -1 : 1;
                }
                return Long.compare(b.getLatestMessage().getSentTime(), a.getLatestMessage().getSentTime());
            }
        });
        callback.onSuccess(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        conversation(type, targetId).setUnreadMessageCount(0);
        changed();
    }

    /** Kit chat screen: the conversation shown now (null: none), whose messages arrive read. */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        openConversation = type == null ? null : key(type, targetId);
        if (type != null) {
            clearMessagesUnreadStatus(type, targetId);
        }
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId,
                                  String title, Bundle extras) {
        conversation(type, targetId).setConversationTitle(title);
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /** Answers the conversation, or null when there has been none with targetId. */
    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        callback.onSuccess(account().conversations.get(key(type, targetId)));
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = account().conversations.get(key(type, targetId));
        callback.onSuccess(conversation != null ? conversation.getNotificationStatus()
                : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top) {
        conversation(type, targetId).setTop(top);
        changed();
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status) {
        conversation(type, targetId).setNotificationStatus(status);
    }
}
