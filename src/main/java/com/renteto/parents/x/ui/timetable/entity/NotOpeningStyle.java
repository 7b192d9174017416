/*
 * Style for a lesson status that sets its own icon and fixed texts, then passes false for all
 * three layouts regardless of the flags.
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

public class NotOpeningStyle extends LessonStatusStyle {
    @Override
    public void applyStyle(ImageView statusIcon, TextView primaryButtonText, TextView cartText, RelativeLayout cartLayout, RelativeLayout primaryLayout, RelativeLayout backgroundLayout, String backgroundFlag, String ingFlag, String inCartFlag) {
        // This icon comes from a mipmap named without the ic_lesson prefix; every other step
        // matches LoseStyle.
        statusIcon.setImageResource(R.mipmap.without_opening);
        primaryButtonText.setText("立即报名");
        cartText.setText("加入购物车");
        ViewUtils.setBackgroundStyle(cartLayout,false,highlightColor,mutedColor);
        ViewUtils.setBackgroundStyle(primaryLayout,false, ContextCompat.getColor(ParentApplication.getInstance(),R.color.themeColor),Color.parseColor(borderColor));

        ViewUtils.setBackgroundStyle(backgroundLayout,false,backgroundColor,borderColor);
    }
}
