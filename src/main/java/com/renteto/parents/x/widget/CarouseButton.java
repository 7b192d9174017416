/*
 * Builds a Button's background and text colors in code rather than from drawable XML. At
 * inflation, the attributes either wrap two supplied drawables or produce rounded GradientDrawable
 * shapes with borders, placed in a StateListDrawable keyed on the pressed or selected state. The
 * setBackGround overloads rebuild that StateListDrawable from color resource IDs. The two
 * setEnabled methods swap in a flat color while disabled and put the stored StateListDrawable back
 * when enabled again. The radius field links these paths: attributes or setBackGround set it, and
 * the disabled background reuses it.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.renteto.parents.x.R;

public class CarouseButton extends Button {

    /**
     * Holds the current state-list background so that setEnabled(true) can restore it after a
     * disabled background replaced it. Inflation with attributes and each setBackGround call
     * create a new one; the one-argument constructor leaves it null.
     */
    private StateListDrawable selector;
    /**
     * Uniform corner radius in pixels, where 0 means no uniform rounding. The disabled background
     * uses it, and setBackGround falls back to it when given a negative radius.
     */
    private int radius;
    /**
     * Stroke width in pixels for every border drawn here. It is 2 unless the styleable supplies
     * index 15.
     */
    private int strokeWidth = 2;

    public CarouseButton(Context context) {
        super(context);
    }

    public CarouseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributeSet(context, attrs);
    }

    public CarouseButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setAttributeSet(context, attrs);

    }

    /**
     * Reads the customButton styleable by numeric index and installs the background selector, plus
     * a text ColorStateList when both text colors are given. A color of 0 is treated everywhere as
     * "not set", so fully transparent black cannot be chosen through these attributes.
     */
    private void setAttributeSet(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview, which then shows the plain Button look.
        if (this.isInEditMode()) return;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customButton);
        int normalColor = typedArray.getColor(0, 0);
        int pressedColor = typedArray.getColor(1, 0);
        int defaultStrokeColor = typedArray.getColor(2, 0);
        radius = typedArray.getDimensionPixelSize(5, 0);
        int topLeftRadius = typedArray.getDimensionPixelSize(6, 0);
        int bottomLeftRadius = typedArray.getDimensionPixelSize(7, 0);
        int topRightRadius = typedArray.getDimensionPixelSize(8, 0);
        int bottomRightRadius = typedArray.getDimensionPixelSize(9, 0);
        Drawable normalBackground = typedArray.getDrawable(10);
        Drawable pressedBackground = typedArray.getDrawable(11);
        boolean useSelectedColor = typedArray.getBoolean(12, false);
        int textNormalColor = typedArray.getColor(13, 0);
        int textSelectedColor = typedArray.getColor(14, 0);
        strokeWidth = typedArray.getDimensionPixelSize(15, 2);
        int normalStrokeColor = typedArray.getColor(3, 0);
        int pressedStrokeColor = typedArray.getColor(4, 0);
        // Every value is copied into a local first, because the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
        //使用selector
        selector = new StateListDrawable();
        //有背景 不使用颜色
        if (normalBackground != null && pressedBackground != null) {
            // The two drawables win over every color attribute, but only when both are supplied;
            // with just one set, the shapes are built from colors instead. useSelectedColor
            // decides whether the alternate look follows the selected state or the pressed state.
            if (useSelectedColor) {
                selector.addState(new int[]{android.R.attr.state_selected}, pressedBackground);
            } else {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedBackground);
            }
            // StateListDrawable uses the first entry whose states match, and an empty state array
            // matches anything. This fallback therefore has to be added after the specific state.
            selector.addState(new int[]{}, normalBackground);
            this.setBackgroundDrawable(selector);
        } else {
        GradientDrawable normalRectAngle = new GradientDrawable();
        normalRectAngle.setColor(normalColor);
        // A uniform radius takes precedence. Per-corner values apply only when it is 0 and at
        // least one corner is non-zero.
        if (radius != 0) {
            normalRectAngle.setCornerRadius(radius);
        } else if (topLeftRadius != 0 || bottomLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0) {
            // setCornerRadii takes x/y pairs clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left. For example, topLeft 8 with the others 0 gives
            // {8,8,0,0,0,0,0,0}, rounding only that corner.
            float[] radiiRectAngle = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                    bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
            normalRectAngle.setCornerRadii(radiiRectAngle);
        }
        // A border is always set. With neither a normal nor a default stroke color it uses color
        // 0, which is fully transparent.
        if (normalStrokeColor != 0) {
            normalRectAngle.setStroke(strokeWidth, normalStrokeColor);
        } else {
            normalRectAngle.setStroke(strokeWidth, defaultStrokeColor);
        }
        // Without a pressed fill or pressed stroke color, no alternate entry is added and the
        // button looks the same in every state. If only the pressed stroke color is given, the
        // pressed fill is color 0.
        if (pressedColor != 0 || pressedStrokeColor != 0) {//按下颜色或按下边框颜色不为空
            GradientDrawable pressedRectAngle = new GradientDrawable();
            pressedRectAngle.setColor(pressedColor);
            if (radius != 0) {
                pressedRectAngle.setCornerRadius(radius);
            } else if (topLeftRadius != 0 || bottomLeftRadius != 0 || topRightRadius != 0 || bottomRightRadius != 0) {
                float[] radiiRectAngle = {topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius};
                pressedRectAngle.setCornerRadii(radiiRectAngle);
            }
            if (pressedStrokeColor != 0) {
                pressedRectAngle.setStroke(strokeWidth, pressedStrokeColor);
            } else {
                pressedRectAngle.setStroke(strokeWidth, defaultStrokeColor);
            }
            if (useSelectedColor) {
                selector.addState(new int[]{android.R.attr.state_selected}, pressedRectAngle);
            } else {
                selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
            }
        }
        // Added last for the same first-match reason as in the drawable branch.
        selector.addState(new int[]{}, normalRectAngle);
        this.setBackgroundDrawable(selector);
        }
        // Both text colors must be non-zero. Selected and pressed both map to the selected color,
        // and every other state maps to the normal color.
        if (textNormalColor != 0 && textSelectedColor != 0) {
            ColorStateList colorStateList = new ColorStateList(
                    new int[][]{
                            new int[]{android.R.attr.state_selected},
                            new int[]{android.R.attr.state_pressed},
                            new int[]{}
                    },
                    new int[]{
                            textSelectedColor,
                            textSelectedColor,
                            textNormalColor
                    }
            );
            this.setTextColor(colorStateList);
        }
    }

    /**
     * 设置背景色和边框颜色
     *
     * @param normalColorResID         正常的背景色
     * @param pressedColorResID        按下或激活的颜色
     * @param normalStrokeColorResID   正常的边框颜色
     * @param pressedStrokeColorResID  按下或激活的边框颜色
     * @param radius                   边框半径 小于0表示使用当前半径
     * @param checked                  设置选择还是激活
     */
    public void setBackGround(
            int normalColorResID, int pressedColorResID,
            int normalStrokeColorResID, int pressedStrokeColorResID,
            int radius,
            boolean checked) {
        // The IDs are color resources resolved here, not color values. A fresh selector replaces
        // whatever background came from attributes, including image drawables.
        int normalColor = getResources().getColor(normalColorResID);
        int pressedColor = getResources().getColor(pressedColorResID);
        int normalStrokeColor = getResources().getColor(normalStrokeColorResID);
        int pressedStrokeColor = getResources().getColor(pressedStrokeColorResID);
        selector = new StateListDrawable();
        GradientDrawable pressedRectAngle = new GradientDrawable();
        GradientDrawable normalRectAngle = new GradientDrawable();
        normalRectAngle.setColor(normalColor);
        pressedRectAngle.setColor(pressedColor);
        // A negative radius keeps the stored one. Any other value, 0 included, is also stored, so
        // a later setEnabled(false) rounds the disabled background the same way.
        if (radius < 0) {
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        }
        // A border is drawn only when both stroke colors resolve to non-zero; otherwise neither
        // shape gets one.
        if (normalStrokeColor != 0 && pressedStrokeColor != 0) {
            normalRectAngle.setStroke(strokeWidth, normalStrokeColor);
            pressedRectAngle.setStroke(strokeWidth, pressedStrokeColor);
        }
        // When checked is true, the pressed shape serves both the selected and the pressed state;
        // when false, it serves only the pressed state.
        if (checked) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressedRectAngle);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        }
        selector.addState(new int[]{}, normalRectAngle);
        this.setBackgroundDrawable(selector);
    }

    /**
     * 设置背景色和边框颜色
     *
     * @param normalColorResID   正常的背景色
     * @param pressedColorResID  鼠标按下或选择的颜色
     * @param strokeColorResID   边框颜色
     * @param radius             边框半径
     * @param checked       设置选择
     */
    public void setBackGround(
            int normalColorResID, int pressedColorResID,
            int strokeColorResID,int radius,
            boolean checked) {
        // Works like the six-argument overload, but one stroke color serves both states. The
        // border is left off when that color resolves to 0.
        int normalColor = getResources().getColor(normalColorResID);
        int pressedColor = getResources().getColor(pressedColorResID);
        int strokeColor = getResources().getColor(strokeColorResID);
        selector = new StateListDrawable();
        GradientDrawable pressedRectAngle = new GradientDrawable();
        GradientDrawable normalRectAngle = new GradientDrawable();
        normalRectAngle.setColor(normalColor);
        pressedRectAngle.setColor(pressedColor);
        if (radius < 0) {
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        }
        if (strokeColor != 0 ) {
            normalRectAngle.setStroke(strokeWidth, strokeColor);
            pressedRectAngle.setStroke(strokeWidth, strokeColor);
        }
        if (checked) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressedRectAngle);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        }
        selector.addState(new int[]{}, normalRectAngle);
        this.setBackgroundDrawable(selector);
    }

    /**
     * 设置背景色
     *
     * @param normalColorResID   正常的背景色
     * @param pressedColorResID  按下或激活的颜色
     * @param radius             半径
     * @param checked       设置选择还是激活
     */
    public void setBackGround(
            int normalColorResID, int pressedColorResID,
            int radius,
            boolean checked) {
        // Same selector layout with no border at all, since a new GradientDrawable has no stroke.
        int normalColor = getResources().getColor(normalColorResID);
        int pressedColor = getResources().getColor(pressedColorResID);
        selector = new StateListDrawable();
        GradientDrawable pressedRectAngle = new GradientDrawable();
        GradientDrawable normalRectAngle = new GradientDrawable();
        normalRectAngle.setColor(normalColor);
        pressedRectAngle.setColor(pressedColor);
        if (radius < 0) {
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        } else {
            this.radius = radius;
            normalRectAngle.setCornerRadius(this.radius);
            pressedRectAngle.setCornerRadius(this.radius);
        }
        if (checked) {
            selector.addState(new int[]{android.R.attr.state_selected}, pressedRectAngle);
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        } else {
            selector.addState(new int[]{android.R.attr.state_pressed}, pressedRectAngle);
        }
        selector.addState(new int[]{}, normalRectAngle);
        this.setBackgroundDrawable(selector);
    }

    /**
     * Takes color resource IDs, unlike TextView.setTextColor(int), which takes a color value. The
     * resulting list matches the one built from attributes.
     */
    public void setTextColor(int textNormalColorResID, int textPressedColorResID) {
        int textNormalColor = getResources().getColor(textNormalColorResID);
        int textSelectedColor = getResources().getColor(textPressedColorResID);
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{}
                },
                new int[]{
                        textSelectedColor,
                        textSelectedColor,
                        textNormalColor
                }
        );
        this.setTextColor(colorStateList);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Restores the stored selector when one exists; otherwise the current background is left
        // as it is.
        if (enabled) {
            if (selector != null) this.setBackgroundDrawable(selector);
        } else {
            // With a non-zero radius the disabled background is a rounded shape in the fixed color
            // resource. Otherwise that color fills the whole rectangle.
            if (radius != 0) {
                GradientDrawable disabledRectAngle = new GradientDrawable();
                disabledRectAngle.setColor(getResources().getColor(R.color.color_e1e1e1));
                disabledRectAngle.setCornerRadius(radius);
                this.setBackgroundDrawable(disabledRectAngle);
            } else {
                this.setBackgroundColor(getResources().getColor(R.color.color_e1e1e1));
            }
        }
        // In both branches the background is swapped before the base enabled state is updated.
        super.setEnabled(enabled);
    }

    /**
     * disabledBgColorResID is a color resource ID, resolved here.
     */
    public void setEnabled(boolean enabled, int disabledBgColorResID) {
        // Same as setEnabled(boolean), except that the disabled color comes from the given
        // resource.
        if (enabled) {
            this.setBackgroundDrawable(selector);
        } else {
            if (radius != 0) {
                GradientDrawable disabledRectAngle = new GradientDrawable();
                disabledRectAngle.setColor(getResources().getColor(disabledBgColorResID));
                disabledRectAngle.setCornerRadius(radius);
                this.setBackgroundDrawable(disabledRectAngle);
            } else {
                this.setBackgroundColor(getResources().getColor(disabledBgColorResID));
            }
        }
        super.setEnabled(enabled);
    }
}
