/*
 * Shows the settings for a one-to-one chat: the friend's name and avatar, a link to a teacher's
 * home page, a remark entry, and switches for do-not-disturb and pinning. Friend data comes from
 * the Friend extra when it carries a user type; otherwise _presenter.loadUserInfo fetches it and
 * answers through refreshUserInfo. Switch states are read asynchronously from RongIM using
 * targetId, while switch changes are written through ConversationUtils using mFriend's id, so a
 * toggle is saved only once mFriend is set. mFriend is the shared state: the presenter and the
 * remark screen's result can replace it, and onBack returns it to the caller with result code 96.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.TeacherDetailEntity;
import com.renteto.parents.x.im.ui.presenter.FriendSettingPresenter;
import com.renteto.parents.x.im.ui.view.FriendSettingView;
import com.renteto.parents.x.im.utils.ConversationUtils;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.im.widget.SelectableRoundedImageView;
import com.renteto.parents.x.im.widget.SwitchButton;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class FriendSettingActivity extends BaseMvpActivity<FriendSettingView, FriendSettingPresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FriendSettingView {

    private SelectableRoundedImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_check_homepage;
    private LinearLayout ll_check_home_page;
    private TextView tv_set_remark;
    private SwitchButton sw_friend_notification;
    private SwitchButton sw_friend_top;



    /**
     * The friend shown and edited here. It can be null until the presenter answers.
     */
    private Friend mFriend;
    /**
     * The conversation target id, used to read the pin and notification state and to load user
     * info.
     */
    private String targetId;

    /**
     * Started for result with request code 97; the caller gets the current Friend back from
     * onBack.
     */
    public static void startFrom(Activity context, Friend friend,String targetId) {
        Intent intent = new Intent(context, FriendSettingActivity.class);
        intent.putExtra("FRIEND", friend);
        intent.putExtra("TARGET_ID", targetId);
        context.startActivityForResult(intent, 97);
    }

    @Override
    protected void onViewCreated() {
        initViews();
        initDatas();
    }

    private void initViews() {
        iv_avatar = (SelectableRoundedImageView) findViewById(R.id.iv_avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_check_homepage = (TextView) findViewById(R.id.tv_check_homepage);
        sw_friend_notification = (SwitchButton) findViewById(R.id.sw_friend_notification);
        ll_check_home_page = (LinearLayout) findViewById(R.id.ll_check_home_page);
        sw_friend_top = (SwitchButton) findViewById(R.id.sw_friend_top);

        tv_check_homepage.setOnClickListener(this);
        tv_set_remark = (TextView) findViewById(R.id.tv_set_remark);
        tv_set_remark.setOnClickListener(this);
        sw_friend_notification.setOnCheckedChangeListener(this);
        sw_friend_top.setOnCheckedChangeListener(this);

    }

    private void initDatas() {
        final Intent intent = getIntent();
        mFriend = (Friend) intent.getParcelableExtra("FRIEND");
        targetId = intent.getStringExtra("TARGET_ID");
        // A Friend without a user type is treated as incomplete, so the full record is fetched by
        // target id instead.
        if (mFriend != null && !TextUtils.isEmpty(mFriend.getUserType())) {
            setUserUI(mFriend);
        }else{
            _presenter.loadUserInfo(targetId);
        }
        // The callback is a raw ResultCallback, so the result arrives as Object and is cast to
        // Conversation. A null conversation leaves the pin switch as it is.
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, targetId,new RongIMClient.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                Conversation conversation = (Conversation) o;
                applyTopState(conversation);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }

            public void applyTopState(Conversation conversation) {
                if (conversation!=null)
                    sw_friend_top.setChecked(conversation.isTop());
            }
        });
        // DO_NOT_DISTURB maps to a checked switch; every other status, including null, unchecks
        // it.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                applyNotificationStatus(conversationNotificationStatus);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }

            public void applyNotificationStatus(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                if (conversationNotificationStatus== Conversation.ConversationNotificationStatus.DO_NOT_DISTURB){
                    sw_friend_notification.setChecked(true);
                }else{
                    sw_friend_notification.setChecked(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_friend_setting;
    }

    @Override
    protected FriendSettingPresenter createPresenter() {
        return new FriendSettingPresenter();
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch writes its new state straight to the private conversation for mFriend's id.
        // While no friend is loaded, the change is not saved.
        switch (buttonView.getId()) {
            case R.id.sw_friend_notification:
                if (mFriend != null)
                    ConversationUtils.setDoNotDisturb(visitActivity(), Conversation.ConversationType.PRIVATE, mFriend.getId(), isChecked);
                break;
            case R.id.sw_friend_top:
                if (mFriend != null)
                    ConversationUtils.setConversationTop(visitActivity(), Conversation.ConversationType.PRIVATE, mFriend.getId(), isChecked);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_set_remark:
                // The remark screen answers 98 with the renamed Friend (onActivityResult).
                if (mFriend != null) SetDisplayNameActivity.startFrom(visitActivity(), mFriend.getDisplayName(), mFriend);
                break;
            case R.id.tv_check_homepage:
                // Only user type "2" opens the home page; for any other type the click does
                // nothing.
                if (mFriend != null && "2".equals(mFriend.getUserType())) {
                    String id = mFriend.getId();
                    // page_param is the JSON form of TeacherDetailEntity built from the friend's
                    // id and the current merchant.
                    String pageParam = new Gson().toJson(new TeacherDetailEntity(id, ApiClientConfig.getMerchantId()));
                    String url = ApiConfig.baseUrl + "view/IM/teacher.html?page_param=" + pageParam + IMUtils.getUrlParams();
                    TeacherHomePageActivity.startFrom(visitActivity(), url, true);
                }
            default:
        }
    }

    private void setUserUI(Friend userInfo) {
        tv_name.setText(userInfo.getName());
        // Glide shows the default portrait while the image loads and again if loading the portrait
        // URI fails.
        Glide.with(visitActivity())
                .load(userInfo.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait)
                        .error(R.mipmap.de_default_portrait))
                .into(iv_avatar);
        // User type "1" hides the home page row; other types keep the row as the layout defines
        // it.
        if ("1".equals(userInfo.getUserType())) {
            ll_check_home_page.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBack() {
        // Always returns result 96 with the current mFriend, which may carry a new remark or may
        // be null.
        Intent intent = new Intent();
        intent.putExtra("FRIEND", mFriend);
        setResult(96, intent);
        super.onBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the expected request and result codes match, mFriend is replaced with the returned
        // friend, so onBack passes the update on to this screen's caller.
        if (requestCode==99&&resultCode== 98){
            mFriend= (Friend) data.getParcelableExtra("FRIEND");
        }
    }

    @Override
    public void refreshUserInfo(final Friend userInfo) {
        // Stores the fetched friend first, so the switches and the remark entry work from now on.
        mFriend = userInfo;
        setUserUI(userInfo);
        // Updates RongIM's user cache so chat views show the new name and avatar; Uri.parse
        // requires a non-null portrait URI.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userInfo.getId(), userInfo.getName(), Uri.parse(userInfo.getPortraitUri())));
    }
}
