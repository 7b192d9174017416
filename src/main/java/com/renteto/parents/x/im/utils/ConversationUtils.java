package com.renteto.parents.x.im.utils;

import android.content.Context;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * The per-conversation switches of the chat settings screens.
 */
public class ConversationUtils {

    public static void setConversationTop(Context context, Conversation.ConversationType type, String targetId, boolean top) {
        RongIM.getInstance().setConversationToTop(type, targetId, top);
    }

    /**
     * doNotDisturb true mutes the conversation, false lets it notify again.
     */
    public static void setDoNotDisturb(Context context, Conversation.ConversationType type, String targetId, boolean doNotDisturb) {
        RongIM.getInstance().setConversationNotificationStatus(type, targetId, doNotDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY);
    }
}
