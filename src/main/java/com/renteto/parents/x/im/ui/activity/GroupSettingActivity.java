/*
 * Shows a group chat's settings screen: a header with avatar, name, creation date, member count
 * and two switches, with the member list below it in a RecyclerView. The data comes from the
 * Groups object in the launch intent. When that object lacks a creation date, it comes from the
 * presenter instead, which calls back refreshGroupInfo and then refreshGroupMember. The two
 * switches read their starting state from RongIM and write changes through ConversationUtils.
 * Tapping another member whose user_type is "2" opens a bottom popup for chatting, viewing a
 * teacher page or removing them. The dissolve button is shown only after the presenter calls
 * displayDissolveBtn, and it asks for confirmation before dissolving.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.adapter.GroupMembersAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.presenter.GroupSettingPresenter;
import com.renteto.parents.x.im.ui.view.GroupSettingView;
import com.renteto.parents.x.im.utils.ConversationUtils;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.im.widget.GroupMemberSettingPop;
import com.renteto.parents.x.im.widget.SwitchButton;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 群聊设置页面
 */

public class GroupSettingActivity extends BaseMvpActivity<GroupSettingView, GroupSettingPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, ItemClickListener, GroupSettingView {

    private RecyclerView rv_members;
    private ImageView iv_back;
    private GroupMembersAdapter adapter;
    private View headView;
    private TextView tv_group_name;
    private TextView tv_group_created;
    private SwitchButton sw_group_notification;
    private SwitchButton sw_group_top;
    /**
     * Null until it is taken from the intent or delivered by refreshGroupInfo; the switch handlers
     * ignore toggles while it is null.
     */
    private Groups groups;
    private ImageView iv_avatar;
    private TipDialog simpleTipDialog;
    private LinearLayout ll_dissolve;
    private Button btn_dissolve;
    private TextView tv_member_count;
    /**
     * Group id from the intent, used for every RongIM and presenter call except the member load in
     * refreshGroupInfo, which uses groups.id.
     */
    private String groupId;
    /**
     * Rebuilt on each qualifying member tap and kept here so displayManagerPopupWindow can show
     * it.
     */
    private GroupMemberSettingPop groupMemberSettingPop;


