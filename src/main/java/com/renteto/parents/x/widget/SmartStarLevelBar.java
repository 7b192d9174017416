/*
 * Shows a static star rating. It inflates a layout whose first child is a LinearLayout of star
 * views. setStarLevel clears the selected state of the stars, then selects the first level of
 * them, up to five.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renteto.parents.x.R;

/**
 * 星级评分条(静态)
 */
public class SmartStarLevelBar extends LinearLayout {
    public SmartStarLevelBar(Context context) {
        this(context, null);
    }

    public SmartStarLevelBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartStarLevelBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.widget_star_level_smart, this, true);
    }

    /**
     * 设置星级
     */
    public void setStarLevel(int level) {
        zeroStars();
        starLevels(level);
    }

    /**
     * 所有星级置零
     */
    private void zeroStars() {
        LinearLayout linearLayout = (LinearLayout) SmartStarLevelBar.this.getChildAt(0);
        // The minus one leaves the row's last child unchanged, so a row of six children clears
        // indexes 0 to 4.
        final int count = linearLayout.getChildCount() - 1;
        for (int i = 0; i < count; i++) {
            View star = linearLayout.getChildAt(i);
            star.setSelected(false);
        }
    }

    /**
     * 点亮指定数量的等级
     */
    private void starLevels(int level) {
        LinearLayout linearLayout = (LinearLayout) SmartStarLevelBar.this.getChildAt(0);
        // Levels above five become five, and zero or negative levels select no star. Example:
        // level 3 selects children 0, 1 and 2.
        if (level > 5) level = 5;
        for (int i = 0; i < level; i++) {
            View star = linearLayout.getChildAt(i);
            star.setSelected(true);
        }
    }

}
