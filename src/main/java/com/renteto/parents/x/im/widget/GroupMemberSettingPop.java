/*
 * The hosting screen calls setMember with the member that was tapped and sets a listener, then
 * shows the sheet. A tap on any of the four buttons closes the sheet. Only send, home page and
 * remove reach the listener.
 */
package com.renteto.parents.x.im.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.x.R;

/**
 * Bottom sheet of actions on one member of a group: message them, open their home page, or take
 * them out of the group. Each action closes the sheet and goes to the listener with the member's
 * user id.
 */
public class GroupMemberSettingPop extends PopupWindow implements View.OnClickListener {

    private final TextView tv_member_name;
    private GroupMember member;
    private ManagerMemberListener managerMemberListener;

    public GroupMemberSettingPop(Activity activity) {
        super(activity);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_im_group_member_setting, null);
        tv_member_name = (TextView) contentView.findViewById(R.id.tv_member_name);
        contentView.findViewById(R.id.tv_send_message).setOnClickListener(this);
        contentView.findViewById(R.id.tv_check_home_page).setOnClickListener(this);
        contentView.findViewById(R.id.tv_remove_member).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel_member_setting).setOnClickListener(this);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set so that, together with outside-touchable and focusable, taps outside
        // the sheet and the back key close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Must be called before the sheet is shown; while no member is set, a tap only closes the
     * sheet.
     */
    public void setMember(GroupMember member) {
        this.member = member;
        tv_member_name.setText(member.user_name);
    }

    public void setManagerMemberListener(ManagerMemberListener managerMemberListener) {
        this.managerMemberListener = managerMemberListener;
    }

    @Override
    public void onClick(View v) {
        // Closes the sheet before the null checks, so cancel and taps made without a member or
        // listener still close it.
        dismiss();
        if (member == null || managerMemberListener == null) return;
        int id = v.getId();
        if (id == R.id.tv_send_message) {
            managerMemberListener.sendMessage(member.user_id);
        } else if (id == R.id.tv_check_home_page) {
            managerMemberListener.checkHomePage(member.user_id);
        } else if (id == R.id.tv_remove_member) {
            managerMemberListener.removeMember(member.user_id);
        }
    }

    /**
     * All three callbacks receive the chosen member's user_id.
     */
    public interface ManagerMemberListener {
        void sendMessage(String memberId);

        void checkHomePage(String userId);

        void removeMember(String memberId);
    }
}
