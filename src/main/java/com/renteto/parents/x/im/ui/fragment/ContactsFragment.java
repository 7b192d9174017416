/*
 * Shows the user's contacts in a pull-to-refresh list with a header row linking to groups and the
 * organization screen. Cached friends from the local database are shown first, then the presenter
 * loads the server list. The server result replaces the cache through fillContacts. A tap opens a
 * private chat, and a long press asks before asking the presenter to remove a contact. The
 * presenter is created in onAttach, before onCreateView uses it.
 */
package com.renteto.parents.x.im.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.FriendHelper;
import com.renteto.parents.api.response.MyAcquaintancesResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.activity.GroupListActivity;
import com.renteto.parents.x.im.ui.activity.OrganizationActivity;
import com.renteto.parents.x.im.ui.adapter.FriendListAdapter;
import com.renteto.parents.x.im.ui.presenter.ContactsPresenter;
import com.renteto.parents.x.im.ui.view.ContactsView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:联系人列表
 */

public class ContactsFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, ContactsView {
    /**
     * Root view inflated in onCreateView; initViews looks up children from it.
     */
    private View view;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ContactsPresenter _presenter;
    private FriendHelper friendHelper;
    private FriendListAdapter mFriendListAdapter;
    private ListView swipe_target;
    /**
     * Friends currently shown; list position p maps to index p - 1 because the header is position
     * 0.
     */
    private List<Friend> friends;
    private View mHeadView;
    private TextView tv_organization;
    private LinearLayout ll_tip;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViews must run before initDatas, because initDatas fills the adapter created there.
        view = inflater.inflate(R.layout.fragment_contacts, container, false);
        initViews();
        initDatas();
        return view;
    }


    private void initViews() {
        swipe_target = (ListView) view.findViewById(R.id.swipe_target);
        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipeToLoadLayout);
        // Only pull-to-refresh is used; the contact list is loaded whole, not paged.
        swipeToLoadLayout.setLoadMoreEnabled(false);

        mHeadView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contact_list_header, null);
        RelativeLayout rl_groups = (RelativeLayout) mHeadView.findViewById(R.id.re_groups);
        RelativeLayout rl_organization = (RelativeLayout) mHeadView.findViewById(R.id.rl_organization);
        LinearLayout ll_organization = (LinearLayout) mHeadView.findViewById(R.id.ll_organization);
        ll_tip=(LinearLayout)mHeadView.findViewById(R.id.ll_tip);

        // The organization entry is hidden, so only the groups row and tip are visible in the
        // header.
        ll_organization.setVisibility(View.GONE);
        tv_organization = (TextView) mHeadView.findViewById(R.id.tv_organization);
        rl_groups.setOnClickListener(this);
        rl_organization.setOnClickListener(this);

        // The header is added before setAdapter, which older ListView versions require, and it
        // shifts every friend row down by one.
        swipe_target.addHeaderView(mHeadView);
        // Starts with no data; initDatas supplies the cached list right after.
        mFriendListAdapter = new FriendListAdapter(getActivity(), null);
        swipe_target.setAdapter(mFriendListAdapter);
        swipe_target.setOnItemClickListener(this);
        swipe_target.setOnItemLongClickListener(this);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the whole list for the signed-in user; refreshCompleted stops
                // the spinner.
                _presenter.loadContacts(UserSession.getUserId());
            }
        });


    }

    private void initDatas() {
        friendHelper = DbTools.getFriendHelper();
        // The cached list is shown immediately so the screen is not empty while the network load
        // runs.
        friends = friendHelper.queryAll();
        mFriendListAdapter.setFriends(friends);
        _presenter.loadContacts(UserSession.getUserId());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreateView because onAttach runs first, and initViews and
        // initDatas already call the presenter.
        _presenter = new ContactsPresenter();
        _presenter.attachView(this);
    }

    @Override
    public void fillContacts(MyAcquaintancesResponse response) {
        // A new list replaces the field, so later clicks index the freshly loaded friends.
        friends = new ArrayList<>();
        if (response.result != null && response.result.size() >0) {
            for (MyAcquaintancesResponse.ResultDatas resultDatas : response.result) {
                // Each server entry becomes a Friend with empty strings in two slots and a fixed
                // "2".
                Friend friend = new Friend(resultDatas.toUserId, "", resultDatas.toUserName, resultDatas.toUserAvatar, resultDatas.toUserRemarkName, "", "2",resultDatas.user_type,resultDatas.merchant_id);
                friends.add(friend);
            }
            // The cache is cleared before saving, so it mirrors the latest server list exactly.
            friendHelper.deleteAll();
            friendHelper.save(friends);
            mFriendListAdapter.setFriends(friends);
        } else {
            // An empty or missing result clears the cache and shows an empty list.
            friendHelper.deleteAll();
            mFriendListAdapter.setFriends(friends);
        }
    }

    @Override
    public void refreshContacts(String id, String targetName, String type) {
        // Only the first friend with a matching id is changed, and only for type "2" with a
        // non-empty name; the adapter is refreshed even when nothing matched.
        if (friends != null) {
            int n = 0;
            for (Friend friend : friends) {
                if (TextUtils.equals(id, friend.getId())) {
                    if ("2".equals(type) && !TextUtils.isEmpty(targetName)) {
                        friends.get(n).setDisplayName(targetName);
                    }
                    break;
                }
                n++;
            }
            mFriendListAdapter.setFriends(friends);
        }
    }

    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.re_groups) {
            GroupListActivity.startFrom(visitActivity());
        } else if (v.getId() == R.id.rl_organization) {
            OrganizationActivity.startFrom(visitActivity(),tv_organization.getText().toString(),false);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header; for example, position 3 opens friends.get(2).
        if (position != 0) {
            Friend friend = friends.get(position - 1);
            Bundle bundle = new Bundle();
            bundle.putParcelable("FRIEND",friend);
            // The Friend travels in the bundle under "FRIEND" for the conversation screen.
            RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(),bundle);
        }
    }

    private TipDialog simpleTipDialog;
    // List position of the contact the reused dialog currently asks about
    private int pendingDeletePosition;

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // Long-pressing the header does nothing but is still consumed.
        if (position != 0) {
            // Stored in a field because the dialog and its listener are built once and reused, so
            // the confirm handler must read the latest position, not the one from the first press.
            pendingDeletePosition = position;
            if (simpleTipDialog == null) {
                simpleTipDialog = new TipDialog.Builder().setContext(visitActivity())
                        .setMessage("是否删除该常用联系人").setPositiveText("是").setNegativeText("否")
                        .setListener(new TipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // Converts the list position to a friend index the same way as
                                // onItemClick.
                                _presenter.removeContact(UserSession.getUserId(), friends.get(pendingDeletePosition - 1).getId(), "1");
                                dialog.dismiss();
                            }
                        }).build();
            }
            simpleTipDialog.show();
        }
        // Returning true consumes the long press so onItemClick does not also fire.
        return true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The root view is hidden while the fragment is not the visible page.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String host() {
        return null;
    }

    @Override
    public void toastMsg(@NonNull String msg) {

    }

    @Override
    public void toastMsg(int msgId) {

    }

    @Override
    public void processingDialog() {

    }

    @Override
    public void processingDialog(int msgId) {

    }

    @Override
    public void dismissProcessingDialog() {

    }

    @Override
    public Activity visitActivity() {
        // Returns null when the fragment is not attached to an activity.
        return getActivity();
    }
}
