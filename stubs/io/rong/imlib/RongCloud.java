// Stand-in for RongCloud's own service, which the real SDK reaches over the network. It issues a
// user's token to the app's backend (the server API the backend calls when the app asks it for a
// token), tells which user a token belongs to when a client connects, and passes each published
// message on to the clients of its receivers that are online in this process; a receiver who is
// offline gets it when their client connects again. It keeps each group's members as the backend
// tells it (groups made, left and dismissed), to whom a group message goes.
package io.rong.imlib;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class RongCloud {

    /** A connected client: takes the messages meant for its user. */
    public interface Client {
        void deliver(Message message);
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, String> owners = new HashMap<>();
    private static final Map<String, Client> online = new HashMap<>();
    private static final Map<String, List<Message>> offline = new HashMap<>();
    private static final Map<String, Set<String>> groups = new HashMap<>();

    private RongCloud() {
    }

    /** Server API: the token of this user (made on the first request, the same one afterwards). */
    public static synchronized String token(String userId) {
        String token = tokens.get(userId);
        if (token == null) {
            token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()) + "@" + Integer.toHexString(userId.hashCode());
            tokens.put(userId, token);
            owners.put(token, userId);
        }
        return token;
    }

    /** The user a token was issued for; null for a token this service never issued. */
    public static synchronized String userOf(String token) {
        return token == null ? null : owners.get(token);
    }

    /** Server API: the group groupId is made with these members (a group made again gets them anew). */
    public static synchronized void createGroup(String groupId, Collection<String> members) {
        groups.put(groupId, new LinkedHashSet<>(members));
    }

    /** Server API: the user leaves the group. */
    public static synchronized void quitGroup(String groupId, String userId) {
        Set<String> members = groups.get(groupId);
        if (members != null) {
            members.remove(userId);
        }
    }

    /** Server API: the group is gone, and its members with it. */
    public static synchronized void dismissGroup(String groupId) {
        groups.remove(groupId);
    }

    /** The members of the group now; none for a group never made or dismissed. */
    public static synchronized Set<String> members(String groupId) {
        Set<String> members = groups.get(groupId);
        return members != null ? new LinkedHashSet<>(members) : new LinkedHashSet<String>();
    }

    public static void online(String userId, Client client) {
        List<Message> waiting;
        synchronized (RongCloud.class) {
            online.put(userId, client);
            waiting = offline.remove(userId);
        }
        if (waiting != null) {
            for (Message message : waiting) {
                client.deliver(message);
            }
        }
    }

    public static synchronized void offline(String userId) {
        online.remove(userId);
    }

    /**
     * Server API: publishes a message of the kind objectName ("RC:TxtMsg" text, "RC:ImgTextMsg"
     * card) whose fields are the JSON json, as the backend does for its users.
     */
    public static void publish(String fromUserId, Conversation.ConversationType type, String targetId,
                               Collection<String> receivers, boolean includeSender, String objectName, String json) {
        JsonObject o = new Gson().fromJson(json, JsonObject.class);
        MessageContent content;
        if ("RC:ImgTextMsg".equals(objectName)) {
            RichContentMessage card = RichContentMessage.obtain(text(o, "title"), text(o, "content"), text(o, "imageUri"), text(o, "url"));
            card.setExtra(text(o, "extra"));
            content = card;
        } else {
            content = TextMessage.obtain(text(o, "content"));
        }
        publish(fromUserId, type, targetId, receivers, includeSender, content);
    }

    /**
     * Passes content from fromUserId in the conversation (type, targetId) to the online clients of
     * the receivers, and of the sender too when includeSender is set. A receiver of a private
     * message finds it in the conversation with the sender.
     */
    public static void publish(String fromUserId, Conversation.ConversationType type, String targetId,
                               Collection<String> receivers, boolean includeSender, MessageContent content) {
        Set<String> to = new LinkedHashSet<>(receivers);
        if (includeSender) {
            to.add(fromUserId);
        } else {
            to.remove(fromUserId);
        }
        long now = System.currentTimeMillis();
        for (String user : to) {
            boolean privateToMe = type == Conversation.ConversationType.PRIVATE && !user.equals(fromUserId);
            Message message = Message.obtain(privateToMe ? fromUserId : targetId, type, content);
            message.setSenderUserId(fromUserId);
            message.setSentTime(now);
            Client client;
            synchronized (RongCloud.class) {
                client = online.get(user);
                if (client == null) {
                    if (!offline.containsKey(user)) {
                        offline.put(user, new ArrayList<Message>());
                    }
                    offline.get(user).add(message);
                }
            }
            if (client != null) {
                client.deliver(message);
            }
        }
    }

    private static String text(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }
}
