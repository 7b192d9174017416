/*
 * Hosts two child fragments in one container, the conversation list and the contacts, and switches
 * tabs by showing one and hiding the other, so neither is rebuilt on each switch. onViewCreated
 * reuses children that the child manager finds by tag, or adds new ones, and then showTab(false)
 * opens on the conversations. showTab makes the visible fragment and the two label colours agree.
 * The create-group button empties the shared selection in SelectedMembers before it opens the
 * organisation picker.
 */
package com.renteto.parents.x.im.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.im.cache.SelectedMembers;
import com.renteto.parents.x.im.ui.activity.OrganizationSelectActivity;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * The message tab: the chats (the kit's conversation list) and the contacts, one at a time, and
 * "发起群聊", which starts picking the members of a new group from the organisation.
 */
public class MessageCenterFragment extends Fragment implements View.OnClickListener {
    /**
     * Both children live in R.id.im_message_content and are told apart by the tags
     * "im_conversations" and "im_contacts".
     */
    private Fragment conversations;
    private Fragment contacts;
    private TextView tabConversations;
    private TextView tabContacts;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_im_message_center, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabConversations = (TextView) view.findViewById(R.id.tv_im_tab_conversations);
        tabContacts = (TextView) view.findViewById(R.id.tv_im_tab_contacts);
        tabConversations.setOnClickListener(this);
        tabContacts.setOnClickListener(this);
        view.findViewById(R.id.tv_im_create_group).setOnClickListener(this);
        // Looking the children up by tag first means that when the fragment is re-created, the
        // children the manager restored are reused and no second copy is stacked on them.
        conversations = getChildFragmentManager().findFragmentByTag("im_conversations");
        contacts = getChildFragmentManager().findFragmentByTag("im_contacts");
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (conversations == null) {
            conversations = new ConversationListFragment();
            transaction.add(R.id.im_message_content, conversations, "im_conversations");
        }
        if (contacts == null) {
            contacts = new ContactsFragment();
            // Contacts is added hidden, so on a first start only the conversation list shows.
            transaction.add(R.id.im_message_content, contacts, "im_contacts").hide(contacts);
        }
        // The commit runs at once so that showTab, called next, finds both children attached when
        // it shows and hides them.
        transaction.commitNowAllowingStateLoss();
        showTab(false);
    }

    private void showTab(boolean showContacts) {
        getChildFragmentManager().beginTransaction()
                .show(showContacts ? contacts : conversations)
                .hide(showContacts ? conversations : contacts)
                .commitNowAllowingStateLoss();
        // Hiding does not change the user-visible hint, so the contacts fragment is told directly
        // whether it is the current tab.
        contacts.setUserVisibleHint(showContacts);
        // The current tab's label is drawn red, rgb(202, 39, 41), and the other gray.
        tabConversations.setTextColor(showContacts ? Color.GRAY : Color.rgb(202, 39, 41));
        tabContacts.setTextColor(showContacts ? Color.rgb(202, 39, 41) : Color.GRAY);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_im_tab_conversations) {
            showTab(false);
        } else if (v.getId() == R.id.tv_im_tab_contacts) {
            showTab(true);
        } else if (v.getId() == R.id.tv_im_create_group) {
            // A new pick starts empty.
            SelectedMembers.selectedFriends.clear();
            OrganizationSelectActivity.startFrom(getActivity(), "选择群成员");
        }
    }
}
