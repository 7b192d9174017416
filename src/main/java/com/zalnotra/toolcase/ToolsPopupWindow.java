/*
 * Provides one shared popup menu of five tool rows, shown below an anchor view. init must run
 * first to store the Activity and build the view. showAt positions the popup and its pointer
 * arrow, and a row click marks its checkbox, disables the row, starts the tool and closes the
 * popup. The check and uncheck methods let other code mirror a tool's state without sending
 * anything, so a row stays disabled while its tool is active and becomes tappable again once
 * unchecked.
 */
package com.zalnotra.toolcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.room.AppConfig;
import com.zalnotra.room.RoomManager;
import com.zalnotra.message.MessageSender;
import com.zalnotra.ui.BasePopupWindow;

public class ToolsPopupWindow implements View.OnClickListener {
    /**
     * Held statically; release only clears this reference, so the next getInstance returns a fresh
     * object that needs init again.
     */
    private static ToolsPopupWindow instance;
    public PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private ImageView arrow;
    private LinearLayout answerView, turntableView, timerView, qiangdaView, whiteboardView;
    private CheckBox datiqiCB, zhuanpanCB, jishiqiCB, qiangdaCB, xiaobaibanCB;

    public static synchronized ToolsPopupWindow getInstance() {
        if (instance == null) {
            instance = new ToolsPopupWindow();
        }
        return instance;
    }

    public void release() {
        instance = null;
    }

    /**
     * Must be called before showAt or any other method that needs the context; createView relies
     * on it.
     */
    public void init(Activity context) {
        this.context = context;
        createView();
    }

    /**
     * 创建视图
     */
    public void createView() {

        contentView = LayoutInflater.from(context).inflate(R.layout.tk_layout_tools_pop, null);

        ScreenScale.scaleView(contentView, "AllActionUtils");

        arrow = (ImageView) contentView.findViewById(R.id.up_arr);

        answerView = (LinearLayout) contentView.findViewById(R.id.ll_tools_datiqi);
        turntableView = (LinearLayout) contentView.findViewById(R.id.ll_tools_zhuanpan);
        timerView = (LinearLayout) contentView.findViewById(R.id.ll_tools_jishiqi);
        qiangdaView = (LinearLayout) contentView.findViewById(R.id.ll_tools_qiangda);
        whiteboardView = (LinearLayout) contentView.findViewById(R.id.ll_tools_xiaobaiban);

        answerView.setOnClickListener(this);
        turntableView.setOnClickListener(this);
        timerView.setOnClickListener(this);
        qiangdaView.setOnClickListener(this);
        whiteboardView.setOnClickListener(this);

        datiqiCB = (CheckBox) contentView.findViewById(R.id.cb_tools_datiqi);
        zhuanpanCB = (CheckBox) contentView.findViewById(R.id.cb_tools_zhuanpan);
        jishiqiCB = (CheckBox) contentView.findViewById(R.id.cb_tools_jishiqi);
        qiangdaCB = (CheckBox) contentView.findViewById(R.id.cb_tools_qiangda);
        xiaobaibanCB = (CheckBox) contentView.findViewById(R.id.cb_tools_xiaobaiban);

        popupWindow = new BasePopupWindow(context);

        // Measuring with unspecified specs yields the natural width, which fixes the popup width
        // once here; showAt measures again for its own offsets.
        contentView.measure(0, 0);

        popupWindow.setWidth(contentView.getMeasuredWidth());

        popupWindow.setContentView(contentView);

        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it, and focusable false leaves input focus with the window underneath.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);

