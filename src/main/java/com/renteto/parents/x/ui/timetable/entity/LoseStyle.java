/*
 * Style for one lesson status that sets its own icon and fixed texts, then passes false for the
 * cart, primary and background layouts; all three flag parameters are ignored.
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

public class LoseStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView primaryButtonText, TextView cartText, RelativeLayout cartLayout, RelativeLayout primaryLayout, RelativeLayout backgroundLayout, String backgroundFlag, String ingFlag, String inCartFlag) {
        //状态显示
        statusIcon.setImageResource(R.mipmap.ic_lesson_status_lose);

        primaryButtonText.setText("立即报名");
        cartText.setText("加入购物车");
        // The cart call passes the highlight and muted strings, while the primary call below
        // resolves int colors, so the two go through different setBackgroundStyle overloads.
        ViewUtils.setBackgroundStyle(cartLayout,false,highlightColor,mutedColor);
        ViewUtils.setBackgroundStyle(primaryLayout,false, ContextCompat.getColor(ParentApplication.getInstance(), R.color.themeColor),Color.parseColor(borderColor));

        ViewUtils.setBackgroundStyle(backgroundLayout,false,backgroundColor,borderColor);
    }
}
