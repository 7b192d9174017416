/*
 * Base of the per-status style classes: each subclass fills the same icon, two texts and three
 * layouts, and reads these public color strings.
 */
package com.renteto.parents.x.ui.timetable.entity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LessonStatusStyle {
    /**
     * Public and non-final, so a caller can recolor one style instance without affecting any other
     * instance.
     */
    public String highlightColor = "#f99630";//高亮自定义颜色
    public String mutedColor = "#cccccf";//置灰自定义颜色

    public String backgroundColor = "#ffffff";//背景自定义颜色
    public String borderColor = "#c1c1c1";//描边自定义颜色

    public abstract void applyStyle(ImageView statusIcon,
                                    TextView primaryButtonText,
                                    TextView cartText,
                                    RelativeLayout cartLayout,
                                    RelativeLayout primaryLayout,
                                    RelativeLayout backgroundLayout,
                                    String backgroundFlag,//背景标识
                                    String ingFlag,//插班标识
                                    String inCartFlag);//加购标识
}
