/*
 * Builds a bottom PopupWindow in code: a scrolling list with one row per discount activity, and a
 * "more" text below it. Each row shows the activity's tag in its parsed colour, followed by its
 * message. The popup takes half the screen's height. show places it at the bottom of the anchor's
 * window. Tapping "more" calls the listener if one has been set by then.
 */
package com.renteto.parents.x.widget.dialog;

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
import android.widget.ScrollView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsDetailResponse;

import java.util.List;

/**
 * A bottom sheet listing a course's discount activities (tag and message in the tag's colour),
 * with a button that leads on to the course's packages.
 */
public class DiscountActiveDialog {
    private final Activity activity;
    private final View anchor;
    private final PopupWindow popup;
    private DiscountActiveListener listener;

    public interface DiscountActiveListener {
        void onMoreClick();
    }

    public DiscountActiveDialog(Activity activity, View anchor, List<GoodsDetailResponse.Result.DiscountActive> actives) {
        this.activity = activity;
        this.anchor = anchor;
        // 14 dp converted to whole pixels. Example: at density 3 this is 42 px, and rows use half
        // of it (21 px) above and below.
        int pad = Math.round(14 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        // A null list gives an empty popup that still has the "more" button.
        if (actives != null) {
            for (GoodsDetailResponse.Result.DiscountActive active : actives) {
                LinearLayout row = new LinearLayout(activity);
                row.setPadding(pad, pad / 2, pad, pad / 2);
                TextView tag = new TextView(activity);
                tag.setText(active.tag);
                // Tag colours come from the server string, and anything that cannot be parsed
                // falls back to red.
                tag.setTextColor(parseColor(active.colour));
                tag.setPadding(0, 0, pad, 0);
                TextView msg = new TextView(activity);
                msg.setText(active.msg);
                row.addView(tag);
                row.addView(msg);
                list.addView(row);
            }
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        // A height of 0 with weight 1 lets the list take the space left over, so "more" stays
        // visible at the bottom however long the list is.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        TextView more = new TextView(activity);
        more.setText("查看更多");
        more.setGravity(Gravity.CENTER);
        more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        more.setPadding(pad, pad, pad, pad);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setListener can be called after
                // construction.
                if (listener != null) listener.onMoreClick();
            }
        });
        root.addView(more);
        // Half the screen's pixel height. Example: a 1920 px tall screen gives a 960 px popup.
        int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
        // The true argument makes the popup focusable, so it takes key input such as back while it
        // is shown.
        popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside close the popup. Older Android versions need a background drawable for
        // this to work, which is why a transparent one is set just before.
        popup.setOutsideTouchable(true);
    }

    private static int parseColor(String colour) {
        try {
            // Empty or null strings return red before parseColor is reached. Strings parseColor
            // does not recognise throw IllegalArgumentException, which also gives red.
            return TextUtils.isEmpty(colour) ? Color.RED : Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            return Color.RED;
        }
    }

    public void setListener(DiscountActiveListener listener) {
        this.listener = listener;
    }

    public void show() {
        // Showing is skipped once the activity is finishing, because a popup cannot be attached to
        // a window that is going away.
        if (!activity.isFinishing()) popup.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }
}
