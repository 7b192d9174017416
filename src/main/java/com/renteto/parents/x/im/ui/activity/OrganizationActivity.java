/*
 * Browses an organization tree, with each activity instance showing one level. The root instance
 * is started without an ORGANIZATION extra and asks the presenter for the top level. Each tapped
 * department (item type 0) starts another instance that shows that DataBean. Tapping a person
 * (type 1) opens a private chat, or in card-selection mode asks for confirmation. On confirmation
 * the person is stored in SelectedMembers.selectedCard and finishAllActivities is called on the
 * AppActivityManager that every instance registers with. Only the root instance returns the card
 * when it finishes.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.cache.SelectedMembers;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.adapter.OrganizationAdapter;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;
import com.renteto.parents.x.im.ui.presenter.OrganizationPresenter;
import com.renteto.parents.x.im.ui.view.OrganizationView;
import com.renteto.parents.x.im.utils.AppActivityManager;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class OrganizationActivity extends BaseMvpActivity<OrganizationView, OrganizationPresenter> implements ItemClickListener, OrganizationView {


    private RecyclerView rv_organization;
    private OrganizationAdapter adapter;
    private OrganizationResponse.ResultBean.DataBean dataBean;
    private String title;
    /**
     * Read in finish() to decide whether a result is set; initData reassigns it from whether an
     * ORGANIZATION extra was present.
     */
    private boolean isRoot = true;
    private AppActivityManager actManager;
    /**
     * Copied from the intent and passed on to every nested instance, so the whole stack runs in
     * the same mode.
     */
    private boolean selectCard;
    private TipDialog simpleTipDialog;

    /**
     * Root entry point: with no ORGANIZATION extra, initData loads the top level.
     */
    public static void startFrom(Activity from, String title, boolean selectCard) {
        Intent intent = new Intent(from, OrganizationActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("SELECT_CARD", selectCard);
        from.startActivity(intent);
    }

    public static void startFrom(Activity from, String title, OrganizationResponse.ResultBean.DataBean dataBean, boolean selectCard) {
        Intent intent = new Intent(from, OrganizationActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("ORGANIZATION", dataBean);
        intent.putExtra("SELECT_CARD", selectCard);
        from.startActivity(intent);
    }

    @Override
    protected void onViewCreated() {
        initView();
        initData();
    }


    private void initView() {
        rv_organization = (RecyclerView) findViewById(R.id.rv_organization);
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        rv_organization.setLayoutManager(layoutManager);
        adapter = new OrganizationAdapter(visitActivity());
        rv_organization.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        dataBean = intent.getParcelableExtra("ORGANIZATION");
        selectCard = intent.getBooleanExtra("SELECT_CARD", false);
        actManager = AppActivityManager.getInstance();
        // Registering here is what lets a later card confirmation close the instances through
        // finishAllActivities.
        actManager.addActivity(this);
        if (dataBean == null) {
            isRoot = true;
            // The empty id requests the top level, and the answer arrives in refreshMembers.
            _presenter.loadOrganization("");
        } else {
            isRoot = false;
            List<OrganizationInfo> list = new ArrayList<>();
            // A nested instance shows the DataBean it was given as the only item in the list, with
            // no request.
            list.add(new OrganizationInfo(dataBean));
            adapter.setData(list);
        }
        if (!TextUtils.isEmpty(title))
            ((ToolbarWrapper) toolbar).setCenterTitle(title);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organization;
    }

    @Override
    protected OrganizationPresenter createPresenter() {
        return new OrganizationPresenter();
    }

    @Override
    public void refreshMembers(OrganizationInfo organizationInfo) {
        List<OrganizationInfo> list = new ArrayList<>();
        list.add(organizationInfo);
        adapter.setData(list);
    }

    /**
     * 根页面finish时带回选中的名片
     */
    @Override
    public void finish() {
        // Only the root sets result code 94, carrying under "FRIEND" whatever
        // SelectedMembers.selectedCard holds at that moment; nested instances finish with no
        // result.
        if (isRoot) {
            Intent intent = new Intent();
            intent.putExtra("FRIEND", SelectedMembers.selectedCard);
            setResult(94, intent);
        }
        super.finish();
    }

    @Override
    public void onItemClick(View view, Object data, int position, int type) {
        if (type == 0) {
            OrganizationResponse.ResultBean.DataBean dataBean = (OrganizationResponse.ResultBean.DataBean) data;
            // The nested instance is started from this one and receives the same selectCard flag.
            startFrom(this, dataBean.name, dataBean,selectCard);
        } else if (type == 1) {
            final Friend friend = (Friend) data;
            if (selectCard) {
                // A new dialog is built for each tap so the confirm listener captures the tapped
                // friend.
                simpleTipDialog = new TipDialog.Builder()
                        .setContext(visitActivity())
                        .setMessage("是否发送此名片")
                        .setNegativeText("否")
                        .setPositiveText("是")
                        .setConfirmListener(new TipDialog.ConfirmListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                // Stored in static shared state so the root instance can read it
                                // in finish().
                                SelectedMembers.selectedCard = friend;
                                actManager.finishAllActivities();
                                dialog.dismiss();
                            }
                        }).build();
                simpleTipDialog.show();
            } else {
                Bundle bundle=new Bundle();
                bundle.putParcelable("FRIEND", friend);
                // Outside card-selection mode, a tap opens a private chat, with the Friend also
                // passed in the Bundle under "FRIEND".
                RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, friend.getId(), friend.getName(),bundle);
            }
        }
    }
}
