// Stand-in for the shizhefei ViewPagerIndicator (not served by Maven Central): colours (and sizes)
// a tab's text by how far it is selected, 1 for the selected tab and 0 for the others.
package com.shizhefei.view.indicator.transition;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class OnTransitionTextListener {

    private int selectedColor;
    private int unselectedColor;
    private boolean hasColor;
    private float selectedSize;
    private float unselectedSize;
    private boolean hasSize;

    public OnTransitionTextListener() {
    }

    public OnTransitionTextListener setColorId(Context context, int selectedColorId, int unselectedColorId) {
        return setColor(ContextCompat.getColor(context, selectedColorId), ContextCompat.getColor(context, unselectedColorId));
    }

    public OnTransitionTextListener setColor(int selectedColor, int unselectedColor) {
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        hasColor = true;
        return this;
    }

    /** Sizes in sp. */
    public OnTransitionTextListener setSize(float selectedSize, float unselectedSize) {
        this.selectedSize = selectedSize;
        this.unselectedSize = unselectedSize;
        hasSize = true;
        return this;
    }

    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = findText(view);
        if (textView == null) {
            return;
        }
        if (hasColor) {
            textView.setTextColor(blend(unselectedColor, selectedColor, selectPercent));
        }
        if (hasSize) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    unselectedSize + (selectedSize - unselectedSize) * selectPercent);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int blend(int from, int to, float fraction) {
        int a = channel(from >>> 24, to >>> 24, fraction);
        int r = channel((from >> 16) & 0xff, (to >> 16) & 0xff, fraction);
        int g = channel((from >> 8) & 0xff, (to >> 8) & 0xff, fraction);
        int b = channel(from & 0xff, to & 0xff, fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int channel(int from, int to, float fraction) {
        return Math.round(from + (to - from) * fraction);
    }
}
