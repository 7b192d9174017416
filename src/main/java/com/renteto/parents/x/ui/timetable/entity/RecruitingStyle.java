/*
 * Style for the recruiting status, the only style here that passes true for the primary layout
 * unconditionally. The background layout gets true when backgroundFlag is "1", and the cart layout
 * gets true unless inCartFlag is "1", which also switches the cart text; ingFlag is ignored.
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

public class RecruitingStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView primaryButtonText, TextView cartText, RelativeLayout cartLayout, RelativeLayout primaryLayout, RelativeLayout backgroundLayout, String backgroundFlag, String ingFlag, String inCartFlag) {
        //状态显示
        statusIcon.setImageResource(R.mipmap.ic_lesson_recruiting);

        if ("1".equals(backgroundFlag)) {
            ViewUtils.setBackgroundStyle(backgroundLayout,true,backgroundColor,borderColor);
        } else {
            ViewUtils.setBackgroundStyle(backgroundLayout,false,backgroundColor,borderColor);
        }

        //是否加购
        if ("1".equals(inCartFlag)) {
            cartText.setText("已加入购物车");
            ViewUtils.setBackgroundStyle(cartLayout,false,highlightColor,mutedColor);
        } else {
            cartText.setText("加入购物车");
            ViewUtils.setBackgroundStyle(cartLayout,true,highlightColor,mutedColor);
        }

        primaryButtonText.setText("立即报名");
        ViewUtils.setBackgroundStyle(primaryLayout,true, ContextCompat.getColor(ParentApplication.getInstance(), R.color.themeColor),Color.parseColor(borderColor));

    }
}
