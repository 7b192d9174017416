package com.renteto.parents.x.im.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import io.rong.imlib.model.Conversation;

import java.util.Locale;

/**
 * The chat screen the chat kit opens for "rong://<package>/conversation/<type>?targetId=&title=":
 * the kit's chat under a title bar whose "设置" button opens the settings of the private chat (with
 * the Friend passed under "FRIEND") or of the group (with the Groups passed under "GROUPS").
 */
public class ConversationActivity extends BaseMvpActivity<BaseView, BasePresenter<BaseView>> implements BaseView {
    private Conversation.ConversationType type;
    private String targetId;
    private Friend friend;

    @Override
    protected BasePresenter<BaseView> createPresenter() {
        return new BasePresenter<BaseView>() {
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_im_conversation;
    }

    @Override
    protected boolean butterKnifeEnabled() {
        return false;
    }

    @Override
    protected void onViewCreated() {
        Uri uri = getIntent().getData();
        type = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
        friend = getIntent().getParcelableExtra("FRIEND");
        ToolbarWrapper bar = (ToolbarWrapper) toolbar;
        bar.setCenterTitle(uri.getQueryParameter("title"));
        bar.setRightButtonText("设置");
        bar.getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == Conversation.ConversationType.GROUP) {
                    GroupSettingActivity.startFrom(visitActivity(), (Groups) getIntent().getParcelableExtra("GROUPS"), targetId);
                } else {
                    FriendSettingActivity.startFrom(visitActivity(), friend, targetId);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The private chat's settings answer 96 with the Friend as it is now (its remark name).
        if (requestCode == 97 && resultCode == 96 && data != null && data.getParcelableExtra("FRIEND") != null) {
            friend = data.getParcelableExtra("FRIEND");
            if (!TextUtils.isEmpty(friend.getDisplayName())) {
                ((ToolbarWrapper) toolbar).setCenterTitle(friend.getDisplayName());
            }
        }
    }
}
