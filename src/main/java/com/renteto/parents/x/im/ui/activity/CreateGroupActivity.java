/*
 * Lets the user name a new group made of the friends passed in, then has the presenter create it.
 * startForm puts a title and the friend list into the intent, and initData reads them back, shows
 * the member count and fills a three-column grid. The toolbar's right button checks the input and
 * calls _presenter.createGroup. When the presenter calls back toGroupConversation, RongIM opens
 * the group chat. The screen registers itself with the shared AppActivityManager, so finishAll can
 * close it together with the other screens added there once the group exists.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.CreateGroupMembersAdapter;
import com.renteto.parents.x.im.ui.presenter.CreateGroupPresenter;
import com.renteto.parents.x.im.ui.view.CreateGroupView;
import com.renteto.parents.x.im.utils.AppActivityManager;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupActivity extends BaseMvpActivity<CreateGroupView, CreateGroupPresenter> implements CreateGroupView {

    private EditText et_group_name;
    private RecyclerView rv_members;
    private TextView tv_select_count;
    private CreateGroupMembersAdapter adapter;
    private List<Friend> friendList;
    private AppActivityManager actManager;

    /**
     * The cast requires friends to be an ArrayList at runtime; any other List implementation
     * throws ClassCastException here.
     */
    public static void startForm(Activity context, String title, List<Friend> friends) {
        Intent intent = new Intent(context, CreateGroupActivity.class);
        intent.putExtra("TITLE", title);
        intent.putParcelableArrayListExtra("FRIEND_LIST", (ArrayList<? extends Parcelable>) friends);
        context.startActivity(intent);
    }

    @Override
    protected void onViewCreated() {
        initView();
        initData();
    }

    private void initView() {
        et_group_name = (EditText) findViewById(R.id.et_group_name);
        tv_select_count = (TextView) findViewById(R.id.tv_select_count);
        rv_members = (RecyclerView) findViewById(R.id.rv_members);
        ((ToolbarWrapper)toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: an empty name first, then a null list. A non-null but
                // empty list still goes on to the presenter.
                if (TextUtils.isEmpty(et_group_name.getText().toString())){
                    ToastUtils.show("请输入群组名称");
                }else if (friendList==null){
                    ToastUtils.show("群组成员不能为空");
                }else{
                    _presenter.createGroup(et_group_name.getText().toString(),friendList);
                }
            }
        });
    }


    private void initData() {
        actManager = AppActivityManager.getInstance();
        // Registering lets toGroupConversation close this screen, along with everything else added
        // to the manager, through finishAll.
        actManager.add(this);
        friendList = getIntent().getParcelableArrayListExtra("FRIEND_LIST");
        String title = getIntent().getStringExtra("TITLE");
        // Falls back to the default title when the caller passed null or an empty string.
        title = TextUtils.isEmpty(title) ? "创建群组" : title;
        ((ToolbarWrapper) toolbar).setCenterTitle(title);
        // Assumes the FRIEND_LIST extra was supplied, because size() is called on it directly.
        tv_select_count.setText("群组成员：" + friendList.size());
        // Lays out the members three per row.
        GridLayoutManager layoutManager = new GridLayoutManager(visitActivity(), 3);
        rv_members.setLayoutManager(layoutManager);
        adapter = new CreateGroupMembersAdapter(visitActivity());
        rv_members.setAdapter(adapter);
        adapter.setData(friendList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_group;
    }

    @Override
    protected CreateGroupPresenter createPresenter() {
        return new CreateGroupPresenter();
    }

    @Override
    public void toGroupConversation(Groups groups) {
        Bundle bundle = new Bundle();
        // The created group travels in the conversation bundle under "GROUPS", the same key
        // GroupListActivity uses when it opens a group chat.
        bundle.putParcelable("GROUPS",groups);
        RongIM.getInstance().startConversation(visitActivity(), Conversation.ConversationType.GROUP,groups.id,groups.group_name,bundle);
        // Runs after the conversation has been started and closes every screen registered with the
        // manager, including this one.
        actManager.finishAll();
    }
}