    /**
     * The groups argument may be partial, because initDatas fetches the full group info whenever
     * its created field is empty.
     */
    public static void startFrom(Activity activity, Groups groups, String groupId) {
        Intent intent = new Intent(activity, GroupSettingActivity.class);
        intent.putExtra("GROUPS", groups);
        intent.putExtra("GROUP_ID", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void beforeSetContentView() {
        super.beforeSetContentView();
        StatusBarUtils.setTranslucentStatus(visitActivity());
    }

    @Override
    protected boolean lightStatusBarMode() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        initViews();
        initDatas();
    }

    private void initViews() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        rv_members = (RecyclerView) findViewById(R.id.rv_members);
        ll_dissolve = (LinearLayout) findViewById(R.id.ll_dissolve);
        // Hidden by default; only displayDissolveBtn makes the dissolve row visible.
        ll_dissolve.setVisibility(View.GONE);
        btn_dissolve = (Button) findViewById(R.id.btn_dissolve);
        btn_dissolve.setOnClickListener(this);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        rv_members.setLayoutManager(layoutManager);
        // Inflated with no parent and handed to the adapter as its header, so every header view is
        // looked up on headView rather than on the activity.
        headView = LayoutInflater.from(visitActivity()).inflate(R.layout.header_group_setting, null);
        iv_avatar = (ImageView) headView.findViewById(R.id.iv_avatar);
        tv_group_name = (TextView) headView.findViewById(R.id.tv_group_name);
        tv_group_created = (TextView) headView.findViewById(R.id.tv_group_created);
        tv_member_count = (TextView) headView.findViewById(R.id.tv_member_count);
        sw_group_notification = (SwitchButton) headView.findViewById(R.id.sw_group_notification);
        sw_group_top = (SwitchButton) headView.findViewById(R.id.sw_group_top);
        sw_group_notification.setOnCheckedChangeListener(this);
        sw_group_top.setOnCheckedChangeListener(this);
        adapter = new GroupMembersAdapter(visitActivity());// 适配器初始化
        adapter.addHeaderView(headView);// 添加HeaderView
        rv_members.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    private void initDatas() {
        groups = getIntent().getParcelableExtra("GROUPS");
        groupId = getIntent().getStringExtra("GROUP_ID");
        // A Groups with a non-empty created value counts as complete, so the header is filled at
        // once and only the members are fetched. Otherwise the whole group info is loaded, and
        // refreshGroupInfo then takes these same steps.
        if(groups!=null&&!TextUtils.isEmpty(groups.created)){
            initHeaderDatas(groups);
            initSwitchButtonStatus();
            _presenter.loadGroupMembers(groupId);
        }else{
            _presenter.loadGroupInfo(groupId);
        }
    }

    /**
     * 初始化会话的消息提示和会话置顶的按钮
     */
    private void initSwitchButtonStatus() {
        // Both RongIM lookups are asynchronous, and both error callbacks are empty, so on failure
        // a switch keeps whatever state it already had.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                setTopState(conversation);
            }

            // Helper inside the callback; a null conversation leaves the top switch unchanged.
            void setTopState(Conversation conversation) {
                if (conversation != null) {
                    sw_group_top.setChecked(conversation.isTop());
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, groupId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                setNotificationState(status);
            }

            void setNotificationState(Conversation.ConversationNotificationStatus status) {
                // The notification switch means "do not disturb": it is checked only for
                // DO_NOT_DISTURB and unchecked for any other status, null included.
                if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
                    sw_group_notification.setChecked(true);
                } else {
                    sw_group_notification.setChecked(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
    }

    private void initHeaderDatas(Groups groups) {
        if(groups!=null){
            // The group background image is used both while the avatar loads and when loading
            // fails.
            Glide.with(visitActivity())
                    .load(groups.group_avatar)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.group_header_bg)
                            .error(R.mipmap.group_header_bg))
                    .into(iv_avatar);
            tv_group_name.setText(groups.group_name);
            // The created value is shown as received, after a fixed prefix, with no date parsing.
            tv_group_created.setText("创建于 "+groups.created);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_setting;
    }

    @Override
    protected GroupSettingPresenter createPresenter() {
        return new GroupSettingPresenter();
    }

    @Override
    public void refreshGroupInfo(Groups groups) {
        // Storing the fetched group lets the switch handlers act; the steps after it repeat what
        // initDatas does for a complete Groups.
        GroupSettingActivity.this.groups = groups;
        initHeaderDatas(groups);
        initSwitchButtonStatus();
        _presenter.loadGroupMembers(groups.id);
    }

    @Override
    public void refreshGroupMember(List<GroupMember> list) {
        // The count shown is the size of the delivered list, so it is 0 for an empty list.
        tv_member_count.setText(list.size() + "");
        adapter.setData(list);
    }

    @Override
    public void displayDissolveBtn() {
        ll_dissolve.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishActivity() {
        // Result code 501 with an empty intent tells the launching screen that this one closed
        // through the presenter rather than by the back arrow.
        setResult(501, new Intent());
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A toggle changes the conversation only once groups is set; before that, only the switch
        // itself moves.
        switch (buttonView.getId()) {
            case R.id.sw_group_notification:
                if (groups != null) {
                    ConversationUtils.setDoNotDisturb(visitActivity(), Conversation.ConversationType.GROUP, groupId, isChecked);
                }
                break;
            case R.id.sw_group_top:
                if (groups != null) {
                    ConversationUtils.setConversationTop(visitActivity(), Conversation.ConversationType.GROUP, groupId, isChecked);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, Object data, int position, int type) {
        // Taps on the current user's own row, and on members whose user_type is not "2", do
        // nothing.
        final GroupMember member = (GroupMember) data;
        if (!UserSession.getUserId().equals(member.user_id)) {
            if("2".equals(member.user_type)){
                // A new popup is built for each tap so its listener captures the tapped member.
                groupMemberSettingPop = new GroupMemberSettingPop(visitActivity());
                groupMemberSettingPop.setMember(member);
                groupMemberSettingPop.setManagerMemberListener(new GroupMemberSettingPop.ManagerMemberListener() {
                    @Override
                    public void sendMessage(String memberId) {
                        // The member is converted to a Friend, whose id and name open the private
                        // chat, and the Friend is also passed in a Bundle under "FRIEND".
                        Friend friend = new Friend(member);
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("FRIEND", friend);
                        RongIM.getInstance().startConversation(visitActivity(), Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(),bundle);
                    }
                    @Override
                    public void checkHomePage(String userId) {
                        if("2".equals(member.user_type)){
                            // The teacher page URL carries the JSON of the userId and the member's
                            // merchant_id as page_param, followed by the extra parameters from
                            // IMUtils.getUrlParams().
                            String jsonString = new Gson().toJson(new TeacherDetailEntity(userId, member.merchant_id));
                            String url = ApiConfig.baseUrl + "view/IM/teacher.html?page_param=" + jsonString + IMUtils.getUrlParams();
                            TeacherHomePageActivity.startFrom(visitActivity(), url, true);
                        }
                    }
                    @Override
                    public void removeMember(String memberId) {
                        // Sends both the id given by the popup and the member record's own id to
                        // the presenter.
                        _presenter.removeMember(groupId, memberId,member.id);
                    }
                });
                displayManagerPopupWindow(view);
            }
        }
    }

    private void displayManagerPopupWindow(View view) {
        if (groupMemberSettingPop != null) {
            // Anchored at the bottom of the window that holds the tapped view, with no offset.
            groupMemberSettingPop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dissolve:
                // The confirmation dialog is built on the first click and reused on later ones.
                if (simpleTipDialog == null) {
                    simpleTipDialog = new TipDialog.Builder()
                            .setContext(visitActivity())
                            .setMessage("是否解散该群组")
                            .setPositiveText("是")
                            .setNegativeText("否")
                            .setConfirmListener(new TipDialog.ConfirmListener() {
                                @Override
                                public void onConfirm(DialogInterface dialog) {
                                    // The dissolve request is made before the dialog is dismissed;
                                    // the screen closes only if the presenter later calls
                                    // finishActivity.
                                    _presenter.dissolveGroup(groupId);
                                    dialog.dismiss();
                                }
                            }).build();
                }
                simpleTipDialog.show();
        }
    }
}
