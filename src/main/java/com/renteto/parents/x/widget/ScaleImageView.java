/*
 * Keeps an image view at a fixed width-to-height ratio read from XML attributes. The constructor
 * reads two ratio terms and an axis, replacing zero terms and unknown axis values with 1.
 * onMeasure takes the parent's size along the chosen axis and derives the other side from the
 * ratio. It then hands both sides to the superclass as exact specs.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.renteto.parents.x.R;

/**
 * 长宽等比例缩放的图片
 * <br/>
 * xml中属性设置说明：scaleX   不能设置为0  默认为1  scaleY   不能设置为0  默认为1  axis  比例支轴   0:  竖直     1:  横向
 */
public class ScaleImageView extends AppCompatImageView {

    //默认缩放比例
    private int Default_ScaleX = 1;
    private int Default_ScaleY = 1;
    private int Default_ScaleAxis = 1;
    private int scaleX;
    private int scaleY;
    private int axis;

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView);
        // Attributes are read by position in R.styleable.ScaleImageView, so reordering that
        // styleable changes which value lands in which field.
        scaleX = a.getInt(0, Default_ScaleX);
        scaleY = a.getInt(1, Default_ScaleY);
        axis = a.getInt(2, Default_ScaleAxis);

        // Zero is replaced because each term is a divisor in onMeasure: scaleY when axis is 0,
        // scaleX when axis is 1.
        scaleX = scaleX == 0 ? Default_ScaleX : scaleX;
        scaleY = scaleY == 0 ? Default_ScaleY : scaleY;
        // Any axis other than 0 or 1 falls back to 1, so width drives height.
        axis = axis != 0 && axis != 1 ? Default_ScaleAxis : axis;

        a.recycle();
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //计算出测量值
        int widthMeasure = getDefaultSize(0, widthMeasureSpec);
        int heightMeasure = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(widthMeasure, heightMeasure);

        //按比例重新测量
        if (axis == 0) {
            //以竖直轴为准：由高度计算宽度
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
            // Integer division truncates: height 301 with scaleX 4 and scaleY 3 gives 1204 / 3 =
            // 401.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight() * scaleX / scaleY, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            //以水平轴为准：由宽度计算高度
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            // Example: width 1080 with scaleX 16 and scaleY 9 gives 9720 / 16 = 607, the half
            // pixel dropped.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * scaleY / scaleX, MeasureSpec.EXACTLY);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
