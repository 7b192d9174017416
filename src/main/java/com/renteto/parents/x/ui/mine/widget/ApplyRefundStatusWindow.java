/*
 * Shows a popup of four refund-status check boxes that act like a single choice, and reports the
 * chosen status number to a listener. Views are bound in onViewCreated, which then checks the all
 * box as the starting choice. onClick keeps at most one box checked by clearing every box before
 * checking the tapped one. OK reads the checked box's tag as an int, passes it on and closes.
 * showAtLocation dims the activity to half alpha, and the dismiss listener set in otherAttrs
 * restores it.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

public class ApplyRefundStatusWindow extends BasePopupWindow2 {
    @Bind({R.id.all, R.id.quiting, R.id.quitFail, R.id.quited})
    List<CheckBox> statusBoxes;
    /**
     * Starts at 0 and returns to 0 on every clear. OK with no box checked, a state only reset
     * leaves, therefore reports 0.
     */
    private int selectedStatus = 0;

    private StatusSelectListener listener;
    @Bind(R.id.all)
    CheckBox all;
    @Bind(R.id.quiting)
    CheckBox quiting;
    @Bind(R.id.quitFail)
    CheckBox quitFail;
    @Bind(R.id.quited)
    CheckBox quited;

    public interface StatusSelectListener {
        void onStatusSelected(int status);
    }

    public ApplyRefundStatusWindow(Activity baseActivity, StatusSelectListener listener) {
        super(baseActivity);
        this.listener = listener;
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_apply_refund_status_filter;
    }

    @Override
    protected void onViewCreated(View contentView) {
        ButterKnife.bind(this, contentView);
        all.setChecked(true);
    }

    @OnClick({R.id.ok, R.id.reset, R.id.all, R.id.quiting,R.id.quitFail,R.id.quited})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.reset:
                clearSelection();
                break;
            // A CheckBox toggles itself before its click listener runs. Clearing and then
            // re-checking here means a second tap on the already checked box leaves it checked
            // instead of unchecking it.
            case R.id.all:
                clearSelection();
                all.setChecked(true);
                break;
            case R.id.quiting:
                clearSelection();
                quiting.setChecked(true);
                break;
            case R.id.quitFail:
                clearSelection();
                quitFail.setChecked(true);
                break;
            case R.id.quited:
                clearSelection();
                quited.setChecked(true);
                break;
            case R.id.ok:
                // Each box's tag must be a numeric String, or parseInt throws. If several boxes
                // were checked, the last one in statusBoxes order would win.
                for (CheckBox box : statusBoxes) {
                    if (box.isChecked()) {
                        selectedStatus = Integer.parseInt((String) box.getTag());
                    }
                }
                listener.onStatusSelected(selectedStatus);
                dismiss();
                break;
        }
    }

    /**
     * Unchecks all four boxes and zeroes selectedStatus. The status cases then check one box
     * again, while reset leaves none checked, the all box included.
     */
    private void clearSelection() {
        for (CheckBox box : statusBoxes) {
            box.setChecked(false);
        }
        selectedStatus = 0;
    }

    @Override
    protected void otherAttrs() {
        super.otherAttrs();
        setAnimationStyle(R.style.PhotoSelectorPopupWindowAnimStyle);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ScreenUtils2.resetBackgroundAlpha(baseActivity);
            }
        });
    }

    /**
     * 设置窗口的显示位置
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        ScreenUtils2.setBackgroundAlpha(baseActivity, 0.5f);
        super.showAtLocation(parent, gravity, x, y);
    }
}
