// Stand-in for RongCloud IMKit (not served by Maven Central): the chat of the conversation that
// the hosting screen was opened for ("rong://<package>/conversation/<type>?targetId=..."): its
// messages, each under the sender's name, and the input bar. A tap on a name is a tap on the
// sender's portrait, a tap on a message a tap on the message; both go to the app's
// ConversationBehaviorListener. While the chat shows, its messages arrive read.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.List;
import java.util.Locale;

/**
 * Reads the conversation type and targetId from the hosting activity's intent data, then shows up
 * to the latest 100 messages above a RongExtension. Each message shows the sender's name, or the
 * user id when no info is known, over its summary. Between onResume and onPause it listens for
 * RongIM changes and marks itself the open conversation, so messages arriving here add no unread
 * count. Results of plugin screens go back to the extension.
 */
public class ConversationFragment extends Fragment {

    private Conversation.ConversationType type;
    private String targetId;
    private LinearLayout messageList;
    private RongExtension extension;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Uri uri = getActivity().getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getActivity());
        messageList = new LinearLayout(getActivity());
        messageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(messageList);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        extension = new RongExtension(this, type, targetId);
        root.addView(extension);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeObserver(refresh);
        RongIM.getInstance().setOpenConversation(type, targetId);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().setOpenConversation(null, null);
        RongIM.getInstance().removeChangeObserver(refresh);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        extension.onActivityPluginResult(requestCode, resultCode, data);
    }

    /** What a message shows in a chat or a conversation list. */
    public static String summary(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        if (content instanceof RichContentMessage) {
            RichContentMessage card = (RichContentMessage) content;
            return "[" + card.getTitle() + "] " + card.getContent();
        }
        return "";
    }

    private void refresh() {
        RongIM.getInstance().getLatestMessages(type, targetId, 100, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                messageList.removeAllViews();
                for (Message message : messages) {
                    messageList.addView(row(message));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private View row(final Message message) {
        LinearLayout row = new LinearLayout(getActivity());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 12, 24, 12);
        UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
        final UserInfo sender = info != null ? info : new UserInfo(message.getSenderUserId(), message.getSenderUserId(), null);
        TextView name = new TextView(getActivity());
        name.setText(sender.getName());
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    listener.onUserPortraitClick(getActivity(), type, sender, targetId);
                }
            }
        });
        TextView content = new TextView(getActivity());
        content.setText(summary(message.getContent()));
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.ConversationBehaviorListener listener = RongIM.getInstance().getConversationBehaviorListener();
                if (listener != null) {
                    listener.onMessageClick(getActivity(), v, message);
                }
            }
        });
        row.addView(name);
        row.addView(content);
        return row;
    }
}
