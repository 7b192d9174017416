/*
 * Builds a bottom sheet from a Builder: an optional grey title, one centred text row per item and
 * a cancel row, all in a white vertical LinearLayout held by a focusable PopupWindow. The views
 * are created once, in the constructor. The listener is read only when a row is clicked, so it can
 * be set after build. Every row click dismisses the popup before the listener hears about it.
 */
package com.renteto.parents.x.widget.selectdialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renteto.parents.x.widget.selectdialog.model.SelectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet at the bottom of the screen: a title, one row per item and a cancel row. Picking an
 * item or cancelling closes it and tells the listener.
 */
public class SelectDialog<T extends SelectItem> {
    private final PopupWindow popup;
    private SelectListeners.OnSelectListener listener;

    private SelectDialog(Builder<T> builder) {
        Activity activity = builder.activity;
        // Every row gets 14dp of padding on all sides.
        int pad = Math.round(14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A null or empty title adds no title row.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView title = row(activity, builder.title, builder.textSize, Color.GRAY, pad);
            root.addView(title);
        }
        for (int i = 0; i < builder.items.size(); i++) {
            // The position and item are captured for this row's click handler.
            final int position = i;
            final T item = builder.items.get(i);
            TextView row = row(activity, item.getName(), builder.itemTextSize, builder.color, pad);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An item click calls onItemClick with the item, then onItemSelected with the
                    // item's index in the builder's list.
                    popup.dismiss();
                    if (listener != null) {
                        listener.onItemClick(v, item);
                        listener.onItemSelected(v, position);
                    }
                }
            });
            root.addView(row);
        }
        // The cancel row always comes last, in dark grey and at the item text size.
        TextView cancel = row(activity, "取消", builder.itemTextSize, Color.DKGRAY, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (listener != null) listener.onCancel(v);
            }
        });
        root.addView(cancel);
        // A focusable, full-width popup that is as tall as its rows.
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background together with outside-touchable lets touches outside the sheet close it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
    }

    private static TextView row(Activity activity, String text, int sizeSp, int color, int pad) {
        TextView view = new TextView(activity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color);
        // Sizes are in sp, so they follow the user's font scale.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setOnItemClickListener(SelectListeners.OnSelectListener listener) {
        this.listener = listener;
    }

    public void show(View parent) {
        // Pinned to the bottom of the window that holds parent; parent only serves to find that
        // window.
        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public static class Builder<T extends SelectItem> {
        private final Activity activity;
        /**
         * Defaults: no items, so only the cancel row shows; no title; black 16sp items; a 14sp
         * title.
         */
        private List<T> items = new ArrayList<>();
        private String title;
        private int color = Color.BLACK;
        private int textSize = 14;
        private int itemTextSize = 16;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder<T> setItems(List<T> items) {
            this.items = items;
            return this;
        }

        public Builder<T> setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder<T> setTextSize(int sp) {
            this.textSize = sp;
            return this;
        }

        public Builder<T> setItemTextSize(int sp) {
            this.itemTextSize = sp;
            return this;
        }

        public Builder<T> setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * build creates all the views at once, so later changes to the builder do not reach the
         * built dialog.
         */
        public SelectDialog<T> build() {
            return new SelectDialog<>(this);
        }
    }
}
