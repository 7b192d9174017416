/*
 * Shows a popup of refund-reason check boxes and reports the checked ones to a listener. The views
 * are bound in onViewCreated. onClick handles reset by unchecking everything, and handles OK by
 * collecting the checked boxes' texts into reasons, then either rejecting more than three or
 * handing the list to the listener and closing. showAtLocation dims the activity to half alpha
 * before showing, and the dismiss listener set in otherAttrs restores it, so the dimming is undone
 * however the popup closes.
 */
package com.renteto.parents.x.ui.mine.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.ArrayList;
import java.util.List;

public class ApplyRefundReasonWindow extends BasePopupWindow2 {
    @Bind({R.id.farAway, R.id.badCondition, R.id.conflictTraining, R.id.classNotOpen, R.id.environmentPoor, R.id.textBookUnitary, R.id.errorTaking
            , R.id.noTimeStudy, R.id.teachingContent, R.id.withoutPrivileges, R.id.notResponsible, R.id.otherMachine, R.id.cassy, R.id.others})
    List<CheckBox> reasonBoxes;
    /**
     * One list is reused across presses and passed to the listener as it is, so a later reset or
     * OK clears and refills the same list the listener received.
     */
    private List<String> reasons = new ArrayList<>();

    private ReasonSelectListener listener;

    public interface ReasonSelectListener {
        void onReasonsSelected(List<String> reasons);
    }

    public ApplyRefundReasonWindow(Activity baseActivity, ReasonSelectListener listener) {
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
        return R.layout.popupwindow_apply_refund_filter;
    }

    @Override
    protected void onViewCreated(View contentView) {
        // Must run before any click reaches onClick, since reasonBoxes stays null until the binder
        // fills it.
        ButterKnife.bind(this, contentView);
    }

    @OnClick({R.id.ok, R.id.reset})
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.reset:
                clearSelection();
                break;
            case R.id.ok:
                // Cleared first so each OK rebuilds the list from the current check states, in
                // reasonBoxes order. Example: with four boxes checked, size is 4, so the toast
                // shows and the popup stays open with the boxes unchanged; with three checked, all
                // three texts go to the listener and the popup closes.
                reasons.clear();
                for (CheckBox box : reasonBoxes) {
                    if (box.isChecked()) {
                        reasons.add(box.getText().toString());
                    }
                }
                if (reasons.size() > 3) {
                    Toast.makeText(ParentApplication.getContext(), "您最多可选择三个退班原因", Toast.LENGTH_SHORT).show();
                } else {
                    listener.onReasonsSelected(reasons);
                    dismiss();
                }
                break;
        }
    }

    private void clearSelection() {
        for (CheckBox box : reasonBoxes) {
            box.setChecked(false);
        }
        reasons.clear();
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