        // The grab row is hidden when the room type is 0 and also when its config flag is off;
        // each other row depends only on its own flag. Visibility is set here only and is not
        // rechecked on show.
        if (RoomManager.getInstance().getRoomType() == 0) {
            qiangdaView.setVisibility(View.GONE);
        }
        if (!AppConfig.isAnswerToolEnabled()) {
            answerView.setVisibility(View.GONE);
        }
        if (!AppConfig.isTurntableToolEnabled()) {
            turntableView.setVisibility(View.GONE);
        }
        if (!AppConfig.isTimerToolEnabled()) {
            timerView.setVisibility(View.GONE);
        }
        if (!AppConfig.isGrabToolEnabled()) {
            qiangdaView.setVisibility(View.GONE);
        }
        if (!AppConfig.isWhiteboardToolEnabled()) {
            whiteboardView.setVisibility(View.GONE);
        }
    }

    public void showAt(View anchor) {

        // Builds the view lazily if needed, which still requires the context from init.
        if (popupWindow == null) {
            createView();
        }
        contentView.measure(0, 0);

        int[] location = new int[2];
        anchor.getLocationInWindow(location);// 控件在窗口中的位置

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrow.getLayoutParams();
        // Tests whether the anchor's center is closer to the screen's right edge than half the
        // popup width. Example: screen 1000, popup 400, anchor at x 900 and 80 wide gives 1000 -
        // 940 = 60 < 200, so the left margin becomes (900 + 200 + 20) - (1000 - 200) = 320;
        // otherwise the arrow is centered horizontally.
        if ((ScreenScale.getScreenWidth() - (location[0] + anchor.getWidth() / 2)) < (contentView.getMeasuredWidth() / 2)) {
            // 靠近屏幕右边时, 小三角向右偏移对准控件
            layoutParams.setMargins(
                    (location[0] + contentView.getMeasuredWidth() / 2 + anchor.getWidth() / 4) - (ScreenScale.getScreenWidth() - (contentView.getMeasuredWidth() - (contentView.getMeasuredWidth() / 2))),
                    0, 0, 0);
        } else {
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }

        arrow.setLayoutParams(layoutParams);
        // Centers the popup under the anchor: an 80-wide anchor and a 400-wide popup give 40 - 200
        // = -160.
        int xOffset = anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2;

        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchor, xOffset, 0, Gravity.BOTTOM);
        }

    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    public void dismiss() {
        // Checks isShowing, so calling this on a hidden popup does nothing.
        if (popupWindow != null && popupWindow.isShowing())
            popupWindow.dismiss();
    }

    @Override
    public void onClick(View v) {
        // For each of the five rows the checkbox is checked and disabled and the row itself is
        // disabled before the tool is started, so the same tool cannot be started twice until the
        // matching uncheck method runs.
        int id = v.getId();
        if (id == R.id.ll_tools_datiqi) {
            datiqiCB.setChecked(true);
            datiqiCB.setEnabled(false);
            answerView.setEnabled(false);
            MessageSender.getInstance().sendAnswerTool();
        } else if (id == R.id.ll_tools_zhuanpan) {
            zhuanpanCB.setChecked(true);
            zhuanpanCB.setEnabled(false);
            turntableView.setEnabled(false);
            // The turntable goes through TurntableController, which marks it shown and, with
            // publish true, sends its message as the other tools do.
            TurntableController.getInstance().showTurntable(true, true);
        } else if (id == R.id.ll_tools_jishiqi) {
            jishiqiCB.setChecked(true);
            jishiqiCB.setEnabled(false);
            timerView.setEnabled(false);
            MessageSender.getInstance().sendTimerTool();
        } else if (id == R.id.ll_tools_qiangda) {
            qiangdaCB.setChecked(true);
            qiangdaCB.setEnabled(false);
            qiangdaView.setEnabled(false);
            MessageSender.getInstance().sendGrabTool();
        } else if (id == R.id.ll_tools_xiaobaiban) {
            xiaobaibanCB.setChecked(true);
            xiaobaibanCB.setEnabled(false);
            whiteboardView.setEnabled(false);
            MessageSender.getInstance().sendWhiteboardTool();
        }
        // Runs for every click, including ids that match none of the rows.
        dismiss();
    }

    /**
     * Each uncheck method returns early if createView has not run yet or the box is already clear;
     * otherwise it re-enables the box and its row so the tool can be started again.
     */
    public void uncheckAnswer() {
        if (datiqiCB == null) {
            return;
        }
        if (!datiqiCB.isChecked()) {
            return;
        }
        datiqiCB.setChecked(false);
        datiqiCB.setEnabled(true);
        answerView.setEnabled(true);
    }

    /**
     * The check methods are the reverse: the same null guard, a no-op when already checked, and
     * they lock the row without sending any message.
     */
    public void checkAnswer() {
        if (datiqiCB == null) {
            return;
        }
        if (datiqiCB.isChecked()) {
            return;
        }
        datiqiCB.setChecked(true);
        datiqiCB.setEnabled(false);
        answerView.setEnabled(false);
    }

    /**
     * Same pattern for the grab row, which may also be hidden because of the room type.
     */
    public void uncheckGrab() {
        if (qiangdaCB == null) {
            return;
        }
        if (!qiangdaCB.isChecked()) {
            return;
        }
        qiangdaCB.setChecked(false);
        qiangdaCB.setEnabled(true);
        qiangdaView.setEnabled(true);
    }

    public void checkGrab() {
        if (qiangdaCB == null) {
            return;
        }
        if (qiangdaCB.isChecked()) {
            return;
        }
        qiangdaCB.setChecked(true);
        qiangdaCB.setEnabled(false);
        qiangdaView.setEnabled(false);
    }

    /**
     * Turntable counterpart; unlike a row click, it does not go through TurntableController.
     */
    public void uncheckTurntable() {
        if (zhuanpanCB == null) {
            return;
        }
        if (!zhuanpanCB.isChecked()) {
            return;
        }
        zhuanpanCB.setChecked(false);
        zhuanpanCB.setEnabled(true);
        turntableView.setEnabled(true);
    }

    public void checkTurntable() {
        if (zhuanpanCB == null) {
            return;
        }
        if (zhuanpanCB.isChecked()) {
            return;
        }
        zhuanpanCB.setChecked(true);
        zhuanpanCB.setEnabled(false);
        turntableView.setEnabled(false);
    }

    /**
     * Timer row, with the same guard and re-enable logic as uncheckAnswer.
     */
    public void uncheckTimer() {
        if (jishiqiCB == null) {
            return;
        }
        if (!jishiqiCB.isChecked()) {
            return;
        }
        jishiqiCB.setChecked(false);
        jishiqiCB.setEnabled(true);
        timerView.setEnabled(true);
    }

    public void checkTimer() {
        if (jishiqiCB == null) {
            return;
        }
        if (jishiqiCB.isChecked()) {
            return;
        }
        jishiqiCB.setChecked(true);
        jishiqiCB.setEnabled(false);
        timerView.setEnabled(false);
    }

    /**
     * The last pair, for the whiteboard row, follows the same null and state guards.
     */
    public void uncheckWhiteboard() {
        if (xiaobaibanCB == null) {
            return;
        }
        if (!xiaobaibanCB.isChecked()) {
            return;
        }
        xiaobaibanCB.setChecked(false);
        xiaobaibanCB.setEnabled(true);
        whiteboardView.setEnabled(true);
    }

    public void checkWhiteboard() {
        if (xiaobaibanCB == null) {
            return;
        }
        if (xiaobaibanCB.isChecked()) {
            return;
        }
        xiaobaibanCB.setChecked(true);
        xiaobaibanCB.setEnabled(false);
        whiteboardView.setEnabled(false);
    }
}
