/*
 * Lists the user's groups and opens a group chat when one is tapped. onViewCreated asks the
 * presenter for the locally stored groups and then for the groups of UserSession's user id.
 * refreshGroupList takes a list from the presenter and either shows it or shows the empty page. A
 * non-empty list also replaces every stored group in the local database before it fills the
 * adapter.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.dao.utils.GroupsHelper;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.GroupListAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.presenter.GroupListPresenter;
import com.renteto.parents.x.im.ui.view.GroupListView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class GroupListActivity extends BaseMvpActivity<GroupListView, GroupListPresenter> implements ItemClickListener, GroupListView {

    private RecyclerView rv_groups;
    private GroupListAdapter adapter;
    private EmptyPageLayout emptyPage;

    public static void startFrom(Activity context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    @Override
    protected void onViewCreated() {
        rv_groups = (RecyclerView) findViewById(R.id.rv_groups);
        emptyPage = (EmptyPageLayout) findViewById(R.id.emptyPage);

        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        rv_groups.setLayoutManager(layoutManager);
        adapter = new GroupListAdapter(visitActivity());
        rv_groups.setAdapter(adapter);
        // The activity itself handles item taps through onItemClick.
        adapter.setItemClickListener(this);
        _presenter.loadLocalGroups();
        _presenter.loadGroups(UserSession.getUserId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

    @Override
    protected GroupListPresenter createPresenter() {
        return new GroupListPresenter();
    }

    @Override
    public void refreshGroupList(List<Groups> gLists) {
        // A null or empty result hides the list and shows the "no groups" page instead of keeping
        // the previous list, and leaves the stored groups untouched.
        if (gLists != null && gLists.size() > 0) {
            GroupsHelper groupsHelper = DbTools.getGroupsHelper();
            // All stored groups are deleted before saving, so the local table ends up holding
            // exactly the groups just received.
            groupsHelper.deleteAll();
            for (Groups g : gLists) {
                groupsHelper.saveOrUpdate(g);
            }
            rv_groups.setVisibility(View.VISIBLE);
            emptyPage.setVisibility(View.GONE);
            adapter.setData(gLists);
        } else {
            rv_groups.setVisibility(View.GONE);
            emptyPage.openEmptyPage();
            emptyPage.setMessageText("暂无群组");
            emptyPage.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onItemClick(View itemView, Object data, int position, int itemViewType) {
        // Each adapter item's data is expected to be a Groups. The chat opens with the group's id
        // and name, and the group is passed in the bundle under "GROUPS", the key
        // CreateGroupActivity also uses.
        Groups g = (Groups) data;
        Bundle bundle = new Bundle();
        bundle.putParcelable("GROUPS",g);
        RongIM.getInstance().startConversation(visitActivity(), Conversation.ConversationType.GROUP,g.id,g.group_name,bundle);
    }
}
