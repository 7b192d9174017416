/*
 * Edits the display name a user gives to a friend. startFrom opens the screen for a result with
 * request code 99, passing the current name and the Friend; tapping the toolbar's right button
 * sends the trimmed text to the presenter together with the signed-in user's id and the friend's
 * id. refreshFriendMessage, part of SetDisplayNameView, stores the new name locally, notifies
 * RxBus subscribers and the RongIM user cache, then returns the Friend with result code 98.
 */
package com.renteto.parents.x.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.event.FriendUpdateEvent;
import com.renteto.parents.x.im.ui.presenter.SetDisplayNamePresenter;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

public class SetDisplayNameActivity extends BaseMvpActivity<SetDisplayNameView, SetDisplayNamePresenter> implements SetDisplayNameView {
    private String displayName;
    private EditText et_display_name;
    private TextView tv_words_left;
    /**
     * Read from the FRIEND extra; the save click and refreshFriendMessage both dereference it, so
     * callers must pass a non-null Friend.
     */
    private Friend mFriend;

    /**
     * 启动
     */
    public static void startFrom(Activity activity, String displayName, Friend friend) {
        Intent intent = new Intent(activity, SetDisplayNameActivity.class);
        intent.putExtra("DISPLAY_NAME", displayName);
        intent.putExtra("FRIEND", friend);
        activity.startActivityForResult(intent, 99);
    }

    @Override
    protected void onViewCreated() {
        initViews();
    }

    private void initViews() {
        Intent intent = getIntent();
        displayName = intent.getStringExtra("DISPLAY_NAME");
        // Read with getParcelableExtra, so the Friend passed to startFrom must be Parcelable.
        mFriend = intent.getParcelableExtra("FRIEND");
        et_display_name = (EditText) findViewById(R.id.et_display_name);
        tv_words_left = (TextView) findViewById(R.id.tv_words_left);
        ((ToolbarWrapper) toolbar).getRightTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newName = et_display_name.getText().toString().trim();
                // Whitespace-only input trims to empty, so the tap does nothing and no request is
                // sent.
                if (TextUtils.isEmpty(newName)) return;
                //设置备注名
                _presenter.updateDisplayName(UserSession.getUserId(), mFriend.getId(), et_display_name.getText().toString().trim());
            }
        });
        // Prefill only when a name was passed; the cursor goes to the end and the counter shows
        // the room left, e.g. a 5-character name shows 19.
        if (!TextUtils.isEmpty(displayName)) {
            et_display_name.setText(displayName);
            et_display_name.setSelection(displayName.length());
            tv_words_left.setText("" + (24 - displayName.length()));
        }

        et_display_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputed after every edit as 24 minus the current length, so the counter also
                // follows deletions and pastes.
                tv_words_left.setText("" + (24 - s.length()));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_display_name;
    }

    @Override
    protected SetDisplayNamePresenter createPresenter() {
        return new SetDisplayNamePresenter();
    }

    @Override
    public void refreshFriendMessage() {
        // The name saved is read again from the field and trimmed, not taken from the earlier
        // click.
        mFriend.setDisplayName(et_display_name.getText().toString().trim());
        // Local database first, then the FriendUpdateEvent for subscribers, then RongIM's cached
        // UserInfo so RongIM holds the new name and portrait for this id.
        DbTools.getFriendHelper().update(mFriend);
        //修改融云缓存
        RxBus.post(new FriendUpdateEvent(mFriend.getId(), mFriend.getName(), mFriend.getDisplayName(), mFriend.getPortraitUri(), "2"));
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mFriend.getId(), mFriend.getDisplayName(), Uri.parse(mFriend.getPortraitUri())));

        back(mFriend);
    }

    private void back(Friend friend) {
        Intent intent = new Intent();
        intent.putExtra("FRIEND", friend);
        // Returns the updated Friend under the same FRIEND key used to start the screen, with
        // result code 98.
        setResult(98, intent);
        finish();
    }

}
