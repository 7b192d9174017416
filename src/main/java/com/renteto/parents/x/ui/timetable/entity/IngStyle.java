/*
 * Styles a lesson with the ing status icon, choosing texts and the boolean passed to
 * setBackgroundStyle from three string flags, each compared against "1". ingFlag decides the
 * primary button text and whether the primary layout gets true; inCartFlag decides the cart text
 * and, only when ingFlag is "1", whether the cart layout gets true; backgroundFlag alone decides
 * the background layout.
 */
package com.renteto.parents.x.ui.timetable.entity;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.wrapper.ParentApplication;

public class IngStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView primaryButtonText, TextView cartText, RelativeLayout cartLayout, RelativeLayout primaryLayout, RelativeLayout backgroundLayout, String backgroundFlag, String ingFlag, String inCartFlag) {
        //状态显示
        statusIcon.setImageResource(R.mipmap.ic_lesson_status_ing);
        if ("1".equals(ingFlag)) {
            primaryButtonText.setText("插班");
            // This branch parses a literal grey instead of reading borderColor, so changing
            // borderColor on this instance leaves this call unaffected.
            ViewUtils.setBackgroundStyle(primaryLayout, true, ContextCompat.getColor(ParentApplication.getInstance(), R.color.themeColor), Color.parseColor("#c1c1c1"));
            //是否加购
            if ("1".equals(inCartFlag)) {
                cartText.setText("已加入购物车");
                ViewUtils.setBackgroundStyle(cartLayout, false, highlightColor, mutedColor);
            } else {
                cartText.setText("加入购物车");
                ViewUtils.setBackgroundStyle(cartLayout, true, highlightColor, mutedColor);
            }
        } else {
            primaryButtonText.setText("立即报名");
            ViewUtils.setBackgroundStyle(primaryLayout, false, ContextCompat.getColor(ParentApplication.getInstance(), R.color.themeColor), Color.parseColor(borderColor));
            // With ingFlag not "1" the cart layout gets false in both branches; only the cart text
            // depends on inCartFlag.
            if ("1".equals(inCartFlag)) {
                cartText.setText("已加入购物车");
                ViewUtils.setBackgroundStyle(cartLayout, false, highlightColor, mutedColor);
            } else {
                cartText.setText("加入购物车");
                ViewUtils.setBackgroundStyle(cartLayout, false, highlightColor, mutedColor);
            }
        }
        if ("1".equals(backgroundFlag)) {
            ViewUtils.setBackgroundStyle(backgroundLayout, true, backgroundColor, borderColor);
        } else {
            ViewUtils.setBackgroundStyle(backgroundLayout, false, backgroundColor, borderColor);
        }

    }
}
