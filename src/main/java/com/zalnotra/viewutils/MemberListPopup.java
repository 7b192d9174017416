/*
 * Shows a popup that lists room users through MemberListAdapter, with a title that counts them and
 * a pager of 15 users per page. show builds and configures the PopupWindow on the first call and
 * only re-shows it afterwards. An arrow click reads the current page number and stores the index
 * range for the next page in PageRange. It then asks TKRoomManager for that slice of role 1 and 2
 * users, sorted by ts and role, and updates the page number. updateUserCount and updateArrowStates
 * keep the title, the total page count and the arrow states in step.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.adapter.MemberListAdapter;
import com.zalnotra.common.PageRange;
import com.zalnotra.common.RoomState;
import com.zalnotra.tools.CommonUtils;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKRoomManager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 用户列表弹窗：展示房间用户列表，支持分页切换。
 */
public class MemberListPopup implements View.OnClickListener {

    private PopupWindow popupWindow;
    private MemberListAdapter adapter;
    private ArrayList<RoomUser> users;
    private Activity activity;

    private TextView titleView;
    private ListView memberListView;
    private LinearLayout pageTabLayout;
    private TextView pageNumberInput;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView totalPageView;

    /**
     * Updated on every touch on the popup with whether that touch landed inside anchorView.
     */
    boolean touchInside = true;
    private MemberListDismissListener dismissListener;

    /**
     * 成员列表弹窗关闭时的回调。
     */
    public interface MemberListDismissListener {
        void onMemberListDismiss();
    }

    public MemberListPopup(Activity activity, ArrayList<RoomUser> users) {
        this.activity = activity;
        this.users = users;
        // The adapter exists from construction, so getAdapter works before show has run.
        adapter = new MemberListAdapter(activity, users);
    }

    public MemberListAdapter getAdapter() {
        return adapter;
    }

