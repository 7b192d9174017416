/*
 * A tappable label that opens a list of strings in a popup just below itself. setItemsData fills
 * the list that the popup shows, and a click on an item copies its string into the label, closes
 * the popup and reports the index and string to an optional listener. A new popup is built on each
 * tap and kept in a field so the item click can close it.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down picker: shows the current label; a tap opens the list of items under it, and
 * picking one shows it and tells the listener its index and label.
 */
public class XCDropDownListView extends LinearLayout {
    private final TextView label;
    /**
     * The view's own copy of the items, which setItemsData refills, so later changes to the
     * caller's list do not show here.
     */
    private final List<String> items = new ArrayList<>();
    private SpinnerItemListener spinnerItemListener;
    /**
     * The latest popup, read by the item click to dismiss the one it belongs to.
     */
    private PopupWindow popup;

    public interface SpinnerItemListener {
        void onItemSelected(int index, String label);
    }

    public XCDropDownListView(Context context) {
        this(context, null);
    }

    public XCDropDownListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole layout, not only the label, opens the list.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showItems();
            }
        });
    }

    /**
     * A null list clears the items, and a tap then opens nothing.
     */
    public void setItemsData(List<String> data) {
        items.clear();
        if (data != null) items.addAll(data);
    }

    /**
     * Sets the label with no link to the items, for example a placeholder before anything is
     * picked.
     */
    public void setItemsText(String text) {
        label.setText(text);
    }

    public void setSpinnerItemListener(SpinnerItemListener listener) {
        this.spinnerItemListener = listener;
    }

    private void showItems() {
        // An empty list opens no popup, so the tap does nothing.
        if (items.isEmpty()) return;
        ListView list = new ListView(getContext());
        list.setBackgroundColor(Color.WHITE);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows items in order, so the clicked position indexes the same list.
                String text = items.get(position);
                label.setText(text);
                if (popup != null) popup.dismiss();
                // The listener runs after the label has changed and the popup has closed, so it
                // sees the new label.
                if (spinnerItemListener != null) spinnerItemListener.onItemSelected(position, text);
            }
        });
        // The popup is as wide as this view and as tall as its content. The final true makes it
        // focusable, so it takes the touches and back closes it.
        popup = new PopupWindow(list, getWidth(), LayoutParams.WRAP_CONTENT, true);
        // A background is set next to outside-touchable so that a touch outside the list closes
        // the popup.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(this);
    }
}
