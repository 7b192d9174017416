/*
 * Lets the user pick people from an organization tree to create a group, with each activity
 * instance showing one level. The root instance loads the top level through the presenter, and
 * tapping a department (type 0) starts a nested instance for that node. Tapping a person (type 1)
 * switches their isSelect flag between "1" and "2" in the current node's user list. It also adds
 * or removes them in the static SelectedMembers, so picks from every level collect in one place.
 * The toolbar's right button opens CreateGroupActivity with all selected friends, or shows a toast
 * when none are picked.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.cache.SelectedMembers;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.adapter.OrganizationSelectAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.presenter.OrganizationSelectPresenter;
import com.renteto.parents.x.im.ui.view.OrganizationSelectView;
import com.renteto.parents.x.im.utils.AppActivityManager;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSelectActivity extends BaseMvpActivity<OrganizationSelectView, OrganizationSelectPresenter> implements ItemClickListener, OrganizationSelectView {


    private RecyclerView rv_organization;
    private OrganizationSelectAdapter adapter;
    private OrganizationResponse.ResultBean.DataBean dataBean;
    /**
     * The node whose user list the selection taps edit. It is set from the intent DataBean or by
     * refreshMembers; while it is null, person taps are ignored.
     */
    private OrganizationInfo organizationInfo;

    private String title;

    private boolean isRoot;

    private AppActivityManager actManager;

    /**
     * Root entry point: with no ORGANIZATION extra, initData loads the top level.
     */
    public static void startFrom(Activity from, String title) {
        Intent intent = new Intent(from, OrganizationSelectActivity.class);
        intent.putExtra("TITLE", title);
        from.startActivity(intent);
    }

    public static void startFrom(Activity from, String title, OrganizationResponse.ResultBean.DataBean dataBean) {
        Intent intent = new Intent(from, OrganizationSelectActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("ORGANIZATION", dataBean);
        from.startActivity(intent);
    }

    @Override
    protected void onViewCreated() {
        initViews();
        initData();
    }


    private void initViews() {
        rv_organization = (RecyclerView) findViewById(R.id.rv_organization);
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        rv_organization.setLayoutManager(layoutManager);
        adapter = new OrganizationSelectAdapter(visitActivity());
        rv_organization.setAdapter(adapter);
        adapter.setItemClickListener(this);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the shared selection rather than this level alone, so the button works at
                // any depth; a null list and an empty list are both treated as nothing picked.
                if (SelectedMembers.selectedFriends == null || SelectedMembers.selectedFriends.size() == 0) {
                    ToastUtils.show("请先选择人员再建群");
                } else {
                    CreateGroupActivity.startForm(visitActivity(), "新建群组", SelectedMembers.selectedFriends);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        dataBean = intent.getParcelableExtra("ORGANIZATION");
        actManager = AppActivityManager.getInstance();
        // Each instance registers with the object returned by AppActivityManager.getInstance().
        actManager.addActivity(this);
        if (dataBean == null) {
            isRoot = true;
            // The empty id requests the top level, and the answer arrives in refreshMembers.
            _presenter.loadOrganization("");
        } else {
            isRoot = false;
            List<OrganizationInfo> list = new ArrayList<>();
            // Kept in the field as well as the list so that selection taps edit the same node the
            // adapter shows.
            organizationInfo = new OrganizationInfo(dataBean);
            list.add(organizationInfo);
            adapter.setData(list);
        }
        if (!TextUtils.isEmpty(title))
            ((ToolbarWrapper) toolbar).setCenterTitle(title);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization_select;
    }

    @Override
    protected OrganizationSelectPresenter createPresenter() {
        return new OrganizationSelectPresenter();
    }

    @Override
    public void refreshMembers(OrganizationInfo organizationInfo) {
        List<OrganizationInfo> list = new ArrayList<>();
        // Replacing the field means later selection taps edit the newly loaded node.
        OrganizationSelectActivity.this.organizationInfo = organizationInfo;
        list.add(this.organizationInfo);
        adapter.setData(list);
    }


    @Override
    public void onItemClick(View view, Object data, int position, int type) {
        if (type == 0) {
            OrganizationResponse.ResultBean.DataBean dataBean = (OrganizationResponse.ResultBean.DataBean) data;
            startFrom(this, dataBean.name, dataBean);
        } else if (type == 1) {
            Friend friend = (Friend) data;
            if (organizationInfo != null) {
                // Finds the tapped friend by id in the current node's user list; only the first
                // match is changed, and the loop stops there.
                for (int i = 0; i < organizationInfo.getUser_info().size(); i++) {
                    if (friend.getId().equals(organizationInfo.getUser_info().get(i).getId())) {
                        // The flag checked is the tapped friend's state before the change. "1"
                        // becomes "2" and the friend is removed from SelectedMembers; any other
                        // value becomes "1" and the friend is added. For example, "2" turns into
                        // "1" followed by addFriend.
                        if ("1".equals(friend.getIsSelect())) {
                            organizationInfo.getUser_info().get(i).setIsSelect("2");
                            SelectedMembers.removeFriend(organizationInfo.getUser_info().get(i));
                        } else {
                            organizationInfo.getUser_info().get(i).setIsSelect("1");
                            SelectedMembers.addFriend(organizationInfo.getUser_info().get(i));
                        }
                        break;
                    }
                }
                // Rebuilds the one-item list so the adapter redraws the changed flag; this also
                // runs when no id matched.
                List<OrganizationInfo> list = new ArrayList<>();
                list.add(organizationInfo);
                adapter.setData(list);
            }
        }
    }
}