    public void setDismissListener(MemberListDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(View parentView, final View anchorView, int width, int height) {
        if (popupWindow != null) {
            // On later calls the width, height and anchorView passed in are ignored. The touch
            // interceptor keeps the anchorView from the first call.
            popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
            return;
        }

        View menuView = LayoutInflater.from(activity).inflate(
                R.layout.tk_layout_member_list_popupwindow, null);

        ScreenScale.scaleView(menuView, "MemberListAdapter");

        titleView = (TextView) menuView.findViewById(R.id.tv_popup_title);
        memberListView = (ListView) menuView.findViewById(R.id.lv_student_name_data);
        pageTabLayout = (LinearLayout) menuView.findViewById(R.id.ll_student_member_tab);
        pageNumberInput = (TextView) menuView.findViewById(R.id.et_number);
        leftArrow = (ImageView) menuView.findViewById(R.id.im_to_left);
        rightArrow = (ImageView) menuView.findViewById(R.id.im_to_right);
        totalPageView = (TextView) menuView.findViewById(R.id.tv_number_total);

        int mySelfRole = TKRoomManager.getInstance().getMySelf().role;
        if (mySelfRole == 4) {
            // INVISIBLE hides the pager but keeps its space in the layout.
            pageTabLayout.setVisibility(View.INVISIBLE);
        }

        View closeButton = menuView.findViewById(R.id.iv_popup_close);

        closeButton.setOnClickListener(this);
        leftArrow.setOnClickListener(this);
        rightArrow.setOnClickListener(this);

        // The title written by this call is replaced below with users.size(). What this call
        // really sets is the total page text and the arrow states, both based on
        // RoomState.memberList.
        updateUserCount(RoomState.memberList.size());
        updateArrowStates();

        popupWindow = new PopupWindow(width, height);
        // Lets the soft keyboard appear for the page input and resizes the popup around it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setContentView(menuView);

        memberListView.setAdapter(adapter);

        // A background together with setOutsideTouchable(true) lets a touch outside dismiss the
        // popup even though it is not focusable.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null) {
                    dismissListener.onMemberListDismiss();
                }
            }
        });

        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchInside = CommonUtils.isTouchInView(event, anchorView);
                // Returning false lets the popup go on handling the touch normally.
                return false;
            }
        });

        titleView.setText(activity.getString(R.string.userlist)
                + "（" + users.size() + "）");
        popupWindow.setAnimationStyle(R.style.three_popup_animation);
        popupWindow.showAtLocation(parentView, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow != null ? popupWindow.isShowing() : false;
    }

    /**
     * Before the first show every view field is null, so a call then changes nothing.
     */
    public void updateUserCount(int count) {
        if (titleView != null) {
            titleView.setText(activity.getString(R.string.userlist) + "（" + count + "）");
        }
        if (totalPageView != null && count != 0) {
            // This is a ceiling division by 15: 30 users give 2 pages and 31 give 3. A count of 0
            // leaves the previous total text as it was.
            int pageCount = count % 15 == 0 ? (count / 15) : (count / 15 + 1);
            totalPageView.setText(pageCount + "");
        }
        if (rightArrow != null) {
            updateArrowStates();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_popup_close) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        } else if (v.getId() == R.id.im_to_left) {
            String pageNum = pageNumberInput.getText().toString();
            if (!TextUtils.isEmpty(pageNum)) {
                // Integer.parseInt throws NumberFormatException if the field holds text that is
                // not a number.
                int currentPage = Integer.parseInt(pageNum);
                if (currentPage > 1) {
                    int[] roles = {1, 2};
                    // Page p covers indices (p-1)*15 to p*15-1. Going back from page 3 requests
                    // 15..29, which is page 2.
                    int from = (currentPage - 2) * 15;
                    int to = (currentPage - 1) * 15 - 1;
                    // The requested range is written to the static PageRange fields before the
                    // request is made.
                    PageRange.startIndex = from;
                    PageRange.endIndex = to;
                    HashMap<String, Object> properties = new HashMap<>();
                    properties.put("ts", "asc");
                    properties.put("role", "asc");
                    TKRoomManager.getInstance().getRoomUsers(roles, from, to, null, properties);
                    pageNumberInput.setText(String.valueOf(currentPage - 1));
                    updateArrowStates();
                }
            }
        } else if (v.getId() == R.id.im_to_right) {
            String pageNum = pageNumberInput.getText().toString();
            if (!TextUtils.isEmpty(pageNum)) {
                int currentPage = Integer.parseInt(pageNum);
                int[] roles = {1, 2};
                // Unlike the left arrow, there is no page bound here, and only the clickable state
                // set in updateArrowStates limits paging. From page 2 this requests 30..44.
                int from = currentPage * 15;
                int to = (currentPage + 1) * 15 - 1;
                PageRange.startIndex = from;
                PageRange.endIndex = to;
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("ts", "asc");
                properties.put("role", "asc");
                TKRoomManager.getInstance().getRoomUsers(roles, from, to, null, properties);
                pageNumberInput.setText(String.valueOf(currentPage + 1));
                updateArrowStates();
            }
        }
    }

    private void updateArrowStates() {
        // Returns early while any of the views is missing or either number text is empty. The
        // number texts are parsed without a try, so they must hold integers.
        if (pageNumberInput == null || leftArrow == null
                || rightArrow == null || totalPageView == null) {
            return;
        }
        String pageNum = pageNumberInput.getText().toString();
        if (TextUtils.isEmpty(pageNum)) {
            return;
        }
        int currentPage = Integer.parseInt(pageNum);

        String totalPage = totalPageView.getText().toString();
        if (TextUtils.isEmpty(totalPage)) {
            return;
        }
        int totalPages = Integer.parseInt(totalPage);

        // Page 1 or lower disables the left arrow and shows its disabled icon.
        if (currentPage <= 1) {
            leftArrow.setClickable(false);
            leftArrow.setImageResource(R.drawable.tk_munber_common_icon_left_dis);
        } else {
            leftArrow.setClickable(true);
            leftArrow.setImageResource(R.drawable.tk_munber_common_icon_left);
        }

        // The right arrow is disabled when there is a single page or the current page is the last
        // one or beyond it.
        if (totalPages == 1) {
            rightArrow.setClickable(false);
            rightArrow.setImageResource(R.drawable.tk_munber_common_icon_right_dis);
        } else if (currentPage >= totalPages) {
            rightArrow.setClickable(false);
            rightArrow.setImageResource(R.drawable.tk_munber_common_icon_right_dis);
        } else {
            rightArrow.setClickable(true);
            rightArrow.setImageResource(R.drawable.tk_munber_common_icon_right);
        }
    }

}
