// Stand-in for the shizhefei ViewPagerIndicator (not served by Maven Central): a row of tabs that
// share the width equally; the selected tab is marked selected, coloured through the transition
// listener and underlined with the scroll bar. Tapping a tab selects its page.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class FixedIndicatorView extends LinearLayout {

    private ColorBar scrollBar;
    private OnTransitionTextListener transitionListener;
    private final Paint barPaint = new Paint();
    private int selected = -1;
    /** Tabs of a ScrollIndicatorView keep their own width instead of sharing the row. */
    boolean stretchTabs = true;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        transitionListener = listener;
        updateTabs();
    }

    public View getItemView(int position) {
        return getChildAt(position);
    }

    void setTabs(IndicatorViewPager.IndicatorPagerAdapter adapter, final IndicatorViewPager pager) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getViewForTab(i, null, this);
            LayoutParams params = stretchTabs
                    ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (tab.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) tab.getLayoutParams();
                params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, params);
        }
        updateTabs();
    }

    void select(int position) {
        selected = position;
        updateTabs();
    }

    int getSelected() {
        return selected;
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == selected);
            if (transitionListener != null) {
                // Only 0 or 1 is passed, so tab colours switch at once; the library passes
                // fractions while pages scroll, blending the colours.
                transitionListener.onTransition(tab, i, i == selected ? 1f : 0f);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = selected >= 0 ? getChildAt(selected) : null;
        if (scrollBar != null && tab != null) {
            barPaint.setColor(scrollBar.getColor());
            // The bar is always drawn along the bottom edge under the selected tab and jumps
            // between tabs, whereas the library slides it with the page scroll.
            canvas.drawRect(tab.getLeft(), getHeight() - scrollBar.getHeight(), tab.getRight(), getHeight(), barPaint);
        }
    }
}
