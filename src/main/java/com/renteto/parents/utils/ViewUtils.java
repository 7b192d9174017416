/*
 * Helpers that act directly on views: visibility, sizes, measuring, resource ids by name, rounded
 * and bordered backgrounds, and the tab widths of a TabLayout. Many public methods are aliases
 * that only forward to another one, such as the image setters to display and the tab methods to
 * relayoutTabLayout, so a change to the target changes every alias.
 */
package com.renteto.parents.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Small view helpers: visibility, sizes, coloured backgrounds, resource lookup by name.
 */
public class ViewUtils {

    public static void setVisible(View view, boolean visible) {
        // GONE removes the view from layout, so it takes no space, unlike INVISIBLE.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void toggleVisibility(View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setEnabled(TextView view, boolean enabled) {
        view.setEnabled(enabled);
    }

    public static void setSize(View view, int width, int height) {
        // The view must already have layout params (from a parent or set earlier); setting them
        // back triggers a new layout with the new width and height.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static int getViewHeight(View view) {
        // Both dimensions are unspecified, so the view is measured at its natural size with no
        // width limit, and text therefore does not wrap.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return view.getMeasuredHeight();
    }

    /** Resource id of a mipmap (or else drawable) named name, 0 when there is none. */
    public static int getResourceId(Context context, String name) {
        // A mipmap wins over a drawable of the same name; getIdentifier gives 0 when there is no
        // match.
        int id = getMipmapId(context, name);
        return id != 0 ? id : getDrawableId(context, name);
    }

    public static int getMipmapId(Context context, String name) {
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static void display(ImageView imageView, int resId) {
        imageView.setImageResource(resId);
    }

    public static void setImage(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    public static void setHeadImage(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    public static void setRecommendIcon(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    public static void loadBanner(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    public static void applyBannerStyle(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    public static void setup(ImageView imageView, int resId) {
        display(imageView, resId);
    }

    /** Rounded background: filled with the first colour when active, else with the second. */
    public static void setBackgroundStyle(View view, boolean active, int activeColor, int inactiveColor) {
        GradientDrawable bg = new GradientDrawable();
        // 4dp in pixels; e.g. at density 3 the radius is 12px.
        bg.setCornerRadius(4 * view.getResources().getDisplayMetrics().density);
        bg.setColor(active ? activeColor : inactiveColor);
        view.setBackgroundDrawable(bg);
    }

    public static void setBackgroundStyle(View view, boolean active, String activeColor, String inactiveColor) {
        // Color.parseColor throws IllegalArgumentException for text that is neither a #-hex colour
        // nor a known colour name.
        setBackgroundStyle(view, active, Color.parseColor(activeColor), Color.parseColor(inactiveColor));
    }

    public static void setButtonStyle(View view, boolean active, int activeColor, int inactiveColor) {
        setBackgroundStyle(view, active, activeColor, inactiveColor);
    }

    public static void setButtonStyle(View view, boolean active, String activeColor, String inactiveColor) {
        setBackgroundStyle(view, active, activeColor, inactiveColor);
    }

    /** Tag text in the given colour inside a rounded border of that colour (radius in dp). */
    public static void setTagStyle(TextView view, String text, String color, int radiusDp) {
        int c = Color.parseColor(color);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(radiusDp * view.getResources().getDisplayMetrics().density);
        // The border is 1 pixel wide, not 1dp, so it looks thinner on denser screens.
        bg.setStroke(1, c);
        view.setBackgroundDrawable(bg);
        view.setTextColor(c);
        view.setText(text);
    }

    /** Lets each tab take the width of its content, so the indicator follows the text. */
    public static void relayoutTabLayout(TabLayout tabLayout) {
        // Child 0 of the TabLayout is taken as the strip holding the tab views, whose params are
        // cast to LinearLayout params.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        int margin = (int) (10 * tabLayout.getResources().getDisplayMetrics().density);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Weight 0 with a wrap-content width stops the tabs sharing the width equally, so each
            // tab is as wide as its content.
            lp.weight = 0;
            lp.leftMargin = margin;
            // 10dp on each side, e.g. 20px at density 2, so neighbouring tabs sit 40px apart.
            lp.rightMargin = margin;
            tab.setLayoutParams(lp);
        }
        // One layout pass applies the params changed on every tab.
        tabLayout.requestLayout();
    }

    public static void reLayout(TabLayout tabLayout) {
        relayoutTabLayout(tabLayout);
    }

    public static void relayoutTabs(TabLayout tabLayout) {
        relayoutTabLayout(tabLayout);
    }

    public static void reflectTabLayout(TabLayout tabLayout) {
        relayoutTabLayout(tabLayout);
    }
}
