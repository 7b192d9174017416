/*
 * An AppCompatTextView that is also Checkable. It keeps the checked flag and adds state_checked to
 * its drawable state, so state lists among its compound drawables can react to it.
 * setDrawableTopCompat loads the drawable through AppCompatResources, which can inflate vector
 * drawables, and replaces only the top drawable.
 */
package com.renteto.parents.x.widget.svgText;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.widget.Checkable;

/**
 * A TextView whose top drawable may be a vector or a selector of vectors, and which can be
 * checked (the checked state reaches the drawable as state_checked).
 */
public class VectorCompatTextView extends AppCompatTextView implements Checkable {
    /**
     * A one-entry state set, merged into the drawable state while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    private boolean checked;

    public VectorCompatTextView(Context context) {
        super(context);
    }

    public VectorCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VectorCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDrawableTopCompat(int drawableRes) {
        Drawable top = AppCompatResources.getDrawable(getContext(), drawableRes);
        // getCompoundDrawables returns left, top, right and bottom in that order; the other three
        // are passed back unchanged.
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawablesWithIntrinsicBounds(d[0], top, d[2], d[3]);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes the drawable state only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // extraSpace + 1 reserves the slot that mergeDrawableStates fills with state_checked.
        // Without it, the returned array would have no room for that state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) mergeDrawableStates(state, CHECKED_STATE);
        return state;
    }
}
