// Stand-in for RongCloud IMKit (not served by Maven Central): the conversations that have
// messages, pinned ones first: title (else the user's or group's name from the app's providers),
// latest message and the number of unread messages. A tap opens the chat.
package io.rong.imkit.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.List;

/**
 * While resumed, rebuilds a scrolling list from getConversationList on every RongIM change, with a
 * placeholder when there are none. Each row shows a name (the title, else the user's or group's
 * name, else the target id), the latest message summary and any nonzero unread count. A tap starts
 * that conversation under the shown name.
 */
public class ConversationListFragment extends Fragment {

    private LinearLayout list;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getActivity());
        list = new LinearLayout(getActivity());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        return scroll;
    }

    @Override
    public void onResume() {
        super.onResume();
        RongIM.getInstance().addChangeObserver(refresh);
        refresh();
    }

    @Override
    public void onPause() {
        RongIM.getInstance().removeChangeObserver(refresh);
        super.onPause();
    }

    private void refresh() {
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                list.removeAllViews();
                if (conversations.isEmpty()) {
                    TextView empty = new TextView(getActivity());
                    empty.setText("暂无会话");
                    list.addView(empty);
                }
                for (Conversation conversation : conversations) {
                    list.addView(row(conversation));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private View row(final Conversation conversation) {
        String title = conversation.getConversationTitle();
        if (TextUtils.isEmpty(title) && conversation.getConversationType() == Conversation.ConversationType.PRIVATE) {
            UserInfo info = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            title = info != null ? info.getName() : null;
        } else if (TextUtils.isEmpty(title)) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            title = group != null ? group.getName() : null;
        }
        final String shown = TextUtils.isEmpty(title) ? conversation.getTargetId() : title;
        LinearLayout row = new LinearLayout(getActivity());
        row.setPadding(24, 16, 24, 16);
        TextView text = new TextView(getActivity());
        text.setText(shown + "\n" + ConversationFragment.summary(conversation.getLatestMessage().getContent()));
        row.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        if (conversation.getUnreadMessageCount() > 0) {
            TextView unread = new TextView(getActivity());
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            row.addView(unread);
        }
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                        conversation.getTargetId(), shown, null);
            }
        });
        return row;
    }
}
