/*
 * Applies a lesson status style that differs from FinishedStyle only in its icon and in reading
 * backgroundFlag: the cart and primary layouts always get false, while the background layout gets
 * true only when backgroundFlag is exactly "1". ingFlag and inCartFlag are ignored.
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

public class FullStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView primaryButtonText, TextView cartText, RelativeLayout cartLayout, RelativeLayout primaryLayout, RelativeLayout backgroundLayout, String backgroundFlag, String ingFlag, String inCartFlag) {
        //状态显示
        statusIcon.setImageResource(R.mipmap.ic_lesson_status_full_enable);

        primaryButtonText.setText("立即报名");
        cartText.setText("加入购物车");
        ViewUtils.setBackgroundStyle(cartLayout,false,highlightColor,mutedColor);
        ViewUtils.setBackgroundStyle(primaryLayout,false, ContextCompat.getColor(ParentApplication.getInstance(), R.color.themeColor),Color.parseColor(borderColor));

        // equals is called on the literal, so a null flag simply takes the false branch.
        if ("1".equals(backgroundFlag)) {
            ViewUtils.setBackgroundStyle(backgroundLayout,true,backgroundColor,borderColor);
        } else {
            ViewUtils.setBackgroundStyle(backgroundLayout,false,backgroundColor,borderColor);
        }

    }
}
