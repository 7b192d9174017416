/*
 * Builds one child view per adapter item and keeps a single-choice selection as a set of positions
 * that mirrors the children's selected state. The child index equals the adapter position because
 * the views are added in order, and toggle relies on that to clear the old tag. Each tap updates
 * the set and the views first, then calls the click listener and then the selection listener.
 */
package com.renteto.parents.x.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of tags from a TagAdapter with at most one tag selected. A tap selects the tag (or
 * clears it when it was selected), tells the click listener and then the selection listener the
 * selected positions.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> selected = new HashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Replacing the adapter drops the old views and any old selection before rebuilding.
        removeAllViews();
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The position is captured for this tag's click handler.
            final int position = i;
            Object item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            tag.setDuplicateParentStateEnabled(false);
            // Every item the adapter marks selected is added. toggle clears them all, so several
            // initial selections collapse to one the next time another tag is picked.
            if (adapter.isSelected(i, item)) {
                selected.add(i);
                tag.setSelected(true);
            }
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tag);
        }
    }

    private void toggle(View tag, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            tag.setSelected(false);
        } else {
            for (Integer old : selected) getChildAt(old).setSelected(false);
            selected.clear();
            selected.add(position);
            tag.setSelected(true);
        }
        // The click listener's return value is not used here.
        if (onTagClickListener != null) onTagClickListener.onTagClick(tag, position, this);
        // The listener gets a copy of the set, so it cannot change the internal set; an empty set
        // means the tapped tag was cleared.
        if (onSelectListener != null) onSelectListener.onSelected(new HashSet<>(selected));
    }

}
